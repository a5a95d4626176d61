/*
 * The constructor resolves the typeface, size, shadow, line layout and box size from the
 * PerfectText once, so later changes to those fields do not reach the sticker. Colours, alphas and
 * the background are read from it on every draw, under the sticker's matrix.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.Sticker
import kotlin.math.ceil
import kotlin.math.max

/**
 * A sticker that draws a PerfectText: its background box, then the text laid out line by line.
 * The size is the one the text editor measured, or else the laid-out text plus its padding.
 */
class PerfectTextPreview(context: Context, val txt: PerfectText) : Sticker() {

    private val metrics = context.resources.displayMetrics
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val layout: StaticLayout
    private val boxWidth: Int
    private val boxHeight: Int

    init {
        // The size is in sp, so it also follows the user's font scale.
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, txt.size.toFloat(), metrics)
        // A font that can't be loaded falls back to the default typeface.
        textPaint.typeface = try {
            Typeface.createFromAsset(context.assets, "fonts/${txt.fontName}")
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
        textPaint.shader = txt.textShader
        if (txt.shadowRadius > 0) {
            textPaint.setShadowLayer(txt.shadowRadius.toFloat(), txt.shadowDx.toFloat(), txt.shadowDy.toFloat(), txt.shadowColor)
        }
        val padW = dp(txt.paddingWidth)
        val padH = dp(txt.paddingHeight)
        val lines = txt.text.split("\n")
        // Each line is measured on its own, so the natural width is the widest line and nothing
        // wraps. split always gives at least one element, so maxOf has a value even for empty
        // text.
        val natural = ceil(lines.maxOf { Layout.getDesiredWidth(it, textPaint) }).toInt()
        // A measured textWidth includes the padding on both sides. For example, textWidth 300 with
        // 10 dp padding at density 2 gives 300 - 40 = 260. max(1) keeps the layout width positive.
        val textBoxWidth = max(1, if (txt.textWidth > 0) txt.textWidth - 2 * padW else natural)
        val alignment = when (txt.textAlign) {
            Gravity.START, Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
            Gravity.END, Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        layout = StaticLayout.Builder.obtain(txt.text, 0, txt.text.length, textPaint, textBoxWidth)
            .setAlignment(alignment)
            .build()
        boxWidth = textBoxWidth + 2 * padW
        // The box is never shorter than the height the editor measured.
        boxHeight = max(txt.textHeight, layout.height + 2 * padH).coerceAtLeast(1)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        if (txt.isShowBackground) {
            // Both alphas are out of 255, so 200 at a sticker alpha of 128 draws at 100.
            val bgAlpha = txt.bgAlpha * alpha / 255
            bgPaint.color = Color.argb(bgAlpha, Color.red(txt.backgroundColor), Color.green(txt.backgroundColor), Color.blue(txt.backgroundColor))
            val radius = dp(txt.bgBorder).toFloat()
            canvas.drawRoundRect(RectF(0f, 0f, boxWidth.toFloat(), boxHeight.toFloat()), radius, radius, bgPaint)
        }
        textPaint.color = txt.textColor
        textPaint.alpha = txt.textAlpha * alpha / 255
        // This centres the layout in the box when the box is larger than the text.
        canvas.translate((boxWidth - layout.width) / 2f, (boxHeight - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }

    override fun getWidth(): Int = boxWidth

    override fun getHeight(): Int = boxHeight

    /**
     * The result is truncated toward zero.
     */
    private fun dp(value: Int): Int = (value * metrics.density).toInt()
}
