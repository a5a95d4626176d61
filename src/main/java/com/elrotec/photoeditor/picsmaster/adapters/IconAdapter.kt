/*
 * Feeds a RecyclerView of tool tiles, each a string label over an icon tinted white. The init
 * block fills in ten editing tools, and the secondary constructor runs it first and then swaps the
 * list for four file tools. Taps report the tile's position to itemListener and redraw every tile.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemIconBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener

class IconAdapter(tools: ItemListener) :
    RecyclerView.Adapter<IconAdapter.ViewHolder>() {

    /**
     * A public var that each ViewHolder reads at tap time, so a listener set later also takes
     * effect for rows that already exist.
     */
    var itemListener: ItemListener = tools

    private val lists: ArrayList<Types> = ArrayList()

    constructor(isHidden: Boolean, tools: ItemListener) : this(tools) {
        lists.apply {
            // this(tools) has already run init and added ten entries; without clear the list would
            // hold fourteen, with collage twice.
            clear()
            add(Types(R.string.collage, R.drawable.ic_collage))
            add(Types(R.string.resize, R.drawable.ic_resize))
            add(Types(R.string.convert, R.drawable.ic_convert))
            add(Types(R.string.compress, R.drawable.ic_compress))
        }
    }

    init {
        lists.apply {
            add(Types(R.string.collage, R.drawable.ic_collage))
            add(Types(R.string.adjust, R.drawable.ic_adjust))
            add(Types(R.string.neon, R.drawable.ic_neon))
            add(Types(R.string.drip, R.drawable.ic_drip))
            add(Types(R.string.glitch, R.drawable.ic_glitch))
            add(Types(R.string.pattern, R.drawable.ic_pattern))
            add(Types(R.string.backdrop, R.drawable.ic_drop))
            add(Types(R.string.portrait, R.drawable.ic_portrait))
            add(Types(R.string.profile, R.drawable.ic_body))
            add(Types(R.string.motion, R.drawable.ic_motion))
        }
    }


    inner class ViewHolder(val binding: ItemIconBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // layoutPosition is the index as currently drawn, which matches lists because the
                // list is only filled during construction.
                itemListener.onItemListener(layoutPosition)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder =
        ViewHolder(
            ItemIconBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.binding.apply {
            tvTitle.setText(data.toolName)
            ivImage.setImageResource(data.toolIcon)
            // SRC_IN keeps the icon's shape and alpha but paints every visible pixel white.
            ivImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun getItemCount(): Int = lists.size

    /**
     * Both fields are resource ids: a string for the label and a drawable for the icon.
     */
    data class Types(val toolName: Int, val toolIcon: Int)
}
