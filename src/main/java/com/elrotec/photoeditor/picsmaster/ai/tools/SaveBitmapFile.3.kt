package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile
import java.util.UUID

/**
 * A random UUID suffix keeps each saved PNG name distinct; fixBitmap must be non-null.
 */
internal fun AiUpscaleActivity.saveBitmapFile() =
    SaveFile.saveFile(
        this,
        fixBitmap!!,
        "png",
        getString(R.string.app_name) + "_" + UUID.randomUUID(),
        null
    )
