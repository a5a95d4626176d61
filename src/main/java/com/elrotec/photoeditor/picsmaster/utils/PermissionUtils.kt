package com.elrotec.photoeditor.picsmaster.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Utility class for managing storage permissions on Android.
 *
 * This class provides helper methods to check and track whether
 * the WRITE_EXTERNAL_STORAGE permission has been granted.
 *
 * The granted state is stored in SharedPreferences so it persists across app restarts.
 */
class PermissionUtils {

    companion object {
        // SharedPreferences file name where permission status is stored
        private const val PREF_NAME = "permissions_pref"

        // Key for storing whether permission was granted
        private const val KEY_PERMISSION_GRANTED = "permission_granted"

        /**
         * Checks if the WRITE_EXTERNAL_STORAGE permission is granted.
         *
         * Uses Android's built-in checkSelfPermission() method to verify the current status.
         *
         * @param context Context used to access system permission service.
         * @return `true` if permission is granted; `false` otherwise.
         */
        fun isGranted(context: Context): Boolean {
            return context.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun isGranted_33(context: Context): Boolean {

            // READ_MEDIA_IMAGES exists only from API 33 (TIRAMISU). On older versions this method
            // always returns true, so the storage check there rests on isGranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = Manifest.permission.READ_MEDIA_IMAGES
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        /**
         * Saves permission state to SharedPreferences to indicate
         * that the user has granted storage permission.
         *
         * @param context Context used to access SharedPreferences.
         */
        fun setPermissionGranted(context: Context) {
            // apply() writes the flag asynchronously. A read right after it in the same process
            // still sees true through the shared preferences instance.
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_PERMISSION_GRANTED, true)
                .apply()
        }

        /**
         * Checks if the permission was previously granted and saved in SharedPreferences.
         *
         * @param context Context used to access SharedPreferences.
         * @return `true` if permission was granted previously; `false` otherwise.
         */
        fun wasPermissionGranted(context: Context): Boolean {
            // This reads a saved flag, not the current system grant. It is false until
            // setPermissionGranted has run once, and nothing in this class resets it to false.
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_PERMISSION_GRANTED, false)
        }
    }
}
