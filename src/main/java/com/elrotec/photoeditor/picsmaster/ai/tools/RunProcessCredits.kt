/*
 * Adds a suspending runProcessCredits to two activities, each forwarding to processCredits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal suspend fun AiRemoveObjectActivity.runProcessCredits() {
    processCredits()
}

private suspend fun AiReplaceObjectActivity.runProcessCredits() {
    processCredits()
}
