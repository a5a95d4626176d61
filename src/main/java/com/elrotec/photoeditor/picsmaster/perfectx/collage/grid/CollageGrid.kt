package com.elrotec.photoeditor.picsmaster.perfectx.collage.grid

import android.graphics.drawable.Drawable

/**
 * One photo of a collage: the drawable shown in area [areaIndex], with the flips and rotation the
 * user gave it. The grid view centre-crops the drawable into the area, then applies these.
 */
class CollageGrid(var drawable: Drawable, var areaIndex: Int) {
    var flipX = false
    var flipY = false
    var degrees = 0f
}
