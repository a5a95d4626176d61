/*
 * Stops the loading animation, then shows the original-upload failure with its exception message.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.view.View

private fun AiReplaceObjectActivity.showUploadOriginalError(e: Exception) {
    binding.lottieAnim.visibility = View.GONE
    showError("Failed to upload image: ${e.message}")
}
