/*
 * Wraps the brush drawing view of a PerfectGridView so callers can drive brush mode, size, color,
 * undo and redo through one object. A Builder reads the brush view from the grid and passes itself
 * to the private constructor. The constructor copies its settings and registers the editor as the
 * brush view's listener. The brush view then calls back into the editor, which keeps a list of
 * added views and a redo list and reports view counts and drawing start and stop to an optional
 * PerfectListener.
 */
package com.elrotec.photoeditor.picsmaster.perfectx.collage

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.elrotec.photoeditor.picsmaster.listener.BrushListener
import com.elrotec.photoeditor.picsmaster.listener.PerfectListener

@Suppress("NAME_SHADOWING")
class PerfectGridEditor private constructor(builder: Builder) : BrushListener {
    private  var parentView: PerfectGridView? = null
    private val context: Context
    private var glSurfaceView: ImageView? = null
    private val isTextPinchZoomable: Boolean
    private var mDefaultTextTypeface: Typeface? = null
    private var mDefaultEmojiTypeface: Typeface? = null
    private var brushDrawingView: BrushView? = null
    private val mLayoutInflater: LayoutInflater
    private val viewList: MutableList<View> = ArrayList()
    private val redoViews: MutableList<View> = ArrayList()
    private var mOnPhotoEditorListener: PerfectListener? = null

    init {
        context = builder.context
        parentView = builder.parentViewGrid
        brushDrawingView = builder.brushDrawingView
        glSurfaceView = builder.glSurfaceView
        isTextPinchZoomable = builder.isTextPinchZoomable
        mDefaultTextTypeface = builder.textTypeface
        mDefaultEmojiTypeface = builder.emojiTypeface
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Registering here routes the brush view's add, remove, start and stop events into the
        // overrides below; without it viewList and redoViews would never change.
        brushDrawingView?.setBrushViewChangeListener(this)
    }

    fun setBrushDrawingMode(brushDrawingMode: Boolean) {
        if (brushDrawingView != null)
            brushDrawingView?.setBrushDrawingMode(brushDrawingMode)
    }

    /**
     * Each brush setter and undo or redo call forwards to the brush view and does nothing if the
     * grid supplied none.
     */
    fun setBrushMode(mode: Int) {
        brushDrawingView?.setDrawMode(mode)
    }

    fun setBrushSize(size: Float) {
        brushDrawingView?.setBrushSize(size)
    }

    fun setBrushColor(color: Int) {
        brushDrawingView?.setBrushColor(color)
    }

    fun redoBrush() {
        brushDrawingView?.redo()
    }

    fun undoBrush() {
        brushDrawingView?.undo()
    }

    /**
     * The init block takes the brush view straight from the grid and defaults pinch-zoom to true,
     * so build() works with only a context and a grid.
     */
    class Builder(val context: Context, val parentViewGrid: PerfectGridView) {
        var textTypeface: Typeface? = null
        var emojiTypeface: Typeface? = null
        var glSurfaceView: ImageView? = null
        var isTextPinchZoomable: Boolean = false
        var brushDrawingView: BrushView? = null

        init {
            brushDrawingView = parentViewGrid.getBrushDrawingView()
            isTextPinchZoomable = true
        }

        fun setPinchTextScalable(isTextPinchZoomable: Boolean): Builder {
            this.isTextPinchZoomable = isTextPinchZoomable
            return this
        }

        fun build(): PerfectGridEditor {
            return PerfectGridEditor(this)
        }
    }

    /**
     * A new view drops the newest redo entry, if there is one, then is appended; for example, with
     * 2 redo entries and 3 views, this leaves 1 redo entry and 4 views, and the listener receives
     * 4.
     */
    override fun onViewAdd(brushDrawingView: BrushView?) {
        if (redoViews.isNotEmpty()) {
            redoViews.removeAt(redoViews.size - 1)
        }
        brushDrawingView?.let {
            viewList.add(it)
        }

        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener!!.onAddViewListener(viewList.size)
        }
    }

    override fun onViewRemoved(brushDrawingView: BrushView?) {
        // Move the most recently added view onto the redo stack
        if (viewList.isNotEmpty()) {
            val removeView = viewList.removeAt(viewList.size - 1)
            // Brush views stay attached to the grid; any other view is detached before it is kept
            // for redo.
            if (removeView !is BrushView) {
                parentView!!.removeView(removeView)
            }
            redoViews.add(removeView)
        }
        // The count is reported even when nothing was removed, so an empty list reports 0.
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener!!.onRemoveViewListener(viewList.size)
        }
    }

    /**
     * Drawing start and stop are only relayed, and only when a listener is set.
     */
    override fun onStartDrawing() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener!!.onStartViewChangeListener()
        }
    }

    override fun onStopDrawing() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener!!.onStopViewChangeListener()
        }
    }
}
