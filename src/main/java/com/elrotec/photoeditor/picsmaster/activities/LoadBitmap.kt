/*
 * Decodes a file into a Bitmap through Glide; get() blocks until loading completes or throws.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import com.bumptech.glide.Glide

import java.io.File

suspend fun loadBitmap(activity: EditorActivity, file: File): Bitmap = Glide.with(activity)
    .asBitmap()
    .load(file)
    .submit()
    .get()
