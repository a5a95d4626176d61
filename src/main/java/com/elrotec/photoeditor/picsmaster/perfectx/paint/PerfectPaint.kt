/*
 * Turns touches into smoothed paths, each stored with the paints it was started with, and onDraw
 * draws every stored path over the image. A stroke goes onto the stroke list at ACTION_DOWN and
 * grows in place as the finger moves. Undo and redo move whole strokes between two stacks, and
 * starting a new stroke empties the redo stack. The brush fields are read only when a stroke
 * begins, in brushPaints, so changing them never alters strokes already drawn.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.paint

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.EmbossMaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Paints brush strokes over its image. The strokes are kept as paths and drawn in onDraw, so a
 * snapshot of the view (Config.saveBtm) holds them. Brush settings apply to the next stroke.
 */
class PerfectPaint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The paints are built once at stroke start, which keeps each stroke's look fixed after later
     * brush changes.
     */
    private class Stroke(val path: Path, val paints: List<Paint>)

    /**
     * strokes is drawn in order, so later strokes sit on top; redoStrokes holds undone strokes
     * with the most recent last.
     */
    private val strokes = ArrayList<Stroke>()
    private val redoStrokes = ArrayList<Stroke>()
    /**
     * Null between strokes, so a move or up event with no preceding down adds nothing.
     */
    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Compared against BrushType constants in brushPaints; any unmatched value draws a plain solid
     * stroke.
     */
    private var brushType = BrushType.BRUSH_SOLID
    private var brushWidth = 12f
    private var brushAlpha = 255
    private var brushColor = Color.RED

    init {
        scaleType = ScaleType.FIT_XY
        // Mask filters are drawn by the software pipeline only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setBrushType(type: Int) {
        brushType = type
    }

    fun setBrushStrokeWidth(width: Float) {
        brushWidth = width
    }

    /** The opacity is an alpha from 0 to 255. */
    fun setBrushOpacity(opacity: Int) {
        // Out-of-range input is clamped: 300 becomes 255 and -5 becomes 0.
        brushAlpha = opacity.coerceIn(0, 255)
    }

    fun setBrushColor(color: Int) {
        brushColor = color
    }

    fun onUndo() {
        if (strokes.isNotEmpty()) {
            // Takes the newest stroke off the drawing and pushes it onto the redo stack; nothing
            // happens when there is nothing to undo.
            redoStrokes.add(strokes.removeAt(strokes.size - 1))
            invalidate()
        }
    }

    fun onRedo() {
        if (redoStrokes.isNotEmpty()) {
            strokes.add(redoStrokes.removeAt(redoStrokes.size - 1))
            invalidate()
        }
    }

    private fun basePaint(color: Int, width: Float): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = width
        this.color = color
        // The same alpha goes into every paint of a stroke, so both neon layers fade together.
        alpha = brushAlpha
    }

    /** One stroke may need two paints: the neon brush draws a glow and a white core. */
    private fun brushPaints(): List<Paint> {
        // Half the width, kept at least 1 because BlurMaskFilter needs a positive radius: width 12
        // gives 6, and width 1 gives 0.5, which is raised to 1.
        val radius = (brushWidth / 2f).coerceAtLeast(1f)
        return when (brushType) {
            // For width 12, the glow is 18 px wide with a blur radius of 6, and the white core is
            // 4 px; onDraw draws them in list order, so the core lies on top.
            BrushType.BRUSH_NEON -> listOf(
                basePaint(brushColor, brushWidth * 1.5f).apply {
                    maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
                },
                basePaint(Color.WHITE, brushWidth / 3f)
            )
            BrushType.BRUSH_INNER -> listOf(basePaint(brushColor, brushWidth).apply {
                maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER)
            })
            BrushType.BRUSH_BLUR -> listOf(basePaint(brushColor, brushWidth).apply {
                maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            })
            BrushType.BRUSH_EMBOSS -> listOf(basePaint(brushColor, brushWidth).apply {
                // Emboss and deboss differ only in the light direction: (1,1,1) against (-1,-1,1)
                // lights the ridge from the opposite side. The other arguments are ambient 0.4,
                // specular 6 and the blur radius.
                maskFilter = EmbossMaskFilter(floatArrayOf(1f, 1f, 1f), 0.4f, 6f, radius)
            })
            BrushType.BRUSH_DEBOSS -> listOf(basePaint(brushColor, brushWidth).apply {
                maskFilter = EmbossMaskFilter(floatArrayOf(-1f, -1f, 1f), 0.4f, 6f, radius)
            })
            else -> listOf(basePaint(brushColor, brushWidth))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path()
                path.moveTo(x, y)
                currentPath = path
                strokes.add(Stroke(path, brushPaints()))
                redoStrokes.clear()
            }
            // Each move curves toward the midpoint, using the previous point as the control. From
            // last (10,10) to (20,30), the control is (10,10) and the end is (15,20), which
            // smooths corners between samples.
            MotionEvent.ACTION_MOVE -> currentPath?.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Finishes the curve at the final finger point, which a midpoint curve would
                // otherwise stop short of.
                currentPath?.lineTo(x, y)
                currentPath = null
            }
            else -> return false
        }
        // Saved after every handled event so the next move has its previous point.
        lastX = x
        lastY = y
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // The image is drawn first, so the strokes appear over it.
        super.onDraw(canvas)
        for (stroke in strokes) {
            for (paint in stroke.paints) {
                canvas.drawPath(stroke.path, paint)
            }
        }
    }
}
