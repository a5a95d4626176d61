package com.elrotec.photoeditor.picsmaster.perfectx.blur

/**
 * One pass of BlurPixelate: a grid of cells `resolution` pixels wide, shifted by `offset` pixels,
 * with one shape of `size` pixels per cell in the colour found at the cell's centre. A size of 0
 * means the cell size. Alpha runs from 0 to 1.
 */
class BlurPixelateLayer private constructor(
    val shape: Shape,
    val resolution: Float,
    val size: Float,
    val offset: Float,
    val alpha: Float
) {

    enum class Shape { Square, Diamond, Circle }

    class Builder(private val shape: Shape) {
        private var resolution = 16f
        private var size = 0f
        private var offset = 0f
        private var alpha = 1f

        fun setResolution(resolution: Float) = apply { this.resolution = resolution }

        fun setSize(size: Float) = apply { this.size = size }

        fun setOffset(offset: Float) = apply { this.offset = offset }

        fun setAlpha(alpha: Float) = apply { this.alpha = alpha }

        fun build() = BlurPixelateLayer(
            shape, resolution, if (size > 0f) size else resolution, offset, alpha
        )
    }
}
