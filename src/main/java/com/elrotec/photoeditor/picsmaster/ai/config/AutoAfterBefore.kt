/*
 * Compound view that inflates a before/after layout and, while attached to a window, runs an
 * endless reversing animation. The animation sweeps a divider from the left edge to the right edge
 * and back. On each frame the slider view is resized to the divider's x, the line moves there, and
 * the after image is clipped to the area right of it, so the before image shows on the left.
 * Detaching cancels and drops the animator, and the next attach starts a new one.
 */
package com.elrotec.photoeditor.picsmaster.ai.config

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrotec.photoeditor.picsmaster.R

class AutoAfterBefore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var imageViewBefore: ImageView
    private lateinit var imageViewAfter: ImageView
    private lateinit var sliderView: View
    private lateinit var sliderLine: View
    private var currentPosition = 0f
    private var animator: ValueAnimator? = null
    /**
     * This is one sweep in one direction. With REVERSE, a full left-right-left cycle takes twice
     * as long.
     */
    private var animationDuration = 3000L // 3 seconds per sweep
    private var lastAnimationPosition = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.item_before_after, this, true)

        imageViewBefore = findViewById(R.id.imageViewBefore)
        imageViewAfter = findViewById(R.id.imageViewAfter)
        sliderView = findViewById(R.id.sliderView)
        sliderLine = findViewById(R.id.sliderLine)

        imageViewBefore.scaleType = ImageView.ScaleType.CENTER_CROP
        imageViewAfter.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips starting a second animator while one is still held.
        if (animator == null) {
            startAutoAnimation()
        }
    }

    private fun startAutoAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                currentPosition = animation.animatedValue as Float
                lastAnimationPosition = currentPosition
                updateSliderPosition(currentPosition)
            }
        }
        animator?.start()
    }

    private fun updateSliderPosition(position: Float) {
        // Width is 0 before the first layout, so those frames return early instead of setting an
        // empty clip.
        if (width <= 0) return
        // Example: width 1000 and position 0.25 give sliderX 250, so only x 250..1000 of the after
        // image is visible.
        val sliderX = (width * position).toInt()

        val params = sliderView.layoutParams as LayoutParams
        params.width = sliderX
        sliderView.layoutParams = params


        sliderLine.translationX = sliderX.toFloat()

        imageViewAfter.clipBounds = Rect(sliderX, 0, width, height)
    }

    fun setBeforeImage(resourceId: Int) {
        imageViewBefore.setImageResource(resourceId)
    }

    fun setAfterImage(resourceId: Int) {
        imageViewAfter.setImageResource(resourceId)
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
        // Also retimes a running animator. Before attach, only the stored value is used, when the
        // animator is built.
        animator?.duration = duration
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
