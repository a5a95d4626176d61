/*
 * Offers seven colour-channel swatches in a fixed order, red first, for an HSL tool. The selection
 * is held twice, in selectedPosition and in each Mode's isSelected flag. updateSelection keeps the
 * two in step: it clears the old flag, sets the new one, refreshes just those two rows and then
 * reports the new index to the ItemListener.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemHslChannelBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener

class HslChannelAdapter(
    private val onChannel: ItemListener// Callback for click events
) : ListAdapter<HslChannelAdapter.Mode, HslChannelAdapter.ViewHolder>(HslChannelAdapter.ModeDiffCallback()) {

    private var selectedPosition = 0 // Default selected item is the first one

    inner class ViewHolder(private val binding: ItemHslChannelBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    updateSelection(position)
                }
            }
        }

        fun bind(mode: Mode) {
            binding.ivImage.setBackgroundResource(mode.img)
            // A resource id of 0 clears the overlay, so unselected swatches show only their
            // background drawable.
            binding.ivImage.setImageResource(if (mode.isSelected) R.drawable.hsl_selected else 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHslChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun updateSelection(newPosition: Int) {
        // Tapping the swatch that is already selected neither redraws nor fires the callback.
        if (newPosition == selectedPosition) return // No change if the same item is clicked

        // Deselect the previous
        getItem(selectedPosition).isSelected = false
        // The Mode objects are changed in place rather than through submitList, so DiffUtil sees
        // nothing and each row must be refreshed by hand. E.g. with red (0) selected and blue
        // tapped: item 0 is cleared and row 0 redrawn, then item 6 is set and row 6 redrawn, and
        // the callback gets 6.
        notifyItemChanged(selectedPosition)

        // Select the new
        selectedPosition = newPosition
        getItem(selectedPosition).isSelected = true
        notifyItemChanged(selectedPosition)

        // Notify the click callback
        onChannel.onItemListener(selectedPosition)
    }

    data class Mode(val img: Int, var isSelected: Boolean = false)

    private class ModeDiffCallback : DiffUtil.ItemCallback<Mode>() {
        /**
         * Swatches are matched by drawable id; contents compare the whole data class, isSelected
         * included.
         */
        override fun areItemsTheSame(oldItem: Mode, newItem: Mode): Boolean = oldItem.img == newItem.img
        override fun areContentsTheSame(oldItem: Mode, newItem: Mode): Boolean = oldItem == newItem
    }

    init {
        val list = listOf(
            Mode(R.drawable.hsl_red),
            Mode(R.drawable.hsl_magenta),
            Mode(R.drawable.hsl_yellow),
            Mode(R.drawable.hsl_white),
            Mode(R.drawable.hsl_green),
            Mode(R.drawable.hsl_cyan),
            Mode(R.drawable.hsl_blue)
        )
        list[0].isSelected = true // Default first item selected
        submitList(list)
    }
}
