/*
 * Lets several AI tool screens share one ad-show listener. Each public constructor picks the
 * suspending work for its own screen, and onShow launches that work in the screen's
 * lifecycleScope, so the work is cancelled if the screen is destroyed before it finishes.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener

import kotlinx.coroutines.launch

/**
 * Private so that the deduct lambda can only be paired with one of the screen types listed below.
 */
internal class ProcessCreditsAdListener private constructor(
    private val activity: LifecycleOwner,
    private val deduct: suspend () -> Unit
) : OnAdShowListener {

    constructor(activity: AiBackgroundReplaceActivity) : this(activity, { activity.deductCreditsAndStartTask() })
    constructor(activity: AiFixLightActivity) : this(activity, { activity. deductCreditsAndStartTask() })
    // The remove-object and upscale screens go through ProcessCreditsOnShow.
    constructor(activity: AiRemoveObjectActivity) : this(activity, { ProcessCreditsOnShow(activity).invoke() })
    constructor(activity: AiRestoreImageActivity) : this(activity, { activity.deductCreditsAndStartTask() })
    constructor(activity: AiUpscaleActivity) : this(activity, { activity.processCreditsOnShow() })

    override fun onShow() {
        // onShow does not wait for deduct; if deduct suspends, onShow returns before it completes.
        activity.lifecycleScope.launch {
            deduct()
        }
    }
}
