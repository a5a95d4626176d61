package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap
import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress
import java.io.File

/**
 * Caps both sides at 1920 and writes JPEG at quality 100; throws if imageFile is null.
 */
internal fun AiUpscaleActivity.compressImageFile(): File =
    PerfectCompress.Builder(this)
        .setMaxWidth(1920f)
        .setMaxHeight(1920f)
        .setQuality(100)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .build()
        .compressToFile(imageFile!!)
