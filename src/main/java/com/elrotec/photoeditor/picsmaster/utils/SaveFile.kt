package com.elrotec.photoeditor.picsmaster.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.perfectx.collage.PerfectGridView

import java.io.File
import java.io.IOException
import java.io.OutputStream

object SaveFile {

    private fun isExternalStorageWritable(): Boolean {
        val state: String = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

    /**
     * The bitmap takes the grid's current laid-out size at 4 bytes per pixel: 1080x1080 needs
     * 4,665,600 bytes. A zero width or height makes createBitmap throw.
     */
    fun createBitmap(gridView: PerfectGridView): Bitmap {
        gridView.clearHandling()
        gridView.invalidate()
        val b = Bitmap.createBitmap(
            gridView.width,
            gridView.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        gridView.draw(c)
        return b
    }
    
    /**
     * Saves the image to the external storage directory.
     */
    @Throws(IOException::class)
    fun saveFile(ctx: Context, fle: File, format: String, name: String, dir: String?): File? {
        var savedFile: File? = null

        // When external storage is not mounted, nothing is inserted and null is returned.
        if (isExternalStorageWritable()) {
            // With dir null the result is "Pictures/<app name>/" with a trailing separator. A
            // given dir has none: "Collage" gives "Pictures/Collage".
            val location = if (dir == null) {
                Environment.DIRECTORY_PICTURES + File.separator + ctx.getString(R.string.app_name) + File.separator
            } else {
                Environment.DIRECTORY_PICTURES + File.separator + dir
            }
            val path: String?
            val resolver: ContentResolver = ctx.contentResolver
            // getMimeType throws for any format other than jpg, jpeg, png or webp. That happens
            // here, before insert, so an unsupported format creates no MediaStore row.
            val values = getContentValues(format, name, location)
            // The MediaStore row is created before any bytes are written. A null Uri makes the
            // whole call return null.
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            path =
                if (imageUri != null) { // Save the image
                    // The returned File is built from this path. If no path resolves, the caller
                    // gets null even though the bytes below are still written.
                    val imagePath = FilePathUtil.getPath(ctx, imageUri)
                    val image = imageUri.let { uri -> resolver.openOutputStream(uri) }
                    // use closes the stream even if the copy throws, and the IOException then
                    // reaches the caller. If openOutputStream gives null, nothing is written but
                    // the path is still returned.
                    image.use {
                        if (image != null) {
                            copyFile(fle, image)
                            image.flush()
                        }
                    }

                    imagePath // Return image path
                } else null
            return path?.let { File(it) }
        }
        return savedFile
    }

    /**
     * Saves the image to the external storage directory.
     */
    @Throws(IOException::class)
    fun saveFile(ctx: Context, bitmap: Bitmap, format: String, name: String, dir: String?): File? {
        var savedFile: File? = null
        if (isExternalStorageWritable()) {
            val path: String?
            val location = if (dir == null) {
                Environment.DIRECTORY_PICTURES + File.separator + ctx.getString(R.string.app_name) + File.separator
            } else {
                Environment.DIRECTORY_PICTURES + File.separator + dir
            }

            val resolver: ContentResolver = ctx.contentResolver
            // Set up the MediaStore collection and content values
            val values = getContentValues(format, name, location)

            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            path =
                if (imageUri != null) { // Save the image
                    val imagePath = FilePathUtil.getPath(ctx, imageUri)
                    val image = imageUri.let { uri -> resolver.openOutputStream(uri) }
                    image.use {
                        if (image != null) {
                            // The format was already checked by getContentValues above, so the
                            // throw in saveBitmapToStream is not reached from here.
                            saveBitmapToStream(bitmap, image, format)
                        }
                    }
                    imagePath // Return image path
                } else {
                    null
                }
            return path?.let { File(it) }
        }
        return savedFile
    }

    /**
     * Saves the provided [bitmap] to the specified [outputStream] in the given [format].
     *
     * The bitmap is compressed to the target format and written to the stream.
     *
     * @param bitmap The bitmap to be saved.
     * @param outputStream The stream to which the bitmap data is written.
     * @param format The image format to use (e.g., "jpg", "png", "jpeg", "webp").
     * @throws IllegalArgumentException if the format is unsupported.
     */
    private fun saveBitmapToStream(
        bitmap: Bitmap,
        outputStream: OutputStream,
        format: String
    ) {
        // Select the appropriate compression format based on the desired output
        val compressFormat = when (format) {
            "jpg" -> Bitmap.CompressFormat.JPEG // Save as JPEG
            "png" -> Bitmap.CompressFormat.PNG  // Save as PNG
            "jpeg" -> Bitmap.CompressFormat.JPEG // Save as JPEG
            "webp" -> Bitmap.CompressFormat.WEBP // Save as WEBP
            else -> throw IllegalArgumentException("Unsupported image format: $format") // Throw error for unsupported formats
        }

        // Compress the bitmap to the selected format with maximum quality
        bitmap.compress(compressFormat, 100, outputStream)

        // Ensure all data is written to the output stream
        outputStream.flush()
    }

    /**
     * Creates and returns a [ContentValues] object containing metadata for saving an image in the MediaStore.
     *
     * This method prepares the required metadata: the display name, the MIME type
     * and the relative path where the image will be stored.
     *
     * @param format A string representing the image format (e.g., "jpg", "png", "jpeg", "webp").
     *               This is used to determine the correct MIME type.
     * @param newName The display name of the image file in MediaStore.
     * @param path The relative path where the image will be stored in the device's storage
     *             (e.g., "Pictures/MyAlbum/"). This helps organize images in a custom directory.
     * @return A [ContentValues] object configured for saving an image file.
     */
    private fun getContentValues(format: String, newName: String, path: String): ContentValues {
        return ContentValues().apply {
            // Display name of the image in MediaStore
            put(MediaStore.MediaColumns.DISPLAY_NAME, newName)

            // Get the MIME type based on the image format (e.g., image/jpeg)
            val mimeType = getMimeType(format)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

            // Set the relative directory path where the image will be saved
            put(MediaStore.MediaColumns.RELATIVE_PATH, path)
        }
    }

    /**
     * Determines the MIME type corresponding to the given image format.
     */
    private fun getMimeType(format: String): String {
        // Matching is case-sensitive, so "JPG" or "PNG" throws.
        return when (format) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> throw IllegalArgumentException("Unsupported image format: $format")
        }
    }


    private fun copyFile(sourceFile: File, outputStream: OutputStream) {
        sourceFile.inputStream().use { inputStream ->
            val bufferSize = 4096  // 4KB buffer
            val buffer = ByteArray(bufferSize)
            var bytesRead: Int
            // read returns -1 at end of stream, and the last chunk may be short, so only bytesRead
            // bytes are written. A 10,000-byte file goes out as 4096, 4096 and 1808.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }

        }
    }
}
