/*
 * Shows a bottom-anchored two-button prompt after applying the saved locale. Cancel finishes the
 * owning activity, and accept runs the caller's OnCloseListener; both then dismiss the dialog.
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
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager

class ReportDialog(context: Activity, closeListener: OnCloseListener) : Dialog(context) {

    private val ctx: Activity = context
    /**
     * Used only as the log tag when the window is missing.
     */
    private val tag: String = "ExitDialog"

    init {
        setContentView(R.layout.dialog_report)
        LocaleManager.setLocale(context)
        setupWindow()
        // Runs on every dismissal, including back presses and outside touches, and clears the flag
        // held by Config.
        setOnDismissListener { Config.setDialog(false) }
        // Cancel ends the whole activity, not just the dialog.
        findViewById<View>(R.id.tvCancel).setOnClickListener { ctx.finish(); dismiss() }
        findViewById<View>(R.id.tvAccept).setOnClickListener { closeListener.onClose(); dismiss() }
    }

    private fun setupWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        } ?: Log.e(tag, "Window is null")
    }
}
