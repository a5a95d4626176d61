package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Calls onSuccess whether the ad is dismissed or fails to show, so the flow continues either way.
 */
class ShowInterCallback(private val onSuccess: () -> Unit) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess()
    }
}
