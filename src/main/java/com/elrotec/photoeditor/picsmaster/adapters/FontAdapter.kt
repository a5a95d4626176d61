/*
 * Lists font names and renders each row's title in its own font through FontFile.setFontByName,
 * marking the selected row by stroke colour. A tap stores the tapped index, reports it to the
 * optional ItemListener and redraws every row, so both the old and the new highlight refresh.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.data.FontFile
import com.elrotec.photoeditor.picsmaster.databinding.ItemFontBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener

class FontAdapter(
    private val ctx: Context,
    private val font: List<String>,
    private val click: ItemListener?
) : RecyclerView.Adapter<FontAdapter.ViewHolder>() {

    private var iSelected = 0

    inner class ViewHolder(private val binding: ItemFontBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val pos = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out, so such taps are dropped.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                iSelected = pos
                click?.onItemListener(iSelected)
                notifyDataSetChanged()
            }
        }

        fun bind(fontName: String, position: Int) {
            with(binding) {
              FontFile.setFontByName(ctx,tvTitle,fontName)
                val color = if (iSelected == position) ctx.getColor(R.color.mainColor)
                else ctx.getColor(R.color.lineColor)
                iFont.setStrokeColor(color)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFontBinding.inflate(LayoutInflater.from(ctx), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(font[position], position)
    }

    override fun getItemCount(): Int = font.size

    fun setSelected(position: Int) {
        // Only stores the index; rows pick it up on their next bind, so a caller changing it on a
        // shown list must trigger a refresh.
        iSelected = position
    }
}
