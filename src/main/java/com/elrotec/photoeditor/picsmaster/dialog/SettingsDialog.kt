/*
 * Offers a bottom-anchored prompt. Its apply button opens the system details screen for this app,
 * where the user can change settings such as permissions, and its cancel button only closes the
 * prompt.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.elrotec.photoeditor.picsmaster.R

class SettingsDialog(var ctx: Activity) : Dialog(ctx) {
    init {
        setContentView(R.layout.dialog_settings)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        } else {
            Log.e("TAG", "Window is null")
        }

        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvApply).setOnClickListener {
            openDetails(ctx)
            dismiss()
        }
    }

    companion object {
        /**
         * Placed in the companion so callers can open the screen without showing the dialog; the
         * result arrives in the activity's onActivityResult with request code 101.
         */
        fun openDetails(activity: Activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.applicationContext.packageName, null))
            activity.startActivityForResult(intent, 101)
        }
    }
}
