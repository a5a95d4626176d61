/*
 * Shows a modal dialog that asks for a size as free text under a caller-supplied title and passes
 * the raw text to OnResizeDimensions when Confirm is tapped. Cancel clears the field and reports
 * nothing. Both buttons hide the soft keyboard before closing the dialog. All setup runs in init,
 * so the dialog is ready as soon as it is constructed.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.listener.OnResizeDimensions
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager

class DimensionsDialog(
    private val ctx: Activity,
    private val name: String,
    private val listener: OnResizeDimensions
) : Dialog(ctx) {

    private val tvEdit: EditText
    private val tvTitle: TextView


    init {
        // Must come before the findViewById calls below, because those views exist only after the
        // layout is set.
        setContentView(R.layout.dialog_image_size)

        LocaleManager.setLocale(ctx)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        } ?: Log.e("TAG", "Window is null")

        tvEdit = findViewById(R.id.tvEdit)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle.text = name

        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The text is passed unparsed, so the listener gets an empty string or non-numeric
            // input as typed and must validate it.
            listener.onSize(tvEdit.text.toString())
            // Hidden before dismiss while the field's window token is still attached.
            hideKeyboard(tvEdit)
            dismiss()
        }

        findViewById<View>(R.id.tvCancel).setOnClickListener {
            // Clearing the field means leftover text is not shown if this same dialog instance is
            // opened again.
            tvEdit.setText("")
            hideKeyboard(tvEdit)
            dismiss()
        }
    }

    private fun hideKeyboard(view: View) {
        (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }
}
