/*
 * An ImageView that reports its displayed bitmap after each image-changing setter it overrides.
 * Each override first lets the superclass apply the change. Then, if a listener was registered
 * through setOnSaveBitmapListener, it passes that listener the bitmap read from the current
 * drawable, so the listener sees the state after the change. PerfectView uses this to keep its
 * currentBitmap in step.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.editor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap

class PerfectImageView(ctx: Context) : AppCompatImageView(ctx) {
    /**
     * Null until setOnSaveBitmapListener is called, and until then the setters skip the callback.
     */
    var listener: OnSaveBitmap? = null

    fun setOnSaveBitmapListener(onSaveBitmap: OnSaveBitmap) {
        listener = onSaveBitmap
    }

    override fun setImageBitmap(btm: Bitmap) {
        super.setImageBitmap(btm)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageIcon(icon: Icon?) {
        super.setImageIcon(icon)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageMatrix(matrix: Matrix) {
        super.setImageMatrix(matrix)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageState(state: IntArray, merge: Boolean) {
        super.setImageState(state, merge)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageTintList(tint: ColorStateList?) {
        super.setImageTintList(tint)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageTintMode(tintMode: PorterDuff.Mode?) {
        super.setImageTintMode(tintMode)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    override fun setImageLevel(level: Int) {
        super.setImageLevel(level)
        if(listener!=null)
        listener?.onGetBitmap(bitmap)
    }

    /**
     * Casts the current drawable to BitmapDrawable, so a notifying setter requires the view to
     * hold a bitmap-backed drawable; a null drawable or another Drawable type makes the cast
     * throw.
     */
    val bitmap: Bitmap
        get() {
            val drawable = drawable
            return (drawable as BitmapDrawable).bitmap
        }
}
