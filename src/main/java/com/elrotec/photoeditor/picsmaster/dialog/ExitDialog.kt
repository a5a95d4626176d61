/*
 * Shows an exit confirmation anchored to the bottom of the screen. Cancel only closes it, while
 * Discard closes it and finishes the hosting Activity. Every dismissal, including one caused by a
 * back press, sets Config's dialog flag back to false.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager

class ExitDialog(context: Activity) : Dialog(context) {

    private val tag = "ExitDialog"

    private val ctx: Activity = context

    init {
        setContentView(R.layout.dialog_exit)
        LocaleManager.setLocale(context)
        setupWindow()
        // Set on the dismiss event instead of in each button so that any way of closing clears the
        // flag.
        setOnDismissListener {
            Config.setDialog(false)
        }
        setupActions()
    }

    private fun setupWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        } ?: Log.e(tag, "Window is null")
    }

    private fun setupActions() {

        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tvDiscard).setOnClickListener {
            dismiss()
            // The dialog is dismissed first so that its window is closed before the Activity
            // finishes.
            ctx.finish()
        }

    }

}
