package com.elrotec.photoeditor.picsmaster.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns a content or file Uri into the file path behind it.
 */
object FilePathUtil {

    /**
     * A file Uri gives its own path. A content Uri gives its MediaStore DATA column, or null when
     * the provider has no such row or column.
     */
    fun getPath(ctx: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        return try {
            ctx.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
