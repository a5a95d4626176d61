package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

class DeductCreditsErrorHandler(private val activity: AiRemoveObjectActivity, private val error: Throwable) {
    /**
     * Messages are compared as exact text; any other message, or none, shows the generic error.
     */
    suspend fun invoke() {
        // Missing credits or a signed-out user lead to the upgrade screen
        if (error.message == "Insufficient credits" || error.message == "User not authenticated") {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
        } else {
            activity.showError(activity.getString(R.string.error_occ))
        }

        // Cleared after either branch, whatever the error was.
        activity.apply {
            isProcess = false
        }

    }
}
