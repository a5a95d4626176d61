package com.elrotec.photoeditor.picsmaster.perfectx.splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Preview of the splash brush, a circle in the middle of the view: a ring while the size is being
 * set, a filled disc while the opacity is. The radius given is in view pixels.
 */
class BrushView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class BrushShape(style: Paint.Style) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = style
            color = Color.WHITE
            strokeWidth = 4f
        }

        fun setPaintOpacity(opacity: Int) {
            paint.alpha = opacity.coerceIn(0, 255)
        }
    }

    private val sizeShape = BrushShape(Paint.Style.STROKE)
    private val opacityShape = BrushShape(Paint.Style.FILL)
    private var showSize = true
    private var shapeRadius = 0f

    fun setShapeRadiusRatio(radius: Float) {
        shapeRadius = radius
        invalidate()
    }

    /** true shows the size ring, false the opacity disc. */
    fun setBrushSize(isSize: Boolean) {
        showSize = isSize
        invalidate()
    }

    fun getBrushSize(): BrushShape? = if (showSize) sizeShape else opacityShape

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, shapeRadius, getBrushSize()!!.paint)
    }
}
