/*
 * Builds an editor around a PerfectView and exports what that view shows as a Bitmap. Builder
 * takes the context and the view, and fetches the view's inner ImageView for both defaultView and
 * imageView. build() hands the builder to the editor's init block, which copies its fields.
 * saveStickerAsBitmap renders the view through Config.saveBtm, crops away transparent borders when
 * the settings ask for it, and passes the result to the callback before returning. The companion's
 * removeTransparency needs no editor instance.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap

class PerfectEditor private constructor(builder: Builder) {
    var context: Context
    var defaultView: View
    private var perfectView: PerfectView
    var imageView: ImageView
    private var isPinchZoomable: Boolean = true
    private var textTypeface: Typeface? = null
    private var emojiTypeface: Typeface? = null
    val layoutInflater: LayoutInflater
    private var addedViews: MutableList<View> = mutableListOf()
    private var redoViews: MutableList<View> = mutableListOf()

    /**
     * Uses default SaveSettings, whose isTransparencyEnabled is true, so this public entry always
     * crops the result with removeTransparency.
     */
    fun saveStickerAsBitmap(onSaveBitmap: OnSaveBitmap) {
        saveStickerAsBitmap(SaveSettings.Builder().build(), onSaveBitmap)
    }

    private fun saveStickerAsBitmap(saveSettings: SaveSettings, onSaveBitmap: OnSaveBitmap) {
        // When the flag is set, the rendered bitmap is cropped to its content; otherwise it is
        // passed on at full size.
        val bitmap = if (saveSettings.isTransparencyEnabled) {
            removeTransparency( Config.saveBtm(perfectView)) }
        else { Config.saveBtm(perfectView)
        }
        onSaveBitmap.onGetBitmap(bitmap)
    }

    companion object {
        // Crops the bitmap to the bounds of its non-transparent pixels.
        fun removeTransparency(bitmap: Bitmap): Bitmap {
            var source = bitmap
            val imgHeight = source.height
            val imgWidth = source.width
            // If no pixel holds content, no scan breaks and these starting bounds stay at the full
            // image, so the crop keeps the whole image size.
            var smallX = 0
            var largeX = imgWidth
            var smallY = 0
            var largeY = imgHeight
            val pixels = IntArray(imgWidth * imgHeight)
            // Copies all pixels into one row-major array with stride imgWidth, so pixel (x, y)
            // sits at index x + y * imgWidth.
            source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
            // Four scans find the edges in the order left, top, right, bottom, and each later scan
            // starts from the bounds already found. Only a pixel equal to Color.TRANSPARENT, all
            // 32 bits zero, counts as empty, so a pixel with alpha 0 but nonzero colour bits
            // counts as content.
            loopX@ for (x in 0 until imgWidth) {
                loopY@ for (y in 0 until imgHeight) {
                    if (pixels[x + (y * imgWidth)] != Color.TRANSPARENT) {
                        smallX = x
                        break@loopX
                    }
                }
            }
            loopY@ for (y in 0 until imgHeight) {
                loopX@ for (x in smallX until imgWidth) {
                    if (pixels[x + (y * imgWidth)] != Color.TRANSPARENT) {
                        smallY = y
                        break@loopY
                    }
                }
            }
            // Example: in a 6x4 image whose only content is at (2,1) and (4,2), the scans give
            // smallX 2, smallY 1, largeX 5 and largeY 3, so the crop is 3x2.
            loopX@ for (x in imgWidth - 1 downTo smallX) {
                loopY@ for (y in imgHeight - 1 downTo smallY) {
                    if (pixels[x + (y * imgWidth)] != Color.TRANSPARENT) {
                        largeX = x + 1
                        break@loopX
                    }
                }
            }
            loopY@ for (y in imgHeight - 1 downTo smallY) {
                loopX@ for (x in imgWidth - 1 downTo smallX) {
                    if (pixels[x + (y * imgWidth)] != Color.TRANSPARENT) {
                        largeY = y + 1
                        break@loopY
                    }
                }
            }
            // The size is end minus start. For example, smallX 2 and largeX 5 give width 3,
            // covering columns 2 to 4; largeX and largeY are one past the last content column and row.
            source = Bitmap.createBitmap(
                source, smallX, smallY,
                largeX - smallX, largeY - smallY
            )
            return source
        }
    }

    init {
        context = builder.context
        perfectView = builder.perfectView
        defaultView = builder.defaultView
        imageView = builder.imageView
        isPinchZoomable = builder.isPinchZoomable
        textTypeface = builder.textTypeface
        emojiTypeface = builder.emojiTypeface
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    class Builder(context: Context, perfectView: PerfectView) {
        var context: Context = context
        var perfectView: PerfectView
        var defaultView: View
        var imageView: ImageView
        var isPinchZoomable: Boolean = true
        var textTypeface: Typeface? = null
        var emojiTypeface: Typeface? = null

        fun setPinchTextScalable(isPinchTextScalable: Boolean): Builder {
            this.isPinchZoomable = isPinchTextScalable
            return this
        }

        fun build(): PerfectEditor {
            return PerfectEditor(this)
        }

        init {
            this.perfectView = perfectView
            // defaultView and imageView both refer to the same ImageView, the overlay that
            // PerfectView returns from getGLSurfaceView.
            defaultView = perfectView.getGLSurfaceView()
            imageView = this.perfectView.getGLSurfaceView()
        }
    }
}
