/*
 * Lists the Details entries of one Datum as selectable square items, highlights the row at
 * selectedPosition and reports row taps to an ItemListener. A tap stores the new position and
 * rebinds every row with notifyDataSetChanged, so the highlight colors set in onBindViewHolder
 * move with it. Thumbnails, premium badges and the none-entry layout are applied only when the
 * hosting Activity's intent extra "open" equals "Collage", ignoring case. Image paths join
 * AdsCache.aiPerfect and the item's image name, and showAllItems hides every premium badge.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.databinding.ItemListSquareBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.Details

@SuppressLint("NotifyDataSetChanged")
class CollageAdapter(
    private val context: Context,
    private val datum: Datum,
    private val bottomImage: Int,
    private val isZoomed: Boolean,
    private val itemListener: ItemListener
) : RecyclerView.Adapter<CollageAdapter.ViewHolder>() {

    private lateinit var adsCache: AdsCache
    private var padding10: Int = 0
    private var padding7: Int = 0

    /**
     * Starts at 1, so the second row is highlighted before any tap and the none entry at position
     * 0 is not.
     */
    var selectedPosition = 1

    /**
     * Only showAllItems sets this, and nothing resets it, so once it is true no premium badge is
     * shown again.
     */
    private var showAll = false
    private var openFrom: String? = ""

    inner class ViewHolder(val binding: ItemListSquareBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            // The settings icon uses the same handler, but onClick forwards only taps on the row
            // itself to itemListener.
            binding.ivSettings.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is -1 while updates are pending, so such a tap is ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            selectedPosition = position
            // A tap on ivSettings still moves the highlight but does not reach the listener.
            if (v === itemView) itemListener.onItemListener(selectedPosition)
            // A full rebind is needed because the previously selected row must also lose its
            // colors; for example, with selection 1, a tap on row 3 recolors both rows.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemListSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast on the next line throws ClassCastException unless context is an Activity, and
        // both values are rebuilt on every bind.
        adsCache = AdsCache(context)
        openFrom = (context as Activity).intent.getStringExtra("open")

        // details!! and item!! throw if the Datum has no details list or the entry is null;
        // getItemCount makes the same non-null assumption.
        val item: Details?  = datum.details?.get(position)

        holder.binding.apply {
            tvItem.text = item!!.title

            padding10 = context.resources.getDimension(R.dimen._10sdp).toInt()
            padding7 = context.resources.getDimension(R.dimen._7sdp).toInt()

            val colored = ContextCompat.getColor(
                context, R.color.mainColor
            )

            val colors = ContextCompat.getColor(
                context, R.color.txtColor
            )

            tvItem.setTextColor(if (selectedPosition == position) colored else colors)

            // A stroke color of 0 is fully transparent, so unselected rows have no outer border,
            // while inNone always has one, in itemsColor or the main color.
            outItem.strokeColor = if (selectedPosition == position) colored else 0
            outNone.strokeColor = if (selectedPosition == position) colored else 0

            inNone.strokeColor =  if (selectedPosition != position) ContextCompat.getColor(
                context, R.color.itemsColor
            ) else colored
        }

        // In any other mode only the title and stroke colors are set, and images, badges and
        // visibilities stay as inflated.
        if (openFrom.equals("Collage",true)) {
            loadImage(holder, item!!, position)
            setAdItem(holder,item)
        }
    }

    private fun loadImage(holder: ViewHolder, item: Details, position: Int) = with(holder) {
        if (isZoomed) {
            // For an image named x the request goes to aiPerfect/x.webp, because the inner
            // loadImage appends the extension.
            val path = adsCache.aiPerfect + '/' + item.image
            loadImage(context, path, binding.ivItem)
            // isZoomed is fixed per adapter, so recycled holders never need the scale type reset.
            binding.ivItem.scaleType = ImageView.ScaleType.CENTER_CROP
        }else loadImage(context, adsCache.aiPerfect + '/' + item.image, binding.ivItem)

        // Position 0 is the "none" entry
        when (position) {
            0 -> {
                binding.outItem.visibility = View.GONE; binding.outNone.visibility = View.VISIBLE
                binding.nonDot.visibility = View.VISIBLE; binding.ivNone.setImageResource(bottomImage)
            }
            else -> {
                binding.tvItem.visibility = View.VISIBLE;
                binding.outItem.visibility = View.VISIBLE; binding.outNone.visibility = View.GONE
                binding.nonDot.visibility = View.GONE
            }
        }

    }

    private fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Shows img_loading as a thumbnail while the request runs and img_error if it fails.
        Glide.with(context).load("$url.webp").apply(RequestOptions().error(R.drawable.img_error))
            .thumbnail(Glide.with(context).load(R.drawable.img_loading)).into(imageView)
    }

    private fun setAdItem(holder: ViewHolder, item: Details) {
        val isPremium = item.isAd
        if (isPremium && !showAll) holder.binding.ivPremium.visibility = View.VISIBLE
        else holder.binding.ivPremium.visibility = View.GONE
    }

    fun showAllItems() {
        // Rebinds everything so that setAdItem rechecks each row and hides its badge.
        showAll = true
        notifyDataSetChanged()
    }

    override fun getItemCount() = datum.details!!.size

}
