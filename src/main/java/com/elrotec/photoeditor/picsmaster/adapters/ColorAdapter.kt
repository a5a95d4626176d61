/*
 * Shows a row of color swatches built from ColorCode.colorList without its last two entries, and
 * tracks a single selected index in po. A tap moves po and rebinds only the old and new rows, so
 * the main-color stroke follows the selection. It then hands the chosen Colors and its position to
 * the Coloring callback. Position 0 never shows a swatch.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.data.ColorCode
import com.elrotec.photoeditor.picsmaster.databinding.ItemColorBinding

class ColorAdapter(private val ctx: Context,private val showNone: Boolean, private val coloring: Coloring
) : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {

    interface Coloring{
        fun onSelected(clr: Colors,i: Int)
    }

    data class Colors(val color: Int)

    /**
     * Starts at 0, so the hidden first slot is the initial selection and no visible swatch has a
     * stroke at first.
     */
    private var po: Int = 0

    /**
     * Color.parseColor throws IllegalArgumentException for any entry it cannot parse, so a bad
     * entry fails when the adapter is constructed.
     */
    private val list = ColorCode.colorList.dropLast(2).map {
        Colors(color = Color.parseColor(it))
    }

    inner class ViewHolder(binding: ItemColorBinding)
        : RecyclerView.ViewHolder(binding.root){

        init {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Keeping the old index lets exactly two rows rebind instead of the whole list.
                val i = po;po = adapterPosition
                // Picking slot 0 still passes list[0] to the callback, though that color is never
                // drawn.
                notifyItemChanged(i);notifyItemChanged(po); coloring.onSelected(list[po],adapterPosition)
            }
        }

        val binding: ItemColorBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemColorBinding.inflate(LayoutInflater.from(parent.context),parent,false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.iColor.iBackground(item.color)
        holder.binding.iColor.setStrokeColor(if (po == position) ContextCompat.getColor(ctx, R.color.mainColor) else ContextCompat.getColor(ctx, R.color.transparent))
        paint(holder, position)
    }

    private fun paint(holder: ViewHolder, position: Int){
        // New params on each bind fix the swatch at 35sdp by 45sdp, pinned to the parent's start,
        // top and bottom.
        val lp = ConstraintLayout.LayoutParams(ctx.resources.getDimension(R.dimen._35sdp).toInt(),
            ctx.resources.getDimension(R.dimen._45sdp).toInt())
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        holder.binding.iColor.layoutParams = lp
        // Position 0 shows the "none" option instead of a color swatch
        when (position) {
            // When showNone is false, position 0 shows neither the swatch nor the "none" view.
            0 -> {holder.binding.iColor.visibility = View.GONE; holder.binding.eNone.visibility = if (showNone) View.VISIBLE else View.GONE}
            else -> {holder.binding.iColor.visibility = View.VISIBLE; holder.binding.eNone.visibility = View.GONE}
        }
    }

    override fun getItemCount() = list.size
}
