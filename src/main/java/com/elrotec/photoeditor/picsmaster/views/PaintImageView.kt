/*
 * A View that shows a bitmap scaled to fit and centred, with a transparent layer of the view's own
 * size on top where the user paints or erases freehand strokes. Touch input builds a smoothed
 * Path, draws it onto that layer as the finger moves, and records it as an action when the finger
 * lifts. Undo and redo move actions between two stacks, then rebuild the layer by replaying every
 * recorded action not on the redo stack. When the size changes, the layer is recreated and
 * recorded paths are moved to match the new fit before replay.
 */
package com.elrotec.photoeditor.picsmaster.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Stack
import kotlin.math.abs

class PaintImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var originalBitmap: Bitmap? = null
    private var drawingBitmap: Bitmap? = null
    private var path = Path()
    private var currentX = 0f
    private var currentY = 0f
    private var isErasing = false

    private val undoStack = Stack<DrawingAction>()
    private val redoStack = Stack<DrawingAction>()
    /**
     * Every recorded stroke in drawing order, including undone ones; undone ones stay until a new
     * stroke is finished.
     */
    private val drawingActions = ArrayList<DrawingAction>()

    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 50f
    }
    private var canvas: Canvas? = null

    // Matrix and rectangle for fitCenter scaling
    private val matrix = Matrix()
    private val imageRect = RectF()

    // Set the bitmap to paint over
    fun setImageBitmap(bitmap: Bitmap) {
        originalBitmap = bitmap
        // The layer is sized from the view's current width and height, not the image's, so strokes
        // are kept in view coordinates.
        drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(drawingBitmap!!)
        updateImageRect()
        invalidate()
    }

    private fun updateImageRect() {
        if (originalBitmap == null || width <= 0 || height <= 0) return

        val scale: Float
        val dx: Float
        val dy: Float

        // Compares aspect ratios by cross-multiplying. A 2000x1000 image in a 1000x1000 view gives
        // 2000000 > 1000000, so scale = 0.5, dx = 0, dy = 250, and imageRect maps to (0, 250,
        // 1000, 750).
        if (originalBitmap!!.width * height > width * originalBitmap!!.height) {
            scale = width / originalBitmap!!.width.toFloat()
            dx = 0f
            dy = (height - originalBitmap!!.height * scale) * 0.5f
        } else {
            scale = height / originalBitmap!!.height.toFloat()
            dx = (width - originalBitmap!!.width * scale) * 0.5f
            dy = 0f
        }

        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        imageRect.set(0f, 0f, originalBitmap!!.width.toFloat(), originalBitmap!!.height.toFloat())
        matrix.mapRect(imageRect)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (originalBitmap != null) {
            // The new layer starts empty; recorded actions are moved to the new image position
            // and replayed onto it.
            val oldMatrix = Matrix(matrix)
            drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas = Canvas(drawingBitmap!!)
            updateImageRect()
            // The inverse of the old fit followed by the new fit carries a point from the old
            // on-screen image position to the same image point in the new layout. If the old
            // matrix cannot be inverted, paths are left where they were.
            val remap = Matrix()
            if (oldMatrix.invert(remap)) {
                remap.postConcat(matrix)
                for (action in drawingActions) {
                    action.path.transform(remap)
                }
            }
            redrawCanvas()
        }
    }

    // Draw the image and the paths
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        originalBitmap?.let {
            canvas.drawBitmap(it, matrix, null)
        }

        drawingBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    // Handle touch events
    private fun touchStart(x: Float, y: Float) {
        path = Path()
        path.moveTo(x, y)
        currentX = x
        currentY = y
    }

    private fun touchMove(x: Float, y: Float) {
        val dx = abs(x - currentX)
        val dy = abs(y - currentY)
        // Moves under 4 pixels on both axes are ignored; otherwise the previous point becomes the
        // curve's control point and the midpoint its end, which smooths the stroke.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            path.quadTo(currentX, currentY, (x + currentX) / 2, (y + currentY) / 2)
            currentX = x
            currentY = y
        }
    }

    private fun touchUp() {
        path.lineTo(currentX, currentY)
        canvas?.drawPath(path, paint)

        // Save the action for undo/redo
        val action = DrawingAction(path, Paint(paint), isErasing)
        drawingActions.add(action)
        undoStack.push(action)
        // Undone actions can no longer be redone, so drop them for good
        drawingActions.removeAll(redoStack)
        redoStack.clear()

        path = Path() // Reset path for next drawing
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStart(x, y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(x, y)
                // The whole path so far is drawn again on every move, since the path grows in
                // place rather than being split into segments.
                canvas?.drawPath(path, paint)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchUp()
                invalidate()
            }
        }
        // Claiming every event keeps the following MOVE and UP events coming to this view.
        return true
    }

    // Toggle the eraser functionality
    fun setErasing(erasing: Boolean) {
        isErasing = erasing
        if (erasing) {
            // CLEAR turns stroke pixels transparent on the layer only; the image is drawn
            // separately in onDraw, so erasing reveals it instead of removing it.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            paint.color = Color.TRANSPARENT
        } else {
            paint.xfermode = null
            paint.color = Color.WHITE
        }
    }

    // Set brush size
    fun setBrushSize(size: Float) {
        paint.strokeWidth = size
    }

    // Undo the last action
    fun undo() {
        if (undoStack.isNotEmpty()) {
            val lastAction = undoStack.pop()
            redoStack.push(lastAction)
            redrawCanvas()
        }
    }

    // Redo the last undone action
    fun redo() {
        if (redoStack.isNotEmpty()) {
            val lastRedo = redoStack.pop()
            undoStack.push(lastRedo)
            redrawCanvas()
        }
    }

    private fun redrawCanvas() {
        // Replay runs in drawing order on a cleared layer, so an erase stroke only clears what
        // earlier strokes painted.
        drawingBitmap?.eraseColor(Color.TRANSPARENT)
        for (action in drawingActions) {
            if (!redoStack.contains(action)) {
                canvas?.drawPath(action.path, action.paint)
            }
        }
        invalidate()
    }

    fun getOriginalBitmap(): Bitmap? = originalBitmap

    // Method to get drawn bitmap with proper scaling
    fun getDrawnBitmap(): Bitmap? {
        originalBitmap?.let { original ->
            val result = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // Get the scale from the fit matrix
            val values = FloatArray(9)
            matrix.getValues(values)
            val scaleX = values[Matrix.MSCALE_X]
            val scaleY = values[Matrix.MSCALE_Y]

            // Apply the inverse scale
            canvas.scale(1/scaleX, 1/scaleY)
            // Canvas transforms apply to points in reverse order, so a point is first translated,
            // then scaled. With the 2000x1000 example, layer point (500, 500) becomes (500, 250),
            // then (1000, 500), the image centre.
            canvas.translate(-imageRect.left, -imageRect.top)

            // Draw the markings layer
            drawingBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }

            return result
        }
        return null
    }

    /**
     * One finished stroke together with the paint it was drawn with; the secondary constructor
     * builds new Path and Paint objects from another action's values.
     */
    private data class DrawingAction(
        val path: Path,
        val paint: Paint,
        val isErase: Boolean
    ) {
        // Creates a deep copy of another action
        constructor(original: DrawingAction) : this(
            Path(original.path),
            Paint(original.paint),
            original.isErase
        )
    }

    companion object {
        /**
         * Minimum finger travel in view pixels before touchMove extends the path.
         */
        private const val TOUCH_TOLERANCE = 4f
    }
}
