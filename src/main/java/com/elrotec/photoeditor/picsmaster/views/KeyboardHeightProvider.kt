package com.elrotec.photoeditor.picsmaster.views

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.elrotec.photoeditor.picsmaster.listener.OnKeyboardHeight

/**
 * Measures the soft keyboard with an invisible, full-height popup that resizes with the input
 * method. The activity, when it is an OnKeyboardHeight, is told the screen height below the
 * popup's visible area on each change; a negative value is a part of the screen the popup covers
 * that the window does not (for example a notch area). The popup shows itself once the activity's
 * window is ready; close() dismisses it.
 */
class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    private val popupView = View(activity)
    private val parentView: View = activity.findViewById(android.R.id.content)
    private var lastHeight = Int.MIN_VALUE
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { handleLayout() }

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        parentView.post { start() }
    }

    private fun start() {
        if (!isShowing && parentView.windowToken != null && !activity.isFinishing) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        dismiss()
    }

    private fun handleLayout() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val keyboardHeight = screenHeight - rect.bottom
        if (keyboardHeight == lastHeight) return
        lastHeight = keyboardHeight
        (activity as? OnKeyboardHeight)?.onKeyboardHeight(
            keyboardHeight,
            activity.resources.configuration.orientation
        )
    }
}
