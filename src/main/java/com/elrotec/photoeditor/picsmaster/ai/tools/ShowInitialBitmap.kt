/*
 * Shows reBtm, sizes the save container to its pixel size and hides the loading animation.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.view.View
import android.widget.LinearLayout

private fun AiBackgroundReplaceActivity.showInitialBitmap() {
    // Fails with NullPointerException if reBtm is unset.
    binding.iSave.layoutParams =
        LinearLayout.LayoutParams(reBtm!!.width, reBtm!!.height)
    binding.ivImage.setImageBitmap(reBtm)
    binding.lottieAnim.visibility = View.GONE
}
