/*
 * A sticker handle action wired into StickerView's icon events; its only work happens on release,
 * where it removes the current sticker.
 */
package com.elrotec.photoeditor.picsmaster.event;

import android.view.MotionEvent;

import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerIconEvent;
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView;

/**
 * Removes the selected sticker when its handle is released.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Press and move are ignored, so the sticker is removed only when the handle is let go.
        stickerView.removeCurrentSticker();
    }
}
