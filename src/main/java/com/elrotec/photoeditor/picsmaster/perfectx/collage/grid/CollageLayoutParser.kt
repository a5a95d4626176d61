/*
 * Turns a layout's saved description back into a working layout: the type picks the class, the
 * saved count and theme build it, and padding and radian are then restored.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage.grid

import com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.slant.NumberSlantLayout
import com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.straight.layout.NumberStraightLayout

/** Rebuilds a layout from [CollageLayout.generateInfo]. */
object CollageLayoutParser {
    @JvmStatic
    fun parse(info: CollageLayout.Info): CollageLayout {
        // Any type other than the slant one is built as a straight layout.
        val layout = if (info.type == NumberSlantLayout.TYPE) NumberSlantLayout(info.count, info.theme)
        else NumberStraightLayout(info.count, info.theme)
        layout.setPadding(info.padding)
        layout.setRadian(info.radian)
        return layout
    }
}
