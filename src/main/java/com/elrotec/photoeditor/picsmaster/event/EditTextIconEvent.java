/*
 * A sticker handle action that, on release, forwards the current sticker to the view's operation
 * listener as a double tap, and does nothing on press or move.
 */
package com.elrotec.photoeditor.picsmaster.event;

import android.view.MotionEvent;

import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerIconEvent;
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView;

/**
 * Releasing the handle asks to edit the selected sticker, the same as double-tapping it.
 */
public class EditTextIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Both checks are needed: with no listener or no selected sticker the release is ignored
        // instead of raising a NullPointerException.
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerDoubleTapped(stickerView.getCurrentSticker());
        }
    }
}
