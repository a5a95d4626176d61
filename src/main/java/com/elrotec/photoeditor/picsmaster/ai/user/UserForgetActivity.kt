/*
 * When send is tapped, passes the trimmed email to FirebaseAuth's password-reset call. On success
 * it shows a message and finishes the activity; on failure it shows another message and leaves the
 * screen open, with the address still typed, for another try.
 */
package com.elrotec.photoeditor.picsmaster.ai.user

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BaseActivity
import com.elrotec.photoeditor.picsmaster.constants.Config

/**
 * Sends a password-reset mail to the address typed in, then returns to the screen that opened it.
 */
class UserForgetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_forget)
        iStatus()
        val inputEmail = findViewById<TextInputEditText>(R.id.inputEmail)
        findViewById<View>(R.id.tvSend).setOnClickListener {
            // The text is read when the button is tapped, so edits made up to the tap are sent.
            FirebaseAuth.getInstance().sendPasswordResetEmail(inputEmail.text.toString().trim())
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Config.showMessage(this, getString(R.string.password_reset_email_sent))
                        finish()
                    } else {
                        Config.showMessage(this, getString(R.string.failed_to_send_reset_password_email))
                    }
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the result of super is still returned, so this method
        // does not itself mark home as handled.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
