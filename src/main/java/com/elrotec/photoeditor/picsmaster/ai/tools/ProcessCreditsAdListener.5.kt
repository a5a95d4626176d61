package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import kotlinx.coroutines.launch

class ProcessCreditsAdListener(private val activity: AiUpscaleActivity) : OnAdShowListener {
    override fun onShow() {
        // lifecycleScope cancels the deduction if the activity is destroyed before it finishes.
        activity.lifecycleScope.launch {
            activity.processCreditsOnShow()
        }
    }
}
