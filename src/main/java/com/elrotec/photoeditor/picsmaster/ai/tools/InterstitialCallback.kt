/*
 * Turns an interstitial ad's full-screen callback into one continuation action, which runs once
 * the ad is dismissed or fails to show.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class InterstitialCallback(
    private val onSuccess: () -> Unit
) : FullScreenContentCallback() {

    /**
     * Dismissal is the normal route back into the screen's work.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess.invoke()
    }

    // A failed ad still lets the user continue
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess.invoke()
    }
}
