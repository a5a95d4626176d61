/*
 * Keeps a crop rectangle in bitmap pixels and lets touches resize or move it. setDisplayMatrix
 * receives the bitmap-to-view matrix and stores its inverse; drawing maps the window forward, and
 * each finger delta is mapped back before drag changes the window. findHandle decides on
 * touch-down which sides the gesture owns, drag clamps those sides to the image and a minimum
 * size, and keepAspect then restores a fixed ratio. The release callback runs at the end of each
 * claimed gesture.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the image of a {@link CropImageView}. The window is kept in bitmap
 * pixels; the display matrix maps it to the view for drawing, and touches are mapped back.
 * Corners and edges resize it, a touch inside moves it. It never leaves the image and, with a
 * fixed aspect ratio, keeps width / height equal to that ratio.
 */
public class CropOverlayView extends View {

    /**
     * Bit flags: a corner is two sides OR-ed, e.g. LEFT | TOP = 3, and MOVE (0) means a touch
     * inside the window near no side.
     */
    private static final int MOVE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;

    /**
     * The image rectangle in bitmap pixels; it stays empty until setImageSize, and while empty
     * nothing is drawn and no touch is taken.
     */
    private final RectF bounds = new RectF();
    private final RectF crop = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Scratch rectangle for the window in view pixels, rewritten by both onDraw and findHandle.
     */
    private final RectF drawRect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float density;

    private boolean fixedAspect;
    private float aspect = 1f;
    private boolean guidelines;
    /**
     * -1 while no gesture is in progress.
     */
    private int handle = -1;
    /**
     * The previous touch in view pixels, so each move applies only the change since the last
     * event.
     */
    private float lastX, lastY;
    private Runnable onRelease;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        guidePaint.setColor(Color.argb(120, 255, 255, 255));
        guidePaint.setStrokeWidth(density / 2);
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    /** A new image: its size in pixels; the window covers it, or the largest fixed-ratio part. */
    void setImageSize(int width, int height) {
        bounds.set(0, 0, width, height);
        resetCropWindow();
    }

    void setDisplayMatrix(Matrix m) {
        matrix.set(m);
        // The inverse is kept alongside so touch deltas can be mapped back to bitmap pixels.
        matrix.invert(inverse);
        invalidate();
    }

    void setFixedAspectRatio(boolean fixed) {
        fixedAspect = fixed;
        if (fixed) resetCropWindow();
    }

    void setAspectRatio(int x, int y) {
        // A zero or negative part is ignored and the previous ratio kept.
        if (x > 0 && y > 0) aspect = x / (float) y;
        if (fixedAspect) resetCropWindow();
    }

    void setGuidelines(boolean on) {
        guidelines = on;
        invalidate();
    }

    void setOnRelease(Runnable r) {
        onRelease = r;
    }

    /** The window in bitmap pixels. */
    RectF getCropWindow() {
        return crop;
    }

    private void resetCropWindow() {
        crop.set(bounds);
        if (fixedAspect && !bounds.isEmpty()) {
            // Widest window first, then limited by height: a 1000×500 image at ratio 1 gives w
            // 1000 and h 1000 > 500, so h 500 and w 500, centred at (250, 0, 750, 500).
            float w = bounds.width(), h = w / aspect;
            if (h > bounds.height()) {
                h = bounds.height();
                w = h * aspect;
            }
            crop.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2,
                    bounds.centerX() + w / 2, bounds.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds.isEmpty()) return;
        matrix.mapRect(drawRect, crop);
        float w = getWidth(), h = getHeight();
        // Four shade bands surround the window: full-width ones above and below, and side ones
        // only between its top and bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, w, drawRect.top, shadePaint);
        canvas.drawRect(0, drawRect.bottom, w, h, shadePaint);
        canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, shadePaint);
        canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, shadePaint);
        if (guidelines) {
            // The guidelines split the window into thirds on both axes.
            for (int i = 1; i < 3; i++) {
                float x = drawRect.left + drawRect.width() * i / 3f;
                float y = drawRect.top + drawRect.height() * i / 3f;
                canvas.drawLine(x, drawRect.top, x, drawRect.bottom, guidePaint);
                canvas.drawLine(drawRect.left, y, drawRect.right, y, guidePaint);
            }
        }
        canvas.drawRect(drawRect, borderPaint);
        float l = 20 * density;
        // Per corner: x, y, then the signs that point its two 20dp marks into the window along x
        // and y.
        float[] c = {drawRect.left, drawRect.top, 1, 1, drawRect.right, drawRect.top, -1, 1,
                drawRect.left, drawRect.bottom, 1, -1, drawRect.right, drawRect.bottom, -1, -1};
        for (int i = 0; i < c.length; i += 4) {
            canvas.drawLine(c[i], c[i + 1], c[i] + c[i + 2] * l, c[i + 1], cornerPaint);
            canvas.drawLine(c[i], c[i + 1], c[i], c[i + 1] + c[i + 3] * l, cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bounds.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = findHandle(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                // The parent is told not to intercept so a container cannot take over the drag; a
                // false return on down means the later events of that gesture do not come here.
                if (handle >= 0) getParent().requestDisallowInterceptTouchEvent(true);
                return handle >= 0;
            case MotionEvent.ACTION_MOVE:
                if (handle < 0) return false;
                float[] d = {event.getX() - lastX, event.getY() - lastY};
                // mapVectors ignores translation, so only scale applies: under a scale of 2, a
                // 10-pixel finger move becomes 5 bitmap pixels.
                inverse.mapVectors(d);
                lastX = event.getX();
                lastY = event.getY();
                drag(handle, d[0], d[1]);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handle < 0) return false;
                handle = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Runs once per claimed gesture, after the handle is cleared.
                if (onRelease != null) onRelease.run();
                return true;
        }
        return false;
    }

    private int findHandle(float x, float y) {
        matrix.mapRect(drawRect, crop);
        // Touch slop of 24dp around each side; left is tested before right and top before bottom,
        // so on a window narrower than twice the slop the left or top side wins.
        float r = 24 * density;
        int h = 0;
        if (Math.abs(x - drawRect.left) < r) h |= LEFT;
        else if (Math.abs(x - drawRect.right) < r) h |= RIGHT;
        if (Math.abs(y - drawRect.top) < r) h |= TOP;
        else if (Math.abs(y - drawRect.bottom) < r) h |= BOTTOM;
        // A touch outside the window grown by the slop owns nothing; inside it with no side near,
        // h stays 0, which is MOVE.
        boolean inX = x > drawRect.left - r && x < drawRect.right + r;
        boolean inY = y > drawRect.top - r && y < drawRect.bottom + r;
        if (!inX || !inY) return -1;
        return h;
    }

    /** Moves the window or one of its sides by (dx, dy) bitmap pixels, within the image. */
    void drag(int h, float dx, float dy) {
        if (h == MOVE) {
            // A move is clamped so no side leaves the image: with crop.left 10 and bounds.left 0,
            // dx -25 becomes -10.
            dx = Math.max(bounds.left - crop.left, Math.min(dx, bounds.right - crop.right));
            dy = Math.max(bounds.top - crop.top, Math.min(dy, bounds.bottom - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        // The smallest side is a tenth of the image's shorter side, e.g. 50 pixels for a 1000×500
        // image; each moved side stays between the image edge and the opposite side minus this.
        float min = Math.min(bounds.width(), bounds.height()) / 10f;
        if ((h & LEFT) != 0) crop.left = clamp(crop.left + dx, bounds.left, crop.right - min);
        if ((h & RIGHT) != 0) crop.right = clamp(crop.right + dx, crop.left + min, bounds.right);
        if ((h & TOP) != 0) crop.top = clamp(crop.top + dy, bounds.top, crop.bottom - min);
        if ((h & BOTTOM) != 0) crop.bottom = clamp(crop.bottom + dy, crop.top + min, bounds.bottom);
        // widthLeads compares the moves in ratio terms: at ratio 2, dx 10 and dy 6 give 10 ≥ 12
        // false, so height leads a corner drag.
        if (fixedAspect) keepAspect(h, Math.abs(dx) >= Math.abs(dy) * aspect);
    }

    /**
     * Restores the ratio after a side moved. A corner keeps its opposite corner and follows the
     * axis dragged more; an edge keeps its opposite edge and the window's centre on the other axis.
     * The size shrinks where the image ends.
     */
    private void keepAspect(int h, boolean widthLeads) {
        boolean horizontal = (h & (LEFT | RIGHT)) != 0;
        boolean vertical = (h & (TOP | BOTTOM)) != 0;
        float w = crop.width(), ht = crop.height();
        // The room on each axis: from the fixed opposite side to the image edge, or, when no side
        // on that axis moves, twice the centre's distance to the nearer edge.
        float maxW = (h & LEFT) != 0 ? crop.right - bounds.left
                : (h & RIGHT) != 0 ? bounds.right - crop.left
                : 2 * Math.min(crop.centerX() - bounds.left, bounds.right - crop.centerX());
        float maxH = (h & TOP) != 0 ? crop.bottom - bounds.top
                : (h & BOTTOM) != 0 ? bounds.bottom - crop.top
                : 2 * Math.min(crop.centerY() - bounds.top, bounds.bottom - crop.centerY());
        // An edge drag derives the other axis from the one it moved; a corner uses whichever axis
        // leads.
        if (horizontal && (!vertical || widthLeads)) ht = w / aspect;
        else w = ht * aspect;
        // A size too large for the room shrinks, width first and then height, keeping the ratio:
        // at ratio 1, a right-edge drag to width 400 with cy 150 inside a 0..1000 image gives maxH
        // 300, so both become 300.
        if (w > maxW) {
            w = maxW;
            ht = w / aspect;
        }
        if (ht > maxH) {
            ht = maxH;
            w = ht * aspect;
        }
        // The centre is read before any side changes, for the axis that is held about its centre.
        float cx = crop.centerX(), cy = crop.centerY();
        if ((h & LEFT) != 0) crop.left = crop.right - w;
        else if ((h & RIGHT) != 0) crop.right = crop.left + w;
        else {
            crop.left = cx - w / 2;
            crop.right = cx + w / 2;
        }
        if ((h & TOP) != 0) crop.top = crop.bottom - ht;
        else if ((h & BOTTOM) != 0) crop.bottom = crop.top + ht;
        else {
            crop.top = cy - ht / 2;
            crop.bottom = cy + ht / 2;
        }
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(v, hi));
    }
}
