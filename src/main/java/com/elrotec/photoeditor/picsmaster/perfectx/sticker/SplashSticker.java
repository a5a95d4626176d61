package com.elrotec.photoeditor.picsmaster.perfectx.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * A shape window: the opaque part of the mask clears what was drawn below it in the same layer,
 * so the layer behind shows through, and the frame is drawn over the hole as its outline. The
 * host view should draw on its own layer for the clearing to reach only its image.
 */
public class SplashSticker extends Sticker {

    private final Bitmap frame;
    private final Bitmap mask;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SplashSticker(Bitmap frame, Bitmap mask) {
        this.frame = frame;
        this.mask = mask;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        canvas.save();
        canvas.concat(getMatrix());
        canvas.drawBitmap(mask, null, bounds, maskPaint);
        framePaint.setAlpha(getAlpha());
        canvas.drawBitmap(frame, null, bounds, framePaint);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return frame.getWidth();
    }

    @Override
    public int getHeight() {
        return frame.getHeight();
    }
}
