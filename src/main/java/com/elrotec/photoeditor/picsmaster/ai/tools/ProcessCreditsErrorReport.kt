/*
 * Shows the generic error when credit processing fails and clears the busy flag, with no refund.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

internal fun AiUpscaleActivity.reportProcessCreditsError() {
    showError(getString(R.string.error_occ))
    isProcess = false
}
