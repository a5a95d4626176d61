package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.DrawableSticker

class StickerAddSecond(private val activity: CollageActivity) : OnSaveBitmap {
    /**
     * Places the bitmap on the grid as a sticker, closes the sticker panel and brings back the
     * add-sticker button.
     */
    override fun onGetBitmap(bitmap: Bitmap) {
        activity.binding.gridView.addSticker(DrawableSticker(BitmapDrawable(activity.resources, bitmap)))
        activity.binding.wStickers.visibility = View.GONE
        activity.binding.addSticker.visibility = View.VISIBLE
        activity.slideDown(activity.binding.wStickers)
    }
}
