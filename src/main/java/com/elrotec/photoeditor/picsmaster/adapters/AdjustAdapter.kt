/*
 * Shows a fixed list of AdjustModel entries as tool items. Each holder gets its icon and name from
 * the entry at the bound position. There is no click handling or selection state.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.databinding.ItemToolsBinding
import com.elrotec.photoeditor.picsmaster.model.AdjustModel

class AdjustAdapter(private val adjust: List<AdjustModel>) :
    RecyclerView.Adapter<AdjustAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ItemToolsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AdjustModel) = with(binding) {
            // item.icon goes to setImageResource, so it has to be a drawable resource id.
            binding.ivIcon.setImageResource(item.icon)
            binding.tvName.setText(item.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemToolsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(adjust[position])
    }

    override fun getItemCount(): Int {
        return adjust.size
    }
}
