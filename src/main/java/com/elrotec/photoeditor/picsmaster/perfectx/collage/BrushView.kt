/*
 * Draws freehand brush strokes over other views and keeps them in undo and redo stacks. Touches
 * build a smoothed Path in mPath. On lift, touchUp copies it with the current paint into one or
 * two Point entries (the second is a blurred glow in draw mode 2), pushes them onto mPoints for
 * rendering, and records them as one group in lstPoints. undo and redo move whole groups between
 * lstPoints and mRedoPaths, removing or re-adding their points in mPoints. onDraw paints the
 * committed points, then the live path.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.elrotec.photoeditor.picsmaster.data.ColorCode
import com.elrotec.photoeditor.picsmaster.listener.BrushListener
import com.elrotec.photoeditor.picsmaster.utils.Utils

import java.util.Stack
import kotlin.math.abs

class BrushView : View {

    private var mTouchX = 0f
    private var mTouchY = 0f
    private lateinit var mDrawPaint: Paint
    private lateinit var mDrawPaintBlur: Paint
    private lateinit var mPath: Path
    private var mBrushDrawMode = false
    private var mBrushSize = 25f
    private var mOpacity = 255
    /**
     * Every committed Point, oldest first; this is the only list onDraw iterates for finished
     * strokes.
     */
    private var mPoints = Stack<Point>()
    /**
     * One entry per finished stroke, holding its one or two Points so undo removes them together.
     */
    private var lstPoints = Stack<List<Point>>()
    /**
     * Groups popped by undo; any new stroke clears this, so redo only works right after undo.
     */
    private var mRedoPaths = Stack<List<Point>>()
    private var mDrawCanvas: Canvas? = null
    private var mBrushViewChangeListener: BrushListener? = null
    private var distance: Int = Utils.dpToPx(context, 3)
    private var drawMode: Int = 0


    data class LinePath(val drawPath: Path, val drawPaint: Paint)

    /**
     * Wraps one stored path and paint; in mode 2 a stroke yields two of these sharing geometry but
     * not the same Path object.
     */
    data class Point(val linePath: LinePath) {
        // Points are compared by their path only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Point) return false
            // Paint is ignored, so removeAll in undo matches entries by path alone.
            return linePath.drawPath == other.linePath.drawPath
        }

        override fun hashCode(): Int = linePath.drawPath.hashCode()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setupBrushDrawing()
    }


    private fun setupBrushDrawing() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Sets the initial paints using the first entry of the brush palette; the view starts
        // hidden until drawing mode is switched on.
        mDrawPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.parseColor(ColorCode.brushColorList[0])
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mBrushSize
            alpha = mOpacity
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        mPath = Path()

        mDrawPaintBlur = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            maskFilter = (BlurMaskFilter(25f, BlurMaskFilter.Blur.OUTER))
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mBrushSize * 1.1f
            color =  Color.parseColor(ColorCode.brushColorList[0])
            alpha = mOpacity
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        visibility = GONE
    }


    /**
     * Mode 2 draws a white core with a colored glow; any other mode draws a solid core in the
     * first palette color.
     */
    fun setDrawMode(mode : Int) {
        drawMode = mode
        if (drawMode == 2){
            mDrawPaint.color = (Color.WHITE)
            mDrawPaintBlur.color = Color.parseColor(ColorCode.brushColorList[0])
            refreshBrushDrawing()
        } else{
            mDrawPaint.color = Color.parseColor(ColorCode.brushColorList[0])
            refreshBrushDrawing()
        }
    }

    /**
     * Turns drawing on and discards any unfinished stroke by replacing mPath; paint colors are
     * left unchanged, so colors chosen earlier persist across size changes.
     */
    private fun refreshBrushDrawing() {
        mBrushDrawMode = true
        mPath = Path()
        mDrawPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mBrushSize
            alpha = mOpacity
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        mDrawPaintBlur.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            maskFilter = (BlurMaskFilter(30f, BlurMaskFilter.Blur.OUTER))
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mBrushSize * 1.1f
            alpha = mOpacity
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
    }



    /**
     * Switching on also restyles both paints and shows the view.
     */
    fun setBrushDrawingMode(brushDrawMode: Boolean) {
        mBrushDrawMode = brushDrawMode
        if (brushDrawMode) {
            refreshBrushDrawing()
            visibility = VISIBLE
        }
        // Turning drawing off keeps the strokes on screen; touches then pass through (onTouchEvent).
    }

    fun setBrushSize(size: Float) {
        mBrushSize = size
        setBrushDrawingMode(true)
    }

    /**
     * In mode 1 the color goes to the core, in mode 2 to the glow; in any other mode it is ignored
     * and only the refresh runs.
     */
    fun setBrushColor(color: Int) {
        if (drawMode == 1){
            mDrawPaint.color = color
        } else if (drawMode == 2){
            mDrawPaintBlur.color = color
        }

        setBrushDrawingMode(true)
    }

    fun setBrushViewChangeListener(brushViewChangeListener: BrushListener) {
        this.mBrushViewChangeListener = brushViewChangeListener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap rejects zero sizes, so the canvas is only created once the view has
        // a real size.
        if (w > 0 && h > 0) {
            mDrawCanvas = Canvas(
                Bitmap.createBitmap(
                    w,
                    h,
                    Bitmap.Config.ARGB_8888
                )
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
         for (point in mPoints) {
            canvas.drawPath(point.linePath.drawPath, point.linePath.drawPaint)
        }

        // The live stroke is drawn on top of committed ones; in mode 2 the glow goes first so the
        // core sits over it.
        if (!mPath.isEmpty) {
            if (drawMode == 2) {
                canvas.drawPath(mPath, mDrawPaintBlur)
            }

            canvas.drawPath(mPath, mDrawPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches reach views underneath when drawing is off.
        if (!mBrushDrawMode) {
            return false
        }

        val touchX = event.x
        val touchY = event.y


        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStart(touchX, touchY)
            MotionEvent.ACTION_MOVE -> touchMove(touchX.toInt(), touchY.toInt())
            MotionEvent.ACTION_UP -> touchUp()
        }
        invalidate()
        return true
    }


    /**
     * Starting a stroke discards redo history and notifies the listener before any movement.
     */
    private fun touchStart(x: Float, y: Float) {
        mRedoPaths.clear()
        mPath.reset()
        mPath.moveTo(x, y)

        mTouchX = x
        mTouchY = y
        mBrushViewChangeListener?.onStartDrawing()
    }


    /**
     * Ignores moves under TOUCH_TOLERANCE on both axes; otherwise curves toward the midpoint using
     * the last point as control. From (10,10) to (20,10): dx is 10, so quadTo(10,10,15,10) and the
     * last point becomes (20,10); a later move to (22,11) has dx 2 and dy 1 and is skipped.
     */
    private fun touchMove(x: Int, y: Int) {
        val dx = abs(x - mTouchX)
        val dy = abs(y - mTouchY)

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mTouchX, mTouchY, (x + mTouchX) / 2, (y + mTouchY) / 2)
            mTouchX = x.toFloat()
            mTouchY = y.toFloat()
        }
    }


    private fun touchUp() {
        val lstPair = mutableListOf<Point>()
        // Path and Paint are copied so resetting mPath or changing the paint later cannot alter
        // the saved stroke.
        val drawLinePath = LinePath(Path(mPath), Paint(mDrawPaint))
        val pathPoint = Point(drawLinePath)
        mPoints.push(pathPoint)

        lstPair.add(pathPoint)

        if (drawMode == 2) {
            val drawLinePathBlur = LinePath(Path(mPath), Paint(mDrawPaintBlur))
            val pathPointBlur = Point(drawLinePathBlur)
            mPoints.push(pathPointBlur)
            lstPair.add(pathPointBlur)
        }

        lstPoints.push(lstPair)

        mRedoPaths.clear()
        mPath.reset()
        mBrushViewChangeListener?.onStopDrawing()
        invalidate()
    }

    /**
     * Removes the newest stroke group and keeps it for redo; returns false when there is nothing
     * to undo.
     */
    fun undo(): Boolean {
        if (lstPoints.size > 0) {
            val points = lstPoints.pop()
            mRedoPaths.push(points)

            mPoints.removeAll(points.toSet());

            mPath.reset()
            mBrushViewChangeListener?.onViewRemoved(this)
            invalidate()
            return true
        }
        return false
    }

    /**
     * Restored points go to the top of mPoints, so a redone stroke draws above all strokes that
     * remain.
     */
    fun redo(): Boolean {
        if (mRedoPaths.size > 0) {

            val redoEntry = mRedoPaths.pop()

            for (point in redoEntry) {
                mPoints.push(point)
            }
            lstPoints.push(redoEntry)

            mPath.reset()
            mBrushViewChangeListener?.onViewAdd(this)
            invalidate()
            return true
        }
        return false
    }

    companion object {
        private const val TOUCH_TOLERANCE = 4f
    }
}
