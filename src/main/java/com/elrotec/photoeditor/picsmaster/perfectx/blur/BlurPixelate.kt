package com.elrotec.photoeditor.picsmaster.perfectx.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * Pixelates a bitmap with shaped cells. The layers are drawn in order over a copy of the source,
 * each sampling its colours from the source itself.
 */
object BlurPixelate {

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap, vararg layers: BlurPixelateLayer): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val w = bitmap.width
        val h = bitmap.height
        for (layer in layers) {
            val step = layer.resolution
            val half = layer.size / 2f
            // The first row and column start before the origin, so a shifted grid still covers
            // the top and left edges.
            var y = layer.offset - step
            while (y < h) {
                var x = layer.offset - step
                while (x < w) {
                    val cx = x + step / 2f
                    val cy = y + step / 2f
                    val px = cx.toInt().coerceIn(0, w - 1)
                    val py = cy.toInt().coerceIn(0, h - 1)
                    paint.color = bitmap.getPixel(px, py)
                    paint.alpha = (paint.alpha * layer.alpha).toInt()
                    when (layer.shape) {
                        BlurPixelateLayer.Shape.Square ->
                            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint)
                        BlurPixelateLayer.Shape.Circle -> canvas.drawCircle(cx, cy, half, paint)
                        BlurPixelateLayer.Shape.Diamond -> {
                            val path = Path()
                            path.moveTo(cx, cy - half)
                            path.lineTo(cx + half, cy)
                            path.lineTo(cx, cy + half)
                            path.lineTo(cx - half, cy)
                            path.close()
                            canvas.drawPath(path, paint)
                        }
                    }
                    x += step
                }
                y += step
            }
        }
        return result
    }
}
