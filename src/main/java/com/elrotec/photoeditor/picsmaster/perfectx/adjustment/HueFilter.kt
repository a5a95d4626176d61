/*
 * The single slider's mapped value goes to setHue; init applies the neutral value after the filter
 * property is initialised, since ParentFilter's constructor runs before it.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter

/** Hue rotation in degrees. */
class HueFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageHueFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.setHue(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.hue))
}
