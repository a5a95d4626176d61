package com.elrotec.photoeditor.picsmaster.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** Writes the bitmap as PNG to the app's cache under the given name, replacing an older one. */
    public static File saveBitmapToFile(Bitmap bitmap, String fileName, Context context) throws IOException {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Can't write " + file);
            }
        }
        return file;
    }
}
