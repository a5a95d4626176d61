package com.elrotec.photoeditor.picsmaster.listener

import com.elrotec.photoeditor.picsmaster.perfectx.collage.BrushView

/**
 * Told by a BrushView when a stroke starts or stops and when a stroke is added or undone.
 */
interface BrushListener {
    fun onViewAdd(brushDrawingView: BrushView?)
    fun onViewRemoved(brushDrawingView: BrushView?)
    fun onStartDrawing()
    fun onStopDrawing()
}
