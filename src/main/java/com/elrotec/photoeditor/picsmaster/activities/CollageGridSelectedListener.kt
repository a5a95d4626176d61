/*
 * Handles a tap on a collage cell. It swaps the main toolbar for the cell tool panel, slides that
 * panel up, and records COLLAGE as the activity's tool mode.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View

import com.elrotec.photoeditor.picsmaster.databinding.ActivityCollageBinding
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools
import com.elrotec.photoeditor.picsmaster.perfectx.collage.PerfectGridView
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageGrid

class CollageGridSelectedListener(private val binding: ActivityCollageBinding, private val activity: CollageActivity) : PerfectGridView.OnSelectedListener {
    /**
     * Neither argument is read, so every cell opens the same panel.
     */
    override fun onPerfectSelected(collageGrid: CollageGrid, currentTouch: Int) {
        binding.tools.visibility = View.GONE
        binding.mTools.visibility = View.VISIBLE
        activity.slideUp(binding.mTools)
        activity.perfTools = PerfectXTools.COLLAGE
    }
}
