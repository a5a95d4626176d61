package com.elrotec.photoeditor.picsmaster.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.RelativeLayout

/**
 * A RelativeLayout that zooms its content with two fingers (1x to 4x) and, while zoomed, pans
 * it with a drag. One-finger touches at 1x go to the children as usual.
 */
class ZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val minZoom = 1f
    private val maxZoom = 4f

    private var scaleDetector: ScaleGestureDetector? = null
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f

    init {
        init(context)
    }

    /**
     * Sets up the pinch detector; later calls keep the one already there.
     */
    fun init(context: Context) {
        if (scaleDetector != null) return
        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                zoom = (zoom * detector.scaleFactor).coerceIn(minZoom, maxZoom)
                applyTransform(0f, 0f)
                return true
            }
        })
    }

    /** Takes over two-finger gestures, and drags while zoomed, from the children. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            lastX = ev.x
            lastY = ev.y
        }
        return ev.pointerCount >= 2 || (zoom > minZoom && ev.actionMasked == MotionEvent.ACTION_MOVE)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector?.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                val i = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.actionIndex == 0) 1 else 0
                lastX = event.getX(i)
                lastY = event.getY(i)
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && zoom > minZoom) {
                applyTransform(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    /** Scales every child by the current zoom and moves it by (dx, dy), kept inside the layout. */
    private fun applyTransform(dx: Float, dy: Float) {
        val maxDx = width * (zoom - 1f) / 2f
        val maxDy = height * (zoom - 1f) / 2f
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                scaleX = zoom
                scaleY = zoom
                translationX = (translationX + dx).coerceIn(-maxDx, maxDx)
                translationY = (translationY + dy).coerceIn(-maxDy, maxDy)
            }
        }
    }
}
