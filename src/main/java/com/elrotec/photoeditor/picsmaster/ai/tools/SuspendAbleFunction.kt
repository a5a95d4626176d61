package com.elrotec.photoeditor.picsmaster.ai.tools

/** A step of a screen's flow that gives back a value, run from a coroutine. */
interface SuspendAbleFunction<T> {
    suspend fun run(): T
}
