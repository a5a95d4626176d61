/*
 * Signs a user in with email and password through Firebase Auth and routes them afterwards.
 * onCreate sets up the layout, insets and listeners, then leaves at once for HomeActivity if a
 * verified user is already signed in. A login tap validates both fields locally, shows the loading
 * animation and signs in. A verified account is recorded through Cached and its Firestore record
 * is loaded, or created from the email when the load fails, before HomeActivity opens. An
 * unverified account is signed out and sent to UserVerificationActivity, and each path that ends
 * an attempt calls showLoading(false) so the login button returns.
 */
package com.elrotec.photoeditor.picsmaster.ai.user

import android.content.Intent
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
import com.elrotec.photoeditor.picsmaster.activities.HomeActivity
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityUserLoginBinding
import kotlinx.coroutines.launch

class UserLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityUserLoginBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Starts false to match the masked field; the end icon click flips it before
     * togglePasswordVisibility reads it.
     */
    private var isPasswordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and returns CONSUMED so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        iStatus()
        auth = FirebaseAuth.getInstance()
        firestoreManager = FirestoreManager(this)

        setupClickListeners()
        setupCreate()
        setupPasswordVisibility()
        // Runs after all setup, so a verified session still gets a fully built screen before
        // finish closes it.
        checkCurrentUser()
    }

    /**
     * Only a signed-in user whose email is verified skips this screen; a signed-in but unverified
     * user stays here.
     */
    private fun checkCurrentUser() {
        val currentUser = auth.currentUser
        if (currentUser != null && currentUser.isEmailVerified) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    /**
     * Colours and links only the part of the sentence that matches linkText; e.g. if linkText
     * starts at index 24 and has length 17, both spans cover 24 to 41, and EXCLUSIVE_EXCLUSIVE
     * keeps them from growing when text is inserted at either edge.
     */
    private fun setupCreate() {
        val inputText = getString(R.string.i_don_t_have_an_account_create_an_account)
        val linkText = getString(R.string.create_an_account)
        val spannable = SpannableString(inputText)
        val start = inputText.indexOf(linkText)
        val end = start + linkText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@UserLoginActivity, UserRegisterActivity::class.java))
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val mainColor = ContextCompat.getColor(this, R.color.mainColor)
        spannable.setSpan(ForegroundColorSpan(mainColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvCreate.text = spannable
    }

    private fun setupClickListeners() {
        // Both fields are trimmed before validation and before they are sent to sign-in.
        binding.tvLogin.setOnClickListener {
            val email = binding.inputEmail.text.toString().trim()
            val password = binding.inputPassword.text.toString().trim()
            if (validateInputs(email, password)) {
                showLoading(true)
                checkEmailVerificationAndLogin(email, password)
            }
        }

        binding.tvForget.setOnClickListener {
            startActivity(Intent(this, UserForgetActivity::class.java))
        }

        binding.tvCreate.setOnClickListener {
            startActivity(Intent(this, UserRegisterActivity::class.java))
        }

        // The callback is created enabled, so every back press is intercepted and simply finishes
        // this activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Firebase delivers the Task result to this listener on the main thread, so the views can be
     * changed directly inside it.
     */
    private fun checkEmailVerificationAndLogin(email: String, password: String) {
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val currentUser = auth.currentUser
                    
                    if (currentUser != null && currentUser.isEmailVerified) {
                        Cached.setVerifiedUser(this, true)
                        loadUserData(email)
                    } else {
                        Cached.setVerifiedUser(this, false)
                        showLoading(false)
                        auth.signOut()
                        val intent = Intent(this, UserVerificationActivity::class.java).apply {
                            putExtra("email", email)
                            putExtra("password", password)
                            putExtra("name", email.substringBefore("@"))
                        }
                        startActivity(intent)
                    }
                } else {
                    // Every failed sign-in shows the same helper text under the password field,
                    // whatever the cause of the failure.
                    Cached.setVerifiedUser(this, false)
                    showLoading(false)
                    
                    binding.txtPassword.apply {
                        setHelperText(context.getString(R.string.email_or_password_is_incorrect))
                        setHelperTextColor(ColorStateList.valueOf(getColor(R.color.errorColor)))
                    }
                }
            }
    }

    /**
     * The email is used only for the fallback: any failed Result from getUserInfo leads to
     * createNewUserData, while a thrown exception shows an error and keeps the user on this
     * screen.
     */
    private fun loadUserData(email: String) {
        lifecycleScope.launch {
            try {
                val userResult = firestoreManager.getUserInfo()
                
                if (userResult.isSuccess) {
                    showLoading(false)
                    startActivity(Intent(this@UserLoginActivity, HomeActivity::class.java))
                    finish()
                } else if (userResult.isFailure) {
                    createNewUserData(email)
                }
                
            } catch (e: Exception) {
                showLoading(false)
                showError(getString(R.string.error_loading_user_data))
            }
        }
    }

    /**
     * Runs in its own lifecycleScope coroutine and builds the username the same way as the name
     * extra, from the text before "@".
     */
    private fun createNewUserData(email: String) {
        lifecycleScope.launch {
            try {
                val username = email.substringBefore("@")
                val result = firestoreManager.createUserCredits(email, username)
                
                if (result.isSuccess) {
                    showLoading(false)
                    startActivity(Intent(this@UserLoginActivity, HomeActivity::class.java))
                    finish()
                } else if (result.isFailure) {
                    showLoading(false)
                    showError(getString(R.string.failed_to_create_user_data))
                }
                
            } catch (e: Exception) {
                showLoading(false)
                showError(getString(R.string.error_creating_user_data))
            }
        }
    }

    // Email and password errors are displayed, and any of them makes the result false.
    private fun validateInputs(email: String, password: String): Boolean {
        var isValid = true
        val emailTxt = binding.txtEmail
        val passTxt = binding.txtPassword
        
        val allowedDomains = listOf(
            "@gmail.com", "@yahoo.com", "@outlook.com", "@hotmail.com",
            "@icloud.com", "@aol.com", "@protonmail.com", "@mail.com",
            "@zoho.com", "@yandex.com"
        )
        
        // The branches are exclusive, so only the first failing email rule is shown: format first,
        // then provider.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailTxt.apply {
                error = context.getString(R.string.invalid_email_address)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            }
            isValid = false
        } else if (!allowedDomains.any { email.lowercase().endsWith(it) }) {
            emailTxt.apply {
                error = context.getString(R.string.unsupported_email_provider)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            }
            isValid = false
        } else if (email.isEmpty()) {
            emailTxt.apply {
                error = context.getString(R.string.email_cannot_be_empty)
                setEndIconDrawable(R.drawable.ic_error)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.errorColor)))
            }
            isValid = false
        } else 
        {
            // A passing email clears the error and swaps the end icon to the check drawable in the
            // correct colour.
            emailTxt.apply {
                error = null
                setEndIconDrawable(R.drawable.ic_box_on)
                setEndIconTintList(ColorStateList.valueOf(getColor(R.color.correctColor)))
            }
        }

        // The password rules run in order and only the first failing one is reported; e.g.
        // "abcdefgh" passes the length check but fails on uppercase, and "Abcdefgh" then fails on
        // the missing digit.
        if (password.isEmpty()) {
            passTxt.apply {
                setHelperText(context.getString(R.string.password_cannot_be_empty))
                setHelperTextColor(ColorStateList.valueOf(context.getColor(R.color.errorColor)))
            }
            isValid = false
        } else if (password.length < 8) {
            passTxt.apply {
                setHelperText(context.getString(R.string.password_must_be_at_least_8_characters))
                setHelperTextColor(ColorStateList.valueOf(context.getColor(R.color.errorColor)))
            }
            isValid = false
        } else if (!password.matches(".*[A-Z].*".toRegex())) {
            passTxt.apply {
                setHelperText(context.getString(R.string.must_contain_at_least_one_uppercase_letter))
                setHelperTextColor(ColorStateList.valueOf(context.getColor(R.color.errorColor)))
            }
            isValid = false
        } else if (!password.matches(".*[a-z].*".toRegex())) {
            passTxt.apply {
                setHelperText(context.getString(R.string.must_contain_at_least_one_lowercase_letter))
                setHelperTextColor(ColorStateList.valueOf(context.getColor(R.color.errorColor)))
            }
            isValid = false
        } else if (!password.matches(".*[0-9].*".toRegex())) {
            passTxt.apply {
                setHelperText(context.getString(R.string.must_contain_at_least_one_number))
                setHelperTextColor(ColorStateList.valueOf(context.getColor(R.color.errorColor)))
            }
            isValid = false
        }

        return isValid
    }

    /**
     * The email end icon is a custom icon with no click action, so it only displays the status
     * icon that validateInputs sets.
     */
    private fun setupPasswordVisibility() {
        binding.txtEmail.apply {
            isEndIconVisible = true
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            setEndIconOnClickListener(null)
        }

        // Each tap on the password end icon flips isPasswordVisible and then re-applies the
        // masking through togglePasswordVisibility.
        binding.txtPassword.apply {
            isEndIconVisible = true
            setEndIconDrawable(R.drawable.ic_show_pass)
            setEndIconOnClickListener {
                isPasswordVisible = !isPasswordVisible
                togglePasswordVisibility()
            }
        }
    }

    private fun togglePasswordVisibility() {
        // The caret position is read before the transformation changes and restored afterwards, so
        // showing or hiding the password does not move the cursor.
        val cursorPosition = binding.inputPassword.selectionEnd
        if (isPasswordVisible) {
            // A null transformationMethod shows the raw characters, and the icon switches to the
            // hide drawable.
            binding.inputPassword.transformationMethod = null
            binding.txtPassword.setEndIconDrawable(R.drawable.ic_hide_pass)
        } else {
            binding.inputPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            binding.txtPassword.setEndIconDrawable(R.drawable.ic_show_pass)
        }
        binding.inputPassword.setSelection(cursorPosition)
    }

    /**
     * The animation and the login button swap places; INVISIBLE keeps their layout space so
     * nothing shifts, and hiding the button blocks repeat taps while a request is running.
     */
    private fun showLoading(show: Boolean) {
        binding.lottieCreate.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.tvLogin.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }



    private fun showError(message: String) {
        Config.showMessage(this, message)
    }

    /**
     * The toolbar home arrow closes the screen in the same way as the back callback.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
