/*
 * Shows a full-width sheet pinned to the bottom of the screen that asks the user to log in. Cancel
 * only closes it. Login starts the login screen for a result through the host activity, then
 * closes the sheet.
 */
package com.elrotec.photoeditor.picsmaster.ai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.user.UserLoginActivity

class AccountLoginDialog (ctx:Activity): Dialog(ctx) {
    var ctx = ctx



init {
    setContentView(R.layout.dialog_login_require)
    // Set transparent background
    window?.let {
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        it.setGravity(Gravity.BOTTOM)
    } ?: run {
        Log.e("TAG", "Window is null")  // Log an error if the window is null
    }

    // Set up cancel and login buttons
    findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    findViewById<View>(R.id.tvLogin).setOnClickListener {
        openDetails(this.ctx)
        dismiss()
    }

}

    companion object {
        fun openDetails(
            activity: Activity,
        ) {
            // The result goes to the host activity's onActivityResult with request code 100, not
            // to this dialog, which is already dismissed by then.
            activity.startActivityForResult(
                Intent(activity, UserLoginActivity::class.java),
                100
            )
        }
    }}
