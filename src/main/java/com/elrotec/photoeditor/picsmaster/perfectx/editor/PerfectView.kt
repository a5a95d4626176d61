/*
 * A StickerView that stacks two image views showing the same bitmap and keeps a linear undo/redo
 * history of images. init creates a PerfectImageView whose listener updates currentBitmap, plus a
 * plain ImageView laid over it. setImageSource records a new history entry. undo and redo move
 * currentIndex through the history and redisplay an entry through setUR without changing the list.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.editor

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView

class PerfectView : StickerView {
    lateinit var imageView: ImageView
    private lateinit var perfectImageView: PerfectImageView

    /**
     * Undo history: setImageSource drops the entries after the one on screen, then appends.
     * currentIndex is the entry on screen; -1 means nothing has been set yet.
     */
    private val bitmapList: MutableList<Bitmap?> = ArrayList()
    private var currentIndex = -1
    var currentBitmap: Bitmap? = null
        private set

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        perfectImageView = PerfectImageView(getContext())
        perfectImageView.id = 1
        perfectImageView.adjustViewBounds = true
        perfectImageView.setOnSaveBitmapListener(object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                currentBitmap = bitmap
            }
        })
        val layoutParams1 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        imageView = ImageView(context, attrs)
        imageView.id = 3
        imageView.visibility = View.VISIBLE
        imageView.alpha = 1f

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // ALIGN_TOP and ALIGN_BOTTOM refer to id 1, the perfectImageView, so the overlay spans
        // exactly its height; it is added second, so it draws on top.
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, 1)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1)

        addView(perfectImageView, layoutParams1)
        addView(imageView, layoutParams)
    }

    fun setImageSource(bitmap: Bitmap) {
        perfectImageView.setImageBitmap(bitmap)
        imageView.setImageBitmap(bitmap)
        currentBitmap = bitmap
        // Discards redo entries. Example: with history [A, B, C] and currentIndex 1 after an undo,
        // setting D clears index 2 onward, giving [A, B, D] with currentIndex 2. On the first
        // call, currentIndex -1 clears an empty range and the new entry lands at index 0.
        bitmapList.subList(currentIndex + 1, bitmapList.size).clear()
        bitmapList.add(Bitmap.createBitmap(bitmap))
        currentIndex++
    }

    fun getGLSurfaceView(): ImageView = imageView

    private fun setUR(bm: Bitmap) {
        perfectImageView.setImageBitmap(bm)
        imageView.setImageBitmap(bm)
        currentBitmap = bm
    }

    fun undo() {
        Log.d("TAG", "undo: $currentIndex")
        // Stops at index 0, so the first image set stays on screen and cannot be undone away.
        if (currentIndex > 0) {
            currentIndex--
            setUR(bitmapList.get(currentIndex)!!)
        }
    }

    fun redo() {
        Log.d("TAG", "redo: $currentIndex")
        if (currentIndex + 1 < bitmapList.size) {
            setUR(bitmapList.get(++currentIndex)!!)
        }
    }
}
