package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// Continues with the same action whether the ad was dismissed or failed to show
class InterstitialCallback(private val onSuccess: () -> Unit):FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess()
    }

    /**
     * A failed show still runs onSuccess, so the task continues without the ad.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess()
    }
}
