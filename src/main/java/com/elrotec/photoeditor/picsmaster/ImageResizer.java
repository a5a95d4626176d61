package com.elrotec.photoeditor.picsmaster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** Reads a picked photo, scaled down so that neither side exceeds the size the AI requests take. */
public class ImageResizer {
    private static final int MAX_SIDE = 1024;

    public static Bitmap resizeImageIfNeeded(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new IOException("Can't read the image " + path);
        float scale = Math.max(bitmap.getWidth(), bitmap.getHeight()) / (float) MAX_SIDE;
        if (scale <= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / scale), Math.round(bitmap.getHeight() / scale), true);
    }
}
