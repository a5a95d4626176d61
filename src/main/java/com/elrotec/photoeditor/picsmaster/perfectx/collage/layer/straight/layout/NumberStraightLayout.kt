/*
 * Splits the unit square into count rectangles: cells are spread over about √count rows, each row
 * cut into equal widths, and theme 1 turns the rows into columns.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.straight.layout

import android.graphics.PointF
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayout

/**
 * Rectangles from straight cuts: theme 0 stacks rows of equal cells, theme 1 puts the same
 * arrangement in columns.
 */
class NumberStraightLayout(private val count: Int, theme: Int) : CollageLayout(theme) {

    private val rows = rowSizes(count, rowsFor(count))

    override val areaCount: Int get() = count

    override val type: String get() = TYPE

    override fun areaCorners(index: Int): List<PointF> {
        var row = 0
        var rest = index
        // Walks the rows, subtracting each row's size, until the index falls inside one: count 5
        // gives rows [3, 2], so index 4 is row 1, cell 1.
        while (rest >= rows[row]) rest -= rows[row++]
        val a = row.toFloat() / rows.size
        val b = (row + 1f) / rows.size
        val c = rest.toFloat() / rows[row]
        val d = (rest + 1f) / rows[row]
        return if (theme == 0) {
            listOf(PointF(c, a), PointF(d, a), PointF(d, b), PointF(c, b))
        } else {
            // Swapping the axes keeps the corners in the same top-left, top-right, bottom-right,
            // bottom-left order that the inside test in findArea relies on.
            listOf(PointF(a, c), PointF(b, c), PointF(b, d), PointF(a, d))
        }
    }

    companion object {
        const val TYPE = "straight"
        const val THEMES = 2
    }
}
