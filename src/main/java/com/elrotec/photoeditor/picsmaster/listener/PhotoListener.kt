package com.elrotec.photoeditor.picsmaster.listener

/**
 * Reports a tap on a saved photo by its absolute path.
 */
fun interface PhotoListener {
    fun onPhoto(path: String)
}
