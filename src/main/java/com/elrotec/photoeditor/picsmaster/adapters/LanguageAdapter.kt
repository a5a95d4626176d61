/*
 * Lists languages as flag-and-name rows, and at most one row is selected, shown by a visible box
 * and a colored background. A tap on a row's layer first moves the selection, refreshing only the
 * old and new rows, and then passes the tapped position to OnItemClickListener. No row is selected
 * until the first tap or a call to setSelectedPosition.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.model.MenuBottomTools

class LanguageAdapter(
    private val items: List<MenuBottomTools>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * -1 means no row is selected, so every row binds as unselected at first.
     */
    private var selectedPosition: Int = -1  // Store the position of the selected item

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val flagImage: ImageView = itemView.findViewById(R.id.ivFlag)
        private val flagName: TextView = itemView.findViewById(R.id.tvFlag)
        private val box: ImageView = itemView.findViewById(R.id.box)
        private val rlLayer: ConstraintLayout = itemView.findViewById(R.id.rlLayer)

        init {
            // Taps on detached or not yet laid out holders report NO_POSITION and are ignored.
            rlLayer.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedPosition(position)  // Update selected position
                    listener.onItemClick(position)
                }
            }
        }

        fun bind(item: MenuBottomTools, isSelected: Boolean) {
            flagImage.setImageResource(item.image)
            flagName.text = item.name
            // Both the box and the background are set for either state, because recycled holders
            // keep the look of an earlier row.
            box.visibility = if (isSelected) View.VISIBLE else View.GONE
            rlLayer.setBackgroundResource(if (isSelected) R.drawable.bg_line_color else R.drawable.bg_line_dark)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = items.size

    // Method to update the selected position
    fun setSelectedPosition(position: Int) {
        // Only two rows are redrawn rather than the whole list: moving from 2 to 5 notifies rows 2
        // and 5. Selecting the same row again notifies that row twice.
        val previousSelected = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousSelected)  // Update the previously selected item
        notifyItemChanged(selectedPosition)  // Update the newly selected item
    }
}
