/*
 * Handles a thrown error: an exact "Insufficient credits" or "User not authenticated" message
 * opens UpgradeActivity, any other shows the error_occ string, and isProcess becomes false either
 * way.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

class DeductCreditsAndStartTaskError(
    private val error: Throwable,
    private val activity: AiRestoreImageActivity,
) {
    suspend operator fun invoke() {
        val msg = error.message
        if (msg == "Insufficient credits" || msg == "User not authenticated") {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
        } else {
            activity.showError(activity.getString(R.string.error_occ))
        }
        activity.isProcess = false
    }
}
