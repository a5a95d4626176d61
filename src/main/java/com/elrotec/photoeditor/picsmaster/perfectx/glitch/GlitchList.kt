/*
 * Maps an effect index to a newly built glitch FilterRender and passes touch coordinates to the
 * matching renderer class. getEffect and setTouch use the same numbering, 1 to 20, so the index
 * used to pick an effect is also the one that must be used for its touches. Any other index gives
 * null from getEffect and is ignored by setTouch. All state lives in this singleton.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.glitch

import android.content.Context
import cn.ezandroid.ezfilter.core.FilterRender

object GlitchList {
    private var renderList: ArrayList<FilterRender>? = null

    /**
     * Built on first access, which happens inside getEffect, and holds one name per FilterType
     * constant, so its size is 27.
     */
    private val listName: List<String> by lazy {
        FilterType.entries.map { it.name } // Extract names of enum values
    }

    /**
     * Returns a new renderer on every call and does not reuse earlier ones; index 0, negatives and
     * anything above 20 leave filterRender null.
     */
    fun getEffect(context: Context, index: Int): FilterRender? {
        var filterRender: FilterRender? = null
        when (index) {
            1 -> filterRender = GBGlitch()
            2 -> filterRender = RBGlitch()
            3 -> filterRender = RGGlitch()
            4 -> filterRender = RGBGlitch()
            5 -> filterRender = LensGlitch()
            6 -> filterRender = LSDGlitch()
            7 -> filterRender = CompressionGlitch()
            8 -> filterRender = HotlineGlitch()
            9 -> filterRender = InterferenceGlitch()
            10 -> filterRender = SlicerGlitch()
            11 -> filterRender = VaporGlitch()
            12 -> filterRender = VlcGlitch()
            13 -> filterRender = WobbleRenderGlitch()
            14 -> filterRender = SpectrumGlitch()
            // This is the only effect here whose constructor takes the Context.
            15 -> filterRender = BWRenderGlitch(context)
            16 -> filterRender = Bit16Glitch()
            17 -> filterRender = ClonesGlitch()
            18 -> filterRender = DragImageGlitch()
            19 -> filterRender = FallGlitch()
            20 -> filterRender = HueGlitch()
        }
        // Runs whether or not the index matched, replacing renderList with an empty list whose
        // initial capacity is listName.size (27).
        renderList = ArrayList(listName.size)
        return filterRender
    }

    /**
     * Passes the touch to the renderer of the same index. Indexes outside 1..20 are ignored.
     */
    fun setTouch(index: Int, x: Float, y: Float) {
        when (index) {
            1 -> GBGlitch.updateTouchPosition(x, y)
            2 -> RBGlitch.updateTouchPosition(x, y)
            3 -> RGGlitch.updateTouchPosition(x, y)
            4 -> RGBGlitch.updateTouchPosition(x, y)
            5 -> LensGlitch.updateTouchPosition(x, y)
            6 -> LSDGlitch.updateTouchPosition(x, y)
            7 -> CompressionGlitch.updateTouchPosition(x, y)
            8 -> HotlineGlitch.updateTouchPosition(x, y)
            9 -> InterferenceGlitch.updateTouchPosition(x, y)
            10 -> SlicerGlitch.updateTouchPosition(x, y)
            11 -> VaporGlitch.updateTouchPosition(x, y)
            12 -> VlcGlitch.updateTouchPosition(x, y)
            13 -> WobbleRenderGlitch.updateTouchPosition(x, y)
            14 -> com.elrotec.photoeditor.picsmaster.perfectx.glitch.SpectrumGlitch.updateTouchPosition(x, y)
            15 -> BWRenderGlitch.updateTouchPosition(x, y)
            16 -> com.elrotec.photoeditor.picsmaster.perfectx.glitch.Bit16Glitch.updateTouchPosition(x, y)
            17 -> com.elrotec.photoeditor.picsmaster.perfectx.glitch.ClonesGlitch.updateTouchPosition(x, y)
            18 -> DragImageGlitch.updateTouchPosition(x, y)
            19 -> com.elrotec.photoeditor.picsmaster.perfectx.glitch.FallGlitch.updateTouchPosition(x, y)
            20 -> HueGlitch.updateTouchPosition(x, y)
        }
    }

    /**
     * Has 27 constants, None plus GL1 to GL26, while getEffect maps only indexes 1 to 20.
     */
    enum class FilterType {
        None, GL1, GL2, GL3, GL4, GL5, GL6, GL7, GL8, GL9,
        GL10, GL11, GL12, GL13, GL14, GL15, GL16, GL17, GL18,
        GL19, GL20, GL21, GL22, GL23, GL24, GL25, GL26
    }
}
