/*
 * Both functions only forward the credit type to startTask on the background-replace or the
 * upscale activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

private suspend fun AiBackgroundReplaceActivity.startTaskAfterDeduction(type: CreditType) {
    startTask(type)
}

internal fun AiUpscaleActivity.startTaskAfterDeduction(type: CreditType) {
    startTask(type)
}
