/*
 * Checks that a 16:9 crop window on a 200x100 image starts as the widest centred window: height
 * 100, width 100 × 16 / 9 ≈ 177.8, left edge ≈ 11.1. Dragging the bottom-right handle (flags 4 or
 * 8, that is 12) left by 60 gives width 117.8. Dragging it far past the image clamps the bottom at
 * 100 and keeps the 16:9 ratio, so the width returns to 177.8 and the right edge to 11.1 + 177.8 ≈
 * 188.9.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.cropper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CropBoundsTest {
    @Test
    fun fixedRatioWindowStaysInsideTheImage() {
        val overlay = CropOverlayView(RuntimeEnvironment.getApplication())
        overlay.setImageSize(200, 100)
        overlay.setFixedAspectRatio(true)
        overlay.setAspectRatio(16, 9)
        // the widest 16:9 window of a 200x100 image, centred
        assertEquals(177.8f, overlay.cropWindow.width(), 0.1f)
        assertEquals(100f, overlay.cropWindow.height(), 0.01f)
        // the bottom-right corner shrinks the window, then is dragged far past the image
        overlay.drag(4 or 8, -60f, 0f)
        assertEquals(117.8f, overlay.cropWindow.width(), 0.1f)
        overlay.drag(4 or 8, 500f, 500f)
        val w = overlay.cropWindow
        assertEquals(100f, w.bottom, 0.01f)
        assertEquals(188.9f, w.right, 0.1f)
        assertEquals(16f / 9f, w.width() / w.height(), 0.01f)
    }
}
