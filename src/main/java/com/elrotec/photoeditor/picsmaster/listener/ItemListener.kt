package com.elrotec.photoeditor.picsmaster.listener

/**
 * Reports a tap on a list item by its position.
 */
fun interface ItemListener {
    fun onItemListener(position: Int)
}
