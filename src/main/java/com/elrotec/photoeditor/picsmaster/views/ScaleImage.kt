package com.elrotec.photoeditor.picsmaster.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that shows its image fitted and centred, and lets two fingers zoom it (from the
 * fitted scale up to 8 times that) and one finger pan it. After each zoom or pan the listener is
 * told the image's new left and top and how far it moved.
 */
class ScaleImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface ScaleAndMoveInterface {
        fun move(l: Float, t: Float, dx: Float, dy: Float)
    }

    private val drawMatrix = Matrix()
    private val values = FloatArray(9)
    private var listener: ScaleAndMoveInterface? = null
    private var lastX = 0f
    private var lastY = 0f
    private var imageWidth = -1
    private var imageHeight = -1

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val min = getCalculatedMinScale()
            val current = currentScale()
            val target = (current * detector.scaleFactor).coerceIn(min, min * 8f)
            val factor = target / current
            val before = translation()
            drawMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepInside()
            notifyMove(before)
            return true
        }
    })

    // False while the ImageView constructor runs, before the fields above exist.
    private var ready = false

    init {
        scaleType = ScaleType.MATRIX
        ready = true
    }

    fun setOnScaleAndMoveInterface(listener: ScaleAndMoveInterface?) {
        this.listener = listener
    }

    /** The scale at which the whole image fits the view, or 1 before either has a size. */
    fun getCalculatedMinScale(): Float {
        val d = drawable ?: return 1f
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return 1f
        return minOf(w.toFloat() / d.intrinsicWidth, h.toFloat() / d.intrinsicHeight)
    }

    /** Shows the whole image fitted and centred again. */
    fun resetToFitCenter() {
        val d = drawable ?: return
        val scale = getCalculatedMinScale()
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        drawMatrix.reset()
        drawMatrix.postScale(scale, scale)
        drawMatrix.postTranslate((w - d.intrinsicWidth * scale) / 2f, (h - d.intrinsicHeight * scale) / 2f)
        imageMatrix = drawMatrix
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (!ready) return
        // A new image of another size is fitted; the same size keeps the current zoom and pan,
        // so swapping in an edited copy of the image leaves the view where it was.
        val w = drawable?.intrinsicWidth ?: -1
        val h = drawable?.intrinsicHeight ?: -1
        if (w != imageWidth || h != imageHeight) {
            imageWidth = w
            imageHeight = h
            resetToFitCenter()
        } else {
            imageMatrix = drawMatrix
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetToFitCenter()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                val i = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.actionIndex == 0) 1 else 0
                lastX = event.getX(i)
                lastY = event.getY(i)
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                val before = translation()
                drawMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepInside()
                lastX = event.x
                lastY = event.y
                notifyMove(before)
            }
        }
        return true
    }

    private fun currentScale(): Float {
        drawMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun translation(): Pair<Float, Float> {
        drawMatrix.getValues(values)
        return Pair(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
    }

    /** Keeps the image over the view: centred on an axis where it is smaller, else no gap at the edges. */
    private fun keepInside() {
        val d = drawable ?: return
        drawMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        values[Matrix.MTRANS_X] = clampAxis(values[Matrix.MTRANS_X], d.intrinsicWidth * scale, w)
        values[Matrix.MTRANS_Y] = clampAxis(values[Matrix.MTRANS_Y], d.intrinsicHeight * scale, h)
        drawMatrix.setValues(values)
        imageMatrix = drawMatrix
    }

    private fun clampAxis(t: Float, content: Float, view: Float): Float =
        if (content <= view) (view - content) / 2f else t.coerceIn(view - content, 0f)

    private fun notifyMove(before: Pair<Float, Float>) {
        val (l, t) = translation()
        listener?.move(l, t, l - before.first, t - before.second)
    }
}
