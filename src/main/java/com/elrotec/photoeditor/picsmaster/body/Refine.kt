package com.elrotec.photoeditor.picsmaster.body

import android.graphics.Bitmap
import android.graphics.PointF
import com.elrotec.photoeditor.picsmaster.activities.BodyActivity
import com.elrotec.photoeditor.picsmaster.views.ScaleImage

/**
 * Pulls the area inside the circle toward its centre (a positive slider slims, a negative one
 * fills out), with a falloff that eases off smoothly toward the edge.
 */
class Refine(
    originalBitmap: Bitmap,
    context: BodyActivity,
    scaleImage: ScaleImage,
) : Boobs(originalBitmap, context, scaleImage, "Refine") {

    override fun warpOffset(dx: Float, dy: Float, falloff: Float): PointF =
        PointF(-dx * falloff * falloff, -dy * falloff * falloff)
}
