package com.elrotec.photoeditor.picsmaster.model;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One mirror layout: the part of the photo that is drawn (srcRect), the tiles it is drawn into
 * (two or four), the flip matrices of the second to fourth tiles, the drag axis (touchMode) and
 * the area all tiles cover.
 */
public class MirrorModel {

    private final int count;
    private final RectF srcRect;
    private final Rect drawBitmapSrc = new Rect();
    private final RectF rect1;
    private final RectF rect2;
    private final RectF rect3;
    private final RectF rect4;
    private final Matrix matrix1;
    private final Matrix matrix2;
    private final Matrix matrix3;
    private final int touchMode;
    private final RectF rectTotalArea;

    public MirrorModel(int count, RectF srcRect, RectF rect1, RectF rect2, RectF rect3, RectF rect4,
                       Matrix matrix1, Matrix matrix2, Matrix matrix3, int touchMode, RectF rectTotalArea) {
        this.count = count;
        this.srcRect = srcRect;
        this.rect1 = rect1;
        this.rect2 = rect2;
        this.rect3 = rect3;
        this.rect4 = rect4;
        this.matrix1 = matrix1;
        this.matrix2 = matrix2;
        this.matrix3 = matrix3;
        this.touchMode = touchMode;
        this.rectTotalArea = rectTotalArea;
        updateBitmapSrc();
    }

    public MirrorModel(int count, RectF srcRect, RectF rect1, RectF rect2, Matrix matrix1,
                       int touchMode, RectF rectTotalArea) {
        this(count, srcRect, rect1, rect2, null, null, matrix1, null, null, touchMode, rectTotalArea);
    }

    /** Copies the (possibly dragged) source rect into the integer rect that drawBitmap takes. */
    public void updateBitmapSrc() {
        srcRect.round(drawBitmapSrc);
    }

    public int getCount() {
        return count;
    }

    public RectF getSrcRect() {
        return srcRect;
    }

    public Rect getDrawBitmapSrc() {
        return drawBitmapSrc;
    }

    public RectF getRect1() {
        return rect1;
    }

    public RectF getRect2() {
        return rect2;
    }

    public RectF getRect3() {
        return rect3;
    }

    public RectF getRect4() {
        return rect4;
    }

    public Matrix getMatrix1() {
        return matrix1;
    }

    public Matrix getMatrix2() {
        return matrix2;
    }

    public Matrix getMatrix3() {
        return matrix3;
    }

    public int getTouchMode() {
        return touchMode;
    }

    public RectF getRectTotalArea() {
        return rectTotalArea;
    }
}
