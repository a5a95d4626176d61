/*
 * Saturation tool: the single slider's mapped value goes to setSaturation, and init applies the
 * neutral value once the filter property exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

class SaturationFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageSaturationFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.setSaturation(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.saturation))
}
