/*
 * Checks that showing an interstitial after loadInter ends in the callback's
 * onAdDismissedFullScreenContent, so a caller waiting on that callback goes on. The main looper is
 * idled after the load and again after the show, so the work each step posts runs before the
 * assertion.
 */
package com.elrotec.photoeditor.picsmaster.ads

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdsControllerTest {
    @Test
    fun interstitialCallbackLetsTheCallerGoOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdsController.loadInter(activity)
        shadowOf(Looper.getMainLooper()).idle()
        var goOn = false
        AdsController.showInterAd(activity, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                goOn = true
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(goOn)
    }
}
