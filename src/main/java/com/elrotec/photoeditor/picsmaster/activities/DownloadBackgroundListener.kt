/*
 * Takes the bitmap a DownloadDialog fetched for an uncached background, blurs it with Config.blur
 * at 3f, sets the result as the collage grid's background and sets background resource mode 1.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap

class DownloadBackgroundListener(private val activity: CollageActivity): OnSaveBitmap {
    override fun onGetBitmap(bitmap: Bitmap) {
        val blurredBitmap = Config.blur(bitmap, 3f)
        activity.binding.gridView.background =
            BitmapDrawable(activity.resources, blurredBitmap)
        activity.binding.gridView.setBackgroundResourceMode(1)
    }

}
