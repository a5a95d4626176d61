package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import stubserver.StubServer
import java.time.Duration

/** The base of the tool screen tests: [Tools1Kit.setUp] before each; after each, the flags other screens read are put back. */
abstract class Tools1Screen {
    @Before fun setUpScreen() = Tools1Kit.setUp()
    @After fun resetFlags() {
        BaseActivity.isSubscribe = false
        BaseActivity.isFromHome = false
    }
}

/** What the tool screen tests (crop, filter, adjust, HSL, exposure, ratio, square, frame, pix, and the brush tools) share. */
object Tools1Kit {
    val ctx get() = AiToolKit.ctx

    /** GL does not run here: GPUImage hands back the image it was given. */
    @Implements(GPUImage::class)
    class PlainGpuImage {
        private var image: Bitmap? = null
        @Implementation fun setImage(bitmap: Bitmap?) { image = bitmap }
        @Implementation fun setFilter(filter: GPUImageFilter?) {}
        @Implementation fun requestRender() {}
        @Implementation fun getBitmapWithFilterApplied(): Bitmap? = image
    }

    /** The server, the image base the app reads from remote config and a subscriber. */
    fun setUp() {
        val base = StubServer.start()
        (ctx as AiPerfect).initializeFirebaseRemoteConfig()
        waitUntil { AdsCache(ctx).aiPerfect.startsWith(base) }
        Cached(ctx).setSubscribe(true)
    }

    /** A [w]x[h] photo of [color] with a [centre] square in its middle half. */
    fun picture(w: Int = 80, h: Int = 40, color: Int = Color.BLUE, centre: Int = Color.RED) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            eraseColor(color)
            for (x in w / 4 until w * 3 / 4) for (y in h / 4 until h * 3 / 4) setPixel(x, y, centre)
        }

    /** Starts [type] (on a device with GL ES 2) as the editor does (mainBitmap, open) or, with [home], as the picker does. */
    fun <T : Activity> open(type: Class<T>, tag: String?, home: Boolean = false, photo: Bitmap? = picture()): T {
        val intent = Intent(ctx, type).putExtra("open", tag).putExtra("isFromHome", home)
        if (home) intent.putExtra("image_path", AiToolKit.photo(80, 40, Color.BLUE, Color.RED).absolutePath)
        else AiPerfect.mainBitmap = photo
        val controller = Robolectric.buildActivity(type, intent)
        shadowOf(controller.get().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        return controller.setup().get().also { idle() }
    }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun Activity.image(id: Int): Bitmap? = (findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap

    /** Clicks item [position] of list [id] once the list has it. */
    fun Activity.click(id: Int, position: Int) = click(findViewById<RecyclerView>(id), position)

    /** Clicks item [position] of [list] (or its view [child]) once the list has it. */
    fun click(list: RecyclerView, position: Int, child: Int = View.NO_ID) {
        waitUntil { (list.adapter?.itemCount ?: 0) > position }
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 400)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == View.NO_ID) row else row.findViewById<View>(child)).performClick()
    }

    /** Saves: the result comes back in mainBitmap with done=done (and opens the editor from home). */
    fun save(a: Activity, home: Boolean = false): Bitmap {
        AiPerfect.mainBitmap = null
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        idle()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("done", shadowOf(a).resultIntent.getStringExtra("done"))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(if (home) EditorActivity::class.java.name else null, next?.component?.className)
        return AiPerfect.mainBitmap!!
    }
}
