package com.elrotec.photoeditor.picsmaster.listener

/**
 * Reports a tap on an item's settings control by the item's position.
 */
fun interface PositionListener {
    fun onPosition(position: Int)
}
