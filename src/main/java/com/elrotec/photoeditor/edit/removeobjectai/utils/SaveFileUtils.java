package com.elrotec.photoeditor.edit.removeobjectai.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.elrotec.photoeditor.picsmaster.utils.SaveFile;

import java.io.File;
import java.io.IOException;

public class SaveFileUtils {
    /**
     * Saves an edited picture as JPEG to MediaStore, Pictures/<app name>/ when dir is null.
     * Throws when nothing could be saved (no mounted storage, no MediaStore row).
     */
    public static File saveBitmapFileEditor(Activity activity, Bitmap bitmap, String name, String dir) throws IOException {
        File file = SaveFile.INSTANCE.saveFile(activity, bitmap, "jpg", name, dir);
        if (file == null) throw new IOException("The picture could not be saved");
        return file;
    }
}
