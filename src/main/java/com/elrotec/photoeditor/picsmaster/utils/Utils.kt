package com.elrotec.photoeditor.picsmaster.utils

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore

import java.io.File

/**
 * A utility object that provides helper functions for UI operations
 * such as dp conversion, alpha change and file name handling.
 */
object Utils {

    /**
     * Converts a dp value to px based on the provided context's display density.
     *
     * @param ctx The context used to access display metrics.
     * @param i The value in dp to convert to px.
     * @return The equivalent value in px.
     */
    fun dpToPx(ctx: Context, i: Int): Int {
        // The result is truncated toward zero, not rounded: 10 dp at density 2.625 is 26.25,
        // giving 26 px.
        return (i * ctx.resources.displayMetrics.density).toInt()
    }

    /**
     * Converts a dp value to px using the system default display density.
     *
     * @param i The value in dp to convert to px.
     * @return The equivalent value in px.
     */
    fun dpToPx(i: Int): Int {
        // This uses the system display metrics rather than a context's resources, so any
        // per-context density override is ignored.
        return (i * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Changes the alpha (transparency) of the provided bitmap.
     *
     * @param bitmap The bitmap to adjust the alpha for.
     * @param alpha The alpha value (0-255) to apply to the bitmap.
     * @return The modified bitmap with the new alpha.
     */
    fun changeAlpha(bitmap: Bitmap, alpha: Int): Bitmap {
        // The source bitmap is left unchanged. Drawing onto a transparent bitmap multiplies each
        // pixel's alpha: a pixel at 200 drawn with alpha 128 ends near 100.
        val b = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val paint = Paint()
        paint.alpha = alpha
        c.drawBitmap(bitmap, 0f, 0f, paint)
        return b
    }


    /**
     * Splits a file name into its name and extension.
     *
     * @param fileName The full file name with extension.
     * @return An array containing the file name and extension.
     */
    fun splitFileName(fileName: String): Array<String> {
        var name = fileName
        var extension = ""
        // lastIndexOf splits at the final dot and the extension keeps the dot. "a.b.jpg" gives
        // ["a.b", ".jpg"], ".hidden" gives ["", ".hidden"], and a name with no dot gives [name,
        // ""].
        val i = fileName.lastIndexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i) // myFileName
            extension = fileName.substring(i) // .jpg
        }
        return arrayOf(name, extension)
    }


    /**
     * The function `getFileName` returns the file name from a given URI, using the DISPLAY_NAME column
     * if available, or extracting the file name from the URI path otherwise.
     *
     * @param context the current context
     * @param uri The `uri` parameter is a `Uri` object that represents the URI (Uniform Resource
     * Identifier) of the file whose name you want to retrieve.
     * @return The function `getFileName` returns the name of the file associated with the given URI, or
     * `null` if the file name cannot be retrieved.
     */

    fun getFileName(context: Context, uri: Uri?): String? {
        var fileName: String? = null

        // Only content URIs are queried. A null uri skips this block and the method returns null.
        if (uri?.scheme == "content") {
            try {
                val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        if (columnIndex != -1) {
                            // The display name is returned as stored, even if that value is null.
                            // A failing query is only logged and falls through to the path below.
                            return it.getString(columnIndex)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The fallback keeps the text after the last separator: "/storage/x/pic.png" gives
        // "pic.png".
        fileName = uri?.path?.let {
            val cut = it.lastIndexOf(File.separator)
            if (cut != -1) {
                it.substring(cut + 1)
            } else {
                it
            }
        }

        return fileName
    }


    fun getRealPathFromURI(context: Context, contentUri: android.net.Uri): String {
        val cursor = context.contentResolver.query(contentUri, null, null, null, null)
        return cursor?.use {
            val moved = it.moveToFirst()
            val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
            val realPath: String? = if (moved && index != -1) it.getString(index) else null // Actual file path from the data column
            realPath
        } ?: contentUri.path ?: "" // Fallback to URI path when the query returns no cursor or no path
    }
}
