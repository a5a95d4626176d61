/*
 * Keeps an editable ARGB_8888 copy of a bitmap and erases or restores its pixels in place. The
 * view is sized to the bitmap and draws it at the origin, so a touch point minus offset is a
 * bitmap pixel. onTouchEvent sends each gesture by mode: brush strokes go to drawStroke, a release
 * in auto mode goes to the flood fill in autoErase, and a closed lasso goes to cutLasso. Before
 * each change saveUndo pushes a copy onto undoList, and undoChange and redoChange swap whole
 * bitmaps between the two lists. lastAutoX/lastAutoY and lastLasso describe only the change on top
 * of undoList, and every other change clears them, so updateThreshHold and enableInsideCut can go
 * back with restoreLast and repeat that change.
 */
package com.elrotec.photoeditor.picsmaster.perfectx

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import com.elrotec.photoeditor.picsmaster.activities.EraseActivity
import kotlin.math.abs

/**
 * The eraser view of EraseActivity. It works on its own copy of the bitmap it is given.
 * Modes: 0 pan (touches pass to the parent), 1 manual erase, 2 auto erase of the colour under
 * the touch (connected pixels within the threshold), 3 lasso (erases inside or outside the drawn
 * loop), 4 restore (paints back EraseActivity.bitmapShader). The brush works offset px above the
 * finger. Each stroke can be undone and redone.
 */
class PerfectErase(context: Context) : View(context) {

    private var working: Bitmap? = null
    private var workCanvas: Canvas? = null
    /**
     * Full copies taken before each change, newest last; at 4 bytes per pixel each entry of a 4000
     * × 3000 image takes 48,000,000 bytes.
     */
    private val undoList = ArrayList<Bitmap>()
    private val redoList = ArrayList<Bitmap>()

    private var mode = 1
    private var touchClear = true
    /**
     * Brush radius in bitmap pixels; strokes are 2 × radius wide, so the default 20 gives 40 px.
     */
    private var radius = 20
    /**
     * Largest summed red, green and blue difference (0 to 765) that near still counts as the same
     * colour.
     */
    private var threshold = 30
    private var insideCut = true

    var offset = 0

    private var lastX = 0f
    private var lastY = 0f
    private var touching = false
    private var lassoPath: Path? = null

    // The last auto erase or lasso, so updateThreshHold / enableInsideCut can run it again.
    private var lastAutoX = -1
    private var lastAutoY = -1
    /**
     * Keeps the closed Path object after lassoPath is dropped; null when the top undo entry is not
     * a lasso.
     */
    private var lastLasso: Path? = null

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = 3f
    }

    val finalBitmap: Bitmap?
        get() = working

    fun setImageBitmap(bitmap: Bitmap?) {
        // The copy keeps edits away from the caller's bitmap; with null there is no canvas and
        // onTouchEvent ignores touches.
        working = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        workCanvas = working?.let { Canvas(it) }
        undoList.clear()
        redoList.clear()
        lastAutoX = -1
        lastLasso = null
        requestLayout()
        invalidate()
    }

    fun enableTouchClear(enable: Boolean) {
        touchClear = enable
    }

    fun setMODE(mode: Int) {
        this.mode = mode
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    /** Runs the last auto erase again, from the state before it, with the current threshold. */
    fun updateThreshHold() {
        if (lastAutoX < 0 || undoList.isEmpty()) return
        // Starting from the pixels before the first run lets a lower threshold bring back pixels
        // the earlier run cleared; no undo entry is added, so one undo still returns to the state
        // before the first run.
        restoreLast()
        autoErase(lastAutoX, lastAutoY)
        invalidate()
    }

    /** Sets whether the lasso erases inside its loop; the last loop is cut again that way. */
    fun enableInsideCut(inside: Boolean) {
        insideCut = inside
        val path = lastLasso ?: return
        if (undoList.isEmpty()) return
        restoreLast()
        cutLasso(path)
        invalidate()
    }

    fun undoChange() {
        val bmp = working ?: return
        if (undoList.isEmpty()) return
        redoList.add(bmp.copy(Bitmap.Config.ARGB_8888, true))
        // The popped bitmap itself becomes working; the remembered auto erase and lasso are
        // cleared because the new top entry no longer comes before them.
        replace(undoList.removeAt(undoList.size - 1))
        lastAutoX = -1
        lastLasso = null
        invalidate()
    }

    fun redoChange() {
        val bmp = working ?: return
        if (redoList.isEmpty()) return
        undoList.add(bmp.copy(Bitmap.Config.ARGB_8888, true))
        replace(redoList.removeAt(redoList.size - 1))
        lastAutoX = -1
        lastLasso = null
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bmp = working
        // Measuring at the bitmap's pixel size keeps view coordinates equal to bitmap coordinates.
        if (bmp == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else setMeasuredDimension(bmp.width, bmp.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        working?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        lassoPath?.let { canvas.drawPath(it, brushPaint) }
        if (touching && mode != 0) canvas.drawCircle(lastX, lastY, radius.toFloat(), brushPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val canvas = workCanvas
        // Returning false hands the gesture to the parent; after a false ACTION_DOWN this view
        // gets no more events of that gesture.
        if (!touchClear || mode == 0 || canvas == null) return false
        val x = event.x
        val y = event.y - offset
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                when (mode) {
                    1, 4 -> {
                        // One undo entry per stroke, taken before the first dab; clearing the
                        // remembered changes stops updateThreshHold or enableInsideCut from
                        // restoring over this stroke.
                        saveUndo()
                        lastAutoX = -1
                        lastLasso = null
                        drawStroke(canvas, x, y, x, y)
                    }
                    3 -> lassoPath = Path().apply { moveTo(x, y) }
                }
            }
            MotionEvent.ACTION_MOVE -> when (mode) {
                // Each move draws a segment from the previous point, so fast moves still leave a
                // continuous line.
                1, 4 -> drawStroke(canvas, lastX, lastY, x, y)
                3 -> lassoPath?.lineTo(x, y)
            }
            MotionEvent.ACTION_UP -> {
                touching = false
                when (mode) {
                    // Auto erase acts once, at the release point; e.g. a release at (120.7, 45.2)
                    // with offset 0 fills from pixel (120, 45).
                    2 -> {
                        saveUndo()
                        lastAutoX = x.toInt()
                        lastAutoY = y.toInt()
                        lastLasso = null
                        autoErase(lastAutoX, lastAutoY)
                    }
                    // close joins the last point to the first; the undo entry is taken only here,
                    // so a cancelled lasso adds none.
                    3 -> lassoPath?.let {
                        it.close()
                        saveUndo()
                        lastLasso = it
                        lastAutoX = -1
                        cutLasso(it)
                    }
                }
                lassoPath = null
            }
            MotionEvent.ACTION_CANCEL -> {
                touching = false
                lassoPath = null
            }
        }
        // Stored after the switch, so ACTION_MOVE above still reads the previous point.
        lastX = x
        lastY = y
        invalidate()
        return true
    }

    private fun drawStroke(canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float) {
        strokePaint.strokeWidth = radius * 2f
        if (mode == 4) {
            // SRC writes the shader's colours with their alpha, so cleared pixels come back
            // instead of staying transparent.
            strokePaint.shader = EraseActivity.bitmapShader
            strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        } else {
            strokePaint.shader = null
            strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        if (x0 == x1 && y0 == y1) {
            // A tap has no length, so it becomes one filled circle; the style goes back to STROKE
            // for the segments that follow.
            strokePaint.style = Paint.Style.FILL
            canvas.drawCircle(x1, y1, radius.toFloat(), strokePaint)
            strokePaint.style = Paint.Style.STROKE
        } else {
            canvas.drawLine(x0, y0, x1, y1, strokePaint)
        }
    }

    /** Clears the pixels connected to (x, y) whose colour is within the threshold of its colour. */
    private fun autoErase(x: Int, y: Int) {
        val bmp = working ?: return
        val w = bmp.width
        val h = bmp.height
        if (x !in 0 until w || y !in 0 until h) return
        val pixels = IntArray(w * h)
        bmp.getPixels(pixels, 0, w, 0, 0, w, h)
        // Every candidate is compared with this start colour, not with its neighbour, so a
        // gradient stops once it drifts more than threshold from the start.
        val ref = pixels[y * w + x]
        if (Color.alpha(ref) == 0) return
        val seen = BooleanArray(w * h)
        val stack = ArrayDeque<Int>()
        stack.addLast(y * w + x)
        // Pixels are marked when pushed, so each is pushed at most once and the loop runs at most
        // w × h times.
        seen[y * w + x] = true
        while (stack.isNotEmpty()) {
            val i = stack.removeLast()
            pixels[i] = Color.TRANSPARENT
            val px = i % w
            val py = i / w
            for ((nx, ny) in arrayOf(px - 1 to py, px + 1 to py, px to py - 1, px to py + 1)) {
                if (nx !in 0 until w || ny !in 0 until h) continue
                val n = ny * w + nx
                if (!seen[n] && Color.alpha(pixels[n]) != 0 && near(pixels[n], ref)) {
                    seen[n] = true
                    stack.addLast(n)
                }
            }
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Alpha is ignored. For example, (200, 100, 50) against (210, 95, 60) gives 10 + 5 + 10 = 25,
     * which is within the default 30.
     */
    private fun near(a: Int, b: Int): Boolean =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) +
            abs(Color.blue(a) - Color.blue(b)) <= threshold

    private fun cutLasso(path: Path) {
        val canvas = workCanvas ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        canvas.save()
        // clipPath clears only inside the loop; clipOutPath keeps the loop and clears everything
        // else, and restore below lifts the clip again.
        if (insideCut) canvas.clipPath(path) else canvas.clipOutPath(path)
        canvas.drawPaint(paint)
        canvas.restore()
    }

    private fun saveUndo() {
        working?.let { undoList.add(it.copy(Bitmap.Config.ARGB_8888, true)) }
        redoList.clear()
    }

    /** Puts back the state saved before the last change, keeping it on the undo list. */
    private fun restoreLast() {
        val saved = undoList.last()
        // SRC copies the saved pixels as they are, so pixels erased since then return; SRC_OVER
        // would leave them transparent.
        workCanvas?.drawBitmap(saved, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) })
    }

    private fun replace(bitmap: Bitmap) {
        working = bitmap
        // A Canvas draws into one bitmap only, so the swapped-in bitmap needs its own.
        workCanvas = Canvas(bitmap)
    }
}
