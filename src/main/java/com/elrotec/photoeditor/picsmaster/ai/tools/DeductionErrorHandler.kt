/*
 * Handles a failed credit deduction on the upscale screen, then always clears the busy flag.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

internal fun AiUpscaleActivity.handleDeductionError(error: Throwable) {
    // Only these two exact messages open the upgrade screen; any other wording, or a null message,
    // shows the generic error.
    if (error.message == "Insufficient credits" || error.message == "User not authenticated") {
        startActivity(Intent(this, UpgradeActivity::class.java))
    } else {
        showError(getString(R.string.error_occ))
    }
    isProcess = false
}
