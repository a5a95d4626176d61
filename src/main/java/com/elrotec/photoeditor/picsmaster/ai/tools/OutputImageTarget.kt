/*
 * Glide target that puts a loaded drawable into one image view, picked by index from a shared
 * list, and makes that view visible.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class OutputImageTarget(private val imageViews: List<ImageView>, private val index: Int) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The index must still be within the list's range when the load finishes, or get throws.
        imageViews.get(index).setImageDrawable(resource)
        imageViews.get(index).setVisibility(View.VISIBLE)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        //Nothing to do
    }
}
