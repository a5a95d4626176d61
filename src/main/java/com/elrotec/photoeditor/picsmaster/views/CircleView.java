/*
 * Draws three concentric circles centred in the view: a background disc, a fill disc and an
 * outline ring, each with its own paint. The constructor reads colours, the fill radius and the
 * stroke width from the CircleView styleable attributes. The colour setters change a paint and
 * redraw.
 */
package com.elrotec.photoeditor.picsmaster.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * A filled circle with an outline, centred in the view. The circle takes the fill radius when one
 * is given, otherwise the largest radius that fits inside the outline.
 */
public class CircleView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fillRadius;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline defaults to 2 dp wide; the stroke width attribute can override it.
        float strokeWidth = getResources().getDisplayMetrics().density * 2;
        int backgroundColor = Color.TRANSPARENT;
        int fillColor = Color.WHITE;
        int strokeColor = Color.TRANSPARENT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
            backgroundColor = a.getColor(R.styleable.CircleView_cv_backgroundColorValue, backgroundColor);
            fillColor = a.getColor(R.styleable.CircleView_cv_fillColor, fillColor);
            // A value of 0 (no attribute given) makes the fill take the largest radius inside the
            // outline instead of a fixed radius.
            fillRadius = a.getDimension(R.styleable.CircleView_cv_fillRadius, 0f);
            strokeColor = a.getColor(R.styleable.CircleView_cv_strokeColorValue, strokeColor);
            strokeWidth = a.getDimension(R.styleable.CircleView_cv_strokeWidthSize, strokeWidth);
            a.recycle();
        }
        backgroundPaint.setColor(backgroundColor);
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its radius, so half its width is taken off to keep the ring
        // inside the view. A 100x60 view with a 4 px stroke gives min(50, 30) - 2 = 28.
        float outer = Math.min(cx, cy) - strokePaint.getStrokeWidth() / 2f;
        // Nothing is drawn when the view is too small to hold the outline.
        if (outer <= 0) return;
        canvas.drawCircle(cx, cy, outer, backgroundPaint);
        // A given fillRadius is capped at the outline radius. Otherwise the fill stops at the
        // ring's inner edge: 28 - 2 = 26 in the example above.
        float inner = fillRadius > 0 ? Math.min(fillRadius, outer) : outer - strokePaint.getStrokeWidth() / 2f;
        // The max with 0 keeps a stroke wider than the circle from producing a negative radius.
        canvas.drawCircle(cx, cy, Math.max(inner, 0f), fillPaint);
        // The ring is drawn last so it covers the edge of the fill.
        canvas.drawCircle(cx, cy, outer, strokePaint);
    }
}
