package com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.slant

import android.graphics.PointF
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayout

/**
 * Rows of equal cells whose inner cuts lean: the cuts between cells run from x+lean at the top
 * of the row to x-lean at its bottom.
 */
class NumberSlantLayout(private val count: Int, theme: Int) : CollageLayout(theme) {

    private val rows = rowSizes(count, rowsFor(count))

    override val areaCount: Int get() = count

    override val type: String get() = TYPE

    override fun areaCorners(index: Int): List<PointF> {
        var row = 0
        var rest = index
        while (rest >= rows[row]) rest -= rows[row++]
        val cells = rows[row]
        val lean = 0.25f / cells
        val top = row.toFloat() / rows.size
        val bottom = (row + 1f) / rows.size
        fun cut(k: Int, atTop: Boolean): Float {
            val x = k.toFloat() / cells
            return if (k == 0 || k == cells) x else if (atTop) x + lean else x - lean
        }
        return listOf(
            PointF(cut(rest, true), top), PointF(cut(rest + 1, true), top),
            PointF(cut(rest + 1, false), bottom), PointF(cut(rest, false), bottom)
        )
    }

    companion object {
        const val TYPE = "slant"
    }
}
