package com.elrotec.photoeditor.picsmaster.perfectx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the original image over the effect view placed behind it. A BLUR, SKETCH or MOSAIC stroke
 * cuts the original away, so the effect underneath shows through; a SHADER stroke paints the
 * pattern bitmap. Strokes are kept in bitmap coordinates, so getBitmap can merge them at full size.
 */
class MosaicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class MODE { BLUR, SHADER, SKETCH, MOSAIC }

    private class Stroke(val path: Path, val paint: Paint)

    private val strokes = ArrayList<Stroke>()
    private val redoStrokes = ArrayList<Stroke>()
    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f

    private var bitmap: Bitmap? = null
    private var mode = MODE.BLUR
    private var shaderBitmap: Bitmap? = null
    private var brushSize = 45
    private var brushAlpha = 255
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val toView = Matrix()
    private val toBitmap = Matrix()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        updateBrush()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    fun setMosaicItem(mode: MODE, item: Bitmap?) {
        this.mode = mode
        shaderBitmap = item
        updateBrush()
    }

    /** The opacity is an alpha from 0 to 255. */
    fun setBrushOpacity(opacity: Int) {
        brushAlpha = opacity.coerceIn(0, 255)
        updateBrush()
    }

    /** The size is the brush diameter in view pixels; updateBrush applies it. */
    fun setSize(size: Int) {
        brushSize = size
    }

    fun updateBrush() {
        brushPaint.reset()
        brushPaint.isAntiAlias = true
        brushPaint.style = Paint.Style.STROKE
        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.alpha = brushAlpha
        val item = shaderBitmap
        if (mode == MODE.SHADER && item != null) {
            brushPaint.shader = BitmapShader(item, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        } else {
            brushPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
    }

    fun undo() {
        if (strokes.isNotEmpty()) {
            redoStrokes.add(strokes.removeAt(strokes.size - 1))
            invalidate()
        }
    }

    fun redo() {
        if (redoStrokes.isNotEmpty()) {
            strokes.add(redoStrokes.removeAt(redoStrokes.size - 1))
            invalidate()
        }
    }

    /**
     * Merges at the original's size: the effect below, and the original with the strokes applied
     * on top, as the screen shows them.
     */
    fun getBitmap(orig: Bitmap, effect: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(orig.width, orig.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(effect, null, Rect(0, 0, orig.width, orig.height), null)
        val top = Bitmap.createBitmap(orig.width, orig.height, Bitmap.Config.ARGB_8888)
        val topCanvas = Canvas(top)
        topCanvas.drawBitmap(orig, 0f, 0f, null)
        drawStrokes(topCanvas)
        canvas.drawBitmap(top, 0f, 0f, null)
        top.recycle()
        return result
    }

    private fun drawStrokes(canvas: Canvas) {
        for (stroke in strokes) {
            canvas.drawPath(stroke.path, stroke.paint)
        }
    }

    /** Maps bitmap pixels to view pixels the way ImageView draws its drawable. */
    private fun updateMatrices(): Boolean {
        val bm = bitmap ?: return false
        val d = drawable ?: return false
        toView.setRectToRect(
            RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat()),
            RectF(d.bounds), Matrix.ScaleToFit.FILL
        )
        toView.postConcat(imageMatrix)
        toView.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        return toView.invert(toBitmap)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!updateMatrices()) return false
        val point = floatArrayOf(event.x, event.y)
        toBitmap.mapPoints(point)
        val x = point[0]
        val y = point[1]
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path()
                path.moveTo(x, y)
                currentPath = path
                val paint = Paint(brushPaint)
                paint.strokeWidth = toBitmap.mapRadius(brushSize / 2f) * 2f
                strokes.add(Stroke(path, paint))
                redoStrokes.clear()
            }
            MotionEvent.ACTION_MOVE -> currentPath?.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPath?.lineTo(x, y)
                currentPath = null
            }
            else -> return false
        }
        lastX = x
        lastY = y
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (!updateMatrices()) {
            super.onDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        canvas.concat(toView)
        drawStrokes(canvas)
        canvas.restoreToCount(layer)
    }
}
