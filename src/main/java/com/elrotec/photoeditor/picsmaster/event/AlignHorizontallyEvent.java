/*
 * A sticker handle action that does nothing on press or drag and, on release, asks the StickerView
 * to align its current sticker.
 */
package com.elrotec.photoeditor.picsmaster.event;

import android.view.MotionEvent;

import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerIconEvent;
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView;

/**
 * Centres the selected sticker horizontally in its view when its handle is released.
 */
public class AlignHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Move events do nothing, so the alignment is applied once, when the finger lifts.
        stickerView.alignCurrentSticker();
    }
}
