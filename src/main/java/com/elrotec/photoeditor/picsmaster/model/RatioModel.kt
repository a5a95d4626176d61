/*
 * Passes width and height to the AspectRatio constructor and adds mutable unselectItem,
 * selectedIem and name fields.
 */
package com.elrotec.photoeditor.picsmaster.model

import com.elrotec.photoeditor.picsmaster.views.AspectRatio

class RatioModel(
    width: Int,
    height: Int,
    var unselectItem: Int,
    var selectedIem: Int,
    var name: String
) : AspectRatio(width, height)
