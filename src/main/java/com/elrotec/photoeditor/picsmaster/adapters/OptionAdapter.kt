/*
 * Shows a row of tool options, each with an icon and a name, tinting the selected option with
 * mainColor and the rest with strokeColor. A tap stores the position, reports it through
 * OnOptionListener and redraws all rows. iRest returns the selection to the first option and
 * reports that as well. The first option is selected from the start.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemToolsBinding
import com.elrotec.photoeditor.picsmaster.model.MenuBottomTools

class OptionAdapter(
    private val ctx: Context,
    private val items: List<MenuBottomTools>,
    private val optionListener: OnOptionListener
) : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {
    private var selectedPosition = 0

    inner class ViewHolder(val binding: ItemToolsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                optionListener.onOption(selectedPosition)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the constructor context rather than the parent's.
        val binding = ItemToolsBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectedColor = ContextCompat.getColor(ctx, R.color.mainColor)
        val defaultColor = ContextCompat.getColor(ctx, R.color.strokeColor)
        // The icon gets the same color filter as the text, so the selection shows on both.
        val color = if (selectedPosition == position) selectedColor else defaultColor
        holder.binding.apply {
            tvName.setTextColor(color)
            ivIcon.setColorFilter(color)
            tvName.text = items[position].name
            ivIcon.setImageResource(items[position].image)
        }
    }

    override fun getItemCount(): Int = items.size

    fun interface OnOptionListener {
        fun onOption(open: Int)
    }

    fun iRest() {
        // Unlike a tap, this calls the listener with 0 even when the first option was already
        // selected.
        selectedPosition = 0
        optionListener.onOption(selectedPosition)
        notifyDataSetChanged()
    }
}
