/*
 * Fits photos into the areas of a CollageLayout. pieces holds one CollageGrid per photo, tied to
 * an area by its area index. dispatchDraw clips each photo to its area's path and centre-crops it
 * with its rotation and flips, then draws the area borders and the selection outline before the
 * inherited dispatchDraw draws the children, among them the BrushView. grid is the selected piece
 * and collageGrid1 the one selected before it; a tap changes both and calls the listeners. A
 * layout must be set with setCollageLayout or updateLayout before photos are added, since
 * addPerfectCollage takes a photo only while a free area remains.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageGrid;
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayout;
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView;
import com.elrotec.photoeditor.picsmaster.views.AspectRatio;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: one photo per area of its {@link CollageLayout}, each centre-cropped into its area,
 * with the stickers of {@link StickerView} over them and a {@link BrushView} child for painting.
 * While touch is enabled a tap selects the photo under it; otherwise touches go to the stickers.
 */
public class PerfectGridView extends StickerView {

    public interface OnSelectedListener {
        void onPerfectSelected(CollageGrid collageGrid, int index);
    }

    public interface OnUnSelectedListener {
        void onPerfectUnSelected();
    }

    /**
     * List order is add order; each piece's area index, not its position, decides where it is
     * drawn.
     */
    private final List<CollageGrid> pieces = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline of the selected area; its stroke width is set to lineSize each time it is drawn.
     */
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final BrushView brushView;
    /**
     * Largest finger movement, in pixels, that still counts as a tap in onTouchEvent.
     */
    private final int touchSlop;

    private CollageLayout collageLayout;
    /**
     * The selected piece, or null; replace, the flips and rotate act only on it.
     */
    private CollageGrid grid;
    private CollageGrid collageGrid1;
    private AspectRatio aspectRatio;
    private OnSelectedListener onSelectedListener;
    private OnUnSelectedListener onUnSelectedListener;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor = Color.BLACK;
    private int handleBarColor = Color.WHITE;
    private int animateDuration;
    private int backgroundResourceMode;
    private float collagePadding;
    private float collageRadian;
    private float downX;
    private float downY;

    public PerfectGridView(Context context) {
        this(context, null);
    }

    public PerfectGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.WHITE);
        // Added as a child filling the whole view, so the inherited dispatchDraw draws it over the
        // photos and lines.
        brushView = new BrushView(context);
        addView(brushView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BrushView getBrushDrawingView() {
        return brushView;
    }

    public void setCollageLayout(CollageLayout layout) {
        collageLayout = layout;
        // The new layout takes this view's current padding and radian, so they carry over across
        // layouts.
        layout.setPadding(collagePadding);
        layout.setRadian(collageRadian);
        invalidate();
    }

    public CollageLayout getCollageLayout() {
        return collageLayout;
    }

    /** Shows the current photos in a new layout; photos beyond its areas are dropped. */
    public void updateLayout(CollageLayout layout) {
        // Unlike setCollageLayout, this adopts the layout's own padding and radian.
        collagePadding = layout.getPadding();
        collageRadian = layout.getRadian();
        collageLayout = layout;
        while (pieces.size() > layout.getAreaCount()) pieces.remove(pieces.size() - 1);
        // Pieces past the new area count were trimmed from the end just above, and the rest keep
        // their area index. The selection is dropped because it may have been one of the removed
        // pieces.
        grid = null;
        invalidate();
    }

    /** Puts photo i into area i, as far as there are areas. */
    public void addPieces(List<Bitmap> bitmaps) {
        // Clearing first restarts area indices at 0; with no layout set, every photo is dropped.
        pieces.clear();
        for (Bitmap bitmap : bitmaps) addPerfectCollage(bitmap);
    }

    /** Puts the photo into the next free area; it is dropped when every area is full. */
    public void addPerfectCollage(Bitmap bitmap) {
        if (collageLayout == null || pieces.size() >= collageLayout.getAreaCount()) return;
        // The new area index is the current count: the first photo goes to area 0, the next to
        // area 1, and so on. With 3 areas a fourth photo is ignored by the check above.
        pieces.add(new CollageGrid(new BitmapDrawable(getResources(), bitmap), pieces.size()));
        invalidate();
    }

    /** Replaces the selected photo. */
    public void replace(Bitmap bitmap, String path) {
        if (grid == null) return;
        // The piece keeps its area, flips and rotation; only the picture changes.
        grid.setDrawable(new BitmapDrawable(getResources(), bitmap));
        invalidate();
    }

    public void flipHorizontally() {
        if (grid == null) return;
        grid.setFlipX(!grid.getFlipX());
        invalidate();
    }

    public void flipVertically() {
        if (grid == null) return;
        grid.setFlipY(!grid.getFlipY());
        invalidate();
    }

    public void rotate(float degrees) {
        if (grid == null) return;
        // Java's % keeps the sign, so the angle stays within -360 to 360; e.g. 270 + 90 gives 0
        // and -90 - 90 gives -180.
        grid.setDegrees((grid.getDegrees() + degrees) % 360f);
        invalidate();
    }

    /** Drops every photo and the selection. */
    public void reset() {
        pieces.clear();
        grid = null;
        collageGrid1 = null;
        invalidate();
    }

    public CollageGrid getGrid() {
        return grid;
    }

    public void setGrid(CollageGrid grid) {
        this.grid = grid;
        invalidate();
    }

    public void setCollageGrid1(CollageGrid grid) {
        collageGrid1 = grid;
    }

    /** Drops the selection outline and the sticker frame, as before a capture. */
    public void clearHandling() {
        grid = null;
        collageGrid1 = null;
        // Also clears the sticker that StickerView is handling.
        setHandlingSticker(null);
        invalidate();
    }

    public void setOnQueShotSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    public void setOnQueShotUnSelectedListener(OnUnSelectedListener listener) {
        onUnSelectedListener = listener;
    }

    public boolean getTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean getNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public boolean getNeedDrawOuterLine() {
        return needDrawOuterLine;
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public float getCollagePadding() {
        return collagePadding;
    }

    public void setCollagePadding(float padding) {
        collagePadding = padding;
        if (collageLayout != null) collageLayout.setPadding(padding);
        invalidate();
    }

    public void setCollagePadding(int padding) {
        setCollagePadding((float) padding);
    }

    public float getCollageRadian() {
        return collageRadian;
    }

    public void setCollageRadian(float radian) {
        collageRadian = radian;
        if (collageLayout != null) collageLayout.setRadian(radian);
        invalidate();
    }

    public void setCollageRadian(int radian) {
        setCollageRadian((float) radian);
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** 1 while the background is an image, 0 while it is a colour. */
    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (collageLayout != null) {
            // Areas are measured against the full view on every draw, so they follow size changes.
            bounds.set(0, 0, getWidth(), getHeight());
            for (CollageGrid piece : pieces) drawPiece(canvas, piece);
            if (needDrawLine || needDrawOuterLine) {
                linePaint.setColor(lineColor);
                linePaint.setStrokeWidth(lineSize);
                for (int i = 0; i < collageLayout.getAreaCount(); i++) {
                    List<PointF> pts = collageLayout.areaPolygon(i, bounds);
                    for (int k = 0; k < pts.size(); k++) {
                        PointF a = pts.get(k);
                        PointF b = pts.get((k + 1) % pts.size());
                        // An edge counts as outer when both of its ends lie on the view's border
                        // and it is horizontal or vertical. In a 1000 × 800 view, (0,0)-(0,400) is
                        // outer, while (500,0)-(500,400) is inner because its lower end is inside
                        // the view.
                        boolean outer = onEdge(a) && onEdge(b) && (a.x == b.x || a.y == b.y);
                        if (outer ? needDrawOuterLine : needDrawLine) canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
                    }
                }
            }
            // setGrid accepts any piece, so the outline is drawn only for a piece still in the
            // list.
            if (grid != null && pieces.contains(grid)) {
                selectedPaint.setStrokeWidth(lineSize);
                canvas.drawPath(collageLayout.areaPath(grid.getAreaIndex(), bounds), selectedPaint);
            }
        }
        // Children come after, so they appear over the photos, lines and outline.
        super.dispatchDraw(canvas);
    }

    private boolean onEdge(PointF p) {
        // Half a pixel of tolerance absorbs float rounding in the area corners.
        return p.x <= bounds.left + 0.5f || p.x >= bounds.right - 0.5f || p.y <= bounds.top + 0.5f || p.y >= bounds.bottom - 0.5f;
    }

    private void drawPiece(Canvas canvas, CollageGrid piece) {
        Path path = collageLayout.areaPath(piece.getAreaIndex(), bounds);
        RectF area = new RectF();
        // The area's bounding box; the photo is fitted to it and the clip trims it to the real
        // shape.
        path.computeBounds(area, true);
        Drawable drawable = piece.getDrawable();
        // A Drawable with no intrinsic size reports -1; clamping to 1 keeps the scale finite.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        // At 90, 270, -90 or -270 degrees the photo lies sideways, so its width and height swap
        // when fitting; other angles are fitted as if upright.
        boolean turned = Math.abs(piece.getDegrees()) % 180f == 90f;
        // The larger ratio makes the photo cover the whole box and crops the overflow. For
        // example, a 400 × 300 photo in a 200 × 200 area gives max(0.5, 0.667) = 0.667, so it is
        // drawn about 267 × 200 and about 33 px are cut from each side.
        float scale = Math.max(area.width() / (turned ? h : w), area.height() / (turned ? w : h));
        canvas.save();
        canvas.clipPath(path);
        // The photo is moved to the area centre first and then rotated and scaled around it, so it
        // stays centred whatever its rotation or flips.
        canvas.translate(area.centerX(), area.centerY());
        canvas.rotate(piece.getDegrees());
        // A negative scale mirrors the photo about the area centre.
        canvas.scale(piece.getFlipX() ? -scale : scale, piece.getFlipY() ? -scale : scale);
        // The bounds are centred on the origin, and for odd sizes the extra pixel goes right or
        // down; e.g. w = 5 gives -2 to 3.
        drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, StickerView handles the events.
        if (!touchEnable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                // A movement beyond the slop is a drag, not a tap, and leaves the selection as it
                // is.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop || collageLayout == null) return true;
                bounds.set(0, 0, getWidth(), getHeight());
                // The piece whose area index matches the tapped area is the one selected.
                int index = collageLayout.findArea(event.getX(), event.getY(), bounds);
                CollageGrid touched = null;
                for (CollageGrid piece : pieces) if (piece.getAreaIndex() == index) touched = piece;
                if (touched == null || touched == grid) {
                    // A second tap on the selected photo, or a tap on an empty spot, clears the selection.
                    collageGrid1 = grid;
                    grid = null;
                    invalidate();
                    if (onUnSelectedListener != null) onUnSelectedListener.onPerfectUnSelected();
                } else {
                    // The previous selection moves to collageGrid1 before the tapped piece takes
                    // its place.
                    collageGrid1 = grid;
                    grid = touched;
                    invalidate();
                    // The listener is called after invalidate, with the new piece and its area
                    // index.
                    if (onSelectedListener != null) onSelectedListener.onPerfectSelected(touched, index);
                }
                return true;
            default:
                // Other actions, such as moves and extra pointers, are consumed with no effect
                // while touch is enabled.
                return true;
        }
    }
}
