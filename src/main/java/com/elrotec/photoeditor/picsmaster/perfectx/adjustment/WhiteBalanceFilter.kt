/*
 * Two-slider tool: apply sends index 0 to setTemperature and any other index to setTint, matching
 * the label order. init applies both neutral values once the filter exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/** Slider 0 is the temperature in kelvin, slider 1 the tint. */
class WhiteBalanceFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageWhiteBalanceFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        if (i == 0) filter.setTemperature(value) else filter.setTint(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.temperature), context.getString(R.string.tint))
}
