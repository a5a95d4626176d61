/*
 * Forwards to the activity's processCredits; run is suspend, so it must be called from a
 * coroutine.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class SetupListenersAction(private val activity: AiFixLightActivity) {

    suspend fun run() {
        activity.processCredits()
    }
}
