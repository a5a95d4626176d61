/*
 * Draws one drawable sized by its intrinsic width and height in the sticker's local space, placed
 * on screen by the sticker's matrix.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws a drawable at its intrinsic size through the sticker's matrix.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the sticker's matrix from affecting anything drawn afterwards.
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds are in local coordinates starting at the origin; the concatenated matrix
        // handles the placement, scaling and rotation.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(getAlpha());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
