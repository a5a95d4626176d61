/*
 * Two-slider tool: apply sends index 0 to setVignetteStart and any other index to setVignetteEnd,
 * matching the label order. init applies both neutral values once the filter exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/** Slider 0 moves the vignette start inwards, slider 1 the end. */
class VignetteFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageVignetteFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        if (i == 0) filter.setVignetteStart(value) else filter.setVignetteEnd(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.start_position), context.getString(R.string.end_position))
}
