/*
 * Shows a single-choice list of ReportType rows, each drawn with a checked or unchecked box icon.
 * Selection is a single index; tapping a row moves it there and re-binds both the old and the new
 * row so only one box is shown as on. getSelectedType returns the chosen row's title, or null when
 * nothing has been picked.
 */
package com.elrotec.photoeditor.picsmaster.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.data.ReportType
import com.elrotec.photoeditor.picsmaster.databinding.ItemTypeBinding

class ReportAdapter : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {

    private var reportTypes: List<ReportType> = emptyList()
    /**
     * NO_POSITION (-1) means nothing is selected.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(reportTypes[position], position)
    }

    override fun getItemCount(): Int = reportTypes.size

    fun submitList(list: List<ReportType>) {
        reportTypes = list
        // Replaces the whole list but leaves selectedPosition unchanged, so a previous selection
        // index is applied to the new list.
        notifyDataSetChanged()
    }

    fun getSelectedType(): String? {
        return if (selectedPosition != RecyclerView.NO_POSITION) {
            // With a list of three types and selectedPosition 1, this returns the second type's
            // title.
            reportTypes[selectedPosition].title
        } else {
            null
        }
    }

    inner class ViewHolder(private val binding: ItemTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reportType: ReportType, position: Int) {
            binding.tvFlag.text = reportType.title
            // isSelected drives both the row's selected state and which box drawable is used.
            binding.root.isSelected = position == selectedPosition
            binding.box.setImageResource(
                if (binding.root.isSelected) R.drawable.ic_box_on else R.drawable.ic_box_off
            )
            binding.root.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = position
                // Re-binds the previously selected row so it switches back to ic_box_off; tapping
                // the selected row again keeps it selected rather than clearing it.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
