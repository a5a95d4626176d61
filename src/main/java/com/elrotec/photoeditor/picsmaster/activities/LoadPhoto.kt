/*
 * Loads the first size image paths one by one through Glide on the IO dispatcher, resizes each
 * with resizeBitmapIfNeeded and appends the successes to bitmaps; failures are printed and
 * skipped. Afterwards it fills the grid or shows an import error, then clears the loading state in
 * both cases.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.constants.Config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CollageActivity.loadPhoto(size: Int, bitmaps: ArrayList<Bitmap>) {
    for (i in 0 until size) {
        // withContext suspends until the blocking submit().get() returns, so photos load one after
        // another in path order.
        val placeBitmap = withContext(Dispatchers.IO) {
            try {
                Glide.with(this@loadPhoto)
                    .asBitmap()
                    .load("file:///" + imagePaths[i])
                    .submit()
                    .get()?.let {
                        this@loadPhoto.resizeBitmapIfNeeded(it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // bitmaps is expected to be empty on entry, because its final size is compared with size.
        if (placeBitmap != null) {
            bitmaps.add(placeBitmap)
        }
    }

    // Only when every photo loaded is the grid filled; else an import error shows.
    if (bitmaps.size == size) {
        // Fewer photos than grid areas: fill every area with the first photo
        if (imagePaths.size < gridLayout.areaCount) {
            for (i in 0 until gridLayout.areaCount) {
                binding.gridView.addPerfectCollage(bitmaps[0])
            }
        } else {
            binding.gridView.addPieces(bitmaps)
        }
    } else {
        Config.showMessage(this, getString(R.string.import_error))
    }
    this@loadPhoto.setLoading(false)
}
