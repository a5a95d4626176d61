/*
 * Shows a row of color swatches built from ColorCode.brushColorList, minus its last two entries,
 * and reports a tapped swatch to the ColoringListener. Each bind reads the "open" string extra
 * from the hosting Activity's intent and uses it to pick a swatch size, margin and corner radius.
 * The selected swatch gets a mainColor stroke and every other swatch a transparent one. A tap
 * moves the selection, redraws the old and new items, and then calls the listener.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.data.ColorCode
import com.elrotec.photoeditor.picsmaster.databinding.ItemColorsBinding

/**
 * isPattern only matters in Pattern mode: true gives a flat 25x35 swatch, false gives the small
 * rounded Pix swatch. context must be an Activity, because bind casts it to read its intent.
 */
class ColorShortAdapter(
    private val context: Context,
    private val isPattern: Boolean,
    private val coloringListener: ColoringListener
) : RecyclerView.Adapter<ColorShortAdapter.ViewHolder>() {

    /**
     * Shared by all holders. It is reset from the _4sdp dimension on every bind before the mode
     * branch runs, so setupPixLayout always reads a current value.
     */
    private var cornerRadius: Int = 0
    /**
     * Starts at 0, so the first swatch shows the highlight stroke before any tap, even though the
     * listener has not been called for it.
     */
    private var selectedPosition: Int = 0
    private lateinit var openMode: String

    /**
     * Parsed once, when the adapter is built. Color.parseColor throws IllegalArgumentException for
     * any string it cannot parse, so one bad entry makes construction fail.
     */
    private val colorList = ColorCode.brushColorList.dropLast(2).map {
        ColorItem(Color.parseColor(it))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemColorsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Read again on every bind. A missing extra becomes "", which matches no branch in bind
        // and leaves the swatch with its inflated layout params.
        openMode = (context as Activity).intent.getStringExtra("open") ?: ""
        holder.bind(colorList[position], position)
    }

    override fun getItemCount(): Int {
        return colorList.size
    }

    inner class ViewHolder(private val binding: ItemColorsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(colorItem: ColorItem, position: Int) {
            binding.apply {
                crlColor.iBackground(colorItem.color)

                crlColor.setStrokeColor(
                    if (selectedPosition == position)
                        ContextCompat.getColor(crlColor.context, R.color.mainColor)
                    else
                        ContextCompat.getColor(crlColor.context, R.color.transparent)
                )
                // Must come before the when, because setupPixLayout reads this field.
                cornerRadius = context.resources.getDimension(R.dimen._4sdp).toInt()
                // Matching ignores case. Pix and Drip share one layout, and so do Paint and
                // Collage.
                when {
                    openMode.equals("Splash", true) -> setupFrameLayout()
                    openMode.equals("Pix", true) -> setupPixLayout()
                    openMode.equals("Drip", true) -> setupPixLayout()
                    openMode.equals("Pattern", true) -> setupPatternLayout()
                    openMode.equals("Paint", true) -> setupPaintLayout()
                    openMode.equals("Collage", true) -> setupPaintLayout()
                }

                itemView.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Both the old and the new positions are notified, so the old swatch loses its
                    // stroke and the new one gains it. Tapping the swatch that is already selected
                    // notifies the same item twice and still calls the listener.
                    val previousPosition = selectedPosition
                    selectedPosition = adapterPosition

                    notifyItemChanged(previousPosition)
                    notifyItemChanged(selectedPosition)

                    coloringListener.onSelected(colorList[selectedPosition], adapterPosition)
                }
            }
        }

        private fun setupFrameLayout() {
            binding.crlColor.layoutParams = LinearLayout.LayoutParams(
                binding.crlColor.context.resources.getDimension(R.dimen._30sdp).toInt(),
                binding.crlColor.context.resources.getDimension(R.dimen._35sdp).toInt()
            )
            Config.layoutMargin(binding.crlColor, 5, 0, 5, 0)
            // Uses a literal radius of 5 rather than the dimension-based cornerRadius used in Pix
            // mode.
            binding.crlColor.setCornerRadius(5)
        }

        private fun setupPatternLayout() {
            if (isPattern) {
                binding.crlColor.layoutParams = LinearLayout.LayoutParams(
                    binding.crlColor.context.resources.getDimension(R.dimen._25sdp).toInt(),
                    binding.crlColor.context.resources.getDimension(R.dimen._35sdp).toInt()
                )
                binding.crlColor.setCornerRadius(0)
            } else {
                // Outside pattern mode, the Pattern screen falls back to the small rounded Pix
                // swatch.
                setupPixLayout()
            }
        }

        private fun setupPaintLayout() {
            binding.crlColor.layoutParams = LinearLayout.LayoutParams(
                binding.crlColor.context.resources.getDimension(R.dimen._25sdp).toInt(),
                binding.crlColor.context.resources.getDimension(R.dimen._35sdp).toInt()
            )
            binding.crlColor.setCornerRadius(0)
        }

        private fun setupPixLayout() {
            binding.crlColor.layoutParams = LinearLayout.LayoutParams(
                binding.crlColor.context.resources.getDimension(R.dimen._18sdp).toInt(),
                binding.crlColor.context.resources.getDimension(R.dimen._22sdp).toInt()
            )
            Config.layoutMargin(binding.crlColor, 8, 0, 8, 0)
            binding.crlColor.setCornerRadius(cornerRadius)
        }
    }

    /**
     * Holds the parsed ARGB int that is passed to the listener.
     */
    data class ColorItem(val color: Int)

    interface ColoringListener {
        fun onSelected(colorItem: ColorItem, position: Int)
    }
}
