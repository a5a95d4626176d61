/*
 * Hides the loading animation and reports an image initialization error, with no refund.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.view.View

private suspend fun AiBackgroundReplaceActivity.onInitBitmapError(e: Exception) {
    binding.lottieAnim.visibility = View.GONE
    showError("Error initializing image: ${e.message}")
}
