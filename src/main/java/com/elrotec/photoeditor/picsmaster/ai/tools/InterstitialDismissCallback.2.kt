package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Calls onSuccess whether the ad is dismissed or fails to show, so the flow continues either way.
 */
private class InterstitialDismissCallback(
    private val onSuccess: () -> Unit
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess.invoke()
    }
}
