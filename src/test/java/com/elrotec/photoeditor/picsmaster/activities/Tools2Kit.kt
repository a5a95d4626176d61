package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** What the brush-tool screen tests share: opening a tool as the editor does, clicks, strokes, saving. */
object Tools2Kit {
    fun bitmap(w: Int, h: Int, color: Int): Bitmap =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** Opens [type] as the editor does: the picture in AiPerfect.mainBitmap, open=[mode]. */
    fun <T : Activity> open(type: Class<T>, picture: Bitmap?, mode: String? = null): T {
        AiPerfect.mainBitmap = picture
        val ctx = RuntimeEnvironment.getApplication()
        val intent = Intent(ctx, type).putExtra("open", mode).putExtra("isFromHome", false)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks row [position] of [list] (or its view [id]) after laying the list out wide. */
    fun click(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 400)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById<View>(id)).performClick()
    }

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
        com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("done", shadowOf(activity).resultIntent.getStringExtra("done"))
        assertTrue(activity.isFinishing)
        return AiPerfect.mainBitmap!!
    }
}
