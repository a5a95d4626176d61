package com.elrotec.photoeditor.picsmaster.picker;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.elrotec.photoeditor.picsmaster.utils.PermissionUtils;

public class PermissionsUtils {
    private static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * True when a picture may be saved now. From Android 10 MediaStore saves need no permission;
     * before that, write access is asked for when missing and false is returned.
     */
    public static boolean checkWriteStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionUtils.Companion.isGranted(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        return false;
    }
}
