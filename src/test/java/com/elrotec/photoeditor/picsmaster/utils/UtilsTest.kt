package com.elrotec.photoeditor.picsmaster.utils

import android.graphics.Bitmap
import android.graphics.Color
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UtilsTest {
    /**
     * LocaleManager stores the chosen language in the default preferences under language_key.
     * setLocale returns a context whose configuration uses it. A stored code that is not listed
     * gives English. ImageUtils.getBitmapResize fits a bitmap inside the bounds while keeping its
     * aspect, and maskBtm keeps image pixels only where the mask is opaque.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun languageSwitchIsStoredAndApplied() {
        LocaleManager.setNewLocale(ctx, LocaleManager.FRENCH)
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(ctx).getString("language_key", null))
        assertEquals("fr", LocaleManager.setLocale(ctx).resources.configuration.locales[0].language)
    }

    @Test
    fun unlistedLanguageFallsBackToEnglish() {
        // A German default shows that the fallback is English, not the system default.
        Locale.setDefault(Locale.GERMAN)
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("language_key", "xx").commit()
        assertEquals("en", LocaleManager.setLocale(ctx).resources.configuration.locales[0].language)
    }

    @Test
    fun resizeKeepsAspectInsideBounds() {
        val wide = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888)
        // The height limits here: the scale is 500 / 3000 = 1/6, so the width is 4000 / 6 ≈ 666.7,
        // truncated to 666.
        val out = ImageUtils.getBitmapResize(wide, 1000, 500)
        assertEquals(666, out.width)
        assertEquals(500, out.height)
        // The same case turned on its side: the width limits, and the height comes to 666.
        val tall = ImageUtils.getBitmapResize(Bitmap.createBitmap(3000, 4000, Bitmap.Config.ARGB_8888), 500, 1000)
        assertEquals(500, tall.width)
        assertEquals(666, tall.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun maskKeepsOnlyMaskedPixels() {
        val img = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val mask = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The mask is transparent except for an opaque black pixel at (1,1). The red stays there,
        // and (2,2) comes out with alpha 0.
        mask.setPixel(1, 1, Color.BLACK)
        val out = ImageUtils.maskBtm(img, mask)
        assertEquals(Color.RED, out.getPixel(1, 1))
        assertEquals(0, Color.alpha(out.getPixel(2, 2)))
    }
}
