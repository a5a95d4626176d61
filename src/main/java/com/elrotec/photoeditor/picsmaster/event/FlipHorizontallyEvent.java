/*
 * A sticker handle action that leaves press and drag unhandled and, on release, has the
 * StickerView flip its current sticker.
 */
package com.elrotec.photoeditor.picsmaster.event;

import android.view.MotionEvent;

import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerIconEvent;
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView;

/**
 * Mirrors the selected sticker left to right when its handle is released.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The flip runs once per release, so dragging the handle never flips the sticker
        // repeatedly.
        stickerView.flipCurrentSticker();
    }
}
