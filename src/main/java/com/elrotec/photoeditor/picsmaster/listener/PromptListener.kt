package com.elrotec.photoeditor.picsmaster.listener

/**
 * Receives the prompt confirmed in PromptDialog.
 */
fun interface PromptListener {
    fun onPrompt(txt: String)
}
