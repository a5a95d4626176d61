/*
 * Emboss tool: the single slider's mapped value is set as the filter's intensity, and init calls
 * applyAll only after the filter property is initialised.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter

class EmbossFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageEmbossFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.intensity = value
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.emboss))
}
