/*
 * Feeds the auto image slider: renewItems swaps in a new list and redraws every page, and each
 * bind shows either the item's image resource or a freshly inflated native ad template in the
 * container. Both kinds of page share one item layout, so every bind sets the visibility of both
 * the image and the ad container.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrotec.photoeditor.picsmaster.databinding.NativeAdTemplateSliderBinding
import com.elrotec.photoeditor.picsmaster.databinding.SliderLayoutItemBinding
import com.elrotec.photoeditor.picsmaster.model.SliderItem
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * Pages of the home slider. An image item shows its drawable; an ad item shows the native ad
 * template in place of the image.
 */
class SliderAdapterExample(private val context: Context) :
    SliderViewAdapter<SliderAdapterExample.SliderAdapterVH>() {

    /**
     * Starts empty, so getCount is 0 until renewItems runs; the list given there is kept as the
     * same reference.
     */
    private var items: List<SliderItem> = ArrayList()

    fun renewItems(sliderItems: List<SliderItem>) {
        items = sliderItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH =
        SliderAdapterVH(SliderLayoutItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val item = items[position]
        viewHolder.binding.apply {
            // Pages are reused, so the old ad view is cleared first; without this, an ad page
            // bound twice would hold two templates.
            nativeAdContainer.removeAllViews()
            if (item.isAd) {
                ivAutoImageSlider.visibility = View.GONE
                nativeAdContainer.visibility = View.VISIBLE
                val ad = NativeAdTemplateSliderBinding.inflate(LayoutInflater.from(context), nativeAdContainer, false)
                nativeAdContainer.addView(ad.root)
            } else {
                nativeAdContainer.visibility = View.GONE
                ivAutoImageSlider.visibility = View.VISIBLE
                // imageUrl is used here as a drawable resource id.
                ivAutoImageSlider.setImageResource(item.imageUrl)
            }
        }
    }

    class SliderAdapterVH(val binding: SliderLayoutItemBinding) : SliderViewAdapter.ViewHolder(binding.root)
}
