package com.elrotec.photoeditor.picsmaster.listener

import android.content.Context
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves the touched view with one finger; two fingers also scale it (pinch) and, when
 * isRotateEnabled, rotate it. Points are taken in the parent's coordinates, so the view's own
 * translation, scale and rotation do not feed back into the gesture.
 */
class MultiTouchListener(context: Context, private val isRotateEnabled: Boolean) : View.OnTouchListener {

    private val minScale = 0.3f
    private val maxScale = 10f

    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                remember(parentPoints(view, event, -1))
            MotionEvent.ACTION_POINTER_UP ->
                remember(parentPoints(view, event, event.actionIndex))
            MotionEvent.ACTION_MOVE -> {
                val points = parentPoints(view, event, -1)
                val (x, y) = centroid(points)
                view.translationX += x - lastX
                view.translationY += y - lastY
                if (points.size >= 2) {
                    val span = span(points)
                    if (lastSpan > 0f && span > 0f) {
                        val scale = (view.scaleX * span / lastSpan).coerceIn(minScale, maxScale)
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    if (isRotateEnabled) view.rotation += angle(points) - lastAngle
                }
                // These points were mapped with the placement the event was dispatched against,
                // so they are where the fingers really are in the parent.
                remember(points)
            }
        }
        return true
    }

    private fun remember(points: List<FloatArray>) {
        if (points.isEmpty()) return
        val (x, y) = centroid(points)
        lastX = x
        lastY = y
        lastSpan = if (points.size >= 2) span(points) else 0f
        lastAngle = if (points.size >= 2) angle(points) else 0f
    }

    /** Every pointer but [skip], mapped from the view's frame into its parent's. */
    private fun parentPoints(view: View, event: MotionEvent, skip: Int): List<FloatArray> {
        val points = ArrayList<FloatArray>()
        for (i in 0 until event.pointerCount) {
            if (i == skip) continue
            val p = floatArrayOf(event.getX(i), event.getY(i))
            view.matrix.mapPoints(p)
            p[0] += view.left
            p[1] += view.top
            points.add(p)
        }
        return points
    }

    private fun centroid(points: List<FloatArray>): Pair<Float, Float> =
        Pair(points.map { it[0] }.average().toFloat(), points.map { it[1] }.average().toFloat())

    private fun span(points: List<FloatArray>): Float =
        hypot(points[1][0] - points[0][0], points[1][1] - points[0][1])

    private fun angle(points: List<FloatArray>): Float =
        Math.toDegrees(atan2((points[1][1] - points[0][1]).toDouble(), (points[1][0] - points[0][0]).toDouble())).toFloat()
}
