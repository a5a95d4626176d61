/*
 * Shows the sticker images of one Datum's details in a RecyclerView, loading each with Glide from
 * the stored AI-perfect prefix joined to the item's image name, and reports taps by position
 * through OnStickerClicked. Unlike StickerIconAdapter, it keeps no selection or badge state; each
 * bind instead forces the row to a fixed height, zero image padding and set margins.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ItemStickerBinding
import com.elrotec.photoeditor.picsmaster.model.Datum

class StickerItemAdapter(
    private val context: Context,private val datum: Datum, private val onStickerClicked: OnStickerClicked
) : RecyclerView.Adapter<StickerItemAdapter.ViewHolder>() {

    interface OnStickerClicked {
        fun onClicked(position: Int)
    }

    private lateinit var adsCache: AdsCache

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStickerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The !! throws if details is null, so the Datum must carry its details.
     */
    override fun getItemCount() = datum.details!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new AdsCache is built on every bind just to read the image prefix from preferences.
        adsCache = AdsCache(context)

        val item = datum.details!![position].image
        holder.binding.apply {
            Glide.with(context).load(adsCache.getAiPerfect() + item)
                .apply(RequestOptions().centerCrop().error(R.drawable.img_error))
                .thumbnail(Glide.with(context).load(R.drawable.img_loading))
                .into(ivImage)

            // Row height is set here rather than taken from the item layout, so each row is _60sdp
            // tall whatever the layout file says.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, context.resources
                    .getDimension(R.dimen._60sdp).toInt()
            )
            ctxLayer.layoutParams = params
            ivImage.setPadding(0, 0, 0, 0)
            Config.layoutMargin(ivImage,0,25,0,25)
        }
    }

    inner class ViewHolder(val binding: ItemStickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // This can be -1 while the holder is being removed, so such a tap is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onStickerClicked.onClicked(position)
                notifyDataSetChanged()
            }

        }
    }
}
