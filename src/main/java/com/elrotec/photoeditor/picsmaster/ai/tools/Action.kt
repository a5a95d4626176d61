package com.elrotec.photoeditor.picsmaster.ai.tools

/** A step of a screen's flow, run from a coroutine. */
interface Action {
    suspend fun run()
}
