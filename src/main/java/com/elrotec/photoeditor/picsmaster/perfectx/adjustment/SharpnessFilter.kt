/*
 * Sharpen tool: the single slider's mapped value goes to setSharpness, and init applies the
 * neutral value once the filter property exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

class SharpnessFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageSharpenFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.setSharpness(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.sharpen))
}
