/*
 * Two-slider tool: apply sends index 0 to setHighlights and any other index to setShadows, in the
 * same order as the labels. init applies both neutral values once the filter exists.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter

/** Slider 0 lowers the highlights, slider 1 lifts the shadows. */
class HighlightShadowFilter(list: ArrayList<AdjustConfig>, context: Context) : ParentFilter(list, context) {
    override val filter = GPUImageHighlightShadowFilter()

    init {
        applyAll()
    }

    override fun apply(i: Int, value: Float) {
        if (i == 0) filter.setHighlights(value) else filter.setShadows(value)
    }

    override fun getListParameter(): List<String> = listOf(context.getString(R.string.highlight), context.getString(R.string.shadow))
}
