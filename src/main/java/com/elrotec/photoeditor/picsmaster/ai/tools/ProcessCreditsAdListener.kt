package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

internal class ProcessCreditsAdListener(
    private val activity: AiBackgroundReplaceActivity
) : OnAdShowListener {

    override fun onShow() {
        // Launched in the activity's lifecycle scope, so destroying the activity cancels it.
        activity.lifecycleScope.launch {
            activity.deductCreditsAndStartTask()
        }
    }
}
