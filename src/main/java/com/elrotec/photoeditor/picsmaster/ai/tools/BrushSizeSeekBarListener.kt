/*
 * Sets the image view's brush size from the seek bar position and ignores touch start and stop.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.widget.SeekBar

import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiReplaceObjectBinding

private class BrushSizeSeekBarListener(
    private val binding: ActivityAiReplaceObjectBinding
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Adding 10 makes progress 0 give size 10 and progress 40 give 50.
        binding.ivImage.setBrushSize((progress + 10).toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
