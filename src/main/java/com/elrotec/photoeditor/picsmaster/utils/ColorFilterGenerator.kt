package com.elrotec.photoeditor.picsmaster.utils

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import kotlin.math.cos
import kotlin.math.sin

/**
 * Colour filters for the tools' sliders. Each takes an offset from neutral, where 0 leaves the
 * colours as they are.
 */
object ColorFilterGenerator {

    // Luminance weights of red, green and blue.
    private const val LUM_R = 0.213f
    private const val LUM_G = 0.715f
    private const val LUM_B = 0.072f

    /**
     * Turns hues by [value] degrees, kept within -180..180.
     */
    fun adjustHue(value: Int): ColorFilter = adjustHue(value.toFloat())

    fun adjustHue(value: Float): ColorFilter {
        val angle = Math.toRadians(value.coerceIn(-180f, 180f).toDouble())
        val c = cos(angle).toFloat()
        val s = sin(angle).toFloat()
        val matrix = floatArrayOf(
            LUM_R + c * (1 - LUM_R) + s * (-LUM_R), LUM_G + c * (-LUM_G) + s * (-LUM_G), LUM_B + c * (-LUM_B) + s * (1 - LUM_B), 0f, 0f,
            LUM_R + c * (-LUM_R) + s * 0.143f, LUM_G + c * (1 - LUM_G) + s * 0.140f, LUM_B + c * (-LUM_B) + s * (-0.283f), 0f, 0f,
            LUM_R + c * (-LUM_R) + s * (-(1 - LUM_R)), LUM_G + c * (-LUM_G) + s * LUM_G, LUM_B + c * (1 - LUM_B) + s * LUM_B, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        )
        return ColorMatrixColorFilter(ColorMatrix(matrix))
    }

    /**
     * -100 gives grey, 0 no change and 100 twice the saturation.
     */
    fun adjustSaturation(value: Int): ColorFilter {
        val matrix = ColorMatrix()
        matrix.setSaturation(1f + value.coerceIn(-100, 100) / 100f)
        return ColorMatrixColorFilter(matrix)
    }

    /**
     * Adds [value] percent of full brightness to each channel: -100 gives black, 100 white.
     */
    fun adjustBrightness(value: Int): ColorFilter {
        val offset = value.coerceIn(-100, 100) * 255f / 100f
        val matrix = floatArrayOf(
            1f, 0f, 0f, 0f, offset,
            0f, 1f, 0f, 0f, offset,
            0f, 0f, 1f, 0f, offset,
            0f, 0f, 0f, 1f, 0f
        )
        return ColorMatrixColorFilter(ColorMatrix(matrix))
    }
}
