/*
 * Lets the user lay an overlay picture over a photo, blend the two with a GPU blend filter picked
 * from a tab row, set the overlay's opacity, and hand the composed layer back for further editing.
 * On create, the photo is loaded through Glide and resized to the image view. setupImage then
 * builds the filter table and composes a default overlay through updateOverlay, which ends in
 * applyFilter. Picking a list item goes through onItemListener, which may send the user to an
 * upgrade screen or an ad dialog first, and then to setStyle, whose bitmap callback feeds
 * updateOverlay again. Saving waits on showInter and then runs saveImage.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.tabs.TabLayout
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityOverlayBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OverlayActivity : BaseActivity(), ItemListener, PositionListener {
    /**
     * Index of the selected effect tab; it reaches the blend mode only through
     * updateFilterBasedOnPosition.
     */
    private var currentPosition = 0
    /**
     * The photo after resizing to the view, set in setupImage. updateOverlay dereferences it with
     * !!, so an overlay that arrives before the photo throws, and handleError swallows it.
     */
    private var editBitmap: Bitmap? = null
    /**
     * First input of the blend filter: the photo drawn over the masked overlay, rebuilt on every
     * updateOverlay.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * The overlay as chosen, before any scaling; applyFilter passes it as the filter's second
     * input.
     */
    private var overlayBitmap: Bitmap? = null
    private lateinit var binding: ActivityOverlayBinding
    private lateinit var gpuImage: GPUImage
    /**
     * SCREEN matches tab 0 in updateFilterBasedOnPosition, so the default agrees with the
     * initially selected tab.
     */
    private var currentMode = FilterMode.SCREEN
    /**
     * Stays empty until setupImage runs initializeFilters, so applyFilter draws nothing before the
     * photo has loaded.
     */
    private val filterMap = mutableMapOf<FilterMode, GPUImageTwoInputFilter>()
    private var onBackPressedCallback: OnBackPressedCallback? = null
    private var itemListRectangleAdapter: ItemListRectangleAdapter? = null
    /**
     * Whether ad-gated items are unlocked; it is seeded from Cached in handleAdDisplay and set to
     * true by adShowing.
     */
    private var isOverlayShown = false
    private var ringModel: RingModel? = null
    private var download: DownloadDialog? = null
    /**
     * URL of the last tapped item, kept so adShowing can apply it once the ad dialog reports it
     * was shown.
     */
    private var currentImageUrl: String = ""
    private lateinit var adsCache: AdsCache
    /**
     * The latest Glide request from initBitmap, kept so onDestroy can cancel it.
     */
    private var loadTarget: FutureTarget<Bitmap>? = null

    /**
     * Declaration order does not follow tab order (tab 0 is SCREEN); the tab-to-mode mapping lives
     * in updateFilterBasedOnPosition, not in ordinals.
     */
    enum class FilterMode {
        NORMAL, SCREEN, MULTIPLY, LIGHTEN, DARKEN,
        OVERLAY, ADD, DIFFERENCE, HARD_LIGHT, EXCLUSION,
        DODGE, DIVIDE, LINEAR_BURN, SOFT_LIGHT,
        DISSOLVE, COLOR_BURN, COLOR, HUE, SATURATION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.overlay))

        // Pads the root by the system-bar insets and consumes them, so the content stays clear of
        // the bars and child views receive no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        try {
            setupUI()
            // From home, the photo comes from a file path extra with a file URI prefix; otherwise
            // it is the shared AiPerfect.mainBitmap. A missing bitmap only shows a message, and
            // listeners and list data are still set up.
            if (isFromHome) {
                initBitmap("file:///" + intent.getStringExtra("image_path"))
            } else {
                val mainBitmap = AiPerfect.mainBitmap
                if (mainBitmap != null) {
                    initBitmap(mainBitmap)
                } else {
                    Config.showMessage(this, getString(R.string.error_occ))
                }
            }

            setupListeners()
            loadData()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. decodeStream returns null for undecodable data; the !!
     * then throws, and the catch below swallows the error.
     */
    private val startLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                try {
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        val selectedBitmap = BitmapFactory.decodeStream(inputStream)
                        updateOverlay(selectedBitmap!!)
                        // A picked gallery image opens the opacity panel at once.
                        binding.expoSettings.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    private fun setupUI() {
        gpuImage = GPUImage(applicationContext)
        adsCache = AdsCache(this)
        initializeTabs(binding.tabTitle, R.array.overlay_titles)
        initializeTabs(binding.tabEffect, R.array.effect_titles)
        // Couples the title tabs to the style list through Config.autoScrolling, using the fixed
        // index table given here.
        Config.autoScrolling(
            this, binding.tabTitle, binding.rvStyle,
            intArrayOf(0, 8, 25, 32, 43, 49, 71, 94, 118, 134, 144, 156, 171, 186, 227, 248)
        )
    }

    /**
     * A null bitmap is ignored. The layer container is sized to exactly the photo's pixels, so the
     * layer that saveImage captures matches the image.
     */
    fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            editBitmap = it
            binding.ivOriginal.setImageBitmap(it)
            binding.flLayer.layoutParams = LinearLayout.LayoutParams(it.width, it.height)
            overlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.analog)
            // Filters must exist before updateOverlay, because it ends in applyFilter, which reads
            // filterMap.
            initializeFilters()
            updateOverlay(overlayBitmap!!)
        }
    }

    /**
     * any is handed straight to Glide's load, here either a file URI string or a Bitmap. Resizing
     * needs the view's size, so the load runs at once if the view is already laid out. Otherwise
     * it waits for the first layout change.
     */
    private fun initBitmap(any: Any) {
        val imageView = binding.ivOriginal
        if (imageView.isLaidOut && !imageView.isLayoutRequested) {
            val width = imageView.width
            val height = imageView.height
            if (width > 0 && height > 0) {
                // lifecycleScope runs on the main thread; only the blocking target.get() moves to
                // IO, so setupImage touches views on the main thread.
                lifecycleScope.launch {
                    try {
                        val target = Glide.with(this@OverlayActivity).asBitmap().load(any).submit()
                        loadTarget = target
                        val originalBitmap = withContext(Dispatchers.IO) {
                            target.get()
                        }
                        val resizedBitmap = ImageUtils.getBitmapResize(originalBitmap, width, height)
                        setupImage(resizedBitmap)
                    } catch (e: Exception) {
                        // Rethrown so that coroutine cancellation, such as the scope ending at
                        // destroy, propagates instead of showing an import error.
                        if (e is CancellationException) throw e
                        Config.showMessage(this@OverlayActivity, getString(R.string.import_error))
                    }
                }
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } else {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the load runs once, not on every later relayout.
                    v?.removeOnLayoutChangeListener(this)
                    val width = v?.width ?: 0
                    val height = v?.height ?: 0
                    if (width > 0 && height > 0) {
                        lifecycleScope.launch {
                            try {
                                val target = Glide.with(this@OverlayActivity).asBitmap().load(any).submit()
                                loadTarget = target
                                val originalBitmap = withContext(Dispatchers.IO) {
                                    target.get()
                                }
                                val resizedBitmap = ImageUtils.getBitmapResize(originalBitmap, width, height)
                                setupImage(resizedBitmap)
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                Config.showMessage(this@OverlayActivity, getString(R.string.import_error))
                            }
                        }
                    } else {
                        Config.showMessage(this@OverlayActivity, getString(R.string.error_occ))
                    }
                }
            })
        }
    }

    private fun setupListeners() {
        // Hiding the effect layer while pressed shows the bare photo underneath. Returning true
        // keeps the view receiving the ACTION_UP that restores it.
        binding.ivCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.ivEffect.alpha = 0f
                MotionEvent.ACTION_UP -> binding.ivEffect.alpha = 1f
            }
            true
        }
        binding.ivDown.setOnClickListener {
            binding.expoSettings.visibility = View.GONE
        }
        binding.sbOverlay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The progress value becomes imageAlpha directly, which ImageView reads on a 0–255
                // scale.
                binding.ivEffect.imageAlpha = progress
                binding.tvValue.text = progress.toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.VISIBLE
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.GONE
            }
        })
        binding.tabEffect.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Changing the tab only swaps currentMode; applyFilter reuses the current resultBitmap
            // and overlay, with no recomposition.
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPosition = tab.position
                updateFilterBasedOnPosition(currentPosition)
                applyFilter()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Back closes the screen without saving.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)
    }

    /**
     * The shimmer shows while JsonLoader fetches the "overlay" model; each outcome stops it.
     */
    private fun loadData() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()

        JsonLoader().loadJson(this, "overlay", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                ringModel = source
                // Only the first Datum is used; onItemListener and onPosition index into the same
                // entry.
                val data: Datum = source.data!![0]
                itemListRectangleAdapter = ItemListRectangleAdapter(
                    this@OverlayActivity, data, R.drawable.ic_gallery, true, this@OverlayActivity, this@OverlayActivity
                )
                binding.rvStyle.adapter = itemListRectangleAdapter
                // Must follow the adapter assignment, because handleAdDisplay dereferences the
                // adapter with !!.
                handleAdDisplay()
                hideLoadingUI()
            }
            override fun onError(throwable: Throwable) {
                showErrorUI()
            }
        })
    }

    private fun handleAdDisplay() {
        // A previously recorded unlock from Cached unlocks the adapter's ad items for this
        // session.
        if (Cached.isOverlay(this)) {
            itemListRectangleAdapter!!.adShowing()
            isOverlayShown = true
        } else {
            isOverlayShown = false
        }
    }

    private fun hideLoadingUI() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.GONE
        binding.shimmy.shim.visibility = View.GONE
    }

    private fun showErrorUI() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        // Retry hides the error view and reruns loadData. setOnClickListener replaces the earlier
        // handler, so repeated failures do not stack listeners.
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            loadData()
        }
    }

    /**
     * The overlay is center-cropped to the photo size, so all the following drawBitmap calls work
     * on equal sizes. For an opaque photo pixel, step one gives alpha 0, step two leaves the
     * overlay pixel as is, resultBitmap becomes the photo pixel, and combined becomes the overlay
     * pixel masked by the photo's alpha.
     */
    private fun updateOverlay(overlayBitmap: Bitmap) {
        try {
            this.overlayBitmap = overlayBitmap
            val adjustedOverlay = getScaledCropBitmap(overlayBitmap, editBitmap!!.width, editBitmap!!.height)
            var newBitmap = drawBitmap(editBitmap!!, adjustedOverlay, PorterDuff.Mode.DST_OUT, false)
            newBitmap = drawBitmap(adjustedOverlay, newBitmap, PorterDuff.Mode.DST_OUT, true)
            resultBitmap = drawBitmap(newBitmap, editBitmap!!, PorterDuff.Mode.SRC_OVER, true)
            // ivOriginal shows the unblended photo, and ivEffect is drawn above it at the seek-bar
            // opacity.
            binding.ivOriginal.setImageBitmap(editBitmap)
            val combined = drawBitmap(editBitmap!!, newBitmap, PorterDuff.Mode.SRC_IN, true)
            binding.ivEffect.setImageBitmap(combined)
            // Reapplies the current seek-bar opacity to the new effect image.
            binding.ivEffect.imageAlpha = binding.sbOverlay.progress
            // When a filter exists, this replaces the plain combined preview with the GPU-blended
            // one.
            applyFilter()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * The two-input filter takes resultBitmap as its main image and overlayBitmap as its second.
     * bitmapWithFilterApplied renders and reads back the result for ivEffect. With no filter for
     * the mode, the previous preview stays.
     */
    private fun applyFilter() {
        try {
            val filter = filterMap[currentMode]
            if (filter != null) {
                filter.setBitmap(overlayBitmap)
                gpuImage.setFilter(filter)
                gpuImage.setImage(resultBitmap)
                gpuImage.requestRender()
                binding.ivEffect.setImageBitmap(gpuImage.bitmapWithFilterApplied)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * The output takes firstBitmap's size. isSaved picks which bitmap is the destination: true
     * draws firstBitmap plain and blends secondBitmap onto it with the mode; false swaps the two
     * roles.
     */
    private fun drawBitmap(firstBitmap: Bitmap, secondBitmap: Bitmap, porterDuffMode: PorterDuff.Mode, isSaved: Boolean): Bitmap {
        val result = Bitmap.createBitmap(firstBitmap.width, firstBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(porterDuffMode)
        }
        canvas.drawBitmap(if (isSaved) firstBitmap else secondBitmap, 0f, 0f, null)
        canvas.drawBitmap(if (isSaved) secondBitmap else firstBitmap, 0f, 0f, paint)
        paint.xfermode = null
        return result
    }

    /**
     * Center-crop: the larger scale factor makes the source cover the target, and the excess
     * spills off the canvas evenly. Example: 1000×500 into 400×400 gives scaleX 0.4 and scaleY
     * 0.8. The scale is 0.8, the drawn size is 800×400, and dx is -200, so 200 px are cut from
     * each side.
     */
    private fun getScaledCropBitmap(resultBitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val originalWidth = resultBitmap.width
        val originalHeight = resultBitmap.height
        val scaleX = newWidth.toFloat() / originalWidth
        val scaleY = newHeight.toFloat() / originalHeight
        val scale = maxOf(scaleX, scaleY)
        val scaledWidth = originalWidth * scale
        val scaledHeight = originalHeight * scale
        val dx = (newWidth - scaledWidth) / 2f
        val dy = (newHeight - scaledHeight) / 2f
        val destRect = RectF(dx, dy, dx + scaledWidth, dy + scaledHeight)
        // Falls back to ARGB_8888 when the source bitmap reports no config.
        return Bitmap.createBitmap(newWidth, newHeight, resultBitmap.config ?: Bitmap.Config.ARGB_8888)
            .apply { Canvas(this).drawBitmap(resultBitmap, null, destRect, null) }
    }

    /**
     * A fresh filter per mode; each call to setupImage replaces the earlier instances.
     */
    private fun initializeFilters() {
        filterMap[FilterMode.SCREEN] = GPUImageScreenBlendFilter()
        filterMap[FilterMode.NORMAL] = GPUImageNormalBlendFilter()
        filterMap[FilterMode.MULTIPLY] = GPUImageMultiplyBlendFilter()
        filterMap[FilterMode.LIGHTEN] = GPUImageLightenBlendFilter()
        filterMap[FilterMode.DARKEN] = GPUImageDarkenBlendFilter()
        filterMap[FilterMode.OVERLAY] = GPUImageOverlayBlendFilter()
        filterMap[FilterMode.ADD] = GPUImageAddBlendFilter()
        filterMap[FilterMode.DIFFERENCE] = GPUImageDifferenceBlendFilter()
        filterMap[FilterMode.HARD_LIGHT] = GPUImageHardLightBlendFilter()
        filterMap[FilterMode.EXCLUSION] = GPUImageExclusionBlendFilter()
        filterMap[FilterMode.DODGE] = GPUImageColorDodgeBlendFilter()
        filterMap[FilterMode.DIVIDE] = GPUImageDivideBlendFilter()
        filterMap[FilterMode.LINEAR_BURN] = GPUImageLinearBurnBlendFilter()
        filterMap[FilterMode.SOFT_LIGHT] = GPUImageSoftLightBlendFilter()
        filterMap[FilterMode.DISSOLVE] = GPUImageDissolveBlendFilter()
        filterMap[FilterMode.COLOR_BURN] = GPUImageColorBurnBlendFilter()
        filterMap[FilterMode.COLOR] = GPUImageColorBlendFilter()
        filterMap[FilterMode.HUE] = GPUImageHueBlendFilter()
        filterMap[FilterMode.SATURATION] = GPUImageSaturationBlendFilter()
    }

    /**
     * Maps effect-tab indices to modes; indices 0–18 are covered, and any other index falls back
     * to SCREEN.
     */
    private fun updateFilterBasedOnPosition(position: Int) {
        currentMode = when (position) {
            0 -> FilterMode.SCREEN
            1 -> FilterMode.NORMAL
            2 -> FilterMode.MULTIPLY
            3 -> FilterMode.LIGHTEN
            4 -> FilterMode.DARKEN
            5 -> FilterMode.OVERLAY
            6 -> FilterMode.ADD
            7 -> FilterMode.DIFFERENCE
            8 -> FilterMode.HARD_LIGHT
            9 -> FilterMode.EXCLUSION
            10 -> FilterMode.DODGE
            11 -> FilterMode.DIVIDE
            12 -> FilterMode.LINEAR_BURN
            13 -> FilterMode.SOFT_LIGHT
            14 -> FilterMode.DISSOLVE
            15 -> FilterMode.COLOR_BURN
            16 -> FilterMode.COLOR
            17 -> FilterMode.HUE
            18 -> FilterMode.SATURATION
            else -> FilterMode.SCREEN
        }
    }

    /**
     * The checks run in order. Pro items open the upgrade screen for non-subscribers, and locked
     * ad items open the ad dialog. Position 0, unless it is an ad item, opens the gallery picker.
     * Everything else downloads the style. Before the model loads, details is null, so position 0
     * opens the picker and other positions go to setStyle. A position outside the list throws, and
     * handleError swallows it.
     */
    override fun onItemListener(position: Int) {
        try {
            val details = ringModel?.data?.get(0)?.details?.get(position)
            currentImageUrl = "${adsCache.aiPerfect}/${details?.image}.webp"
            when {
                !isSubscribe && details?.isPro == true -> startActivity(Intent(this, UpgradeActivity::class.java))
                !isSubscribe && details?.isAd == true && !isOverlayShown -> {
                    val dialog = UpgradeDialog(this, false, object : OnAdShowListener {
                        override fun onShow() {
                            // The URL is already stored, so the style applies after the ad
                            // completes.
                            adShowing()
                        }
                    })
                    dialog.show()
                    dialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
                position <= 0 && details?.isAd != true -> {
                    val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                    startLauncher.launch(intent)
                }
                else -> setStyle(currentImageUrl)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Locked ad items get the same ad dialog as onItemListener; any other item just reveals the
     * opacity panel.
     */
    override fun onPosition(position: Int) {
        try {
            val details = ringModel?.data?.get(0)?.details?.get(position)
            if (details?.isAd == true && !isOverlayShown) {
                val dialog = UpgradeDialog(this, false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                })
                dialog.show()
                dialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
            } else {
                binding.expoSettings.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Applies the pending style, then records the unlock in Cached and the flag, so later taps
     * skip the dialog. It needs the adapter, which exists only after loadData succeeds.
     */
    private fun adShowing() {
        setStyle(currentImageUrl)
        Cached.setOverlayAd(this, true)
        isOverlayShown = true
        itemListRectangleAdapter!!.adShowing()
    }

    /**
     * The layer container, photo plus effect at its current opacity, goes to Config.saveBtm, and
     * the result is kept in the shared AiPerfect.mainBitmap for the next screen. When opened from
     * home, EditorActivity is started directly; otherwise the result intent returns to the caller.
     */
    private fun saveImage() {
        try {
            val mBitMap = binding.flLayer
            AiPerfect.mainBitmap = Config.saveBtm(mBitMap)
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            if (isFromHome) {
                startActivity(intent)
            }
            finish()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.mSave -> {
                // The save waits until any interstitial has finished.
                showInter { saveImage() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers skip ads. Others bump the click counter, and an interstitial shows when
     * Cached.shouldShowAd allows it. Both the dismiss and the failure callbacks run onSuccess, so
     * the action is not lost when the ad cannot show.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(
                    this, object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            onSuccess()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            onSuccess()
                        }
                    }
                )
            } else {
                onSuccess()
            }
        } else {
            onSuccess()
        }
    }

    /**
     * Adds one tab per string in the array, in array order, which sets the tab indices that
     * updateFilterBasedOnPosition maps.
     */
    private fun initializeTabs(tabLayout: TabLayout, titleArrayResId: Int) {
        for (title in resources.getStringArray(titleArrayResId)) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
    }

    /**
     * A URL that Config.isImageCachedWithGlide reports as cached is fetched without a dialog;
     * otherwise DownloadDialog handles the download. Both paths deliver the bitmap to
     * updateOverlay.
     */
    private fun setStyle(s: String) {
        val onSaveBitmap = object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                updateOverlay(bitmap)
            }
        }
        if (Config.isImageCachedWithGlide(this, s)) {
            Config.glideDonwload(this, s, onSaveBitmap)
        } else {
            download = DownloadDialog(this, s, onSaveBitmap)
            download!!.show()
        }
    }

    /**
     * Errors are only printed; the screen keeps its previous state.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels an image load still in flight so its get() stops blocking, and the launched
            // coroutine ends with the lifecycle.
            loadTarget?.cancel(true)
            loadTarget = null
            binding.ivOriginal.setImageDrawable(null)
            binding.ivEffect.setImageDrawable(null)
            // Detaches the adapter from the list and drops the filters, so neither outlives this
            // activity through view references.
            itemListRectangleAdapter?.let { binding.rvStyle.adapter = null }
            onBackPressedCallback?.remove()
            filterMap.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
