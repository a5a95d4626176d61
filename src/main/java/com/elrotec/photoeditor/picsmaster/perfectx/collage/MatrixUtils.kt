package com.elrotec.photoeditor.picsmaster.perfectx.collage

import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayout
import com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.slant.NumberSlantLayout
import com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.straight.layout.NumberStraightLayout

object MatrixUtils {
    const val MAX_COUNT = 20

    /**
     * New layouts for [count] photos, the default first. Counts outside 1..20 get the nearest
     * supported count, so the list is never empty.
     */
    @JvmStatic
    fun getCollageLayouts(count: Int): List<CollageLayout> {
        val n = count.coerceIn(1, MAX_COUNT)
        val list = ArrayList<CollageLayout>()
        for (theme in 0 until NumberStraightLayout.THEMES) list.add(NumberStraightLayout(n, theme))
        if (n > 1) list.add(NumberSlantLayout(n, 0))
        return list
    }
}
