/*
 * A horizontal seek control whose min, max, start, step and value are floats kept consistent by
 * clamp and snap. Every value set by code or by touch is clamped to [min, max] and rounded to the
 * nearest step counted from min. xOf and valueAt convert between values and x positions. They work
 * over the padded width less one thumb radius at each end, so the thumb stays inside the view.
 * Touch goes through moveTo, which notifies the listener only when the snapped value actually
 * changes.
 */
package com.elrotec.photoeditor.picsmaster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider from min to max in steps of step. Two lines are drawn: the whole track, and
 * a highlighted line from the start value to the current value, so a value below the start shows
 * to its left. Dragging reports onSeekChanged for each new value and onSeekStopped on release;
 * setValue reports nothing.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float step);

        void onSeekStopped(float value, float step);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float min = 0f;
    private float max = 100f;
    /**
     * The fixed end of the highlighted line; setSeekLength sets it and clamps it into the range.
     */
    private float start = 0f;
    /**
     * Always positive, because setSeekLength replaces a zero or negative step with 1.
     */
    private float step = 1f;
    private float value = 0f;
    private OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    /**
     * Sets the range, the start value the highlighted line grows from, and the step. The value
     * moves to the start.
     */
    public void setSeekLength(int min, int max, int start, float step) {
        // Swapped bounds are accepted: (100, 0) becomes min 0 and max 100.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        // The start is clamped against the new min and max, so it has to be set after them.
        this.start = clamp(start);
        this.step = step > 0 ? step : 1f;
        // The value is not snapped here, so a start that is off the step grid stays as given until
        // the next touch or setValue.
        this.value = this.start;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = snap(clamp(value));
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float snap(float v) {
        // Steps are counted from min, so min 5 with step 10 gives the grid 5, 15, 25. The outer
        // clamp is needed because rounding can pass max: with 0..10 and step 4, the value 10
        // rounds to 12 and is clamped back to 10.
        return clamp(min + Math.round((v - min) / step) * step);
    }

    private float thumbRadius() {
        // The thumb radius is 8 dp, or half the height in a shorter view so that the circle fits.
        return Math.min(getHeight() / 2f, 8 * getResources().getDisplayMetrics().density);
    }

    private float xOf(float v) {
        float r = thumbRadius();
        // The track runs between thumb centres r in from each padded edge. A 200 px wide view with
        // no padding and r=16 spans x from 16 to 184.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        // An empty range (min == max) places every value at the left end instead of dividing by
        // zero.
        float fraction = max > min ? (v - min) / (max - min) : 0f;
        return getPaddingLeft() + r + fraction * width;
    }

    private float valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        // Before layout the track has no width, so the current value is kept.
        if (width <= 0) return value;
        float fraction = (x - getPaddingLeft() - r) / width;
        // Touches past either end give a fraction outside 0..1, and snap clamps them to min or
        // max.
        return snap(min + fraction * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps to 24 dp unless the parent sets an exact size; the width takes whatever
        // size the parent offers.
        int wanted = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(xOf(min), cy, xOf(max), cy, trackPaint);
        canvas.drawLine(xOf(start), cy, xOf(value), cy, linePaint);
        canvas.drawCircle(xOf(value), cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag; the hold is released on up
                // or cancel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release point is applied first, so onSeekStopped reports the final value.
                moveTo(event.getX());
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                // onSeekStopped fires on cancel as well, and even when the value did not change.
                if (listener != null) listener.onSeekStopped(value, step);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float next = valueAt(x);
        // Only a change in the snapped value redraws and reports, so moving within one step does
        // nothing.
        if (next != value) {
            value = next;
            invalidate();
            if (listener != null) listener.onSeekChanged(value, step);
        }
    }
}
