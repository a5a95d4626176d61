/*
 * When the editor returns a bitmap, this wraps it as a drawable sticker on the photo view, slides
 * the sticker panel away and shows the add-sticker control again.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.DrawableSticker

class StickerBackgroundCallback(private val activity: EditorActivity) : OnSaveBitmap {
    override fun onGetBitmap(bitmap: Bitmap) {
        activity.binding.perfectView.addSticker(DrawableSticker(BitmapDrawable(activity.resources, bitmap)))
        activity.slideDown(activity.binding.wStickers)
        activity.binding.addSticker.visibility = View.VISIBLE
    }
}
