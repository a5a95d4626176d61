package com.elrotec.photoeditor.picsmaster.ai.tools

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Both dismissal and failure to show call onSuccess, so the flow continues either way.
 */
class ShowInterCallback(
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
