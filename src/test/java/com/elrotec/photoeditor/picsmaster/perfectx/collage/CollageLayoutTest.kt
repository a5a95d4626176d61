/*
 * Checks the collage layouts from MatrixUtils.getCollageLayouts for each count from 2 to 20
 * against a square. Each layout should have that many areas, their sizes should add up to the
 * square and every grid point should fall in one area. A padded layout should survive the
 * generateInfo and CollageLayoutParser.parse round trip unchanged. Padding of 20 should inset the
 * outer edges by 20 and split an inner cut 10 to each side.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage

import android.graphics.RectF
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayoutParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollageLayoutTest {

    @Test
    fun everyPickableCountGetsLayoutsWithThatManyAreasCoveringTheSquare() {
        val bounds = RectF(0f, 0f, 1000f, 1000f)
        for (n in 2..20) {
            for (layout in MatrixUtils.getCollageLayouts(n)) {
                assertEquals(n, layout.areaCount)
                // The areas cover the square without overlap: their sizes add up to it, and
                // every point of a coarse grid falls in one of them.
                val sum = (0 until n).sumOf { i ->
                    val p = layout.areaPolygon(i, bounds)
                    // Shoelace formula. For example, (0,0), (1000,0), (1000,1000), (0,1000) gives
                    // 1,000,000. It assumes each polygon's points run in the direction that makes
                    // the result positive; a reversed polygon would subtract from the sum.
                    p.indices.sumOf { k -> (p[k].x * p[(k + 1) % p.size].y - p[(k + 1) % p.size].x * p[k].y).toDouble() } / 2
                }
                // The tolerance of 1 allows for float rounding over up to 20 polygons.
                assertEquals(1_000_000.0, sum, 1.0)
                for (x in 1..19) for (y in 1..19) {
                    // Points run from 51 to 951. The +1 keeps them off likely cut lines such as x
                    // = 500, where a point could sit on a shared edge. findArea returns -1 for a
                    // point in no area.
                    assertNotEquals(-1, layout.findArea(x * 50f + 1f, y * 50f + 1f, bounds))
                }
            }
        }
    }

    @Test
    fun parsedInfoRebuildsTheSameLayoutWithPaddingShrinkingAreas() {
        val bounds = RectF(0f, 0f, 400f, 400f)
        val layout = MatrixUtils.getCollageLayouts(5).last()
        layout.setPadding(20f)
        val copy = CollageLayoutParser.parse(layout.generateInfo())
        assertEquals(layout.generateInfo(), copy.generateInfo())
        val inner = copy.areaPolygon(0, bounds)
        // With padding 20 on a 400x400 square, the first area's outer edges sit about 20 in from
        // the square's left and top.
        assertEquals(20f, inner.minOf { it.x }, 1f)
        assertEquals(20f, inner.minOf { it.y }, 1f)
        // x = -5 lies outside the bounds, so no area is found.
        assertEquals(-1, copy.findArea(-5f, 10f, bounds))
    }

    @Test
    fun anInnerCutSharesThePaddingBetweenItsTwoSides() {
        val bounds = RectF(0f, 0f, 400f, 400f)
        val layout = MatrixUtils.getCollageLayouts(2).first()
        layout.setPadding(20f)
        // The cut sits at x = 200. Each side gets half the padding, 10, so the areas end at 190
        // and start at 210, while outer edges get the full 20.
        assertEquals(190f, layout.areaPolygon(0, bounds).maxOf { it.x }, 1f)
        assertEquals(210f, layout.areaPolygon(1, bounds).minOf { it.x }, 1f)
    }
}
