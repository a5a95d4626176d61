package com.elrotec.photoeditor.picsmaster.views

/**
 * A width:height pair, such as 16:9, with ratio = width / height.
 */
open class AspectRatio(val width: Int, val height: Int) {
    val ratio: Float
        get() = width.toFloat() / height
}
