/*
 * Inherits all of PerfectGridView and changes only measuring, where the width constraint is also
 * used as the height constraint.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage;

import android.content.Context;
import android.util.AttributeSet;

/** A collage preview whose height follows its width. */
public class CollageSquareView extends PerfectGridView {

    public CollageSquareView(Context context) {
        super(context);
    }

    public CollageSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed twice, so both sides are measured against the same constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
