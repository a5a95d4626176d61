package com.elrotec.photoeditor.picsmaster.body

import android.graphics.Bitmap
import android.graphics.PointF
import com.elrotec.photoeditor.picsmaster.activities.BodyActivity
import com.elrotec.photoeditor.picsmaster.views.ScaleImage

/**
 * Widens the area inside the circle sideways, most in its lower half, as for hips; a negative
 * slider narrows it.
 */
class Hips(
    originalBitmap: Bitmap,
    context: BodyActivity,
    scaleImage: ScaleImage,
) : Boobs(originalBitmap, context, scaleImage, "Hips") {

    override fun warpOffset(dx: Float, dy: Float, falloff: Float): PointF =
        PointF(dx * falloff * (if (dy > 0f) 1f else 0.5f), 0f)
}
