/*
 * Shows a row of two-colour swatches for the portrait tool, built once in init from the parallel
 * ColorCode.portraitColorBack and portraitColorFront string arrays. Position 0 shows a refresh
 * icon instead of a swatch, and the other rows draw their pair with fill and stroke swapped when
 * isReversed is true. A tap stores the position in selectedPosition, redraws that row and passes
 * the colour pair and its position to the ColorListener.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.data.ColorCode
import com.elrotec.photoeditor.picsmaster.databinding.ItemPortraitColorBinding

class PortraitColorAdapter(private val listener: ColorListener, private val isReversed : Boolean) : RecyclerView.Adapter<PortraitColorAdapter.ViewHolder>() {

    /**
     * firstColor is parsed from the back array and secondColor from the front array at the same
     * index.
     */
    data class Colors(val firstColor : Int, val secondColor : Int)

    private val colors = ArrayList<Colors>()
    private var selectedPosition = 1

    init {
        val backcolor = ColorCode.portraitColorBack
        val frontcolor = ColorCode.portraitColorFront

        // Parses indices 0 through size - 3 of the back array, so its last two entries get no row;
        // for example, 12 back entries give 10 rows. The front array needs at least that many
        // entries, and Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        for (i in 0 until backcolor.size - 2){
            colors.add(Colors( Color.parseColor(backcolor[i]) ,  Color.parseColor(frontcolor[i])))
        }

    }

    inner class ViewHolder(private val binding: ItemPortraitColorBinding, ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                notifyItemChanged(selectedPosition)
                // Position 0 also reaches the listener, with colors[0], even though that row shows
                // the refresh icon.
                listener.onApply(colors[selectedPosition], selectedPosition)
            }
        }

        fun bind(position: Int) {
            if (position == 0){
                binding.ivRefresh.visibility = View.VISIBLE
                binding.viewColor.visibility = View.GONE
            }else{
                binding.ivRefresh.visibility = View.GONE
                binding.viewColor.visibility = View.VISIBLE
                val mColor = colors[position]
                if (!isReversed) {
                    binding.viewColor.setStrokeColor(mColor.secondColor)
                    binding.viewColor.setFillColor(mColor.firstColor)
                    binding.viewColor.setBackgroundColor(mColor.firstColor)
                } else {
                    binding.viewColor.setStrokeColor(mColor.firstColor)
                    binding.viewColor.setFillColor(mColor.secondColor)
                    binding.viewColor.setBackgroundColor(mColor.secondColor)
                }
            }

        }
    }

    interface ColorListener {
        fun onApply(color : Colors , position : Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemPortraitColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

}
