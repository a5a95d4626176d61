package com.elrotec.photoeditor.picsmaster.listener

/**
 * Receives the text typed into a dimension dialog.
 */
fun interface OnResizeDimensions {
    fun onSize(txt: String)
}
