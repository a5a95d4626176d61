package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the suspended caller with the bitmap delivered by the editor.
class BitmapContinuationCallback(
    private val continuation: Continuation<Bitmap>
) : OnSaveBitmap {
    /**
     * A continuation resumes once; a second onGetBitmap call throws IllegalStateException.
     */
    override fun onGetBitmap(bitmap: Bitmap) {
        continuation.resume(bitmap)
    }
}
