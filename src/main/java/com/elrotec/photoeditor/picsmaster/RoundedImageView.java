/*
 * Image view that draws a bitmap drawable stretched to the view's measured size and clipped to
 * rounded corners of 10 dp. Drawables of other types fall back to normal image view drawing.
 * Nothing is drawn when there is no drawable or the view has zero width or height.
 */
package com.elrotec.photoeditor.picsmaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Radius in pixels, fixed at construction from RADIUS dp; for example, density 2.75 gives
     * 27.5, which truncates to 27.
     */
    private  int cornerRadius;
    private static final int RADIUS = 10;
    private final Paint paint = new Paint();

    public RoundedImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * attrs and defStyleAttr are not read, so every instance uses the same 10 dp radius.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        cornerRadius = (int) (RADIUS * getResources().getDisplayMetrics().density); // 10dp in pixels
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Only BitmapDrawable is rounded. Any other drawable type is drawn by the default image view.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        // Stretches the bitmap to the exact view size, ignoring aspect ratio and scaleType, and
        // filter false turns off smoothing. A new scaled bitmap is created on every draw.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, false);
        // The scaled bitmap matches the rectangle exactly, so CLAMP only fixes how the shader
        // would treat pixels beyond its edges.
        BitmapShader shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, viewWidth, viewHeight);
        // The shader paints only inside the rounded rectangle, so the areas outside the corners
        // are left undrawn.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
