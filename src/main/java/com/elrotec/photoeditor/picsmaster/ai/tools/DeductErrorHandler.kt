package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

class DeductErrorHandler(
    private val error: Throwable,
    private val activity: AiRemoveBgActivity
):Action {
    /**
     * Exact message match; any other wording or a null message gets the generic error.
     */
    override suspend fun run() {
        // Credit or login problems send the user to the upgrade screen instead of showing an error
        if (error.message == "Insufficient credits" ||
            error.message == "User not authenticated"
        ){
            activity.startActivity(Intent(activity,UpgradeActivity::class.java))
        }
        else{
            activity.showError(activity.getString(R.string.error_occ))

        }
        // Cleared on both paths so processing ends either way.
        activity.isProcess = false
    }
}
