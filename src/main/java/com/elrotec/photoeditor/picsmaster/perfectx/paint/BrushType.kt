/*
 * Integer codes for six brush styles, usable as compile-time constants in when branches.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.paint

object BrushType {
    const val BRUSH_SOLID = 0
    const val BRUSH_NEON = 1
    const val BRUSH_INNER = 2
    const val BRUSH_BLUR = 3
    const val BRUSH_EMBOSS = 4
    const val BRUSH_DEBOSS = 5
}
