/*
 * Once an ad is shown, launches deductCreditsAndStartTask in the activity's lifecycleScope, so the
 * coroutine is cancelled if the activity is destroyed.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

class CreditAdListener(
    private val activity: AiRemoveBgActivity
): OnAdShowListener {
    override fun onShow() {
        activity.lifecycleScope.launch {
            activity.deductCreditsAndStartTask()
        }
    }

}
