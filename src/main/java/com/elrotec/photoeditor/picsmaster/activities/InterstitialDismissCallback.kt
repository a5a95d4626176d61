/*
 * Runs one callback after an interstitial ad, whether the ad is dismissed or fails to show, so the
 * next step runs in both cases.
 */
package com.elrotec.photoeditor.picsmaster.activities

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialDismissCallback(private val onSuccess: () -> Unit) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess()
    }
}
