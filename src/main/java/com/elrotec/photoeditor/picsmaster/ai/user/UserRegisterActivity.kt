/*
 * Runs the sign-up screen, which takes a username, an email and a password, checks them on the
 * device, and then creates a Firebase Auth account. A tap on the create button passes the trimmed
 * fields to validateInputs. Only if all three pass does it show the loading animation and call
 * checkEmailExistsInFirestore. That call hands off to registerUser, which sends a verification
 * email and opens the verification screen with the credentials. Every failure path calls
 * showLoading(false), so the create button comes back. The isPasswordVisible flag is shared
 * between the password end-icon click and togglePasswordVisibility.
 */
package com.elrotec.photoeditor.picsmaster.ai.user

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BaseActivity
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityUserRegisterBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import android.content.Intent

class UserRegisterActivity : BaseActivity() {
    private lateinit var binding: ActivityUserRegisterBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Starts false, which matches the masked input and the ic_show_pass icon set in initializeUI.
     * The click listener flips it before togglePasswordVisibility reads it.
     */
    private var isPasswordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the status and
        // navigation bars. Returning CONSUMED stops the insets from reaching child views again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        iStatus()
        auth = FirebaseAuth.getInstance()
        firestoreManager = FirestoreManager(this)
        setupClickListeners()
        setupLogin()
        setupPasswordVisibility()
        initializeUI()
    }

    /**
     * The name and email fields get custom end icons with no click action, so the icon only shows
     * status; validateInputs later swaps it between ic_error and ic_box_on. The password field
     * gets the show-password icon, whose clicks are handled by setupPasswordVisibility.
     */
    private fun initializeUI() {
        binding.txtUserName.apply {
            isEndIconVisible = true
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            setEndIconOnClickListener(null)
        }
        binding.txtEmail.apply {
            isEndIconVisible = true
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            setEndIconOnClickListener(null)
        }
        binding.txtPassword.apply {
            isEndIconVisible = true
            setEndIconDrawable(R.drawable.ic_show_pass)
        }
    }

    private fun setupLogin() {
        val spannable =
            SpannableString(getString(R.string.i_already_have_an_account_sign_in))
        // The full sentence string must contain the sign_in string, because the span range comes
        // from where it is found. For example, a phrase starting at index 22 with length 7 gives
        // the span 22 to 29.
        val clickStart =
            (spannable).indexOf(getString(R.string.sign_in))
        val clickEnd = clickStart + getString(R.string.sign_in).length
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@UserRegisterActivity, UserLoginActivity::class.java)
                startActivity(intent)
                // Finishing this screen means pressing back on the login screen does not return to
                // registration.
                finish()
            }
        }
        spannable.setSpan(clickableSpan, clickStart, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColor)),
            clickStart, clickEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvLogin.text = spannable
        // The whole TextView also opens the login screen, so a tap anywhere on the line switches
        // screens, not only on the highlighted phrase.
        binding.tvLogin.setOnClickListener {
            val intent = Intent(this, UserLoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun setupClickListeners() {
        binding.tvCreate.setOnClickListener {
            // The values are trimmed, password included, so leading and trailing spaces are
            // neither validated nor sent to Firebase.
            val name = binding.inputUserName.text.toString().trim()
            val email = binding.inputEmail.text.toString().trim()
            val password = binding.inputPassword.text.toString().trim()
            // Loading is shown only after every field passes. Otherwise the error states set by
            // validateInputs stay visible and no network call is made.
            if (validateInputs(name, email, password)) {
                showLoading(true)
                checkEmailExistsInFirestore(email, name, password)
            }
        }
        // Back simply closes the screen. Any pending Firebase callback may still run after this.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Checks all three fields on every call, with no early return, so one tap updates the error
     * state of every field at once. The result is the AND of the three flags.
     */
    private fun validateInputs(name: String, email: String, password: String): Boolean {
        // Only addresses from these providers are accepted for registration
        val allowedEmailDomains = listOf("@gmail.com", "@yahoo.com", "@outlook.com", "@hotmail.com",
            "@icloud.com", "@aol.com", "@protonmail.com", "@mail.com", "@zoho.com", "@yandex.com")
        var isNameValid = true
        var isEmailValid = true
        var isPasswordValid = true

        binding.txtUserName.apply {
            // A name must have at least 6 characters after trimming: "alex" (4) fails, while
            // "alexis" (6) passes and gets the green check icon.
            if (name.isEmpty() || name.length < 6) {
                isNameValid = false
                error = context.getString(R.string.username_must_be_at_least_6_characters)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            } else {
                error = null
                setEndIconDrawable(R.drawable.ic_box_on)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.correctColor)))
            }
        }

        binding.txtEmail.apply {
            // The format is checked first with the platform email pattern, and the provider list
            // is checked only for addresses that are well formed.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                isEmailValid = false
                error = context.getString(R.string.invalid_email_address)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            } else if (!allowedEmailDomains.any { email.lowercase().endsWith(it) }) {
                isEmailValid = false
                error = context.getString(R.string.unsupported_email_provider)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            } else if (email.isEmpty()) {
                isEmailValid = false
                error = context.getString(R.string.email_cannot_be_empty)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            } else {
                error = null
                setEndIconDrawable(R.drawable.ic_box_on)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.correctColor)))
            }
        }

        binding.txtPassword.apply {

            // The first rule that fails wins, so only one problem shows at a time. For example,
            // "abc" fails on length, "abcdefgh" on the uppercase rule, "Abcdefgh" on the digit
            // rule, and "Abcdefg1" is strong. Helper text is used instead of error, so the
            // password icon stays the visibility toggle.
            when {
                password.isEmpty() -> {
                    isPasswordValid = false
                    helperText = context.getString(R.string.password_cannot_be_empty)
                    setHelperTextColor(
                        ColorStateList.valueOf(context.getColor(R.color.errorColor))
                    )
                }

                password.length < 8 -> {
                    isPasswordValid = false
                    helperText = context.getString(R.string.password_must_be_at_least_8_characters)
                    setHelperTextColor(
                        ColorStateList.valueOf(context.getColor(R.color.errorColor))
                    )
                }

                !password.matches(Regex(".*[A-Z].*")) -> {
                    isPasswordValid = false
                    helperText = context.getString(R.string.must_contain_at_least_one_uppercase_letter)
                    setHelperTextColor(
                        ColorStateList.valueOf(context.getColor(R.color.errorColor))
                    )
                }

                !password.matches(Regex(".*[a-z].*")) -> {
                    isPasswordValid = false
                    helperText = context.getString(R.string.must_contain_at_least_one_lowercase_letter)
                    setHelperTextColor(
                        ColorStateList.valueOf(context.getColor(R.color.errorColor))
                    )
                }

                !password.matches(Regex(".*[0-9].*")) -> {
                    isPasswordValid = false
                    helperText = context.getString(R.string.must_contain_at_least_one_number)
                    setHelperTextColor(
                        ColorStateList.valueOf(context.getColor(R.color.errorColor))
                    )
                }

                else -> {
                    helperText = context.getString(R.string.strong_password)
                    setHelperTextColor(
                        ColorStateList.valueOf(context.getColor(R.color.correctColor))
                    )
                }
            }
        }

        return isNameValid && isEmailValid && isPasswordValid
    }

    private fun setupPasswordVisibility() {
        binding.txtPassword.setEndIconOnClickListener {
            isPasswordVisible = !isPasswordVisible
            togglePasswordVisibility()
        }
    }

    /**
     * A null transformation shows plain text, and PasswordTransformationMethod masks it again. The
     * cursor end is saved first and restored afterwards, so switching the transformation does not
     * move the cursor.
     */
    private fun togglePasswordVisibility() {
        val selection = binding.inputPassword.selectionEnd
        if (isPasswordVisible) {
            binding.inputPassword.transformationMethod = null
            binding.txtPassword.setEndIconDrawable(R.drawable.ic_hide_pass)
        } else {
            binding.inputPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.txtPassword.setEndIconDrawable(R.drawable.ic_show_pass)
        }
        binding.inputPassword.setSelection(selection)
    }

    /**
     * Asks Firebase Auth which sign-in methods exist for the email. A non-empty list means an
     * account already exists: loading stops and the email field is marked. A null or empty list
     * goes on to registerUser with loading still shown. Any exception thrown by await, such as a
     * network failure, ends loading and shows the generic failure message. The coroutine runs in
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun checkEmailExistsInFirestore(email: String, name: String, password: String) {
        lifecycleScope.launch {
            try {
                val signInMethods = auth.fetchSignInMethodsForEmail(email).await()
                if (!signInMethods.signInMethods.isNullOrEmpty()) {
                    showLoading(false)
                    binding.txtEmail.apply {
                        error = context.getString(R.string.email_already_registered)
                        setEndIconDrawable(R.drawable.ic_error)
                        setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
                    }
                } else {
                    registerUser(email, name, password)
                }
            } catch (e: Exception) {
                showLoading(false)
                showError(getString(R.string.registration_failed))
            }
        }
    }

    private fun registerUser(email: String, name: String, password: String) {
        // After a successful create, Firebase signs the new user in, so currentUser is the new
        // account that receives the verification email.
        auth.createUserWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    auth.currentUser?.sendEmailVerification()?.addOnCompleteListener { emailTask ->
                        showLoading(false)
                        if (emailTask.isSuccessful) {
                            val intent = Intent(this, UserVerificationActivity::class.java).apply {
                                // The keys "email", "name" and "password" must match what the
                                // verification screen reads.
                                putExtra("email", email)
                                putExtra("name", name)
                                putExtra("password", password)
                            }
                            startActivity(intent)
                            finish()
                        } else {
                            showError(getString(R.string.failed_to_send_verification_link))
                            // Deleting the account that was just created means the same email is
                            // not reported as already registered on the next try.
                            auth.currentUser?.delete()
                        }
                    }
                } else {
                    showLoading(false)
                    showError(getString(R.string.registration_failed))
                }
            }
    }

    /**
     * Delegates to Config.showMessage with this activity as the context.
     */
    private fun showError(message: String) = Config.showMessage(this, message)

    private fun showLoading(show: Boolean) {
        // INVISIBLE keeps the space of the hidden view, so the layout does not shift when the
        // button and the animation swap.
        binding.lottieCreate.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.tvCreate.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button closes the screen the same way back does.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
