package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import android.content.Context
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * An adjustment tool: one GPUImage filter driven by one slider per [AdjustConfig]. Slider
 * positions are kept here; each change maps the position to the filter value and applies it.
 */
abstract class ParentFilter(private val list: ArrayList<AdjustConfig>, protected val context: Context) {

    private var index = 0
    private val sliderValues = FloatArray(list.size) { neutral(list[it]) }
    private var previousValues = sliderValues.copyOf()

    /** The tool's position in the adjustment list, set by the slider controller. */
    val filterIndex: Int get() = index

    abstract val filter: GPUImageFilter

    /** Applies the filter value of slider [i]. */
    protected abstract fun apply(i: Int, value: Float)

    /** The labels of the sliders, one per config. */
    abstract fun getListParameter(): List<String>

    fun setFilterIndex(i: Int) {
        index = i
    }

    fun getListConfig(): ArrayList<AdjustConfig> = list

    fun getSliderValue(i: Int): Float = sliderValues[i]

    fun setFilterValue(i: Int, v: Float) {
        val c = list[i]
        sliderValues[i] = v.coerceIn(c.from, c.to)
        apply(i, toFilterValue(c, sliderValues[i]))
    }

    fun storePreviousFilterIntensity() {
        previousValues = sliderValues.copyOf()
    }

    fun undoAllFilterValue() {
        for (i in list.indices) setFilterValue(i, previousValues[i])
    }

    /** Sets every slider to its neutral position; the subclasses call it once the filter exists. */
    protected fun applyAll() {
        for (i in list.indices) apply(i, toFilterValue(list[i], sliderValues[i]))
    }

    private fun neutral(c: AdjustConfig): Float = 0f.coerceIn(c.from, c.to)

    private fun toFilterValue(c: AdjustConfig, v: Float): Float {
        val mid = neutral(c)
        return if (v >= mid) {
            if (c.to == mid) c.current else c.current + (c.end - c.current) * (v - mid) / (c.to - mid)
        } else {
            c.current + (c.start - c.current) * (mid - v) / (mid - c.from)
        }
    }
}
