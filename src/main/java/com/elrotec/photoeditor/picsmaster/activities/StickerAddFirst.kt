/*
 * Takes a finished bitmap and adds it to the collage grid as a drawable sticker. It then hides the
 * sticker picker panel, shows the add-sticker control again and slides the picker down.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.DrawableSticker

class StickerAddFirst(private val activity: CollageActivity) : OnSaveBitmap {
    override fun onGetBitmap(bitmap: Bitmap) {
        // Building the BitmapDrawable with the activity's resources gives it the display density,
        // so it is sized for this screen.
        activity.binding.gridView.addSticker(DrawableSticker(BitmapDrawable(activity.resources, bitmap)))
        activity.binding.wStickers.visibility = View.GONE
        activity.binding.addSticker.visibility = View.VISIBLE
        activity.slideDown(activity.binding.wStickers)
    }
}
