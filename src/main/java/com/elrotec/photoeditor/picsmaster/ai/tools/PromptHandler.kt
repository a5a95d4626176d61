/*
 * Takes a chosen prompt and stores it on the background-replace screen, then shows it in the
 * prompt text field so the two stay in step.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.listener.PromptListener

internal class PromptHandler(
    private val activity: AiBackgroundReplaceActivity
) : PromptListener {

    override fun onPrompt(txt: String) {
        activity.prompt = txt
        activity.binding.promptTxt.setText(txt)
    }
}
