/*
 * Contrast tool: ParentFilter maps the single slider's position to a value that goes to
 * setContrast, and init applies the neutral value once the filter property exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter

class ContrastFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageContrastFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        filter.setContrast(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.contrast))
}
