/*
 * Glide target that puts each loaded bitmap on the right-hand side of the comparison view and
 * stores it as the activity's selected bitmap. When built with isInitial true, it first switches
 * from the plain image and animation to the comparison view. It then fills the left-hand side by
 * decoding the original file from disk.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

private class DisplayResultTarget(
    private val isInitial: Boolean,
    private val activity: AiBackgroundReplaceActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (isInitial) {
            activity.binding.ivImage.visibility = View.GONE
            activity.binding.lottieAnim.visibility = View.GONE
            activity.binding.afterBefore.visibility = View.VISIBLE
            activity.binding.afterBefore.setDrawableLeft(
                BitmapDrawable(
                    activity.resources,
                    BitmapFactory.decodeFile(activity.originalFile.absolutePath
                    )
                )
            )
        }
        activity.selectedBitmap = resource
        activity.binding.afterBefore.setDrawableRight(
            BitmapDrawable(
                activity.resources,
                resource
            )
        )
    }

    /**
     * Left empty, so the drawables already set keep their bitmaps after the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
