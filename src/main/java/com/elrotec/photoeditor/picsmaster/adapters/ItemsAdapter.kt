/*
 * Shows the entries of a Datum's details list as tiles, with one position highlighted in the main
 * color. Each bind reads the host Activity's "open" intent extra to choose the Mosaic, Collage or
 * Ratio setup. Each setup loads a remote .webp thumbnail through Glide, and at index 0 it shows a
 * "none" tile that uses bottomImageResource instead. Tapping a tile or its settings icon records
 * the position, reports it to ItemListener and redraws every row. updateSelectedPosition moves the
 * highlight without calling the listener.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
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
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ItemListSquareBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.Details

/**
 * context must be an Activity, because onBindViewHolder casts it to read the intent, and
 * datum.details must be non-null whenever the list is counted or bound.
 */
class ItemsAdapter(
    private val context: Context,
    private val datum: Datum,
    private val bottomImageResource: Int,
    private val itemListener: ItemListener
) :
    RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {

    /**
     * Starts at index 1, so the first entry after the zero "none" tile is highlighted before any
     * tap; a value outside 0 until itemCount highlights nothing.
     */
    var selectedPosition = 1  // default selected position
    private var adsCache: AdsCache? = null
    /**
     * Refreshed from the intent on every bind; an absent extra gives an empty string, which
     * matches no setup branch.
     */
    private var openFor: String = ""

    inner class ViewHolder(val binding: ItemListSquareBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // adapterPosition is NO_POSITION while the holder is detached or waiting for layout,
            // and such taps are dropped. The listener is called before notifyDataSetChanged, so it
            // gets the new position before the rows are redrawn.
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                itemListener.onItemListener(selectedPosition)
                notifyDataSetChanged()
            }

            // Repeats the tile's click steps, so a tap on the settings icon selects the row the
            // same way.
            binding.ivSettings.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                itemListener.onItemListener(selectedPosition)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new AdsCache is made on each bind, and the setup methods read aiPerfect from it, so it
        // must be assigned before the when below runs.
        adsCache = AdsCache(context)

        // Throws ClassCastException if the adapter was built with a non-Activity context.
        val activity = context as Activity
        openFor = activity.intent.getStringExtra("open") ?: ""

        // Throws if details is null; position stays in range because getItemCount counts the same
        // list.
        val details = datum.details!![position]
        val binding = holder.binding

        binding.tvItem.text = details.title
        // Turned half a turn when Config.isArabic is true, otherwise reset to 0, so a recycled
        // view never keeps an earlier rotation.
        binding.ivNone.rotation = if (Config.isArabic) 180f else 0f

        val selectedColor = ContextCompat.getColor(context, R.color.mainColor)
        val defaultColor = ContextCompat.getColor(context, R.color.txtColor)

        // With selectedPosition 1, row 1 gets mainColor text and strokes, while row 0 gets
        // txtColor text and transparent strokes. Both outlines are stroked because the setup below
        // decides which one is visible.
        val color = if (selectedPosition == position) selectedColor else defaultColor
        binding.tvItem.setTextColor(color)
        binding.outItem.setStrokeColor(if (selectedPosition == position) selectedColor else Color.TRANSPARENT)
        binding.outNone.setStrokeColor(if (selectedPosition == position) selectedColor else Color.TRANSPARENT)

        // If openFor matches none of the three names, no image is loaded and the visibilities stay
        // as the recycled view last had them.
        when (openFor) {
            "Mosaic" -> setupMosaic(holder, details, position)
            "Collage" -> setupCollage(holder, details, position)
            "Ratio" -> setupRatio(holder, details, position)
        }
    }

    // Load image from cache or network
    private fun loadImage(imageUrl: String, imageView: ImageView) {
        // Appends the extension, so "base/x" loads "base/x.webp". The loading drawable shows as a
        // thumbnail until the request finishes, and img_error replaces it if the load fails.
        Glide.with(context)
            .load("$imageUrl.webp")
            .apply(RequestOptions().error(R.drawable.img_error))
            .thumbnail(Glide.with(context).load(R.drawable.img_loading))
            .into(imageView)
    }

    // Setup for the zero-index item (None option)
    private fun setupZeroItem(binding: ItemListSquareBinding) {
        // Hides the image outline and shows the none outline with its dot; the network image is
        // still loaded into ivItem but stays out of sight.
        binding.outItem.visibility = View.GONE
        binding.outNone.visibility = View.VISIBLE
        binding.nonDot.visibility = View.VISIBLE
        binding.ivNone.setImageResource(bottomImageResource)
    }

    // Setup for non-zero items
    private fun setupNonZeroItem(binding: ItemListSquareBinding) {
        // Undoes setupZeroItem's visibilities, which a recycled holder may still carry from index
        // 0.
        binding.outItem.visibility = View.VISIBLE
        binding.outNone.visibility = View.GONE
        binding.nonDot.visibility = View.GONE
    }

    // Setup for Mosaic
    private fun setupMosaic(holder: ViewHolder, details: Details, position: Int) {
        val binding = holder.binding
        // The remote path is the AdsCache aiPerfect value, a slash and the entry's image name;
        // loadImage adds the extension.
        val imageUrl = "${adsCache!!.aiPerfect}/${details.image}"

        loadImage(imageUrl, binding.ivItem)
        if (position == 0) {
            setupZeroItem(binding)
        } else {
            // Mosaic and Ratio crop into the tile, whereas Collage leaves the scale type as the
            // layout or an earlier bind set it.
            binding.ivItem.scaleType = ImageView.ScaleType.CENTER_CROP
            setupNonZeroItem(binding)
        }

    }

    // Setup for Ratio
    private fun setupRatio(holder: ViewHolder, details: Details, position: Int) {
        // Same steps as setupMosaic, including the CENTER_CROP for non-zero items.
        val binding = holder.binding
        val imageUrl = "${adsCache!!.aiPerfect}/${details.image}"

        loadImage(imageUrl, binding.ivItem)
        if (position == 0) {
            setupZeroItem(binding)
        } else {
            binding.ivItem.scaleType = ImageView.ScaleType.CENTER_CROP
            setupNonZeroItem(binding)
        }
    }

    // Setup for Collage
    private fun setupCollage(holder: ViewHolder, details: Details, position: Int) {
        val binding = holder.binding
        val imageUrl = "${adsCache!!.aiPerfect}/${details.image}"

        loadImage(imageUrl, binding.ivItem)
        if (position == 0) {
            setupZeroItem(binding)
        } else {
            setupNonZeroItem(binding)
        }
    }

    /**
     * Throws if details is null, as onBindViewHolder does.
     */
    override fun getItemCount(): Int = datum.details!!.size

    // Function to update the selected position externally
    fun updateSelectedPosition(position: Int) {
        // Calls no ItemListener, unlike a tap, and redraws every row so both the old and new
        // highlight update.
        selectedPosition = position
        notifyDataSetChanged()
    }
}
