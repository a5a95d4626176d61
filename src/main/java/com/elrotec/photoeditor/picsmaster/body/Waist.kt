package com.elrotec.photoeditor.picsmaster.body

import android.graphics.Bitmap
import android.graphics.PointF
import com.elrotec.photoeditor.picsmaster.activities.BodyActivity
import com.elrotec.photoeditor.picsmaster.views.ScaleImage

/**
 * Squeezes the area inside the circle sideways toward its middle column, as for a waist; a
 * negative slider widens it.
 */
class Waist(
    originalBitmap: Bitmap,
    context: BodyActivity,
    scaleImage: ScaleImage,
) : Boobs(originalBitmap, context, scaleImage, "Waist") {

    override fun warpOffset(dx: Float, dy: Float, falloff: Float): PointF =
        PointF(-dx * falloff, 0f)
}
