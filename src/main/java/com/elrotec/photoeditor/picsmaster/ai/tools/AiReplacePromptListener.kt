/*
 * Passes a prompt into the replace-object screen by storing it on the activity and copying it into
 * the editor text field.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiReplaceObjectBinding
import com.elrotec.photoeditor.picsmaster.listener.PromptListener

private class AiReplacePromptListener(
    private val activity: AiReplaceObjectActivity,
    private val binding: ActivityAiReplaceObjectBinding
) : PromptListener {
    override fun onPrompt(txt: String) {
        activity.prompt = txt
        binding.tvEditor.setText(txt)
    }
}
