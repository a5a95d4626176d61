package com.elrotec.photoeditor.picsmaster.perfectx.collage.grid

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/**
 * A collage layout: [areaCount] convex areas that tile the unit square. The view that shows it
 * maps the areas onto its own bounds, then insets each by the padding and rounds it by the radian.
 */
abstract class CollageLayout(val theme: Int) {

    /** What [CollageLayoutParser.parse] needs to rebuild an equal layout. */
    data class Info(val type: String, val count: Int, val theme: Int, val padding: Float, val radian: Float)

    private var padding = 0f
    private var radian = 0f

    abstract val areaCount: Int

    /** The corners of area [index], clockwise, in unit coordinates (0..1 on both axes). */
    abstract fun areaCorners(index: Int): List<PointF>

    protected abstract val type: String

    fun setPadding(padding: Float) {
        this.padding = padding
    }

    fun getPadding(): Float = padding

    fun setRadian(radian: Float) {
        this.radian = radian
    }

    fun getRadian(): Float = radian

    fun generateInfo(): Info = Info(type, areaCount, theme, padding, radian)

    /** The corners of area [index] on [bounds], each edge moved inwards by half the padding (the whole padding on outer edges). */
    fun areaPolygon(index: Int, bounds: RectF): List<PointF> {
        val pts = areaCorners(index).map { PointF(bounds.left + it.x * bounds.width(), bounds.top + it.y * bounds.height()) }
        if (padding <= 0f) return pts
        val n = pts.size
        // Each edge is shifted along its inward normal, then neighbouring edges are intersected again.
        val lines = (0 until n).map { i ->
            val a = pts[i]
            val b = pts[(i + 1) % n]
            val len = Math.hypot((b.x - a.x).toDouble(), (b.y - a.y).toDouble()).toFloat()
            val nx = -(b.y - a.y) / len
            val ny = (b.x - a.x) / len
            val outer = (a.x == b.x && onEither(a.x, bounds.left, bounds.right)) ||
                (a.y == b.y && onEither(a.y, bounds.top, bounds.bottom))
            val d = if (outer) padding else padding / 2f
            arrayOf(PointF(a.x + nx * d, a.y + ny * d), PointF(b.x + nx * d, b.y + ny * d))
        }
        return (0 until n).map { i -> intersect(lines[(i + n - 1) % n], lines[i]) }
    }

    fun areaPath(index: Int, bounds: RectF): Path {
        val pts = areaPolygon(index, bounds)
        val path = Path()
        val n = pts.size
        if (radian <= 0f) {
            path.moveTo(pts[0].x, pts[0].y)
            for (i in 1 until n) path.lineTo(pts[i].x, pts[i].y)
        } else {
            // Each corner becomes a quadratic curve that starts and ends at most radian away from it.
            for (i in 0 until n) {
                val p = pts[i]
                val prev = pts[(i + n - 1) % n]
                val next = pts[(i + 1) % n]
                val a = towards(p, prev, radian)
                val b = towards(p, next, radian)
                if (i == 0) path.moveTo(a.x, a.y) else path.lineTo(a.x, a.y)
                path.quadTo(p.x, p.y, b.x, b.y)
            }
        }
        path.close()
        return path
    }

    /** The index of the area that holds (x, y) on [bounds], or -1. */
    fun findArea(x: Float, y: Float, bounds: RectF): Int {
        for (i in 0 until areaCount) {
            val pts = areaCorners(i).map { PointF(bounds.left + it.x * bounds.width(), bounds.top + it.y * bounds.height()) }
            var inside = true
            for (k in pts.indices) {
                val a = pts[k]
                val b = pts[(k + 1) % pts.size]
                if ((b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x) < 0) inside = false
            }
            if (inside) return i
        }
        return -1
    }

    private fun onEither(v: Float, low: Float, high: Float): Boolean =
        Math.abs(v - low) < 0.5f || Math.abs(v - high) < 0.5f

    private fun towards(from: PointF, to: PointF, dist: Float): PointF {
        val len = Math.hypot((to.x - from.x).toDouble(), (to.y - from.y).toDouble()).toFloat()
        val d = Math.min(dist, len / 2f)
        return PointF(from.x + (to.x - from.x) * d / len, from.y + (to.y - from.y) * d / len)
    }

    private fun intersect(l1: Array<PointF>, l2: Array<PointF>): PointF {
        val (p, p2) = l1
        val (q, q2) = l2
        val rX = p2.x - p.x; val rY = p2.y - p.y
        val sX = q2.x - q.x; val sY = q2.y - q.y
        val den = rX * sY - rY * sX
        if (Math.abs(den) < 1e-6f) return PointF(p2.x, p2.y)
        val t = ((q.x - p.x) * sY - (q.y - p.y) * sX) / den
        return PointF(p.x + t * rX, p.y + t * rY)
    }

    companion object {
        /** How many cells each row gets when [count] cells are spread over [rows] rows as evenly as possible. */
        fun rowSizes(count: Int, rows: Int): List<Int> = (0 until rows).map { count / rows + if (it < count % rows) 1 else 0 }

        fun rowsFor(count: Int): Int = Math.max(1, Math.round(Math.sqrt(count.toDouble())).toInt())
    }
}
