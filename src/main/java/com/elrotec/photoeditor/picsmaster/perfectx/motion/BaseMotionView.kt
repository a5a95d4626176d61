/*
 * Shows an image through a matrix only, and fits each new image into the view once the view has a
 * size. Setting an image is deferred until the first layout if the view has no width yet.
 * setImageDraw records the zoom limits and marks the image as changed. onLayout then builds the
 * base matrix, either from the matrix the caller passed or by fitting the image, and sets
 * imageMatrix to the base matrix followed by the supplementary one. maxScale is worked out lazily
 * from the image and view sizes.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.motion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

/**
 * A null context makes the !! throw a NullPointerException.
 */
abstract class BaseMotionView(context: Context?, attrs: AttributeSet?) :
    AppCompatImageView(context!!, attrs) {

    /**
     * Chooses how getProperBaseMatrix fits a new image, and whether setImageDraw drops zoom limits
     * on the wrong side of 1.
     */
    enum class DisplayType {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }

    /**
     * Set by setImageDraw and cleared by onLayout, which rebuilds the base matrix only while it is
     * true.
     */
    private var mBitmapChanged = false
    /**
     * Stays -1 until the first onLayout.
     */
    private var mThisWidth = -1
    private var mThisHeight = -1

    private var mScaleType: DisplayType = DisplayType.FIT_TO_SCREEN

    //
    // The displayed matrix is the base matrix followed by the supplementary
    // matrix.
    //

    private val mBaseMatrix = Matrix()

    /**
     * Reused for every result of getImageViewMatrix, so each call overwrites the matrix that the
     * previous call returned.
     */
    private val mDisplayMatrix = Matrix()

    /**
     * Identity unless changed; it is applied after the base matrix.
     */
    private val mSuppMatrix = Matrix()
    /**
     * Holds a copy of the caller's matrix until the next layout uses it as the base matrix.
     */
    private var mNextMatrix: Matrix? = null
    /**
     * Only the latest call made before layout is kept; an earlier pending call is replaced.
     */
    private var mLayoutRunnable: Runnable? = null

    /**
     * -1 means no value is set, and maxScale then computes one.
     */
    private var mMaxZoom = -1f
    private var mMinZoom = -1f

    private var mMinZoomDefined = false
    private var mMaxZoomDefined = false

    open fun init() {
        // Goes through the override below, which accepts only MATRIX.
        scaleType = ScaleType.MATRIX
    }

    override fun setScaleType(scaleType: ScaleType) {
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType)
        } else {
            // Other scale types are only logged and never applied.
            Log.w(LOG_TAG, "Unsupported scaletype. Only MATRIX can be used")
        }
    }

    override fun setImageResource(resId: Int) {
        setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    override fun setImageBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap, null, -1f, -1f)
    }

    fun setImageBitmap(bitmap: Bitmap?, nextBaseMatrix: Matrix?, MaxZoom: Float, MinZoom: Float) {
        // A null bitmap becomes a null drawable, which clears the image.
        setImageDrawable(bitmap?.let { BitmapDrawable(resources, it) }, nextBaseMatrix, MaxZoom, MinZoom)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        setImageDrawable(drawable, null, -1f, -1f)
    }

    fun setImageDrawable(
        drawable: Drawable?,
        nextBaseMatrix: Matrix?,
        MaxZoom: Float,
        MinZoom: Float
    ) {

        if (width <= 0) {
            // With no width yet the image cannot be fitted, so the whole call is saved and
            // replayed from onLayout.
            mLayoutRunnable = Runnable {
                setImageDrawable(
                    drawable,
                    nextBaseMatrix,
                    MaxZoom,
                    MinZoom
                )
            }
            return
        }

        setImageDraw(drawable, nextBaseMatrix, MaxZoom, MinZoom)

    }


    open fun setImageDraw(
        drawable: Drawable?,
        nextBaseMatrix: Matrix?,
        MaxZoom: Float,
        MinZoom: Float
    ) {

        if (drawable != null) {
            super.setImageDrawable(drawable)
        } else {
            mBaseMatrix.reset()
            super.setImageDrawable(null)
        }

        // If either limit is -1, both limits are cleared.
        if (MaxZoom == -1f || MinZoom == -1f) {
            mMinZoom = -1f
            mMaxZoom = mMinZoom
            mMinZoomDefined = false
            mMaxZoomDefined = false
        } else {
            // The two values are sorted, so (4, 0.5) and (0.5, 4) both give min 0.5 and max 4.
            mMinZoom = MaxZoom.coerceAtMost(MinZoom)
            mMaxZoom = MaxZoom.coerceAtLeast(MinZoom)

            mMinZoomDefined = true
            mMaxZoomDefined = true
            // In fit modes the fitted image is at scale 1, so a minimum of 1 or more and a maximum
            // of 1 or less are dropped; for example (2, 3) keeps only max 3.
            if (mScaleType === DisplayType.FIT_TO_SCREEN || mScaleType === DisplayType.FIT_IF_BIGGER) {
                if (mMinZoom >= 1f) {
                    mMinZoomDefined = false
                    mMinZoom = -1f
                }
                if (mMaxZoom <= 1f) {
                    mMaxZoom = -1f
                }
            }
        }

        if (nextBaseMatrix != null) {
            // Copied so later changes to the caller's matrix do not affect the layout.
            mNextMatrix = Matrix(nextBaseMatrix)
        }
        mBitmapChanged = true
        // The base matrix is applied in onLayout, which this layout request triggers.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The size is stored for getProperBaseMatrix and computeMaxZoom.
        mThisWidth = right - left
        mThisHeight = bottom - top
        // A call made before the view had a width runs now.
        mLayoutRunnable?.let {
            // Cleared before running so that the replayed call takes the normal path, which sets
            // mBitmapChanged and gets handled just below in this same pass.
            mLayoutRunnable = null
            it.run()
        }
        // A new image gets its base matrix here, from the passed matrix or by fitting it.
        if (mBitmapChanged) {
            mBitmapChanged = false
            val d = drawable
            if (d != null) {
                val next = mNextMatrix
                if (next != null) {
                    mBaseMatrix.set(next)
                    mNextMatrix = null
                } else {
                    getProperBaseMatrix(d, mBaseMatrix)
                }
            }
            // Runs even with no drawable, where the base matrix was already reset.
            imageMatrix = imageViewMatrix
        }
    }

    /**
     * For a 1000x800 view and a 2000x1000 image, scale is min(0.5, 0.8) = 0.5, and translate is
     * (0, 150). In FIT_IF_BIGGER mode, a 200x100 image keeps scale 1 and is centred at (400, 350).
     */
    private fun getProperBaseMatrix(drawable: Drawable, matrix: Matrix) {
        matrix.reset()
        val w = drawable.intrinsicWidth.toFloat()
        val h = drawable.intrinsicHeight.toFloat()
        // A drawable with no intrinsic size, or NONE mode, leaves the identity matrix.
        if (w <= 0f || h <= 0f || mScaleType === DisplayType.NONE) return
        var scale = (mThisWidth / w).coerceAtMost(mThisHeight / h)
        if (mScaleType === DisplayType.FIT_IF_BIGGER) scale = scale.coerceAtMost(1f)
        matrix.postScale(scale, scale)
        matrix.postTranslate((mThisWidth - w * scale) / 2f, (mThisHeight - h * scale) / 2f)
    }

    private fun computeMaxZoom(): Float {
        val drawable = drawable
        if (drawable == null) {
            return 1f
        }
        // The larger image-to-view ratio times 8; a 2000x1000 image in a 1000x800 view gives
        // max(2, 1.25) * 8 = 16.
        return (drawable.intrinsicWidth.toFloat() / mThisWidth)
            .coerceAtLeast(drawable.intrinsicHeight.toFloat() / mThisHeight) * 8f
    }

    val maxScale: Float
        get() {
            // The computed value is cached in mMaxZoom, so it is computed again only after
            // setImageDraw resets it to -1.
            if (mMaxZoom == -1f) {
                mMaxZoom = computeMaxZoom()
            }
            return mMaxZoom
        }

    val imageViewMatrix: Matrix
        get() = getImageViewMatrix(mSuppMatrix)

    private fun getImageViewMatrix(supportMatrix: Matrix): Matrix {
        mDisplayMatrix.set(mBaseMatrix)
        mDisplayMatrix.postConcat(supportMatrix)
        return mDisplayMatrix
    }

    override fun getRotation(): Float {
        // Always reports 0, whatever rotation was set on the view.
        return 0f
    }

    companion object {
        const val LOG_TAG = "MotionViewTouchBase"
    }
}
