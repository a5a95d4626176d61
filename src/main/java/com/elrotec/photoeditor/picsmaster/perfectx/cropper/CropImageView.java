/*
 * Shows a bitmap under a crop window and keeps the two aligned through one display matrix.
 * updateMatrix fits the bitmap into the view, applies zoom and pan, and hands the same matrix to
 * the image and the overlay; it waits until both a bitmap and a measured size exist. Rotations and
 * flips render a new bitmap and go through setImageBitmap, which resets the window and the zoom.
 * When a drag of the window ends, the overlay calls back here, which may start an eased zoom that
 * reruns updateMatrix frame by frame.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrotec.photoeditor.picsmaster.crop.Cubic;
import com.elrotec.photoeditor.picsmaster.crop.Easing;
import com.elrotec.photoeditor.picsmaster.databinding.ViewCropBinding;

/**
 * An image with a crop window over it (view_crop: ImageView_image under CropOverlayView). Rotation
 * and flips are applied to the bitmap itself and reset the window. With auto zoom, a window
 * released at under half the view is zoomed in on, and one grown past the zoomed view zooms out.
 */
public class CropImageView extends FrameLayout {

    public enum Guidelines { ON }

    public enum CropShape { RECTANGLE }

    public enum ScaleType { FIT_CENTER }

    private static final float MAX_ZOOM = 4f;
    private static final long ZOOM_MILLIS = 300;

    private final ImageView imageView;
    private final CropOverlayView overlay;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final Easing easing = new Cubic();
    private Bitmap bitmap;
    private boolean autoZoom;
    private float zoom = 1f;
    /**
     * The window centre, in bitmap pixels, that zooming moves towards; it is captured when a zoom
     * animation starts.
     */
    private float panX, panY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCropBinding binding = ViewCropBinding.inflate(LayoutInflater.from(context), this);
        imageView = binding.ImageViewImage;
        overlay = binding.CropOverlayView;
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Each finished drag of the window gives auto zoom a chance to react.
        overlay.setOnRelease(this::autoZoomToWindow);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        imageView.setImageBitmap(bm);
        overlay.setImageSize(bm.getWidth(), bm.getHeight());
        // setImageSize has just reset the window, so the zoom returns to the plain fit as well.
        zoom = 1f;
        updateMatrix();
    }

    public void setGuidelines(Guidelines guidelines) {
        overlay.setGuidelines(guidelines == Guidelines.ON);
    }

    /** Only the rectangle is offered. */
    public void setCropShape(CropShape shape) {
    }

    /** The image always fits inside the view, centred. */
    public void setScaleType(ScaleType type) {
    }

    public void setAutoZoomEnabled(boolean enabled) {
        autoZoom = enabled;
        // Turning auto zoom off eases back to the plain fit instead of jumping.
        if (!enabled && zoom != 1f) animateZoom(1f);
    }

    public void setFixedAspectRatio(boolean fixed) {
        overlay.setFixedAspectRatio(fixed);
        // A fixed ratio resets the window to the image, so a zoom chosen for the old window is
        // dropped.
        if (fixed) resetZoom();
    }

    public void setAspectRatio(int x, int y) {
        overlay.setAspectRatio(x, y);
        resetZoom();
    }

    /** Turns the image by a multiple of 90 degrees (clockwise for positive values). */
    public void rotateImage(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // The matrix goes through transform, which renders a new bitmap; a quarter turn swaps its
        // width and height.
        transform(m);
    }

    public void flipImageHorizontally() {
        Matrix m = new Matrix();
        m.postScale(-1, 1);
        transform(m);
    }

    public void flipImageVertically() {
        Matrix m = new Matrix();
        m.postScale(1, -1);
        transform(m);
    }

    /** The part of the image inside the crop window, or null before an image is set. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        RectF r = overlay.getCropWindow();
        // The window is rounded to whole pixels and clipped to the bitmap: (10.4, 0, 99.6, 50)
        // gives left 10 and width 90.
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int width = Math.min(bitmap.getWidth(), Math.round(r.right)) - left;
        int height = Math.min(bitmap.getHeight(), Math.round(r.bottom)) - top;
        // A window that rounds to nothing yields null rather than a bitmap of zero size.
        if (width <= 0 || height <= 0) return null;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void transform(Matrix m) {
        if (bitmap == null) return;
        // Filtering is on, and the result replaces the bitmap, so each later turn or flip builds
        // on the earlier ones.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void resetZoom() {
        zoom = 1f;
        updateMatrix();
    }

    private void updateMatrix() {
        // Until layout gives the view a size there is nothing to fit; onSizeChanged calls back
        // here later.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        baseMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        float[] p = {panX, panY};
        // Maps the window centre from bitmap to view pixels under the plain fit.
        baseMatrix.mapPoints(p);
        // The window's centre moves to the view's centre as the zoom grows from 1 to 2.
        float pan = Math.min(1f, zoom - 1f);
        displayMatrix.set(baseMatrix);
        if (zoom > 1f) {
            // Translate first, then scale about the view centre: at zoom 1.5 the window centre
            // moves halfway towards the view centre and then everything grows by 1.5.
            displayMatrix.postTranslate((getWidth() / 2f - p[0]) * pan, (getHeight() / 2f - p[1]) * pan);
            displayMatrix.postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        }
        // Image and overlay get the same matrix so the window stays over the same pixels.
        imageView.setImageMatrix(displayMatrix);
        overlay.setDisplayMatrix(displayMatrix);
    }

    private void autoZoomToWindow() {
        if (!autoZoom || bitmap == null || getWidth() == 0) return;
        RectF shown = new RectF();
        displayMatrix.mapRect(shown, overlay.getCropWindow());
        float target = zoom;
        // Zooms in only if the shown window is under half the view on both axes, scaling it to 65%
        // of the view on the tighter axis: in a 1000×1000 view at zoom 1, a 300×200 window gives
        // min(650/300, 650/200) ≈ 2.17, capped at MAX_ZOOM.
        if (shown.width() < getWidth() * 0.5f && shown.height() < getHeight() * 0.5f) {
            target = Math.min(MAX_ZOOM, zoom * Math.min(getWidth() * 0.65f / shown.width(),
                    getHeight() * 0.65f / shown.height()));
        } else if (zoom > 1f && (shown.width() > getWidth() * 0.65f || shown.height() > getHeight() * 0.65f)) {
            // When zoomed and the window passes 65% of the view on either axis, the same factor is
            // below 1: at zoom 2, an 800×400 window gives 2 × 0.8125 = 1.625, never below 1.
            target = Math.max(1f, zoom * Math.min(getWidth() * 0.65f / shown.width(),
                    getHeight() * 0.65f / shown.height()));
        }
        // An unchanged target starts no animation.
        if (target != zoom) animateZoom(target);
    }

    /** Eases the zoom to the target around the window's centre. */
    private void animateZoom(float target) {
        RectF w = overlay.getCropWindow();
        // The pan point is fixed once per animation, so later moves of the window are not followed
        // while it runs.
        panX = w.centerX();
        panY = w.centerY();
        final float from = zoom;
        final long start = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // Elapsed time is clamped to ZOOM_MILLIS so the last frame uses the full duration,
                // after which the loop stops reposting itself.
                long t = Math.min(ZOOM_MILLIS, SystemClock.uptimeMillis() - start);
                zoom = (float) easing.easeOut(t, from, target - from, ZOOM_MILLIS);
                updateMatrix();
                if (t < ZOOM_MILLIS) postOnAnimation(this);
            }
        });
    }
}
