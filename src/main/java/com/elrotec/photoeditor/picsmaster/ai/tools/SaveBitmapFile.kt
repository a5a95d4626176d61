/*
 * Saves a screen's current bitmap as a PNG through SaveFile. The private constructor takes a
 * bitmap getter, so each public constructor picks which bitmap is read, and the bitmap is read
 * when save runs rather than when the object is built.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.app.Activity
import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

internal class SaveBitmapFile private constructor(
    private val activity : Activity,
    private val bitmap: () -> Bitmap?,
) {
    constructor(activity: AiBackgroundReplaceActivity) : this(activity, { activity.selectedBitmap })
    constructor(activity: AiRemoveObjectActivity) : this(activity, { activity.resultBitmap })

    /**
     * invoke only forwards to save and does no suspending work itself.
     */
    suspend fun invoke(): File? = save()

    /**
     * Requires the screen's bitmap to be set; the name is the app name, "_" and a random UUID,
     * which avoids name clashes.
     */
    fun save(): File? {
        return SaveFile.saveFile(
            activity,
            bitmap()!!,
            "png",
            activity.getString(R.string.app_name) +"_"+ UUID.randomUUID(),
            null
        )
    }
}

/**
 * Does the same save for the upscale screen but reads fixBitmap, which must be non-null when this
 * is called.
 */
internal fun AiUpscaleActivity.saveBitmapFile() =
    SaveFile.saveFile(
        this,
        fixBitmap!!,
        "png",
        getString(R.string.app_name) + "_" + UUID.randomUUID(),
        null
    )
