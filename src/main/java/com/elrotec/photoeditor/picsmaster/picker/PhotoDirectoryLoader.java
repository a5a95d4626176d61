/*
 * A CursorLoader that queries MediaStore's external image collection for each image's file path,
 * bucket name and date taken, with the newest images first.
 */
package com.elrotec.photoeditor.picsmaster.picker;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class PhotoDirectoryLoader extends CursorLoader {
    final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    public PhotoDirectoryLoader(Context context, boolean isImage) {
        super(context);
        // The Cursor's columns follow this order: DATA is at index 0, the bucket name at 1 and the
        // date taken at 2.
        setProjection(IMAGE_PROJECTION);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }
}
