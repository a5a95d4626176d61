/*
 * Callbacks for brush views being added or removed and for drawing starting or stopping.
 */
package com.elrotec.photoeditor.edit.removeobjectai.Editor;

interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
    void onViewRemoved(BrushDrawingView brushDrawingView);
    void onStartDrawing();
    void onStopDrawing();
}
