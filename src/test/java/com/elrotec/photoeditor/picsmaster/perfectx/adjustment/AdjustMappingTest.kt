/*
 * Builds an EmbossFilter from one AdjustConfig whose slider runs from 0 to 100 and whose filter
 * runs from 0 to 4. It checks that slider 25 gives intensity 25 / 100 × 4 = 1. It then checks that
 * undoAllFilterValue returns both the intensity and the slider to the 0 saved by
 * storePreviousFilterIntensity.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.adjustment

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdjustMappingTest {
    @Test
    fun sliderMapsLinearlyOntoTheFilterRangeAndUndoRestores() {
        val emboss = EmbossFilter(arrayListOf(AdjustConfig(start = 0f, current = 0f, end = 4f, step = 0f, from = 0f, to = 100f)),
            RuntimeEnvironment.getApplication())
        val gpu = emboss.filter as GPUImageEmbossFilter
        assertEquals(0f, gpu.intensity, 0f)
        // Saving comes before the change so that undo has the earlier value to go back to.
        emboss.storePreviousFilterIntensity()
        emboss.setFilterValue(0, 25f)
        assertEquals(1f, gpu.intensity, 0.001f)
        emboss.undoAllFilterValue()
        assertEquals(0f, gpu.intensity, 0f)
        assertEquals(0f, emboss.getSliderValue(0), 0f)
    }
}
