package com.elrotec.photoeditor.picsmaster.listener

/**
 * Told when a dialog or list asks its host to close or react to a limit.
 */
fun interface OnCloseListener {
    fun onClose()
}
