/*
 * Frames a FrameLayout's children in a rounded rectangle. On every dispatchDraw it rebuilds one
 * Path from the four corner radii and the current size. It fills that path, draws the children
 * clipped to it, and then strokes it. Corner radii and paints are read at each draw, so the
 * setters only need to invalidate. The path is inset by half the stroke width so the outline lies
 * wholly inside the view.
 */
package com.elrotec.photoeditor.picsmaster.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elrotec.photoeditor.picsmaster.R;

/**
 * A FrameLayout with rounded corners: it fills its rounded shape with the background colour,
 * clips its children to that shape and outlines it with the stroke colour. Each corner takes
 * Radius unless TopLeft, TopRight, BottomLeft or BottomRight gives it its own.
 */
public class CornerLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Radii for Path.addRoundRect, as x,y pairs going clockwise from the top-left corner.
     * buildPath gives both values of each pair the same number, so the corners are circular.
     */
    private final float[] radii = new float[8];

    private float topLeft;
    private float topRight;
    private float bottomRight;
    private float bottomLeft;
    /**
     * Kept apart from strokePaint so getStrokeColor returns what was set and dispatchDraw can test
     * its alpha.
     */
    private int strokeColor = Color.TRANSPARENT;

    public CornerLayout(Context context) {
        this(context, null);
    }

    public CornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = getResources().getDisplayMetrics().density * 2;
        float radius = 0f;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerLayout);
            radius = a.getDimension(R.styleable.CornerLayout_Radius, 0f);
            // Each corner falls back to Radius when its own attribute is missing. For example,
            // Radius=8dp with TopLeft=0 gives a square top-left corner and 8 dp on the other
            // three.
            topLeft = a.getDimension(R.styleable.CornerLayout_TopLeft, radius);
            topRight = a.getDimension(R.styleable.CornerLayout_TopRight, radius);
            bottomRight = a.getDimension(R.styleable.CornerLayout_BottomRight, radius);
            bottomLeft = a.getDimension(R.styleable.CornerLayout_BottomLeft, radius);
            strokeColor = a.getColor(R.styleable.CornerLayout_StrokeColor, Color.TRANSPARENT);
            strokeWidth = a.getDimension(R.styleable.CornerLayout_StrokeWidth, strokeWidth);
            fillPaint.setColor(a.getColor(R.styleable.CornerLayout_iBackground, Color.TRANSPARENT));
            a.recycle();
        } else {
            // Without attributes all corners are 0, so the layout stays a plain rectangle until
            // setCornerRadius is called.
            topLeft = topRight = bottomRight = bottomLeft = radius;
        }
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }

    /** Fills the rounded shape with [color]. */
    public void iBackground(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

    /** Gives all four corners a radius of [radius] px. */
    public void setCornerRadius(int radius) {
        // Overrides any per-corner radii that came from XML.
        topLeft = topRight = bottomRight = bottomLeft = radius;
        invalidate();
    }

    private void buildPath() {
        // A stroke is centred on the path, so insetting by half its width keeps the outline inside
        // the view. A width of 200 with a 4 px stroke gives a rectangle from 2 to 198.
        float inset = strokePaint.getStrokeWidth() / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        // The Path field is reused on every draw, so without reset the rounded rectangles would
        // pile up in it.
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so size and radius changes take effect without a
        // layout hook.
        buildPath();
        // The background fill is drawn first, under the children.
        canvas.drawPath(path, fillPaint);
        // Restoring to this count removes the clip before the stroke is drawn, so the outline is
        // not cut down to its inner half.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        // A fully transparent stroke colour skips drawing the outline.
        if (Color.alpha(strokeColor) != 0) canvas.drawPath(path, strokePaint);
    }
}
