/*
 * Checks AdjustmentActivity with GPUImage's rendering replaced by the Tools1Kit.PlainGpuImage
 * shadow, which instrumentedPackages lets Robolectric apply to the gpuimage classes. Each test
 * first waits in loaded() until the GPUImageView can return a filtered bitmap, then drives the
 * tool list, Done and save through the Tools1Kit helpers. One test also restores the slider
 * fragment the way the system would after a restart.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.idle
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.views.SliderController
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Tools1Kit.PlainGpuImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class AdjustmentActivityTest : Tools1Screen() {
    /**
     * Returns the same activity, so a call can be chained straight after open.
     */
    private fun AdjustmentActivity.loaded() = apply { waitUntil { findViewById<GPUImageView>(R.id.ivMain).gpuImage.bitmapWithFilterApplied != null } }

    @Test
    fun doneReturnsToToolsAndSaveReturnsDone() {
        val a = open(AdjustmentActivity::class.java, null).loaded()
        val tools = a.findViewById<RecyclerView>(R.id.rvTool)
        // The view holder for position 3 is null until the list has laid that row out, so the test
        // waits before reading it.
        waitUntil { tools.findViewHolderForAdapterPosition(3) != null }
        val item = tools.findViewHolderForAdapterPosition(3)!!.itemView
        val t = SystemClock.uptimeMillis()
        // A real down/up pair at the row's centre, both stamped with the same time t, so the tap
        // goes through RecyclerView's touch handling rather than performClick. The item's x and y
        // are already in the list's coordinates.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            tools.dispatchTouchEvent(MotionEvent.obtain(t, t, action, item.x + item.width / 2f, item.y + item.height / 2f, 0))
        idle()
        // Choosing the tool hides the tool list; of the three slider packs, the first two are
        // shown and the third stays hidden.
        assertEquals(View.GONE, tools.visibility)
        val packs = listOf(R.id.ctxSeek_1, R.id.ctxSeek_2, R.id.ctxSeek_3).map { a.findViewById<View>(it).visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), packs)
        a.findViewById<View>(R.id.ivDone).performClick()
        idle()
        assertEquals(View.VISIBLE, tools.visibility)
        // After Done the view's filter is a group holding exactly one filter, the white balance
        // applied by that tool.
        val group = a.findViewById<GPUImageView>(R.id.ivMain).filter as GPUImageFilterGroup
        assertTrue(group.filters.single() is GPUImageWhiteBalanceFilter)
        save(a)
    }

    @Test
    fun photoFromPickerIsSavedToTheEditor() {
        // Opened through the home picker path under "Adjustment" and saved back to the editor; the
        // saved picture must be exactly twice as wide as it is tall.
        val out = save(open(AdjustmentActivity::class.java, "Adjustment", home = true).loaded(), home = true)
        assertEquals(2 * out.height, out.width)
    }

    @Test
    fun aSliderTheSystemRestoresWithoutItsFilterClosesItself() {
        val a = open(AdjustmentActivity::class.java, null).loaded()
        // As after a restart, the fragment manager makes the slider through its no-arg constructor.
        a.supportFragmentManager.beginTransaction().replace(R.id.iSlide, SliderController()).commitNow()
        // commitNow adds the fragment synchronously; after idle() the slider, which has no filter,
        // must have removed itself, leaving iSlide empty.
        idle()
        assertNull(a.supportFragmentManager.findFragmentById(R.id.iSlide))
    }
}
