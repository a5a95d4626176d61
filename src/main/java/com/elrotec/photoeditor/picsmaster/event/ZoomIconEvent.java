/*
 * A sticker handle action: each move event is handed to StickerView to scale and rotate the
 * current sticker, and the release reports the finished zoom to the operation listener.
 */
package com.elrotec.photoeditor.picsmaster.event;

import android.view.MotionEvent;

import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerIconEvent;
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView;

/**
 * Dragging the handle scales and rotates the selected sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The listener hears only the end of the gesture, and only when both it and a selected
        // sticker exist.
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
