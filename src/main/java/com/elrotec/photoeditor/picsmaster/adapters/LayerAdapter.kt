/*
 * Previews collage layouts as CollageSquareView tiles with touch turned off, filled with the
 * supplied bitmaps, and highlights one tile. refreshData replaces the layouts and bitmaps together
 * and redraws the list. Each bind draws its layout with inner and outer lines. Tapping a tile
 * passes its layout and a theme to the OnClicked listener before moving the highlight. The theme
 * comes from NumberSlantLayout or NumberStraightLayout and is 0 for other layout types.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.perfectx.collage.CollageSquareView
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayout
import com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.slant.NumberSlantLayout
import com.elrotec.photoeditor.picsmaster.perfectx.collage.layer.straight.layout.NumberStraightLayout

class LayerAdapter(private val ctx: Context) : RecyclerView.Adapter<LayerAdapter.ViewHolder>() {

    /**
     * Empty until refreshData is called; while it is empty, tiles get no pictures and show their
     * lines only.
     */
    private var btmData: List<Bitmap> = listOf()
    private var lyt: List<CollageLayout> = listOf()
    var click: OnClicked? = null
    private var selectedPosition: Int = 0  // Default to the first item selected


    // Interface for click callback
    interface OnClicked {
        fun onItemClick(collageLayout: CollageLayout, theme: Int)
    }

    // ViewHolder class
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iLayers: CollageSquareView = view.findViewById(R.id.squareCollageView)
    }

    // Inflate view for each item
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_layer, viewGroup, false)
        return ViewHolder(view)
    }

    // Bind data to the view holder
    override fun onBindViewHolder(h: ViewHolder, i: Int) {
        val layout = lyt[i]

        h.iLayers.needDrawLine = true
        h.iLayers.needDrawOuterLine = true
        h.iLayers.touchEnable = false
        h.iLayers.lineSize = 10

        h.iLayers.collageLayout = layout

        val primaryColor = ContextCompat.getColor(ctx, R.color.mainColor)
        val bgColor = ContextCompat.getColor(ctx, R.color.bgColor)
        val txtColor = ContextCompat.getColor(ctx, R.color.txtColor)
        // Apply color if selected
        if (selectedPosition == i) {
            h.iLayers.setBackgroundColor(primaryColor)
            h.iLayers.lineColor = bgColor
        } else {
            h.iLayers.setBackgroundColor(Color.TRANSPARENT)
            h.iLayers.lineColor = txtColor
        }

        // Set again on every bind, capturing this bind's layout and index i; the callback runs
        // before the highlight moves and the whole list redraws.
        h.itemView.setOnClickListener {
            // Trigger the click callback
            click?.onItemClick(
                layout,

                when (layout) {
                    is NumberSlantLayout -> layout.theme
                    is NumberStraightLayout -> layout.theme
                    else -> 0
                }
            )

            // Update selected position and refresh adapter
            selectedPosition = i
            notifyDataSetChanged()
        }

        // When the layout has more areas than there are bitmaps, the bitmaps repeat in order: 2
        // bitmaps and 5 areas add indices 0, 1, 0, 1, 0. Otherwise the whole list goes to
        // addPieces, even if it holds more bitmaps than areas.
        if (btmData.isNotEmpty()) {
            val size = btmData.size
            val areaCount = layout.areaCount
            if (areaCount > size) {
                for (areaIndex in 0 until areaCount) {
                    h.iLayers.addPerfectCollage(btmData[areaIndex % size])
                }
            } else {
                h.iLayers.addPieces(btmData)
            }
        }
    }

    override fun getItemCount(): Int = lyt.size

    // Method to refresh data
    fun refreshData(list: List<CollageLayout>, list2: List<Bitmap>) {
        // Layouts and bitmaps are replaced together, and the highlight index is kept as it was.
        lyt = list
        btmData = list2
        notifyDataSetChanged()
    }

    // Method to set click listener
    fun setOnItemClickListener(listener: OnClicked) {
        // Same effect as assigning click directly, and a later call replaces the earlier listener.
        this.click = listener
    }

}
