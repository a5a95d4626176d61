/*
 * Ties a seek bar to sticker opacity. Each progress value is shown in the value label and applied
 * to the grid's current sticker. The label is visible only during a drag.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View
import android.widget.SeekBar

import com.elrotec.photoeditor.picsmaster.databinding.ActivityCollageBinding

class AlphaSeekBarListener(private val binding: ActivityCollageBinding) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        binding.tvValue.text = "$progress"
        // With no sticker selected this call is skipped, but the label above still updates.
        binding.gridView.currentSticker?.setAlpha(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        binding.tvValue.visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        binding.tvValue.visibility = View.GONE
    }
}
