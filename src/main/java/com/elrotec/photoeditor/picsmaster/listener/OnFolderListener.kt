package com.elrotec.photoeditor.picsmaster.listener

import com.elrotec.photoeditor.picsmaster.model.FolderModel

/**
 * Receives the image folders once the gallery has been read.
 */
fun interface OnFolderListener {
    fun onData(list: ArrayList<FolderModel>)
}
