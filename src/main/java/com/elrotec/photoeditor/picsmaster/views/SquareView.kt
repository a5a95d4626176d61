package com.elrotec.photoeditor.picsmaster.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.Sticker
import kotlin.math.min

/**
 * An ImageView with a sticker over its image. The image and the sticker are drawn on one layer of
 * their own, so a sticker that clears pixels (such as a SplashSticker) cuts through the image
 * only. It shows one sticker at a time: a new one takes the place of the one before, in the
 * middle at two thirds of the view's shorter side, and again when the view's size changes; one
 * finger moves it and two fingers scale it.
 */
class SquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var sticker: Sticker? = null
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val sticker = this@SquareView.sticker ?: return false
            val center = sticker.mappedCenterPoint
            sticker.matrix.postScale(detector.scaleFactor, detector.scaleFactor, center.x, center.y)
            invalidate()
            return true
        }
    })

    fun addSticker(sticker: Sticker) {
        this.sticker = sticker
        if (width > 0 && height > 0) place(sticker)
        invalidate()
    }

    private fun place(sticker: Sticker) {
        if (sticker.width <= 0 || sticker.height <= 0) return
        val scale = min(width, height) * 2f / 3f / maxOf(sticker.width, sticker.height)
        sticker.matrix.reset()
        sticker.matrix.postScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2f, (height - sticker.height * scale) / 2f)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) sticker?.let { place(it) }
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.saveLayer(null, null)
        super.onDraw(canvas)
        sticker?.takeIf { it.isShow }?.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val sticker = this.sticker ?: return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                val i = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.actionIndex == 0) 1 else 0
                lastX = event.getX(i)
                lastY = event.getY(i)
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                sticker.matrix.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        return true
    }
}
