/*
 * Handles a failed credit request: two exact error messages open the upgrade screen, and any other
 * error shows the generic error string.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

class CreditsErrorHandler(
    private val error: Throwable,
    private val activity: AiFixLightActivity) {

    fun run() {
        // The messages must match exactly, so any change in their wording falls through to the
        // generic error.
        if (error.message == "Insufficient credits" || error.message == "User not authenticated") {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
        } else {
            activity.showError(activity.getString(R.string.error_occ))
        }
        // This runs in both branches, so the activity always leaves its processing state.
        activity.isProcess = false
    }
}
