/*
 * Runs the same completion action whether a full-screen ad is dismissed or fails to show, so the
 * flow after the ad continues in both cases.
 */
package com.elrotec.photoeditor.picsmaster.activities

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissCallback(private val onSuccess: () -> Unit) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        onSuccess()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        onSuccess()
    }
}
