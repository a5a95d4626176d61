/*
 * Extends the matrix image view with a touch slop taken from the system and a scale factor set to
 * one third of the maximum zoom. The factor is recomputed after each image change.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.motion

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewConfiguration

open class PerfectMotion(context: Context?, attrs: AttributeSet?) :
    BaseMotionView(context, attrs) {

    private var mTouchSlop = 0
    private var mScaleFactor = 0f
    private var mDoubleTapDirection = 0

    companion object {
        var scale = "cut"
    }


    init {
        // Runs the override below from this class's constructor, so a subclass override would run
        // before that subclass's own fields are initialised.
        init()
    }

    override fun init() {
        super.init()
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        mDoubleTapDirection = 1
    }

    override fun setImageDraw(
        drawable: Drawable?,
        nextBaseMatrix: Matrix?,
        MaxZoom: Float,
        MinZoom: Float
    ) {
        super.setImageDraw(drawable, nextBaseMatrix, MaxZoom, MinZoom)

        // Must follow super, which resets mMaxZoom; for example, a maximum of 16 gives 16 / 3 ≈
        // 5.33.
        mScaleFactor = maxScale / 3
    }
}
