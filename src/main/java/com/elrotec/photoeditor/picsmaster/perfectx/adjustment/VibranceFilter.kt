/*
 * Vibrance tool: the single slider's mapped value goes to setVibrance, and init applies the
 * neutral value once the filter property exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter

class VibranceFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageVibranceFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.setVibrance(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.vibrance))
}
