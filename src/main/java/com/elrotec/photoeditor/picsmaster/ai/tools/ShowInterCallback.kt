/*
 * A full-screen ad callback that runs the same continuation whether the ad is dismissed or fails
 * to show.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ShowInterCallback(private val onSuccess: () -> Unit) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Because onSuccess is also called here, the next step still runs when no ad appears.
        onSuccess()
    }
}
