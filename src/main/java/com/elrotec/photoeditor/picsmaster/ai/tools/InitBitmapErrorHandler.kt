/*
 * Shows an exception's message on one of three AI activities.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

// --- Helper Classes for initBitmap ---

internal class InitBitmapErrorHandler private constructor(
    private val showError: (String) -> Unit,
    private val e: Exception) {

    /**
     * Each constructor wraps its activity's showError in a lambda, so one class serves all three
     * activity types.
     */
    constructor(activity: AiFixLightActivity, e: Exception) : this({ activity.showError(it) }, e)
    constructor(activity: AiRemoveObjectActivity, e: Exception) : this({ activity.showError(it) }, e)
    constructor(activity: AiReplaceObjectActivity, e: Exception) : this({ activity.showError(it) }, e)

    /**
     * invoke, execute and run all do the same thing; invoke is marked suspend but never suspends.
     */
    suspend fun invoke() = run()

    fun execute() = run()

    fun run() {
        // A null message appears as the text "null" through the string template.
        showError("${e.message}")
    }
}
