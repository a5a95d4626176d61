/*
 * Takes a background bitmap that Glide already had cached, delivered by Config.glideDonwload, and
 * applies it the same way as DownloadBackgroundListener: blurred, set as the grid background, mode
 * 1.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap

class GlideBackgroundListener(private val activity: CollageActivity): OnSaveBitmap {
    override fun onGetBitmap(bitmap: Bitmap) {
        val blurredBitmap: Bitmap = Config.blur(bitmap, 3f)
        activity.binding.gridView.background =
            BitmapDrawable(activity.resources, blurredBitmap)
        activity.binding.gridView.setBackgroundResourceMode(1)
    }

}
