/*
 * Wraps a bottom sheet that cannot be cancelled and that deletes the signed-in Firebase user after
 * the user confirms their password. The init block builds the dialog, masks the password field and
 * wires the buttons, in that order, so binding and firebaseAuth exist before any listener can
 * fire. Confirm checks the typed password locally, then launches deleteAccount on a main-thread
 * scope. deleteAccount reauthenticates, deletes the account and reports back through the close
 * listener. Cancel clears the field and dismisses the sheet, which also cancels that scope.
 */
package com.elrotec.photoeditor.picsmaster.ai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.user.UserForgetActivity
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.DialogDeleteAccountBinding
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class DeleteAccountDialog(
    private val context: Activity,
    private val listener: OnCloseListener
) {
    /**
     * These are assigned only in initDialog, which init calls first; reading them earlier throws.
     */
    private lateinit var dialog: Dialog
    private lateinit var binding: DialogDeleteAccountBinding
    private lateinit var firebaseAuth: FirebaseAuth
    private var isPasswordVisible: Boolean = false
    /**
     * The Main dispatcher lets deleteAccount update views directly after each await. The Job lets
     * dismissDialog cancel the scope as a whole.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    init {
        initDialog()
        setupViews()
        setupClickListeners()
    }

    private fun initDialog() {
        dialog = Dialog(context)
        binding = DialogDeleteAccountBinding.inflate(context.layoutInflater)
        firebaseAuth = FirebaseAuth.getInstance()
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Back presses and outside taps are ignored, which leaves the cancel button, through
        // dismissDialog, as the way to close the sheet.
        dialog.setCancelable(false)
    }

    private fun setupViews() {
        binding.apply {
            txtPassword.setEndIconDrawable(R.drawable.ic_show_pass)
            inputPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            tvConfirm.setOnClickListener {
                val password = inputPassword.text.toString().trim()
                if (validateInputs(password)) {
                    // launch returns at once, so the keyboard is hidden while reauthentication is
                    // still pending.
                    coroutineScope.launch {
                        deleteAccount(password)
                    }
                    hideKeyboard(txtPassword)
                }
            }

            tvForget.setOnClickListener {
                context.startActivity(Intent(context, UserForgetActivity::class.java))
            }

            // The flag is flipped first because togglePasswordVisibility reads it to choose masked
            // or plain text.
            txtPassword.setEndIconOnClickListener {
                isPasswordVisible = !isPasswordVisible
                togglePasswordVisibility()
            }

            tvCancel.setOnClickListener {
                inputPassword.setText("")
                hideKeyboard(txtPassword)
                dismissDialog()
            }
        }
    }

    private fun validateInputs(password: String): Boolean {
        return validatePassword(password)
    }

    /**
     * The checks run in order and stop at the first failure, which shows that rule's message in
     * the error colour. For example, "abcdefgh" passes the empty, length and lowercase checks but
     * fails the uppercase check, so only the uppercase message appears.
     */
    private fun validatePassword(password: String): Boolean {
        return when {
            password.isEmpty() -> {
                binding.txtPassword.apply {
                    helperText = context.getString(R.string.password_cannot_be_empty)
                    setHelperTextColor(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.errorColor)
                    ))
                }
                false
            }
            password.length < 8 -> {
                binding.txtPassword.apply {
                    helperText = context.getString(R.string.password_must_be_at_least_8_characters)
                    setHelperTextColor(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.errorColor)
                    ))
                }
                false
            }
            // matches requires the whole string to match, hence the .* on both sides of the
            // character class.
            !password.matches(Regex(".*[A-Z].*")) -> {
                binding.txtPassword.apply {
                    helperText = context.getString(R.string.must_contain_at_least_one_uppercase_letter)
                    setHelperTextColor(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.errorColor)
                    ))
                }
                false
            }
            !password.matches(Regex(".*[a-z].*")) -> {
                binding.txtPassword.apply {
                    helperText = context.getString(R.string.must_contain_at_least_one_lowercase_letter)
                    setHelperTextColor(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.errorColor)
                    ))
                }
                false
            }
            !password.matches(Regex(".*[0-9].*")) -> {
                binding.txtPassword.apply {
                    helperText = context.getString(R.string.must_contain_at_least_one_number)
                    setHelperTextColor(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.errorColor)
                    ))
                }
                false
            }
            else -> true
        }
    }

    private fun togglePasswordVisibility() {
        // The cursor end is saved before the transformation method is swapped and restored
        // afterward, so the cursor stays where the user left it.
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
     * The as? cast and ?. turn this into a no-op if the service is not an InputMethodManager.
     */
    private fun hideKeyboard(view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Undoes the loading state that deleteAccount sets at its start; it runs on both success and
     * failure.
     */
    private fun resetButtons() {
        binding.lottieDelete.visibility = View.GONE
        binding.tvConfirm.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.VISIBLE
    }

    /**
     * Returns without touching the UI if no user is signed in. Otherwise it hides both buttons
     * behind the loading animation, awaits reauthentication with an email credential and only then
     * awaits deletion.
     */
    suspend fun deleteAccount(password: String) {
        val user = firebaseAuth.currentUser ?: return

        binding.lottieDelete.visibility = View.VISIBLE
        binding.tvConfirm.visibility = View.INVISIBLE
        binding.tvCancel.visibility = View.INVISIBLE

        try {
            // Reauthenticate
            val credential = EmailAuthProvider.getCredential(user.email ?: "", password)
            // await throws if the task fails, which jumps to the catch block before delete is
            // attempted.
            user.reauthenticate(credential).await()

            user.delete().await()


            // This path does not dismiss the dialog itself; it shows the success message and then
            // notifies the listener.
            resetButtons()
            Config.showMessage(context, context.getString(R.string.account_deleted_successfully))
            listener.onClose()
        } catch (e: Exception) {
            binding.apply {
                resetButtons()
                // Failures are sorted by message text. Any exception whose message contains
                // "password" becomes an incorrect-password hint under the field; every other
                // exception shows the generic failure message.
                if (e.message?.contains("password") == true) {
                    txtPassword.apply {
                        helperText = context.getString(R.string.incorrect_password)
                        setHelperTextColor(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.errorColor)
                        ))
                    }
                } else {
                    Config.showMessage(context, context.getString(R.string.delete_account_failed))
                }
            }
        }
    }

    /**
     * init builds the dialog but never shows it, so the owner calls this after construction.
     */
    fun showDialog() {
        dialog.show()
    }

    private fun dismissDialog() {
        // The scope is cancelled before dismissing, so a running deleteAccount stops waiting on
        // its current await.
        coroutineScope.cancel()
        dialog.dismiss()
    }
}
