/*
 * Callbacks for added and removed views, each passing a count of added views, and for a view
 * change starting or stopping.
 */
package com.elrotec.photoeditor.edit.removeobjectai.Editor;

public interface OnPhotoEditorListener {
    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);
    void onRemoveViewListener(int numberOfAddedViews);
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);
    void onStartViewChangeListener(ViewType viewType);
    void onStopViewChangeListener(ViewType viewType);
}
