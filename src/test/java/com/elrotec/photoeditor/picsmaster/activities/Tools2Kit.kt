package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** What the brush-tool screen tests add to Tools1Kit: plain pictures, strokes, and a save that waits for the screen. */
object Tools2Kit {
    fun bitmap(w: Int, h: Int, color: Int): Bitmap =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** A horizontal stroke across [view] at height [y], from x0 to x1 (fractions of the view). */
    fun stroke(view: View, x0: Float, x1: Float, y: Float = 0.5f) {
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to x0, MotionEvent.ACTION_MOVE to (x0 + x1) / 2,
                MotionEvent.ACTION_MOVE to x1, MotionEvent.ACTION_UP to x1)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width * x, view.height * y, 0))
        }
    }

    /** Saves through the menu and checks the hand-over; returns the image handed back. */
    fun save(activity: Activity): Bitmap {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        AiToolKit.waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("done", shadowOf(activity).resultIntent.getStringExtra("done"))
        assertTrue(activity.isFinishing)
        return AiPerfect.mainBitmap!!
    }
}
