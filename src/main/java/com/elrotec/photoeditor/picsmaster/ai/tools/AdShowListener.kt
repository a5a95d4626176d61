package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

// Deducts credits and starts the task once the ad has been shown.
class AdShowListener(private val activity: AiReplaceObjectActivity) : OnAdShowListener {
    override fun onShow() {
        // Runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            activity.deductCreditsAndStartTask()
        }
    }
}
