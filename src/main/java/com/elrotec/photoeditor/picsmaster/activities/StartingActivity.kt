/*
 * Launch screen that may show an app-open ad, then opens one next screen and finishes itself. For
 * non-subscribers it loads the ad and shows it once loaded. It moves on when the ad is dismissed,
 * fails to show, fails to load, or does not load within the timeout, whichever comes first;
 * subscribers instead wait 2.5 seconds. Every path ends in checkPermission, whose isFinishing
 * guard turns any later duplicate call into a no-op. All delayed work runs through one main-thread
 * handler that onDestroy clears.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.utils.PermissionUtils

class StartingActivity : BaseActivity() {
    companion object {
        const val TAG = "StartingActivity"
        /**
         * Milliseconds the splash waits for an ad to load before moving on without it.
         */
        private const val AD_TIMEOUT = 8000L
        private const val PREF_NAME = "ai_perfect_intro"
        private const val KEY_DONE = "is_done"
    }

    private var appOpenAd: AppOpenAd? = null
    /**
     * Read by the timeout runnable; once true, the timeout no longer navigates and the ad's own
     * callbacks decide when to continue.
     */
    private var isLoaded = false
    /**
     * Set only when the ad is actually on screen, so a repeated showAdIfAvailable call during
     * display does not show it again.
     */
    private var isShowingAd = false
    private var adTimeoutRunnable: Runnable? = null
    private lateinit var adsCache: AdsCache
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starting)
        adsCache = AdsCache(this)
        if (!Cached(this).subscribe) {
            loadAppOpenAd()
        } else {
            handler.postDelayed({ checkPermission() }, 2500)
        }
    }

    private fun loadAppOpenAd() {
        isLoaded = false
        AppOpenAd.load(
            this,
            adsCache.admobAppOpen,
            AdRequest.Builder().build(),
            1,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The ad can arrive after the timeout has already finished the activity;
                    // showing it then would cover the next screen.
                    if (isFinishing || isDestroyed) return
                    appOpenAd = ad
                    isLoaded = true
                    showAdIfAvailable()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The timeout still fires later with isLoaded false, but finish has been
                    // called by then, so that second checkPermission does nothing.
                    checkPermission()
                }
            }
        )
        // Moves on if the ad has not loaded in time
        adTimeoutRunnable = Runnable {
            if (!isLoaded) {
                checkPermission()
            }
        }
        handler.postDelayed(adTimeoutRunnable!!, AD_TIMEOUT)
    }

    private fun showAdIfAvailable() {
        if (appOpenAd != null && !isShowingAd) {
            appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    isShowingAd = false
                    checkPermission()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    checkPermission()
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
            appOpenAd!!.show(this@StartingActivity)
        } else {
            checkPermission()
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending runnable, both the ad timeout and the subscriber
        // delay, so neither can navigate from a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd = null
        super.onDestroy()
    }

    /**
     * Routing order: if adsCache.aiToolChoice is false, go straight to Home. Otherwise an
     * unfinished intro comes first, then a stored permission flag, then a live permission check.
     */
    private fun checkPermission() {
        if (!isFinishing) {
            if (!adsCache.aiToolChoice) {
                startActivity(Intent(this@StartingActivity, HomeActivity::class.java))
            } else if (!getSaveBoolean()) {
                startActivity(Intent(this@StartingActivity, IntroActivity::class.java))
            } else {
                if (PermissionUtils.wasPermissionGranted(this@StartingActivity)) {
                    startActivity(Intent(this@StartingActivity, HomeActivity::class.java))
                } else checkAndHandlePermissions()
            }
            // Runs on every branch, including when checkAndHandlePermissions opened another
            // screen, so this activity is removed once it has routed.
            finish()
        }
    }

    private fun checkAndHandlePermissions() {
        // API 33 and later checks through isGranted_33, earlier versions through isGranted. Either
        // way a granted result is stored, so later launches take the wasPermissionGranted
        // shortcut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isGranted_33(this)) {
                PermissionUtils.setPermissionGranted(this)
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        } else {
            if (PermissionUtils.isGranted(this)) {
                PermissionUtils.setPermissionGranted(this)
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        }

    }

    private fun getSaveBoolean(): Boolean = run {
        // Defaults to false, so a first launch with aiToolChoice set always goes to IntroActivity.
        getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean(KEY_DONE, false)
    }


}
