/*
 * Builds the square option tiles of an editor screen, one tile per Details entry in the supplied
 * Datum. On each bind, onBindViewHolder reloads the ad settings, the subscription flag and the
 * launching activity's "open" extra. The ViewHolder then highlights the selected tile and hands
 * off to a mode-specific routine chosen by that extra. Those routines share loadImage, which
 * fetches remote webp images through Glide, and setZeroState/setNormalState, which switch between
 * the placeholder frame and the image frame. A tile tap stores its position, reports it to
 * ItemListener and redraws the whole list, while the settings icon reports through
 * PositionListener without changing selection.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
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
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ItemListSquareBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.Details

/**
 * context must be an Activity, because onBindViewHolder casts it to read the launching intent.
 * datum.details must be non-null, or getItemCount throws. defaultImage is the icon shown on
 * placeholder tiles, and isZoomed switches several modes to a different layout with fixed tiles at
 * the low positions.
 */
class ItemListSquareAdapter(
    private val context: Context,
    private val datum: Datum,
    private val defaultImage: Int,
    private val isZoomed: Boolean,
    private val itemListener: ItemListener,
    private val positionListener: PositionListener?
) : RecyclerView.Adapter<ItemListSquareAdapter.ViewHolder>() {

    companion object {
        private lateinit var prefs: SharedPreferences
        /**
         * Shared by every adapter instance and overwritten from the subscription (Cached key_subscribe) on each bind.
         */
        private var isPremium: Boolean = false
    }

    /**
     * These are resolved to pixels once per adapter on first use, so every holder reuses the same
     * converted sizes.
     */
    private val padding7: Int by lazy { context.resources.getDimensionPixelSize(R.dimen._7sdp)    }
    private val padding5: Int by lazy { context.resources.getDimensionPixelSize(R.dimen._5sdp)    }
    private val padding3: Int by lazy { context.resources.getDimensionPixelSize(R.dimen._3sdp)    }

    /**
     * Starts at 1, so the second tile is highlighted before any tap or updateSelectedPosition
     * call.
     */
    private var selectedPosition = 1
    /**
     * Assigned in onBindViewHolder just before bind runs, so bind must only be reached through
     * onBindViewHolder; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var openMode: String
    /**
     * Only adShowing sets this, and nothing here clears it, so once true it hides ad badges for
     * the rest of the adapter's life.
     */
    private var showAds = false
    /**
     * Recreated on every bind. loadImage reads its aiPerfect value as the base of every image URL.
     */
    private lateinit var adsCache: AdsCache

    /**
     * The click listeners are attached once per holder in init, so recycled views never stack
     * extra listeners.
     */
    inner class ViewHolder(private val binding: ItemListSquareBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.apply {
                root.setOnClickListener {
                    // adapterPosition is NO_POSITION while the item is being removed or the layout
                    // is pending, and a click in that window is ignored.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    selectedPosition = position
                    itemListener.onItemListener(selectedPosition)
                    // The whole list is redrawn so the old tile loses its highlight and the new
                    // one gains it. For example, with tile 1 selected, a tap on tile 3 changes the
                    // stroke and text colour of both.
                    notifyDataSetChanged()
                }
                ivSettings.setOnClickListener {
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only forwards the position and leaves selectedPosition unchanged. In the
                    // modes that set ivSettings visibility, the icon shows only on the selected
                    // tile, so the reported position is normally the selected one.
                    positionListener?.onPosition(position)
                }
            }
        }
        /**
         * Applies the shared highlight and then the mode routine. Each routine sets only some view
         * properties, so a recycled holder keeps whatever an earlier bind left on the others.
         */
        fun bind(resource: Details, position: Int) {
            binding.apply {
                tvItem.text = resource.title
                val mainColor = ContextCompat.getColor(context, R.color.mainColor)
                val txtColor = ContextCompat.getColor(context, R.color.txtColor)
                // A tile counts as selected when its position equals selectedPosition. That tile
                // gets mainColor text and strokes, and the others get txtColor text and
                // transparent strokes.
                tvItem.setTextColor(if (selectedPosition == position) mainColor else txtColor)
                outItem.setStrokeColor(if (selectedPosition == position) mainColor else Color.TRANSPARENT)
                outNone.setStrokeColor(if (selectedPosition == position) mainColor else Color.TRANSPARENT)
                inNone.iBackground(if (selectedPosition == position) mainColor else ContextCompat.getColor(context, R.color.itemsColor))

                // Mode names are matched exactly. A missing extra becomes "" and matches nothing,
                // leaving only the title, the highlight and the badge.
                when (openMode) {
                    "Mirror" -> bindMirror(resource)
                    "Mosaic" -> bindMosaic(resource, position)
                    "Splash" -> bindSplash(resource, position)
                    "Collage" -> bindCollage(resource, position)
                    "Pix" -> bindPix(resource, position)
                    "Blur" -> bindBlur(resource, position)
                    "Drip" -> bindDrip(resource, position)
                    "Neon" -> bindNeon(resource, position)
                    "Frame" -> bindFrame(resource, position)
                    "Ratio" -> bindRatio(resource, position)
                    "Portrait" -> bindPortrait(resource)
                    "Pattern" -> bindPattern(resource, position)
                    "Profile" -> bindProfile(resource, position)
                }
                // Runs for every mode, including unmatched ones, so the premium or ad badge
                // reflects the current flags after the mode routine has finished.
                handleAdDisplay(resource)
            }
        }

        /**
         * Position 0 becomes the placeholder with defaultImage, and the others show the remote
         * image. The dot follows the entry's iLine flag.
         */
        private fun bindFrame(resource: Details, position: Int) {
            binding.apply {
                Config.layoutMargin(ivItem, padding5, padding5, padding5, padding5)
                itemDot.visibility = if (resource.iLine) View.VISIBLE else View.GONE
                resource.image?.let { loadImage(it, ivItem) }
                if (position == 0) setZeroState(defaultImage) else setNormalState()
            }
        }

        /**
         * ivCircle is scaled to 1.2 on both axes, so the overlay draws 20% larger than its
         * laid-out size over a white-backed image.
         */
        private fun bindProfile(resource: Details, position: Int) {
            binding.apply {
                Config.layoutMargin(ivItem, padding5, padding5, padding5, padding5)
                Config.layoutMargin(ivCircle, padding5, padding5, padding5, padding5)
                ivItem.setBackgroundColor(Color.WHITE)
                ivCircle.visibility = View.VISIBLE
                ivCircle.scaleX = 1.2f
                ivCircle.scaleY = 1.2f
                ivSettings.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                ivSettings.setImageResource(R.drawable.ic_settings)
                itemDot.visibility = if (resource.iLine) View.VISIBLE else View.GONE
                resource.image?.let { loadImage(it, ivItem) }
                if (position == 0) setZeroState(defaultImage) else setNormalState()
            }
        }

        /**
         * Takes no position, so no tile in this mode is switched to the placeholder or normal
         * state here.
         */
        private fun bindMirror(resource: Details) {
            binding.apply {
                resource.image?.let { loadImage(it, ivItem) }
                Config.layoutMargin(outItem, 15, 0, 15, 0)
            }
        }

        /**
         * The string template turns a null thumb into the text "null", so a request is still made
         * with that path and ends on the error drawable. The image is then tinted with itemsColor.
         */
        private fun bindPortrait(resource: Details) {
            binding.apply {
                loadImage("${resource.thumb}", ivItem)
                Config.layoutMargin(ivItem, padding5, padding5, padding5, padding5)
                Config.layoutMargin(ivCircle, padding5, padding5, padding5, padding5)
                ivItem.setBackgroundColor(Color.WHITE)
                ivItem.setColorFilter(ContextCompat.getColor(context, R.color.itemsColor))
            }
        }

        /**
         * thumb goes to ivItem and image goes to ivCircle. The transparent colour filter uses the
         * default SRC_ATOP mode, so it leaves the circle's pixels as loaded.
         */
        private fun bindNeon(resource: Details, position: Int) {
            binding.apply {
                resource.thumb?.let { loadImage(it, ivItem) }
                resource.image?.let { loadImage(it, ivCircle) }
                ivSettings.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                ivSettings.setImageResource(R.drawable.ic_settings)
                itemDot.visibility = if (resource.iLine) View.VISIBLE else View.GONE
                ivCircle.setColorFilter(Color.TRANSPARENT)
                Config.layoutMargin(ivItem, padding5, padding5, padding5, padding5)
                Config.layoutMargin(ivCircle, padding5, padding5, padding5, padding5)
                ivCircle.visibility = View.VISIBLE
                if (position == 0) setZeroState(defaultImage) else setNormalState()
            }
        }

        /**
         * Every position, including 0, uses the normal state with the wider padding7 margin, so
         * this mode has no placeholder tile.
         */
        private fun bindSplash(resource: Details, position: Int) {
            binding.apply {
                resource.image?.let { loadImage(it, ivCircle) }
                resource.thumb?.let { loadImage(it, ivItem) }
                Config.layoutMargin(ivItem, padding7, padding7, padding7, padding7)
                ivSettings.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                ivSettings.setImageResource(R.drawable.ic_settings)
                itemDot.visibility = if (resource.iLine) View.VISIBLE else View.GONE
                setNormalState()
            }
        }

        /**
         * Non-zoomed, every tile shows its remote image. Zoomed, positions 0–3 hide their frames,
         * 4–6 show fixed drawables whose labels replace the entry title, and 7 onward show remote
         * images. For example, position 5 always shows img_mosaic labelled with the mosaic string,
         * whatever its Details holds.
         */
        private fun bindMosaic(resource: Details, position: Int) {
            binding.apply {
                if (isZoomed) {
                    when {
                        // The frames and dot are hidden but tvItem is not, so these tiles still
                        // show their titles.
                        position <= 3 -> {
                            inNone.visibility = View.GONE
                            itemDot.visibility = View.GONE
                            outItem.visibility = View.GONE
                        }
                        position == 4 -> {
                            ivItem.setImageResource(R.drawable.img_blur)
                            itemDot.visibility = View.GONE
                            outItem.visibility = View.VISIBLE
                            tvItem.text = context.getString(R.string.blur)
                        }
                        position == 5 -> {
                            ivItem.setImageResource(R.drawable.img_mosaic)
                            itemDot.visibility = View.GONE
                            outItem.visibility = View.VISIBLE
                            tvItem.text = context.getString(R.string.mosaic)
                        }
                        position == 6 -> {
                            ivItem.setImageResource(R.drawable.img_sketch)
                            // Sketch is the only fixed tile in this mode that shows the dot.
                            itemDot.visibility = View.VISIBLE
                            outItem.visibility = View.VISIBLE
                            tvItem.text = context.getString(R.string.sketch)
                        }
                        else -> {
                            resource.image?.let { loadImage(it, ivItem) }
                            itemDot.visibility = View.GONE
                            setNormalState()
                            ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        }
                    }
                } else {
                    resource.image?.let { loadImage(it, ivItem) }
                    tvItem.visibility = View.VISIBLE
                    setNormalState()
                    ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
            }
        }

        /**
         * ivSettings is shown on the selected tile but its image is not set here, so it keeps the
         * drawable from the layout or from an earlier bind.
         */
        private fun bindBlur(resource: Details, position: Int) {
            binding.apply {
                resource.image?.let { loadImage(it, ivItem) }
                ivSettings.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                if (position == 0) setZeroState(defaultImage) else setNormalState()
            }
        }

        /**
         * Zoomed, non-zero tiles get top-only padding, a white tint and FIT_XY stretching.
         * Non-zoomed, they get padding on all sides and a dot that follows iLine. Position 0 is
         * the placeholder in both layouts.
         */
        private fun bindDrip(resource: Details, position: Int) {
            binding.apply {
                resource.image?.let { loadImage(it, ivItem) }
                if (isZoomed) {
                    if (position == 0) setZeroState(defaultImage) else {
                        setNormalState()
                        ivItem.setPadding(0, padding7, 0, 0)
                        ivItem.setColorFilter(ContextCompat.getColor(context, R.color.white))
                        ivItem.setScaleType(ImageView.ScaleType.FIT_XY)
                    }
                } else {
                    itemDot.visibility = if (resource.iLine) View.VISIBLE else View.GONE
                    if (position == 0) setZeroState(defaultImage) else {
                        setNormalState()
                        ivItem.setPadding(padding5, padding5, padding5, padding5)
                    }
                }
            }
        }

        /**
         * Zoomed positions map as follows: 0 is the defaultImage placeholder, 1 is a gallery
         * placeholder, 2–6 are fixed background choices, and 7 onward are remote images. For
         * example, position 3 shows img_white with the white label.
         */
        private fun bindRatio(resource: Details, position: Int) {
            binding.apply {
                if (isZoomed) {
                    when (position) {
                        0 -> {
                            setZeroState(defaultImage)
                            itemDot.visibility = View.GONE
                            // This comes after setZeroState, which made nonDot visible, so tile 0
                            // ends with no dot. Reversing the order would show it.
                            nonDot.visibility = View.GONE
                        }
                        1 -> setZeroState(R.drawable.ic_gallery)
                        2 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_trans)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.png)
                        }
                        3 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_white)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.white)
                        }
                        4 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_black)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.black)
                        }
                        5 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_color)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.color)
                        }
                        6 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_deg)
                            itemDot.visibility = View.VISIBLE
                            tvItem.text = context.getString(R.string.degrade)
                        }
                        else -> {
                            resource.image?.let { loadImage(it, ivItem) }
                            itemDot.visibility = View.GONE
                            setNormalState()
                            ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        }
                    }
                } else {
                    resource.image?.let { loadImage(it, ivItem) }
                    tvItem.visibility = View.VISIBLE
                    setNormalState()
                    ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
            }
        }

        /**
         * This uses the same scheme as ratio mode without the gallery tile, so each fixed choice
         * sits one position earlier: png at 1, backdrop at 6 with its dot, and remote images from
         * 7 onward.
         */
        private fun bindCollage(resource: Details, position: Int) {
            binding.apply {
                if (isZoomed) {
                    when (position) {
                        0 -> setZeroState(defaultImage)
                        1 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_trans)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.png)
                        }
                        2 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_white)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.white)
                        }
                        3 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_black)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.black)
                        }
                        4 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_color)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.color)
                        }
                        5 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_deg)
                            itemDot.visibility = View.GONE
                            tvItem.text = context.getString(R.string.degrade)
                        }
                        6 -> {
                            setNormalState()
                            ivItem.setImageResource(R.drawable.img_bg)
                            itemDot.visibility = View.VISIBLE
                            tvItem.text = context.getString(R.string.backdrop)
                        }
                        else -> {
                            // Because of the string template, a null image is requested under the
                            // path "null".
                            loadImage("${resource.image}", ivItem)
                            itemDot.visibility = View.GONE
                            setNormalState()
                            ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        }
                    }
                } else {
                    resource.image?.let { loadImage(it, ivItem) }
                    tvItem.visibility = View.VISIBLE
                    setNormalState()
                    ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
            }
        }

        /**
         * Non-zero tiles draw the image tinted with itemsColor on a white background, inside an
         * inItem background of the same colour.
         */
        private fun bindPix(resource: Details, position: Int) {
            binding.apply {
                resource.image?.let { loadImage(it, ivItem) }
                if (position == 0) setZeroState(defaultImage) else {
                    setNormalState()
                    val vertical = ContextCompat.getColor(context, R.color.itemsColor)
                    val white = ContextCompat.getColor(context, R.color.white)

                    inItem.iBackground(vertical)
                    ivItem.setColorFilter(vertical)
                    Config.layoutMargin(ivItem, padding5, padding5, padding5, padding5)
                    Config.layoutMargin(ivCircle, padding5, padding5, padding5, padding5)
                    ivItem.setBackgroundColor(white)
                }
            }
        }

        /**
         * Zoomed, only the image is loaded, so visibility and state come from the layout or an
         * earlier bind. Non-zoomed, the badge is set here and again at the end of bind with the
         * same inputs.
         */
        private fun bindPattern(resource: Details, position: Int) {
            binding.apply {
                if (isZoomed) {
                    resource.image?.let { loadImage(it, ivItem) }
                } else {
                    resource.image?.let { loadImage(it, ivItem) }
                    handleAdDisplay(resource)
                    if (position == 0) setZeroState(defaultImage) else {
                        setNormalState()
                        ivCircle.visibility = View.VISIBLE
                        ivItem.setPadding(padding5, padding5, padding5, padding5)
                        ivItem.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        ivItem.setColorFilter(ContextCompat.getColor(context, R.color.white))
                    }
                }
            }
        }

        /**
         * The rules are applied in order. A subscriber sees no badge. Otherwise isPro wins over
         * isAd, and the ad badge is hidden once showAds is true. For example, an entry with both
         * isPro and isAd shows the pro badge to a non-subscriber.
         */
        private fun handleAdDisplay(resource: Details) {
            binding.ivPremium.apply {
                if (!isPremium) {
                    when {
                        resource.isPro -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_pro)
                            setBackgroundResource(R.drawable.bg_pro)
                            setPadding(padding3, padding3, padding3, padding3)
                        }
                        resource.isAd -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_play)
                            setBackgroundResource(R.drawable.bg_ad)
                            // The visibility set last is the one drawn, so the earlier VISIBLE is
                            // overridden here once ads have been shown.
                            if (showAds) visibility = View.GONE
                            setPadding(padding3, padding3, padding3, padding3)
                        }
                        else -> visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * The URL is built as aiPerfect + "/" + path + ".webp"; for example, path "a/b" requests
         * "<aiPerfect>/a/b.webp". img_loading shows as a thumbnail until the load completes, and
         * img_error replaces it if the load fails.
         */
        private fun loadImage(imagePath: String, imageView: ImageView) {
            Glide.with(context)
                .load("${adsCache.aiPerfect}/$imagePath.webp")
                .apply(RequestOptions().error(R.drawable.img_error))
                .thumbnail(Glide.with(context).load(R.drawable.img_loading))
                .into(imageView)
        }
    
        /**
         * Hides the image frame, shows the placeholder frame with its dot, and sets the
         * placeholder icon. Callers pass defaultImage or a fixed drawable such as the gallery
         * icon.
         */
        private fun setZeroState(imageResource: Int) {
            binding.apply {
                outItem.visibility = View.GONE
                outNone.visibility = View.VISIBLE
                nonDot.visibility = View.VISIBLE
                ivNone.setImageResource(imageResource)
            }
        }
    
        /**
         * Reverses setZeroState. ivNone keeps its last icon, which stays hidden until the next
         * zero-state bind.
         */
        private fun setNormalState() {
            binding.apply {
                outItem.visibility = View.VISIBLE
                outNone.visibility = View.GONE
                nonDot.visibility = View.GONE
            }
        }

    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Reloading these values on every bind means a subscription or intent change made elsewhere
     * appears on the next redraw. The cast throws ClassCastException if context is not an
     * Activity.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        adsCache = AdsCache(context)
        prefs = context.getSharedPreferences("iap_pref", MODE_PRIVATE)
        isPremium = Cached(context).subscribe
        openMode = (context as Activity).intent.getStringExtra("open") ?: ""

        // Binding is skipped whenever this lookup yields null.
        val details = datum.details?.get(position)
        if (details != null) holder.bind(details, position)
    }
    /**
     * The !! throws NullPointerException if details is null, so the Datum must carry a list before
     * the adapter is attached.
     */
    override fun getItemCount(): Int = datum.details!!.size

    /**
     * Moves the highlight from outside, for example to restore a selection. Unlike a tap, it does
     * not call ItemListener.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Turns ad badges off for good and redraws every tile so any visible play badge disappears.
     */
    fun adShowing() {
        showAds = true
        notifyDataSetChanged()
    }

}
