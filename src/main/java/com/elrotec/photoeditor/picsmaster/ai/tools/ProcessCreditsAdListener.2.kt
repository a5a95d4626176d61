package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

class ProcessCreditsAdListener(private val activity: AiFixLightActivity) : OnAdShowListener {

    override fun onShow() {
        // Runs in lifecycleScope, so the deduction is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            activity. deductCreditsAndStartTask()
        }
    }
}
