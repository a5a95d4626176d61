package com.elrotec.photoeditor.picsmaster.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.databinding.ItemListRectangleBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.Details

class ItemListRectangleAdapter(
    private val context: Context, // Context of the hosting activity
    private val datum: Datum, // Data holding the list of details
    private val bottomImage: Int, // Image resource for the bottom item
    private val isThumb: Boolean, // Flag to indicate if thumbnail should be used
    private val itemListener: ItemListener, // Listener for item clicks
    private val positionListener: PositionListener? // Listener for item position clicks
) : RecyclerView.Adapter<ItemListRectangleAdapter.ViewHolder>() {

    private lateinit var adsCache: AdsCache // Cache ads data
    /**
     * Starts at 1, so the "none" entry at index 0 is not highlighted until chosen.
     */
    private var selectedPosition = 1 // Initial selected position
    /**
     * The context must be an Activity, or the first access throws. A missing "open" extra becomes
     * "", and then loadImage matches no branch and loads nothing.
     */
    private val openFor by lazy { (context as Activity).intent.getStringExtra("open") ?: "" } // Extract the type to open
    /**
     * Read once on first access, so a purchase made while this adapter exists is not reflected
     * until it is recreated.
     */
    private val isPremium: Boolean by lazy {
        Cached(context).subscribe
    }
    private var adsWatched = false

    // Inflate the view and create the ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListRectangleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // Bind data to the ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must run before bind, because loadGlideImage reads the lateinit adsCache. A fresh
        // instance is created on every bind.
        adsCache = AdsCache(context) // Initialize ad cache
        val details = datum.details?.get(position) // Get details for the current position
        details?.let { holder.bind(it, position) } // Bind details to the ViewHolder
    }

    // Return the number of items in the list
    override fun getItemCount(): Int = datum.details!!.size

    // Called when an ad is being shown
    fun adShowing() {
        // Applies to every item at once: after this, no item shows the ad badge.
        adsWatched = true // Mark ads as watched
        notifyDataSetChanged() // Notify adapter to refresh views
    }

    // Update the selected position
    fun updatePositionSelected(position: Int) {
        selectedPosition = position // Update selected position
        notifyDataSetChanged() // Notify adapter to refresh views
    }

    // ViewHolder class for each list item
    inner class ViewHolder(private val binding: ItemListRectangleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Set click listener for the item
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position // Update selected position
                itemListener.onItemListener(selectedPosition) // Notify item listener
                // A full refresh is needed so the previously selected item also loses its stroke,
                // colour and settings icon.
                notifyDataSetChanged() // Refresh all views
            }
            binding.ivSettings.setOnClickListener {
                // ivSettings is visible only on the selected item (see setupItemAppearance), so
                // this normally reports the selected position.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                positionListener?.onPosition(position) // Notify position listener
            }
        }

        // Bind data to the ViewHolder
        fun bind(details: Details, position: Int) {
            binding.tvItem.text = details.title // Set item title
            setupItemAppearance(position) // Setup item appearance based on selection
            loadImage(details) // Load image based on the selected type
            setupPremiumIndicator(details) // Setup premium indicator if applicable
        }

        // Setup item appearance based on the selected position
        private fun setupItemAppearance(position: Int) {
            val colorPrimary = ContextCompat.getColor(context, R.color.mainColor) // Get primary color
            val colorSelected = ContextCompat.getColor(context, R.color.selectedColor) // Get selected color
            val colorUnSelected = ContextCompat.getColor(context, R.color.itemsColor) // Get unselected color
            // The selected item uses mainColor and every other item uses selectedColor. The colour
            // names are used as they stand.
            val color = if (selectedPosition == position) colorPrimary else colorSelected // Determine color based on selection
            binding.tvItem.setTextColor(color) // Set text color
            binding.outItem.setStrokeColor(if (selectedPosition == position) colorPrimary else Color.TRANSPARENT) // Set stroke color for item
            binding.outNone.setStrokeColor(if (selectedPosition == position) colorPrimary else Color.TRANSPARENT) // Set stroke color for none item
            binding.inNone.iBackground(if (selectedPosition == position) colorPrimary else colorUnSelected) // Set background color for none item
            // The dot depends on the item's iLine flag, not on selection.
            binding.itemDot.setVisibility(if (datum.details!![position].iLine) View.VISIBLE else View.GONE) // Show or hide item dot
            binding.ivSettings.setVisibility(if (selectedPosition == position) View.VISIBLE else View.GONE) // Show or hide item setting
        }

        // Load image based on the type specified in the intent
        private fun loadImage(details: Details) {
            // Any value not listed, including "", leaves the recycled views unchanged and loads no
            // image.
            when (openFor) {
                "Exposure" -> loadExposureImage(details)
                "Filter", "Sky", "Silhouette" -> loadFilterImage(details)
                "Overlay" -> loadExposureImage(details)
                "Backdrop", "Background", "Drop" -> loadBackgroundImage(details)
                "Glitch" -> loadGlitchOrSketchImage(details)
            }
        }

        // Load filter image based on selected type
        private fun loadFilterImage(details: Details) {
            // Index 0 is the "none" entry: no remote image is loaded, and bottomImage is shown
            // instead.
            if (adapterPosition == 0) {
                setupNoneItem() // Setup for none item
            } else {
                val imagePath = if (isThumb) details.thumb else details.image // Get image path based on thumbnail flag
                imagePath?.let { loadGlideImage(it) } // Load image with Glide
                setupRegularItem() // Setup for regular item
            }
        }

        // Load exposure image based on selected type
        private fun loadExposureImage(details: Details) {
            if (adapterPosition == 0) {
                setupNoneItem() // Setup for none item
            } else {
                val imagePath = if (isThumb) details.thumb else details.image // Get image path based on thumbnail flag
                imagePath?.let { loadGlideImage(it) } // Load image with Glide
                // Only the Exposure and Overlay modes set this icon explicitly.
                binding.ivSettings.setImageResource(R.drawable.ic_settings)
                setupRegularItem() // Setup for regular item
            }
        }

        // Load glitch or sketch image based on selected type
        private fun loadGlitchOrSketchImage(details: Details) {
            // Unlike the other modes, the image request is issued for index 0 too, before the view
            // switches to the "none" layout.
            details.image?.let { loadGlideImage(it) } // Load image with Glide
            if (adapterPosition == 0) {
                setupNoneItem() // Setup for none item
            } else {
                setupRegularItem() // Setup for regular item
            }
        }

        // Load background image based on selected type
        private fun loadBackgroundImage(details: Details) {
            // Thumbnails get ".png" here, and loadGlideImage then appends ".webp". For example,
            // thumb "sky1" gives "<aiPerfect>/sky1.png.webp".
            val imagePath = if (isThumb) "${details.thumb}.png" else details.image // Get image path based on thumbnail flag
            imagePath?.let { loadGlideImage(it) } // Load image with Glide
            if (adapterPosition == 0) setupNoneItem() else setupRegularItem() // Setup based on position
        }

        // Setup the view for the 'none' item
        private fun setupNoneItem() = binding.run {
            // setupNoneItem and setupRegularItem each set all three views, because recycled
            // holders may carry the other state.
            outItem.visibility = View.GONE
            nonDot.visibility = View.VISIBLE
            outNone.visibility = View.VISIBLE
            ivNone.setImageResource(bottomImage) // Set image for the none item
        }

        // Setup the view for regular items
        private fun setupRegularItem() = binding.run {
            outItem.visibility = View.VISIBLE
            nonDot.visibility = View.GONE
            outNone.visibility = View.GONE
        }

        // Load an image into the ImageView using Glide
        private fun loadGlideImage(imagePath: String) {
            // The URL is aiPerfect + "/" + path + ".webp", for example "img/a" gives
            // "<aiPerfect>/img/a.webp". img_loading shows until the request finishes.
            Glide.with(context).load("${adsCache.aiPerfect}/$imagePath.webp") // Load image from URL
                .apply(RequestOptions().error(R.drawable.img_error)) // Set error image
                .thumbnail(Glide.with(context).load(R.drawable.img_loading)) // Show loading thumbnail
                .into(binding.ivItem) // Load into ImageView
        }

        // Setup premium indicator based on premium status
        private fun setupPremiumIndicator(details: Details) {
            // Premium users never see a badge. For others, isPro takes precedence over isAd.
            if (!isPremium) {
                when {
                    details.isPro -> binding.ivPremium.apply {
                        visibility = View.VISIBLE // Show premium indicator
                        setImageResource(R.drawable.ic_pro) // Set premium icon
                        setBackgroundResource(R.drawable.bg_pro) // Set premium background
                    }

                    // The ad badge disappears after adShowing() has been called.
                    details.isAd && !adsWatched -> binding.ivPremium.apply {
                        visibility = View.VISIBLE // Show ad indicator
                        setImageResource(R.drawable.ic_play) // Set ad icon
                        setBackgroundResource(R.drawable.bg_ad) // Set ad background
                    }

                    else -> binding.ivPremium.visibility = View.GONE // Hide premium indicator
                }
            } else {
                binding.ivPremium.visibility = View.GONE // Hide premium indicator if already premium
            }
        }
    }
}
