/*
 * Hands image files to ImageUtils for compression or resizing, with settings fixed beforehand
 * through Builder. Builder creates one instance and its setters write straight into it. Both file
 * methods pass the file's Uri, the current size limits, format, config, quality and output folder
 * to ImageUtils. When ImageUtils returns null, they return the input file unchanged.
 */
package com.elrotec.photoeditor.picsmaster.perfectx

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.io.File

class PerfectCompress private constructor(private val ctx: Context) {
    private var maxWidth = 720f
    private var maxHeight = 720f
    var compressFormat = Bitmap.CompressFormat.JPEG
    var bitmapConfig = Bitmap.Config.ARGB_8888
    var quality = 80
    /**
     * Uses the first external cache directory, or the internal cache directory when that entry is
     * null or absent, plus a PERFECT_COMPRESS subfolder.
     */
    private val destinationDirectoryPath: String = (ContextCompat.getExternalCacheDirs(ctx).firstOrNull()
        ?: ctx.cacheDir).path + File.separator + "PERFECT_COMPRESS"
    private var fixWidth=720
    private var fixHeight=720

    /**
     * Callers cannot tell whether compression happened, because a null result falls back to the
     * original file.
     */
    fun compressToFile(file: File): File {
        return ImageUtils.compressImage(
            this.ctx,
            Uri.fromFile(file),
            this.maxWidth,
            this.maxHeight,
            this.compressFormat,
            this.bitmapConfig,
            this.quality,
            this.destinationDirectoryPath
        ) ?: file
    }


    /**
     * Uses the Int fixWidth/fixHeight, not the Float maxWidth/maxHeight that compressToFile uses.
     */
    fun resizeToFile(file: File): File {
        return ImageUtils.resizeImage(
            this.ctx,
            Uri.fromFile(file),
            this.fixWidth,
            this.fixHeight,
            this.compressFormat,
            this.bitmapConfig,
            this.quality,
            this.destinationDirectoryPath
        ) ?: file
    }



    class Builder(context: Context){

        /**
         * Stores the application context, not the caller's context.
         */
        private val compressor: PerfectCompress = PerfectCompress(context.applicationContext)

        fun setMaxWidth(maxWidth: Float): Builder {
            this.compressor.maxWidth = maxWidth
            return this
        }

        fun setMaxHeight(maxHeight: Float): Builder {
            this.compressor.maxHeight = maxHeight
            return this
        }

        fun setFixWidth(maxWidth: Int): Builder {
            this.compressor.fixWidth = maxWidth
            return this
        }

        fun setFixHeight(maxHeight: Int): Builder {
            this.compressor.fixHeight = maxHeight
            return this
        }

        fun setCompressFormat(compressFormat: Bitmap.CompressFormat): Builder {
            this.compressor.compressFormat = compressFormat
            return this
        }

        fun setQuality(quality: Int): Builder {
            this.compressor.quality = quality
            return this
        }

        /**
         * Returns the same instance the setters modified, so setter calls made after build still
         * change it.
         */
        fun build(): PerfectCompress {
            return this.compressor
        }
    }
}
