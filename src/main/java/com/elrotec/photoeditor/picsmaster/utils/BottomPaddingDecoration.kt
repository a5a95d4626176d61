package com.elrotec.photoeditor.picsmaster.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [bottomPadding] px below the last row of a list or grid, so the last items can scroll
 * clear of whatever covers the bottom of the screen.
 */
class BottomPaddingDecoration(private val bottomPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val lastRowStart = count - 1 - (count - 1) % span
        if (position >= lastRowStart) outRect.bottom = bottomPadding
    }
}
