/*
 * Draws two drawables in one fitted rectangle and splits them at a draggable vertical line. Each
 * draw and each touch recomputes the shared bounds rectangle from the left drawable's size, or
 * from the right drawable's if there is no left one. The split field is a fraction from 0 to 1 of
 * that rectangle's width. Touch handling writes it and onDraw reads it, so the divider keeps its
 * relative place when the view or its padding changes size.
 */
package com.elrotec.photoeditor.picsmaster.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Compares two images of the same scene: the left drawable is shown left of a divider and the
 * right drawable right of it, both fitted and centred in the same place. Dragging moves the
 * divider; it starts in the middle.
 */
class AfterBeforeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var leftImage: Drawable? = null
    private var rightImage: Drawable? = null
    /**
     * Fraction of the fitted width that lies left of the divider. onTouchEvent keeps it within
     * 0..1, and 0.5 puts the divider in the middle.
     */
    private var split = 0.5f
    /**
     * Reused by fit(). It holds the last fitted rectangle and is rewritten before every draw and
     * every touch, so it follows size and padding changes.
     */
    private val bounds = Rect()
    private val density = resources.displayMetrics.density
    /**
     * One paint serves both the divider line and the handle circle, at a 2 dp stroke. With the
     * default FILL style, the handle circle is drawn solid.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * density
    }

    /**
     * Replacing either image keeps the divider where it was; only a redraw is requested.
     */
    fun setDrawableLeft(drawable: Drawable) {
        leftImage = drawable
        invalidate()
    }

    fun setDrawableRight(drawable: Drawable) {
        rightImage = drawable
        invalidate()
    }

    /** The fitted, centred place of an image the size of [d] (the view's own area if it has no size). */
    private fun fit(d: Drawable?) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        // A missing drawable, or one with no intrinsic size (a colour drawable reports -1), falls
        // back to the whole padded area.
        val iw = d?.intrinsicWidth ?: -1
        val ih = d?.intrinsicHeight ?: -1
        if (iw <= 0 || ih <= 0) {
            bounds.set(paddingLeft, paddingTop, paddingLeft + w, paddingTop + h)
            return
        }
        // The smaller of the two axis ratios keeps the image inside the area. A 400x200 image in a
        // 300x300 area gives min(0.75, 1.5) = 0.75, so the image is 300x150 with its top 75 px
        // down.
        val scale = minOf(w.toFloat() / iw, h.toFloat() / ih)
        val dw = (iw * scale).toInt()
        val dh = (ih * scale).toInt()
        val l = paddingLeft + (w - dw) / 2
        val t = paddingTop + (h - dh) / 2
        bounds.set(l, t, l + dw, t + dh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both drawables get the same bounds, fitted to the left one's size, so a right image with
        // another aspect ratio is stretched into that rectangle.
        fit(leftImage ?: rightImage)
        // Divider x in view pixels. The left image is clipped to [left, x] and the right image to
        // [x, right], so together they cover the rectangle exactly once.
        val x = bounds.left + bounds.width() * split
        leftImage?.let {
            it.bounds = bounds
            // The save/restore pair around clipRect keeps each clip from narrowing the drawing
            // that follows.
            canvas.save()
            canvas.clipRect(bounds.left.toFloat(), bounds.top.toFloat(), x, bounds.bottom.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        rightImage?.let {
            it.bounds = bounds
            canvas.save()
            canvas.clipRect(x, bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        // The divider line and the handle are drawn only when there are two images to compare.
        if (leftImage != null && rightImage != null) {
            canvas.drawLine(x, bounds.top.toFloat(), x, bounds.bottom.toFloat(), linePaint)
            canvas.drawCircle(x, bounds.exactCenterY(), 10 * density, linePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking the drag as a scroll while the divider
                // moves; the hold is released on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                fit(leftImage ?: rightImage)
                // Before layout the rectangle has zero width, and the division would fail, so
                // split is left unchanged.
                if (bounds.width() > 0) {
                    // For example, with bounds from 50 to 350 a touch at x=125 gives (125-50)/300
                    // = 0.25. Touches outside the rectangle are clamped to its edges.
                    split = ((event.x - bounds.left) / bounds.width()).coerceIn(0f, 1f)
                    invalidate()
                }
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
