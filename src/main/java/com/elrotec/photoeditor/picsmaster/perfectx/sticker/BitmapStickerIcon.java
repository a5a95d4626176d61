/*
 * Keeps a corner handle's drawable, its corner and its tag, plus the centre point where it was
 * last placed. setPosition sets that centre, and contains and draw both use it with the radius the
 * caller passes in. iconEvent holds the action attached to the handle.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the selected sticker. gravity picks the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom. tag names the handle, such as "DELETE" or "EDIT".
 */
public class BitmapStickerIcon {

    public static final float RADIUS_DP = 14f;

    private final Drawable drawable;
    private final int gravity;
    private final String tag;
    private StickerIconEvent iconEvent;
    /**
     * The centre is in canvas coordinates and stays (0,0) until setPosition is called.
     */
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity, String tag) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.tag = tag;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public String getTag() {
        return tag;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py, float radius) {
        float dx = px - x;
        float dy = py - y;
        // Compares squared distances to avoid a square root. With radius 20 and a touch offset of
        // (12,16), 144 + 256 = 400 ≤ 400, so points on the rim count as hits.
        return dx * dx + dy * dy <= radius * radius;
    }

    void draw(Canvas canvas, float radius) {
        // Without a drawable nothing is drawn, but contains still hit-tests the position.
        if (drawable == null) return;
        // A square 2 × radius wide around the centre, with edges truncated to whole pixels.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
