/*
 * Handles a failed credit deduction by opening the upgrade screen for two exact messages, or
 * otherwise showing a generic error.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

private suspend fun AiBackgroundReplaceActivity.onDeductCreditsError(error: Throwable) {
    val msg = error.message
    // This is an exact string match, so any other wording takes the generic branch.
    if (msg == "Insufficient credits" || msg == "User not authenticated") {
        startActivity(Intent(this, UpgradeActivity::class.java))
    } else {
        showError(getString(R.string.error_occ))
    }
    isProcess = false
}
