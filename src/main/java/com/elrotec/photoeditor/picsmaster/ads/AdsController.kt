/*
 * Shows a banner ad inside a container the caller supplies, and rotates through five interstitial
 * slots, all from one singleton whose coroutines run on the main thread. Banner loading builds an
 * AdView and keeps it so it can be destroyed later. Load results switch the container's
 * visibility. Interstitials are loaded into a fixed list indexed 0 to 4, each slot with its own
 * unit id. showInterAd shows the ad at the current index, clears that slot and advances the index.
 * Its full-screen callback reloads that same slot once the ad is dismissed or fails to show.
 */
package com.elrotec.photoeditor.picsmaster.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdsController {
    private const val TAG = "AdsController"
    private var adView: AdView? = null
    private val adScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Five slots. An entry is null until its load succeeds, and is set back to null once shown or
     * after a failed load.
     */
    private val mInterstitialAds = MutableList<InterstitialAd?>(5) { null }
    /**
     * This is the slot the next show reads. It moves only after a successful show and wraps from 4
     * to 0.
     */
    private var interstitialAdIndex = 0

    fun loadBanner(activity: Activity, adContainer: ViewGroup) {
        adScope.launch {
            try {
                loadBannerAd(activity, adContainer)
            } catch (e: Exception) {
                Log.e(TAG, "Error loading banner ad", e)
            }
        }
    }

    /**
     * Runs view creation and addView on the main thread. Any exception destroys the partly built
     * banner and hides the container.
     */
    private suspend fun loadBannerAd(activity: Activity, adContainer: ViewGroup) = withContext(Dispatchers.Main) {
        try {
            val adsCache = AdsCache(activity)
            val bannerView = AdView(activity).apply {
                // Each call replaces the stored reference, so destroyAdView only reaches the most
                // recent banner.
                adView = this
                adSize = AdSize.BANNER
                adUnitId = adsCache.admobBanner
                adListener = createBannerAdListener(adContainer)
                loadAd(AdRequest.Builder().build())
            }
            adContainer.addView(bannerView)
        } catch (e: Exception) {
            Log.e(TAG, "Error in loadBannerAd", e)
            destroyAdView()
            adContainer.visibility = View.GONE
        }
    }

    /**
     * Until the first load result arrives, the container keeps whatever visibility the caller gave
     * it.
     */
    private fun createBannerAdListener(adContainer: ViewGroup) = object : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            adContainer.visibility = View.GONE
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adContainer.visibility = View.VISIBLE
        }
    }

    private fun destroyAdView() {
        adView?.destroy()
        adView = null
    }

    fun showInterAd(context: Activity?, fullScreenContentCallback: FullScreenContentCallback?) {
        adScope.launch {
            try {
                val interstitialAd = mInterstitialAds[interstitialAdIndex]
                if (interstitialAd != null && context != null) {
                    interstitialAd.show(context)
                    // The callback is built before the index advances, so it captures the slot of
                    // the ad being shown.
                    interstitialAd.fullScreenContentCallback =
                        createInterstitialCallback(context, fullScreenContentCallback)
                    mInterstitialAds[interstitialAdIndex] = null
                    // Example: after showing slot 4 the index becomes (4 + 1) % 5 = 0.
                    interstitialAdIndex = (interstitialAdIndex + 1) % mInterstitialAds.size
                } else {
                    // The index does not move here. The empty slot is reloaded and the caller gets
                    // a failure at once, so the next call tries the same slot again.
                    Log.d(TAG, "Interstitial ad not ready. Loading...")
                    if (context != null) loadInterstitialAd(context, interstitialAdIndex)
                    fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                        AdError(0, "Ad failed to load", ""),
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error showing interstitial ad", e)
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                    AdError(0, "Error: ${e.message}", ""),
                )
            }
        }
    }

    private fun createInterstitialCallback(
        context: Activity,
        fullScreenContentCallback: FullScreenContentCallback?,
    ) = object : FullScreenContentCallback() {
        // Copied when the callback is created, so the reload refills the slot just shown even
        // after interstitialAdIndex has moved on.
        private val slot = interstitialAdIndex

        override fun onAdDismissedFullScreenContent() {
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
            loadInterstitialAd(context, slot)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.e(TAG, "Ad failed to show: ${adError.message}")
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(adError)
            loadInterstitialAd(context, slot)
        }

        override fun onAdShowedFullScreenContent() {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
        }
    }

    fun loadInter(context: Activity) {
        adScope.launch {
            // Only slots 0 to 2 are filled here. Slots 3 and 4 are first loaded when the rotation
            // reaches them while they are empty.
            loadInterstitialAd(context, 0)
            loadInterstitialAd(context, 1)
            loadInterstitialAd(context, 2)
        }
    }

    private fun loadInterstitialAd(context: Activity, index: Int) {
        adScope.launch {
            try {
                val adsCache = AdsCache(context)
                // Any index above 3 falls through to the fifth unit id.
                val adUnitId = when (index) {
                    0 -> adsCache.admobInter1
                    1 -> adsCache.admobInter2
                    2 -> adsCache.admobInter3
                    3 -> adsCache.admobInter4
                    else -> adsCache.admobInter5
                }

                InterstitialAd.load(
                    context,
                    adUnitId,
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            // Runs only when the load completes. Until then the slot stays null,
                            // and a showInterAd call in the meantime takes the not-ready path.
                            mInterstitialAds[index] = ad
                            Log.d(TAG, "Interstitial ad $index loaded.")
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            mInterstitialAds[index] = null
                            Log.d(TAG, "Failed to load interstitial ad $index: ${loadAdError.message}")
                        }
                    },
                )
            } catch (e: Exception) {
                Log.e(TAG, "Error loading interstitial ad $index", e)
                mInterstitialAds[index] = null
            }
        }
    }
}
