/*
 * Stops the loading animation, then shows the processed-upload failure with its exception message.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.view.View

private fun AiReplaceObjectActivity.showUploadProcessedError(e: Exception) {
    binding.lottieAnim.visibility = View.GONE
    showError("Failed to upload processed image: ${e.message}")
}
