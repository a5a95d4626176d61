/*
 * Immutable pair of a string id and an integer url.
 */
package com.elrotec.photoeditor.picsmaster.model

data class ImageItem(
    val id: String,
    val url: Int
)
