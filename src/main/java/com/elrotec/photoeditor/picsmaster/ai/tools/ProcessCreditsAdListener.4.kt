package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

class ProcessCreditsAdListener(private val activity: AiRestoreImageActivity) : OnAdShowListener {
    /**
     * Deduction runs once the ad shows, cancelled if the activity is destroyed.
     */
    override fun onShow() {
        activity.lifecycleScope.launch {
            activity.deductCreditsAndStartTask()
        }
    }
}
