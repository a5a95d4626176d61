/*
 * The single slider's mapped value goes to setExposure; applyAll runs in this init because the
 * filter property does not exist yet while ParentFilter's constructor runs.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter

/** Brightness as GPUImage exposure. */
class ExposureFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageExposureFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.setExposure(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.brightness))
}
