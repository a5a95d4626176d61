package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// Continues with onSuccess whether the ad was dismissed or failed to show.
class InterstitialDismissCallback(private val onSuccess: () -> Unit) : FullScreenContentCallback() {
    /**
     * onSuccess waits until the ad has closed.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess.invoke()
    }

    /**
     * Without this call, a show failure would leave the flow waiting forever.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess.invoke()
    }
}
