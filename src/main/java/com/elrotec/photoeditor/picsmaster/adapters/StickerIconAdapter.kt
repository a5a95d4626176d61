/*
 * Shows a RecyclerView of sticker thumbnails from one Datum's details, loading each image with
 * Glide from the stored AI-perfect prefix joined to the item's image name. It also tracks which
 * row was tapped. Each bind rereads the premium flag from the iap_pref preferences into companion
 * fields, then picks a badge: none for premium users, a pro badge for pro items, and a play badge
 * for ad items until adShowing is called. A tap records the position, passes it to
 * OnStickerListener and redraws every row so that only the new selection keeps its highlight.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.databinding.ItemStickerBinding
import com.elrotec.photoeditor.picsmaster.model.Datum

class StickerIconAdapter(
    private val context: Context,
    private val datum: Datum,
    private val onStickerListener: OnStickerListener
) : RecyclerView.Adapter<StickerIconAdapter.ViewHolder>() {

    private lateinit var adsCache: AdsCache
    /**
     * Set only by adShowing and never cleared, so after the first call ad items lose their play
     * badge for the rest of this adapter's life.
     */
    private var showAds = false

    /**
     * Starts at -1, so no row is highlighted until a tap selects a position; after a tap, the
     * tapped position is highlighted.
     */
    private var selectedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStickerBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * The !! throws if details is null, so the Datum must arrive with its details filled in.
     */
    override fun getItemCount() = datum.details!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        adsCache = AdsCache(context)
        prefs = context.getSharedPreferences("iap_pref", Context.MODE_PRIVATE)
        isPremium = prefs.getBoolean("product", false)

        val datum1 = datum.details!![position]
        val binding = holder.binding

        binding.apply {
            Glide.with(context).load(adsCache.getAiPerfect() + datum1.image)
                .apply(RequestOptions().centerCrop().error(R.drawable.img_error))
                .thumbnail(Glide.with(context).load(R.drawable.img_loading))
                .into(ivImage)
        }
        binding.ctxLayer.setBackgroundColor(ContextCompat.getColor(context,if (selectedPosition == position ) R.color.bgColor else R.color.transparent))

        // Premium users see no badge at all; otherwise isPro is checked before isAd, so an item
        // marked as both shows the pro badge.
        if (!isPremium) {
            if (datum1.isPro) {

                binding.ivPro.visibility = View.VISIBLE
                binding.ivPro.setImageResource(R.drawable.ic_pro)
                binding.ivPro.setBackgroundResource(R.drawable.bg_pro)


            } else if (datum1.isAd) {
                binding.ivPro.visibility = if (showAds) View.GONE else View.VISIBLE
                binding.ivPro.setImageResource(R.drawable.ic_play)
                binding.ivPro.setBackgroundResource(R.drawable.bg_ad)

            } else {
                binding.ivPro.visibility = View.GONE
            }
        } else {
            binding.ivPro.visibility = View.GONE
        }
    }

    inner class ViewHolder(val binding: ItemStickerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 while the holder is being removed, so such a tap is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                onStickerListener.onStcikers(selectedPosition)
                // A full refresh is needed because the previously selected row must also rebind to
                // drop its highlight.
                notifyDataSetChanged()
            }

        }
    }

    interface OnStickerListener {
        fun onStcikers(position: Int)
    }


    /**
     * Shared by every instance of this adapter and overwritten on each bind, so the premium state
     * follows the latest value in preferences.
     */
    companion object {
        private lateinit var prefs: SharedPreferences
        private var isPremium = false
    }

    fun adShowing() {
        showAds = true
        notifyDataSetChanged()
    }
}
