/*
 * Three-slider tool: apply sends index 0 to setRed, 1 to setGreen and any other index to setBlue,
 * matching the label order. init applies all three neutral values once the filter property has
 * been initialised.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter

/** One gain slider per channel: red, green, blue. */
class RGBFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageRGBFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        when (i) {
            0 -> filter.setRed(value)
            1 -> filter.setGreen(value)
            else -> filter.setBlue(value)
        }
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.red), context.getString(R.string.green), context.getString(R.string.blue))
}
