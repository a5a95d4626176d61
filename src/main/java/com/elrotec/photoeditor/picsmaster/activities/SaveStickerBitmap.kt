/*
 * Suspends until the editor passes the sticker bitmap to BitmapContinuationCallback, which resumes
 * this coroutine with that bitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import kotlin.coroutines.suspendCoroutine

suspend fun saveStickerBitmap(
    activity: EditorActivity
): Bitmap = suspendCoroutine { continuation ->
    activity.perfectEditor.saveStickerAsBitmap(BitmapContinuationCallback(continuation))
}
