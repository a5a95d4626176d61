package com.elrotec.photoeditor.picsmaster.listener

/**
 * Told by KeyboardHeightProvider when the soft keyboard's height changes.
 */
fun interface OnKeyboardHeight {
    fun onKeyboardHeight(height: Int, orientation: Int)
}
