/*
 * Applies seek bar progress directly as the collage grid's padding. The number is shown in a value
 * label that is visible only between touch start and touch stop.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View
import android.widget.SeekBar

import com.elrotec.photoeditor.picsmaster.databinding.ActivityCollageBinding

class PaddingSeekBarListener(private val binding: ActivityCollageBinding) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Runs on every change, including programmatic ones, because fromUser is not checked.
        binding.gridView.setCollagePadding(progress)
        binding.tvValue.text = "$progress"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        binding.tvValue.visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        binding.tvValue.visibility = View.GONE
    }
}
