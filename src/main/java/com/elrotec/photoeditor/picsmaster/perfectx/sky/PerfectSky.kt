/*
 * Runs image segmentation on a bitmap and clears every pixel whose mask class equals type. The
 * analyzer is created from the setting at construction. process starts an asynchronous analysis;
 * on success it builds a new bitmap, clears the overlay, shows the bitmap in target and passes it
 * to the listener. On failure it only logs. stop releases the analyzer.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.sky

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import java.io.IOException

/**
 * Segments the bitmap and makes every pixel of the given mask class (2 = sky) transparent. The
 * result is shown in target and handed to the listener.
 */
class PerfectSky(
    setting: MLImageSegmentationSetting,
    bitmap: Bitmap,
    private val target: ImageView,
    private val type: Int,
    private val listener: OnSaveBitmap
) : ImageTransactor {

    private val analyzer: MLImageSegmentationAnalyzer =
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)

    override fun process(bitmap: Bitmap, overlay: GraphicOverlay) {
        val frame = MLFrame.Creator().setBitmap(bitmap).create()
        analyzer.asyncAnalyseFrame(frame).addOnSuccessListener { seg ->
            val masks = seg?.masks ?: return@addOnSuccessListener
            val w = bitmap.width
            val h = bitmap.height
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            // The mask is read with the same row-major index as the pixels, i = y × w + x: in a
            // 100-wide image, pixel (3,2) is mask entry 203.
            for (i in pixels.indices) {
                if (masks[i].toInt() == type) pixels[i] = Color.TRANSPARENT
            }
            // A new ARGB_8888 bitmap holds the result, which keeps the alpha channel for the
            // cleared pixels and leaves the input bitmap unchanged.
            val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            result.setPixels(pixels, 0, w, 0, 0, w, h)
            overlay.clear()
            target.setImageBitmap(result)
            listener.onGetBitmap(result)
        }.addOnFailureListener {
            Log.e("PerfectSky", "Segmentation failed: " + it.message)
        }
    }

    override fun stop() {
        try {
            // An IOException from stopping is logged and not rethrown.
            analyzer.stop()
        } catch (e: IOException) {
            Log.e("PerfectSky", "Stop analyzer failed: " + e.message)
        }
    }
}
