/*
 * Lets a user confirm an email address, send a Firebase verification link, and then finish
 * registration by creating a Firestore credits record. onCreate reads the email, name and password
 * from intent extras and pre-fills the email field. Both buttons first check the typed address
 * with validateEmail, then sign in with the typed address and the intent's password. Send reloads
 * the user and mails a link if the address is still unverified. Verify reloads the user, stores
 * the verified flag in Cached and, when verified, calls saveUser, which writes the Firestore
 * record and moves on to the login screen.
 */
package com.elrotec.photoeditor.picsmaster.ai.user

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BaseActivity
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityUserVerifyBinding
import kotlinx.coroutines.launch

class UserVerificationActivity : BaseActivity() {
    private lateinit var binding: ActivityUserVerifyBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Each of these three values falls back to an empty string when its intent extra is absent;
     * the password is never shown and only feeds the two sign-in calls.
     */
    private lateinit var email: String
    private lateinit var name: String
    private lateinit var password: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars, and returns CONSUMED so child views get no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus()

        auth = FirebaseAuth.getInstance()
        firestoreManager = FirestoreManager(this)

        // Get data from intent
        email = intent.getStringExtra("email") ?: ""
        name = intent.getStringExtra("name") ?: ""
        password = intent.getStringExtra("password") ?: ""

        // The user can edit this field, and the edited text is what both buttons sign in with; the
        // password still comes from the intent.
        binding.inputEmail.setText(email)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.tvSend.setOnClickListener {
            val inputEmail = binding.inputEmail.text.toString().trim()
            if (validateEmail(inputEmail)) {
                registerAndSendVerification(inputEmail)
            }
        }

        binding.tvVerify.setOnClickListener {
            val inputEmail = binding.inputEmail.text.toString().trim()
            if (validateEmail(inputEmail)) {
                verifyEmail(inputEmail)
            }
        }

        // Back closes only this activity and returns to whatever is beneath it in the task.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }


    private fun validateEmail(inputEmail: String): Boolean {
        val allowedDomains = listOf(
            "@gmail.com", "@yahoo.com", "@outlook.com",
            "@hotmail.com", "@icloud.com", "@aol.com",
            "@protonmail.com", "@mail.com", "@zoho.com", "@yandex.com"
        )

        return with(binding.txtEmail) {
            when {
                !Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches() -> {
                    error = context.getString(R.string.invalid_email_address)
                    setEndIconDrawable(R.drawable.ic_error)
                    setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
                    false
                }
                allowedDomains.any { inputEmail.lowercase().endsWith(it) } -> {
                    if (inputEmail.isEmpty()) {
                        error = context.getString(R.string.email_cannot_be_empty)
                        setEndIconDrawable(R.drawable.ic_error)
                        setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
                        false
                    } else {
                        error = null
                        setEndIconDrawable(R.drawable.ic_box_on)
                        setEndIconTintList(ColorStateList.valueOf(getColor(R.color.correctColor)))
                        true
                    }
                }
                else -> {
                    error = context.getString(R.string.unsupported_email_provider)
                    setEndIconDrawable(R.drawable.ic_error)
                    setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
                    false
                }
            }
        }
    }

    /**
     * Signs in rather than creating an account, so the account must already exist with the
     * intent's password. A failed sign-in shows the login-failed message.
     */
    private fun registerAndSendVerification(inputEmail: String) {
        showLoading(true)

        auth.signInWithEmailAndPassword(inputEmail, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val currentUser = auth.currentUser
                    if (currentUser != null) {
                        // Reload fetches fresh account state from Firebase, so isEmailVerified
                        // reflects a link the user may have clicked since signing in.
                        currentUser.reload().addOnCompleteListener { reloadTask ->
                            if (reloadTask.isSuccessful) {
                                val verifiedUser = auth.currentUser
                                if (verifiedUser != null && verifiedUser.isEmailVerified) {
                                    showLoading(false)
                                    showError(getString(R.string.email_is_already_verified))
                                } else {
                                    // Loading is cleared once the send attempt completes, whether
                                    // it succeeded or failed.
                                    auth.currentUser?.sendEmailVerification()
                                        ?.addOnCompleteListener { verificationTask ->
                                            showLoading(false)
                                            if (verificationTask.isSuccessful) {
                                                showError(getString(R.string.verification_link_sent_successfully))
                                            } else {
                                                showError(getString(R.string.failed_to_send_verification_link))
                                            }
                                        }
                                }
                            } else {
                                showLoading(false)
                                showError(getString(R.string.an_error_occurred_while_refreshing_user_data))
                            }
                        }
                    }
                } else {
                    showLoading(false)
                    showError(getString(R.string.login_failed))
                }
            }
    }


    /**
     * Repeats the sign-in and reload so that isEmailVerified is current, then records the outcome
     * in Cached. Verified users go on to saveUser; otherwise the flag is set false and the user is
     * asked to verify first.
     */
    private fun verifyEmail(inputEmail: String) {
        showLoading(true)

        auth.signInWithEmailAndPassword(inputEmail, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    auth.currentUser?.reload()?.addOnCompleteListener { reloadTask ->
                        if (reloadTask.isSuccessful) {
                            val currentUser = auth.currentUser
                            if (currentUser != null && currentUser.isEmailVerified) {

                                // Loading stays visible here because saveUser hides it once the
                                // Firestore write finishes.
                                Cached.setVerifiedUser(this, true)
                                saveUser(inputEmail)
                            } else {
                                Cached.setVerifiedUser(this, false)
                                showLoading(false)
                                showError(getString(R.string.please_verify_email_first))
                            }
                        } else {
                            showLoading(false)
                            showError(getString(R.string.an_error_occurred_while_refreshing_user_data))
                        }
                    }
                } else {
                    Cached.setVerifiedUser(this, false)
                    showLoading(false)
                    showError(getString(R.string.verification_failed))
                }
            }
    }


    /**
     * Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
     * createUserCredits reports its outcome as a Kotlin Result, handled through onSuccess and
     * onFailure.
     */
    private fun saveUser(verifiedEmail: String) {
        lifecycleScope.launch {
            try {
                // Create user in Firestore
                var result = firestoreManager.createUserCredits(verifiedEmail, name)

                result.onSuccess {
                    showLoading(false)
                    // showError is used for success messages too, since it simply forwards to
                    // Config.showMessage.
                    showError(getString(R.string.registration_successful))

                    // Navigate to login
                    startActivity(Intent(this@UserVerificationActivity,
                        UserLoginActivity::class.java)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    // FLAG_ACTIVITY_CLEAR_TOP together with finishAffinity removes this activity
                    // and the ones below it in the task, so pressing back on the login screen does
                    // not return to registration.
                    finishAffinity()
                }

                result.onFailure { error ->
                    showLoading(false)
                    Cached.setVerifiedUser(this@UserVerificationActivity, false)
                    // Deletes the just-signed-in auth account so that no Firebase user remains
                    // without its Firestore record. The delete task's own result is not observed.
                    auth.currentUser?.delete()
                    showError(getString(R.string.failed_to_save_user_data))
                }
            } catch (e: Exception) {
                showLoading(false)
                Cached.setVerifiedUser(this@UserVerificationActivity, false)
                auth.currentUser?.delete()
                showError(getString(R.string.error_occ))
            }
        }
    }


    private fun showError(message: String) {
        Config.showMessage(this, message)
    }

    /**
     * Hides or shows the animation and disables both buttons while a request is pending, so a
     * second sign-in cannot start on top of the first.
     */
    private fun showLoading(show: Boolean) {
        binding.lottieVerify.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvSend.isEnabled = !show
        binding.tvVerify.isEnabled = !show
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home/up button behaves like back and closes this activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
