/*
 * Lists crop aspect-ratio presets as icon-and-label items and keeps track of one selected item.
 * The list is fixed at construction: cropType true gives ratio(), and false gives crop(). Tapping
 * an unselected item updates selectedPosition and the public model, passes that model to the
 * OnCropListener as an AspectRatio, and redraws the previous and new items. The redraw lets bind
 * swap the icon and the label color. setPo changes only the stored index.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemCropBinding
import com.elrotec.photoeditor.picsmaster.model.RatioModel
import com.elrotec.photoeditor.picsmaster.views.AspectRatio

class CropAspectAdapter(
    private val ctx: Context,
    cropType: Boolean = false
) : RecyclerView.Adapter<CropAspectAdapter.ViewHolder>() {

    /**
     * crop() has 21 entries and starts with "Free". ratio() has the same presets without Free and
     * in a slightly different order, so index 0 means Free in one list and 1:1 in the other.
     */
    private val ratios: List<RatioModel> = if (cropType) ratio() else crop()
    private var selectedPosition = 0
    /**
     * Starts as the first preset, so callers have a value before any tap. After that, only a tap
     * changes it.
     */
    var model: RatioModel = ratios[0]
    /**
     * When this is null, taps still move the highlight but no one is told.
     */
    private var listener: OnCropListener? = null

    /**
     * Labels repeat (three "Post", two "Cover") and some number pairs repeat (4,3, 16,9, 2,3, 9,16
     * and 10,16), so entries can only be told apart by position, not by label or numbers.
     */
    private fun crop(): List<RatioModel> {
        return listOf(
            RatioModel(10, 10, R.drawable.ic_free, R.drawable.ic_free_select, "Free"),
            RatioModel(5, 4, R.drawable.ic_5_4, R.drawable.ic_5_4_select, "5:4"),
            RatioModel(1, 1, R.drawable.ic_1_1, R.drawable.ic_1_1_select, "1:1"),
            RatioModel(4, 3, R.drawable.ic_4_3, R.drawable.ic_4_3_select, "4:3"),
            RatioModel(4, 5, R.drawable.ic_4_5, R.drawable.ic_4_5_select, "4:5"),
            RatioModel(1, 2, R.drawable.ic_1_2, R.drawable.ic_1_2_select, "1:2"),
            RatioModel(9, 16, R.drawable.ic_instag, R.drawable.ic_instag_select, "Story"),
            RatioModel(16, 7, R.drawable.ic_movie, R.drawable.ic_movie_select, "Movie"),

            RatioModel(2, 3, R.drawable.ic_2_3, R.drawable.ic_2_3_select, "2:3"),
            RatioModel(4, 3, R.drawable.ic_fb_post, R.drawable.ic_fb_post_select, "Post"),
            RatioModel(16, 6, R.drawable.ic_fb_cover, R.drawable.ic_fb_cover_select, "Cover"),
            RatioModel(16, 9, R.drawable.ic_16_9, R.drawable.ic_16_9_select, "16:9"),
            RatioModel(3, 2, R.drawable.ic_3_2, R.drawable.ic_3_2_select, "3:2"),
            RatioModel(2, 3, R.drawable.ic_pint, R.drawable.ic_pint_select, "Post"),
            RatioModel(16, 9, R.drawable.ic_yt, R.drawable.ic_yt_select, "Cover"),

            RatioModel(9, 16, R.drawable.ic_9_16, R.drawable.ic_9_16_select, "9:16"),
            RatioModel(3, 4, R.drawable.ic_3_4, R.drawable.ic_3_4_select, "3:4"),
            RatioModel(16, 8, R.drawable.ic_x_post, R.drawable.ic_x_post_select, "Post"),
            RatioModel(16, 5, R.drawable.ic_x_header, R.drawable.ic_x_header_select, "Header"),
            RatioModel(10, 16, R.drawable.ic_a4, R.drawable.ic_a4_select, "A4"),
            RatioModel(10, 16, R.drawable.ic_a5, R.drawable.ic_a5_select, "A5")
        )
    }

    /**
     * Puts 1:1 before 5:4, so positions do not line up with crop(). For example, 5:4 is index 1 in
     * both lists, but 1:1 is index 0 here and index 2 in crop().
     */
    private fun ratio(): List<RatioModel> {
        return listOf(
            RatioModel(1, 1, R.drawable.ic_1_1, R.drawable.ic_1_1_select, "1:1"),
            RatioModel(5, 4, R.drawable.ic_5_4, R.drawable.ic_5_4_select, "5:4"),
            RatioModel(4, 3, R.drawable.ic_4_3, R.drawable.ic_4_3_select, "4:3"),
            RatioModel(4, 5, R.drawable.ic_4_5, R.drawable.ic_4_5_select, "4:5"),
            RatioModel(1, 2, R.drawable.ic_1_2, R.drawable.ic_1_2_select, "1:2"),
            RatioModel(9, 16, R.drawable.ic_instag, R.drawable.ic_instag_select, "Story"),
            RatioModel(16, 7, R.drawable.ic_movie, R.drawable.ic_movie_select, "Movie"),

            RatioModel(2, 3, R.drawable.ic_2_3, R.drawable.ic_2_3_select, "2:3"),
            RatioModel(4, 3, R.drawable.ic_fb_post, R.drawable.ic_fb_post_select, "Post"),
            RatioModel(16, 6, R.drawable.ic_fb_cover, R.drawable.ic_fb_cover_select, "Cover"),
            RatioModel(16, 9, R.drawable.ic_16_9, R.drawable.ic_16_9_select, "16:9"),
            RatioModel(3, 2, R.drawable.ic_3_2, R.drawable.ic_3_2_select, "3:2"),
            RatioModel(2, 3, R.drawable.ic_pint, R.drawable.ic_pint_select, "Post"),
            RatioModel(16, 9, R.drawable.ic_yt, R.drawable.ic_yt_select, "Cover"),

            RatioModel(9, 16, R.drawable.ic_9_16, R.drawable.ic_9_16_select, "9:16"),
            RatioModel(3, 4, R.drawable.ic_3_4, R.drawable.ic_3_4_select, "3:4"),
            RatioModel(16, 8, R.drawable.ic_x_post, R.drawable.ic_x_post_select, "Post"),
            RatioModel(16, 5, R.drawable.ic_x_header, R.drawable.ic_x_header_select, "Header"),
            RatioModel(10, 16, R.drawable.ic_a4, R.drawable.ic_a4_select, "A4"),
            RatioModel(10, 16, R.drawable.ic_a5, R.drawable.ic_a5_select, "A5")
        )
    }

    /**
     * Only stores the index. model keeps its old value and no item is notified, so the highlight
     * moves only on a later rebind. An index outside 0 until itemCount matches no item, so nothing
     * is highlighted.
     */
    fun setPo(i: Int) {
        selectedPosition = i
    }

    interface OnCropListener {
        fun onCropSelected(ratio: AspectRatio)
    }

    /**
     * There is a single listener slot, and each call replaces the previous listener.
     */
    fun setListener(onCropListener: OnCropListener) {
        this.listener = onCropListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCropBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ratios.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Selection is worked out again on every bind, so a recycled holder never keeps a stale
        // highlight.
        holder.bind(ratios[position], position == selectedPosition)
    }

    inner class ViewHolder(private val binding: ItemCropBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is being removed or before layout
                // has run.
                val p = adapterPosition
                // Tapping the item that is already selected does nothing, so the listener is not
                // notified again.
                if (p != RecyclerView.NO_POSITION && selectedPosition != p) {
                    val previous = selectedPosition
                    selectedPosition = p
                    model = ratios[selectedPosition]
                    // The cast requires the RatioModel to be an AspectRatio. The listener runs
                    // before the notify calls, so it sees the new model while the list still shows
                    // the old highlight.
                    listener?.onCropSelected(model as AspectRatio)
                    notifyItemChanged(previous)
                    notifyItemChanged(selectedPosition)
                }
            }
        }

        fun bind(model: RatioModel, isSelected: Boolean) {
            binding.apply {
                tvCrop.text = model.name
                // The icon and the label color both come from isSelected: the selected icon with
                // mainColor text, or the unselected icon with strokeColor text.
                ivIcon.setImageResource(if (isSelected) model.selectedIem else model.unselectItem)
                tvCrop.setTextColor(ContextCompat.getColor(ctx, if (isSelected) R.color.mainColor else R.color.strokeColor))
            }
        }
    }
}
