/*
 * Single-method callback that receives a finished bitmap, such as a rendered GL result.
 */
package com.elrotec.photoeditor.edit.removeobjectai.Editor;

import android.graphics.Bitmap;

public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);
}
