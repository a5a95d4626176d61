package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

class ProcessCreditsAdListener(private val activity: AiRemoveObjectActivity) : OnAdShowListener {
    override fun onShow() {
        // lifecycleScope lets the suspend call run and cancels it when the activity is destroyed.
        activity.lifecycleScope.launch {
            ProcessCreditsOnShow(activity).invoke()
        }

    }
}
