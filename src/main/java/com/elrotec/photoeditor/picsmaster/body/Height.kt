package com.elrotec.photoeditor.picsmaster.body

import android.graphics.Bitmap
import android.graphics.PointF
import com.elrotec.photoeditor.picsmaster.activities.BodyActivity
import com.elrotec.photoeditor.picsmaster.views.ScaleImage

/**
 * Stretches the area inside the circle up and down from its middle row, to lengthen legs or body;
 * a negative slider shortens it.
 */
class Height(
    originalBitmap: Bitmap,
    context: BodyActivity,
    scaleImage: ScaleImage,
) : Boobs(originalBitmap, context, scaleImage, "Height") {

    override fun warpOffset(dx: Float, dy: Float, falloff: Float): PointF =
        PointF(0f, dy * falloff)
}
