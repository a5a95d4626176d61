/*
 * Shows a full-width list of flags built from the flag arrays, preselects the row for the saved
 * language and reports the chosen row index to an OnLanguage listener. onCreate sets up the
 * window, then the list, then the buttons. The adapter reports taps through onItemClick, which
 * only records the index. Nothing reaches the listener until the confirm button is pressed, and
 * the close button discards the choice.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.LanguageAdapter
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.model.MenuBottomTools
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager

class LanguageDialog(
    private val activity: Activity, private val listener: OnLanguage
) : Dialog(activity), LanguageAdapter.OnItemClickListener {

    /**
     * Index reported on confirm; it starts at 0, is overwritten with the saved language's row when
     * the list is built, then changes on each tap.
     */
    private var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_language)
        initDialog()
    }

    private fun initDialog() {
        setupWindow()
        initRecyclerView()
        setClickListeners()
    }

    private fun setupWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvLanguage).apply {
            val languageAdapter = LanguageAdapter(getLanguageList(), this@LanguageDialog)
            adapter = languageAdapter
            // Set before any tap so that confirming without choosing reports the current language
            // again; for example, a saved "de" gives 4.
            this@LanguageDialog.selectedPosition = getCurrentLanguagePosition()
            languageAdapter.setSelectedPosition(this@LanguageDialog.selectedPosition)
        }
    }

    private fun getLanguageList(): List<MenuBottomTools> {
        return Config.bottomEditingTools(activity, R.array.flagIcon, R.array.flagName)
    }

    // Maps the saved language code to its index in the flag list
    private fun getCurrentLanguagePosition(): Int {
        // Any code not listed here falls to row 0.
        return when (LocaleManager.getLanguagePref(activity)) {
            "ar" -> 9
            "bg" -> 30
            "bn" -> 27
            "cs" -> 26
            "da" -> 13
            "de" -> 4
            "el" -> 12
            "es" -> 1
            "fa" -> 8
            "fr" -> 10
            "hi" -> 15
            "hr" -> 29
            "hu" -> 11
            "in" -> 5
            "it" -> 6
            "ja" -> 16
            "ko" -> 17
            "ms" -> 18
            "nl" -> 19
            "pl" -> 7
            "pt" -> 2
            "ro" -> 20
            "ru" -> 3
            "sk" -> 21
            "sr" -> 28
            "sv" -> 22
            "th" -> 24
            "uk" -> 14
            "vi" -> 25
            "zh" -> 23
            else -> 0
        }
    }

    private fun setClickListeners() {
        findViewById<ImageView>(R.id.ivConfirm).setOnClickListener {
            // This is the only path that reaches the listener, and it passes the raw list row, not
            // a language code.
            listener.setLang(selectedPosition)
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    override fun onItemClick(position: Int) {
        selectedPosition = position
    }

    /**
     * Implemented by the caller to apply the row index passed on confirm.
     */
    interface OnLanguage {
        fun setLang(position: Int)
    }
}
