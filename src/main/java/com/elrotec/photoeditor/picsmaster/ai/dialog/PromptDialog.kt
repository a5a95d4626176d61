/*
 * Shows a dialog for typing an AI prompt and hands the text to a PromptListener. Construction
 * inflates the layout, sizes the window and wires the two buttons. Confirm passes non-empty text
 * to the listener before hiding the keyboard and dismissing, while cancel clears the field and
 * closes without calling the listener.
 */
package com.elrotec.photoeditor.picsmaster.ai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.DialogAiPromptBinding
import com.elrotec.photoeditor.picsmaster.listener.PromptListener

class PromptDialog(
    private val ctx: Activity,
    private val listener: PromptListener
) : Dialog(ctx) {

    private val binding = DialogAiPromptBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.apply {
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame; the width fills the screen and the height follows the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } ?: Log.e("TAG", "Window is null")

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.tvConfirm.setOnClickListener {
            // Only a zero-length string is rejected, so text made of spaces alone passes and
            // reaches the listener.
            if (binding.tvEdit.text.toString().isEmpty()) {
                Config.showMessage(ctx, ctx.getString(R.string.prompt_is_empty))
            } else {
                listener.onPrompt(binding.tvEdit.text.toString())
                hideKeyboard(binding.tvEdit)
                dismiss()
            }
        }

        binding.tvCancel.setOnClickListener {
            binding.tvEdit.setText("")
            hideKeyboard(binding.tvEdit)
            dismiss()
        }
    }

    private fun hideKeyboard(view: View) {
        // The safe cast means a missing or unexpected service leaves the keyboard as it is instead
        // of throwing.
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
