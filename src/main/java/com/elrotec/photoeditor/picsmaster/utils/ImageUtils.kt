/*
 * Decodes, scales, rotates, masks and tiles bitmaps for the editor, and writes downscaled copies
 * of images to disk. compressImage and resizeImage share one flow. getFilename builds the output
 * path, then a getScaledBitmap overload reads the image bounds and picks a power-of-two sample
 * size with calculateInSampleSize. It decodes from the resolved file path, or from the content
 * resolver stream if that fails, draws onto a bitmap of the target size and applies the EXIF
 * rotation. The result is then compressed into the file. The other helpers are stateless
 * conversions on bitmaps, drawables and view sizes.
 */
package com.elrotec.photoeditor.picsmaster.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ImageUtils {

    const val FILES_PATH = "PERFECT_COMPRESS"

    /** Waits one posted turn of the main loop when the view has no size yet, so its layout can give it one. */
    suspend fun awaitSize(view: View) {
        if (view.width == 0 || view.height == 0) {
            // It waits for only one posted turn and does not check the size again, so the view can
            // still be zero-sized when this returns.
            suspendCoroutine<Unit> { cont -> view.post { cont.resume(Unit) } }
        }
    }

    /**
     * Fits the bitmap inside width by height while keeping its aspect ratio, using integer math,
     * so one side meets its limit and the other is truncated. A source with zero width or height
     * would divide by zero.
     */
    fun getBitmapResize(btm: Bitmap, width: Int, height: Int): Bitmap {
        val dWidth: Int
        val dHeight: Int
        val imageWidth: Int = btm.width
        val imageHeight: Int = btm.height
        if (imageWidth >= imageHeight) {
            // Landscape or square source: try the full width first, e.g. 1000x500 into 400x300
            // gives a trial height of 200, which fits, so the result is 400x200; 1000x900 gives
            // 360, which is too tall, so the result becomes 400*300/360 = 333 by 300.
            val testHeight: Int = imageHeight * width / imageWidth
            if (testHeight > height) {
                //recalculate sizes for vertical shrink
                dWidth = width * height / testHeight
                dHeight = height
            } else {
                dWidth = width
                dHeight = imageHeight * width / imageWidth
            }
        } else {
            // Portrait source: try the full height first, e.g. 500x1000 into 400x300 gives a trial
            // width of 150, so the result is 150x300.
            val testWidth: Int = imageWidth * height / imageHeight
            if (testWidth > width) {
                //recalculate sizes for horizontal shrink
                dWidth = width
                dHeight = height * width / testWidth
            } else {
                dWidth = imageWidth * height / imageHeight
                dHeight = height
            }
        }
        return Bitmap.createScaledBitmap(btm, dWidth, dHeight, true)
    }

    /*
     * set size of drawable
     */
    fun resizeDrawable(drawable: Drawable, newWidth: Int, newHeight: Int): Drawable {
        // Sets the drawable's bounds to newWidth by newHeight and renders it once into a scratch
        // bitmap; the drawable with its new bounds is what is returned, and the bitmap is
        // discarded.
        val bm: Bitmap = Bitmap.createBitmap(
            newWidth, newHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bm)
        drawable.setBounds(0, 0, bm.width, bm.height)
        drawable.draw(canvas)
        return drawable
    }

    //convert to pixel included density of display
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates toward zero, e.g. 10 dp at density 2.625 is 26.25, which becomes 26 px.
        return (dp * density).toInt()
    }

    /**
     * Returns a copy of bitmap cut to the mask's alpha. The mask is drawn unscaled at the top-left
     * corner, so it should match the bitmap's size, and it must not be null because of the !!
     * below.
     */
    fun maskBtm(bitmap:Bitmap,mask:Bitmap?):Bitmap{
        val result = Bitmap.createBitmap(
            bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // DST_IN keeps the already drawn pixels only where the mask is opaque and scales them by
        // the mask's alpha, so transparent mask areas become transparent in the result.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawBitmap(mask!!, 0f, 0f, paint)
        paint.xfermode = null
        return result
    }

    fun getTiledBitmap(context: Context, drawableRes: Int, width: Int, height: Int): Bitmap {
        val rect = Rect(0, 0, width, height)
        val tileBitmap =
            BitmapFactory.decodeResource(context.resources, drawableRes, BitmapFactory.Options())
        val paint = Paint()
        // REPEAT on both axes tiles the decoded resource from the top-left corner across the whole
        // rect; tiles at the right and bottom edges are clipped.
        val shader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        paint.shader = shader
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bmpCanvas = Canvas(bitmap)
        bmpCanvas.drawRect(rect, paint)
        return bitmap
    }

    /**
     * Stretches the image to exactly width by height without keeping its aspect ratio, then
     * applies the EXIF rotation. It returns null only when the target bitmap cannot be allocated.
     */
    private fun getScaledBitmap(
        context: Context,
        imageUri: Uri,
        width: Int,
        height: Int,
        bitmapConfig: Bitmap.Config
    ): Bitmap? {
        val imagePath = Utils.getRealPathFromURI(context, imageUri)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // Decode the image file to get its dimensions
        BitmapFactory.decodeFile(imagePath, options)

        // Check if the width and height are available
        if (options.outWidth == -1 || options.outHeight == -1) {
            // If not, use ContentResolver to decode the image dimensions
            try {
                // If the file path gave no bounds, the same options are filled from the URI
                // stream; IOException is only logged.
                context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Get image orientation and adjust dimensions if necessary
        val orientation = getImageOrientation(imagePath)
        var (actualWidth, actualHeight) = width to height
        // For quarter turns the drawing size is swapped so the image comes out at width by height
        // after rotation, e.g. an 800x600 target with ROTATE_90 is drawn at 600x800 and then
        // rotated to 800x600.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            actualWidth = height
            actualHeight = width
        }

        // Calculate the sample size based on the target dimensions
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)

        // Decode the image file again with the calculated sample size
        options.inJustDecodeBounds = false
        // 16 KB scratch buffer that the decoder uses while reading, instead of allocating its own.
        options.inTempStorage = ByteArray(16 * 1024)

        // decodeFile returns null when the path cannot be decoded; the stream retry reuses the
        // same options, so the same sample size applies.
        var scaledBitmap: Bitmap? =
            BitmapFactory.decodeFile(imagePath, options) ?: run {
                // Fallback: Use ContentResolver if the file decoding fails
                try {

                    context.contentResolver.openInputStream(imageUri)
                        ?.use { inputStream ->
                            BitmapFactory.decodeStream(inputStream, null, options)
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        // Create a bitmap with the actual width and height for scaling
        val scaledBitmapWithDimensions: Bitmap? = try {
            // OutOfMemoryError is caught here, so a target that is too large leads to a null
            // result rather than a crash.
            Bitmap.createBitmap(actualWidth, actualHeight, bitmapConfig)
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            null
        }

        // If the bitmap with dimensions is not null, proceed with scaling
        if (scaledBitmapWithDimensions != null) {
            Canvas(scaledBitmapWithDimensions).apply {
                // Scale the bitmap to the target dimensions
                val scaleMatrix = Matrix().apply {
                    // After a full decode, outWidth and outHeight hold the decoded, already
                    // sampled size, so this maps decoded pixels onto the target. For example,
                    // 4000x3000 sampled by 4 decodes to 1000x750, and a 600x800 canvas then scales
                    // by 0.6 and about 1.07.
                    setScale(
                        actualWidth / options.outWidth.toFloat(),
                        actualHeight / options.outHeight.toFloat(),
                        0f,
                        0f
                    )
                }

                setMatrix(scaleMatrix)
                // If both decodes failed, nothing is drawn and a blank bitmap of the target size
                // is still rotated and returned.
                scaledBitmap?.let {
                    drawBitmap(it, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
                }

                // Rotate the bitmap based on the orientation
                val rotationMatrix = Matrix()
                // Flip and transpose orientations add no rotation, so the image is returned
                // unrotated.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotationMatrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotationMatrix.postRotate(270f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotationMatrix.postRotate(180f)
                }

                // Create a new bitmap with the rotation applied
                return Bitmap.createBitmap(
                    scaledBitmapWithDimensions,
                    0,
                    0,
                    scaledBitmapWithDimensions.width,
                    scaledBitmapWithDimensions.height,
                    rotationMatrix,
                    true
                )
            }
        }

        // If the bitmap with dimensions is null, return null
        return null
    }

    /**
     * Falls back to ORIENTATION_NORMAL when the tag is absent or the file cannot be read.
     */
    private fun getImageOrientation(imagePath: String): Int {
        return try {
            val exif = ExifInterface(imagePath)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            e.printStackTrace()
            ExifInterface.ORIENTATION_NORMAL
        }
    }

    /**
     * Shrinks the image to fit within width by height while keeping its aspect ratio, never
     * enlarging it. Returns null when no file path resolves, the bounds cannot be read, or the
     * target bitmap cannot be allocated.
     */
    private fun getScaledBitmap(
        context: Context,
        imageUri: Uri,
        width: Float,
        height: Float,
        bitmapConfig: Bitmap.Config
    ): Bitmap? {

        val filePath: String = Utils.getRealPathFromURI(context, imageUri) ?: return null

        // Part 1: Decode the image file to get its dimensions

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(filePath, options)
        if (options.outWidth == -1 || options.outHeight == -1) {
            try {

                context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // A size of zero or less would make the ratios below divide by zero, so there is nothing
        // to decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null

        // Part 2: Calculate the size of the new bitmap
        val imgRatio = options.outWidth.toFloat() / options.outHeight.toFloat()
        val maxRatio = width / height

        var actualWidth = options.outWidth
        var actualHeight = options.outHeight

        when {
            // Only oversized images are resized, e.g. 4000x3000 into 1000x1000 has an image ratio
            // of 1.33, above the box ratio of 1, so the height becomes 1000/4000*3000 = 750 and
            // the width becomes 1000.
            actualHeight > height || actualWidth > width -> {
                when {
                    imgRatio < maxRatio -> {
                        // Adjust width according to maxHeight
                        actualWidth = (height / actualHeight * actualWidth).toInt()
                        actualHeight = height.toInt()
                    }

                    imgRatio > maxRatio -> {
                        // Adjust height according to maxWidth
                        actualHeight = (width / actualWidth * actualHeight).toInt()
                        actualWidth = width.toInt()
                    }

                    else -> {
                        actualHeight = height.toInt()
                        actualWidth = width.toInt()
                    }
                }
            }
        }

        // Part 3: Calculate the sample size
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)

        // Part 4: Decode the image file with the calculated size
        options.inJustDecodeBounds = false
        options.inTempStorage = ByteArray(16 * 1024)

        //decode from the file path first
        var scaledBitmap: Bitmap? = BitmapFactory.decodeFile(filePath, options)
            ?: try {
                //try to decode with content resolver
                context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        // An allocation failure is caught and yields a null result below.
        var scaledBitmapWithType: Bitmap? = try {
            Bitmap.createBitmap(actualWidth, actualHeight, bitmapConfig)
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            null
        }
        if (scaledBitmapWithType != null) {
            val canvas = Canvas(scaledBitmapWithType)
            val scaleMatrix = Matrix()
            // Maps the sampled decode onto the target, e.g. 4000x3000 with sample size 4 decodes
            // to 1000x750 and is drawn at scale 1 into a 1000x750 target.
            scaleMatrix.setScale(
                actualWidth / options.outWidth.toFloat(),
                actualHeight / options.outHeight.toFloat(),
                0f,
                0f
            )
            canvas.setMatrix(scaleMatrix)
            scaledBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
            }
        }

        // Part 5: Set the orientation of the image
        val matrix: Matrix = getMatrix(filePath)
        // The rotation is applied to the already scaled bitmap, so for 90 or 270 the returned size
        // is swapped, e.g. 1000x750 becomes 750x1000.
        return scaledBitmapWithType?.let { scaled ->
            Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, true)
        }
    }

    /**
     * Builds a rotation matrix from the EXIF orientation; any unreadable file or orientation other
     * than the three rotations gives the identity matrix.
     */
    private fun getMatrix(filePath: String): Matrix {
        val matrix: Matrix
        try {
            val exif: ExifInterface = ExifInterface(filePath)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90F)
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180F)
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270F)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return Matrix()
        }
        return matrix
    }

    /**
     * Returns the largest power of two that still leaves both halved dimensions at least the
     * requested size. For example, 4000x3000 with a request of 1000x750 goes 1 to 2 to 4, stopping
     * when 2000/4 falls below 1000, so the decode is 1000x750.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    //compress image with compression ratio
    fun compressImage(
        context: Context,
        imageUri: Uri,
        maxWidth: Float,
        maxHeight: Float,
        compressFormat: Bitmap.CompressFormat,
        bitmapConfig: Bitmap.Config,
        quality: Int,
        parentPath: String,
    ): File? {

        // The extension is the format's name in lowercase, e.g. JPEG gives jpeg and PNG gives png.
        val filepath: String? = getFilename(context, imageUri, parentPath, compressFormat.name.lowercase())
        var file: File? = null
        if (filepath != null) {
            // Opening the stream creates or truncates the file. If getScaledBitmap returns null,
            // nothing is written, but the empty file is still returned below.
            FileOutputStream(filepath).use { out ->
                //write the compressed image to the file
                getScaledBitmap(context, imageUri, maxWidth, maxHeight, bitmapConfig)?.compress(
                    compressFormat,
                    quality,
                    out
                )
            }
            file = File(filepath)
        }
        return file
    }

    fun resizeImage(
        context: Context,
        imageUri: Uri,
        reqWidth: Int,
        reqHeight: Int,
        compressFormat: Bitmap.CompressFormat,
        bitmapConfig: Bitmap.Config,
        quality: Int,
        parentPath: String
    ): File? {

        // Uses the Int overload, so the saved image is stretched to exactly reqWidth by reqHeight
        // after rotation.
        val filepath: String? = getFilename(context, imageUri, parentPath, compressFormat.name.lowercase())
        var file: File? = null
        if (filepath != null) {
            FileOutputStream(filepath).use { out ->
                //write the compressed image to the file
                getScaledBitmap(
                    context,
                    imageUri,
                    reqWidth,
                    reqHeight,
                    bitmapConfig
                )?.compress(
                    compressFormat,
                    quality,
                    out
                )
            }
            file = File(filepath)
        }
        return file
    }

    //output path inside the given folder, or null if the folder can't be created
    private fun getFilename(
        context: Context,
        uri: Uri,
        imageFileFolder: String,
        ext: String
    ): String? {
        // The file name is the first element of the split source name plus ext, so the same URI
        // and format always map to the same path and overwrite earlier output.
        val file = File(imageFileFolder)
        return when {
            !file.exists() -> when {
                // When the folder is missing and cannot be created, no path is returned and
                // callers skip writing.
                file.mkdirs() -> {
                    val fileArray = Utils.splitFileName(Utils.getFileName(context, uri).toString())
                   val uriSting = file.absolutePath + File.separator + fileArray[0] + "." +  ext

                    uriSting
                }

                else -> null
            }

            else -> {
                val fileArray = Utils.splitFileName(Utils.getFileName(context, uri).toString())
                val uriSting = file.absolutePath + File.separator + fileArray[0] + "." +  ext

                uriSting
            }
        }
    }

}
