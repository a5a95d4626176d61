package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

/**
 * One slider of an adjustment. The slider runs from [from] to [to]; the filter value is [start] at
 * [from], [current] at the slider's neutral point (0, or [from] when the range starts at 0) and
 * [end] at [to], linear in between.
 */
data class AdjustConfig(
    val start: Float,
    val current: Float,
    val end: Float,
    val step: Float,
    val from: Float,
    val to: Float
) {
    val minSlider: Float get() = from
    val maxSlider: Float get() = to
}
