/*
 * Loads a photo, separates its foreground with ML image segmentation, and draws that result on
 * white through a saturation color filter to form the base bitmap `btm`. A second bitmap,
 * `exoBitmap`, is blended over the base by a GPUImage two-input blend filter picked from a tab.
 * The photo path runs onCreate → initBitmap (which waits for layout and loads with Glide off the
 * main thread) → setupImage → the segmentation callback → setEffect. The overlay comes from the
 * segmentation foreground, a catalog download or a gallery pick, and each source re-renders
 * through setEffect. Rendering happens only once both bitmaps are set, and `mode` must be updated
 * before setEffect reads it. Saving captures the sized container into `AiPerfect.mainBitmap` and
 * hands control back with a result.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityExposureBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ColorFilterGenerator
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ItemListener and PositionListener so the catalog adapter, which receives this
 * activity for both, reports item taps to onItemListener and onPosition.
 */
class ExposureActivity : BaseActivity(), ItemListener, PositionListener {
    private lateinit var binding: ActivityExposureBinding
    /**
     * One blend filter instance per Mode, filled in setupViews and reused for every render;
     * setEffect swaps only its second input.
     */
    private val effects = mutableMapOf<Mode, GPUImageTwoInputFilter>()
    /**
     * Base image handed to gpuImage.setImage, assigned only in the segmentation callback as a
     * snapshot of ivEffect.
     */
    private var btm: Bitmap? = null
    /**
     * Second input of the blend filter, replaced by the segmentation foreground, a downloaded
     * catalog image or a gallery pick.
     */
    private var exoBitmap: Bitmap? = null
    private lateinit var gpuImage: GPUImage
    private var imageUrl: String? = null
    private var ringModel: RingModel? = null
    private var download: DownloadDialog? = null
    private var positionSelected = 0
    /**
     * Becomes true once the exposure ad unlock is recorded, either read back from Cached at load
     * time or set in adShowing; after that, ad-gated items open directly.
     */
    private var isAdShow = false
    private var mode = Mode.NORMAL
    private lateinit var adsCache: AdsCache
    private lateinit var itemListRectangleAdapter: ItemListRectangleAdapter
    /**
     * Resized source photo, which the compare button shows when the activity was opened from home.
     */
    private var resizeBtm: Bitmap? = null
    private lateinit var onBack: OnBackPressedCallback

    /**
     * Declaration order does not match the tab order; update maps tab indexes to modes explicitly.
     */
    enum class Mode { NORMAL, SCREEN, LIGHTEN, DARKEN, OVERLAY, ADD, LIGHT, MULTIPLY, DISSOLVE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExposureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.exposure))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar insets and consumes them, so children do not receive
            // them again.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        adsCache = AdsCache(this)

        setupViews()

        // The home path prefixes the extra with a file scheme so Glide loads it as a file URI;
        // otherwise the shared `AiPerfect.mainBitmap` is used, and if it is null only a message
        // appears and nothing renders.
        if (isFromHome) initBitmap("file:///" + intent.getStringExtra("image_path")) else {
            val mainBitmap = AiPerfect.mainBitmap
            if (mainBitmap != null) initBitmap(mainBitmap) else Config.showMessage(
                this,
                getString(R.string.error_occ)
            )
        }

        loadData()
        // The first back press closes the open settings panel and a later one finishes; the
        // toolbar home button goes through this same callback.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.expoSettings.isVisible) binding.expoSettings.visibility = View.GONE else finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    internal fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            resizeBtm = it
            binding.ivEffect.setImageBitmap(it)
            // The save container is sized exactly to the resized bitmap, so the capture in
            // saveImage has the image's dimensions.
            binding.rlSave.layoutParams =
                LinearLayout.LayoutParams(it.width, it.height)
            Config.autoRemoveBg(this, it, object : OnBackgroundRemover {
                override fun onRemoved(seg: MLImageSegmentation) {
                    // The loading animation is hidden only here, on a successful segmentation.
                    binding.lotty.lottie.visibility = View.GONE
                    exoBitmap = seg.foreground
                    binding.ivEffect.setImageBitmap(exoBitmap)
                    binding.ivEffect.setBackgroundColor(Color.WHITE)
                    binding.ivEffect.colorFilter = ColorFilterGenerator.adjustSaturation(-100)
                    // The snapshot has the view's size, not the bitmap's, and records the white
                    // background and color filter set above; the view is already laid out with a
                    // positive size because initBitmap checks this first.
                    val bitmap: Bitmap = createBitmap(binding.ivEffect.width, binding.ivEffect.height)
                    val canvas = Canvas(bitmap)
                    binding.ivEffect.draw(canvas)
                    btm = bitmap
                    setEffect()
                }
            })
        }
    }

    /**
     * `source` is either a URI string or a Bitmap, both accepted by Glide's load. Both branches do
     * the same load; one waits for a layout pass first so the target width and height are known.
     */
    private fun initBitmap(source: Any) {
        val targetView = binding.ivEffect

        if (!targetView.isLaidOut || targetView.isLayoutRequested) {
            targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself so that only the first layout pass triggers a load, not later
                    // relayouts.
                    v.removeOnLayoutChangeListener(this)
                    val width = v.width
                    val height = v.height

                    if (width > 0 && height > 0) {
                        lifecycleScope.launch {
                            try {
                                // submit().get() blocks, so it runs on the IO dispatcher;
                                // lifecycleScope cancels the job when the activity is destroyed.
                                val bitmap = withContext(Dispatchers.IO) {
                                    Glide.with(this@ExposureActivity).asBitmap()
                                        .load(source)
                                        .submit()
                                        .get()
                                }
                                // Sized against ivEffect's measured dimensions through
                                // ImageUtils.getBitmapResize before segmentation.
                                val bitmapResize = ImageUtils.getBitmapResize(bitmap, width, height)
                                setupImage(bitmapResize)
                            } catch (e: Exception) {
                                // Cancellation is rethrown so that leaving the screen is not
                                // reported as an import error.
                                if (e is CancellationException) throw e
                                Config.showMessage(this@ExposureActivity, getString(R.string.import_error))
                            }
                        }
                    } else {
                        Config.showMessage(this@ExposureActivity, getString(R.string.error_occ))
                    }
                }
            })
        } else {
            // The view already has a valid layout, so its size is read right away.
            val width = targetView.width
            val height = targetView.height

            if (width > 0 && height > 0) {
                lifecycleScope.launch {
                    try {
                        val bitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@ExposureActivity).asBitmap()
                                .load(source)
                                .submit()
                                .get()
                        }
                        val bitmapResize = ImageUtils.getBitmapResize(bitmap, width, height)
                        setupImage(bitmapResize)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Config.showMessage(this@ExposureActivity, getString(R.string.import_error))
                    }
                }
            } else {
                Config.showMessage(this@ExposureActivity, getString(R.string.error_occ))
            }
        }
    }

    private fun setupViews() {
        gpuImage = GPUImage(this)
        // Listeners are attached in a posted runnable, after initTabs below has run; the automatic
        // selection of the first added tab therefore triggers no render.
        binding.ivEffect.post {
            setupListeners()
        }
        binding.lotty.lottie.visibility = View.VISIBLE
        initTabs(binding.tabTitle, R.array.exposure_title)
        initTabs(binding.tabEffect, R.array.exposure)
        Config.autoScrolling(this, binding.tabTitle, binding.rvStyle, intArrayOf(0, 7, 18, 24, 33, 44))

        // Each of the nine Mode values gets a filter, so `effects[mode]` in setEffect finds an
        // entry for every mode.
        effects.apply {
            put(Mode.NORMAL, GPUImageNormalBlendFilter())
            put(Mode.SCREEN, GPUImageScreenBlendFilter())
            put(Mode.MULTIPLY, GPUImageMultiplyBlendFilter())
            put(Mode.ADD, GPUImageAddBlendFilter())
            put(Mode.OVERLAY, GPUImageOverlayBlendFilter())
            put(Mode.DISSOLVE, GPUImageDissolveBlendFilter())
            put(Mode.LIGHT, GPUImageHardLightBlendFilter())
            put(Mode.LIGHTEN, GPUImageLightenBlendFilter())
            put(Mode.DARKEN, GPUImageDarkenBlendFilter())
        }
    }

    private fun setupListeners() {
        binding.tabEffect.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to index 0, which update maps to NORMAL.
                positionSelected = tab?.position ?: 0
                update(positionSelected)
                // If segmentation has not finished, the tab change only records `mode`; the render
                // in onRemoved picks it up later.
                if (exoBitmap != null && btm != null) {
                    setEffect()
                } else {
                    Log.e(
                        "ExposureActivity",
                        "Bitmaps not ready for filtering"
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        binding.sbFilter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows the thumb live, while the alpha is applied only on release.
                binding.tvValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Scales progress by 0.01 into an alpha, e.g. progress 40 gives 0.4; a null seek
                // bar leaves full opacity.
                binding.imgMain.alpha = (seekBar?.progress?.times(0.01f) ?: 1f).toFloat()
                binding.tvValue.visibility = View.GONE
            }

        })

        binding.ivDown.setOnClickListener {
            binding.expoSettings.visibility = View.GONE
        }

        // Hold to show the original image, release to show the filtered one
        binding.ivCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // While held, shows the unfiltered source rather than the desaturated base
                    // `btm`.
                    binding.imgMain.setImageBitmap(if (isFromHome) resizeBtm else AiPerfect.mainBitmap)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // On release, reads the filtered output again from gpuImage with its current
                    // filter and image.
                    binding.imgMain.setImageBitmap(gpuImage.bitmapWithFilterApplied)
                    false
                }
                else -> true
            }
        }
    }

    private fun initTabs(tab: TabLayout, arrayResourceId: Int) {
        resources.getStringArray(arrayResourceId).forEach { title ->
            tab.addTab(tab.newTab().setText(title))
        }
    }

    /**
     * Shows the shimmer, then builds the adapter from the first data entry on success or switches
     * to the retry view on error.
     */
    private fun loadData() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        JsonLoader().loadJson(this, "exposure", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                ringModel = source
                itemListRectangleAdapter = ItemListRectangleAdapter(
                    this@ExposureActivity,
                    ringModel!!.data[0],
                    R.drawable.ic_gallery,
                    true,
                    this@ExposureActivity,
                    this@ExposureActivity
                )
                binding.rvStyle.adapter = itemListRectangleAdapter
                // Marks the first catalog item as selected.
                itemListRectangleAdapter.updatePositionSelected(0)
                // The unlock flag is persisted in Cached, so an ad already watched keeps ad-gated
                // items open when the screen is opened again.
                if (Cached.isExposure(this@ExposureActivity)) {
                    isAdShow = true
                    itemListRectangleAdapter.adShowing()
                } else {
                    isAdShow = false
                }
                binding.shimmy.apply {
                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE
                    noNet.visibility = View.GONE
                    shim.visibility = View.GONE
                }

            }

            override fun onError(throwable: Throwable) {
                showError()
            }

        })
    }

    /**
     * The retry button restores the shimmer and calls loadData again, which either rebuilds the
     * adapter or comes back here.
     */
    private fun showError() {
        binding.shimmy.apply {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            noNet.visibility = View.VISIBLE
            shim.visibility = View.VISIBLE
            tvTry.setOnClickListener {
                noNet.visibility = View.GONE
                shimmer.visibility = View.VISIBLE
                shim.visibility = View.VISIBLE
                shimmer.startShimmer()
                loadData()
            }

        }
    }

    /**
     * Maps a tab index to a blend mode, e.g. index 2 → MULTIPLY and 8 → DARKEN; index 0 and any
     * unknown index give NORMAL.
     */
    private fun update(index: Int) {
        mode = when (index) {
            1 -> Mode.SCREEN
            2 -> Mode.MULTIPLY
            3 -> Mode.ADD
            4 -> Mode.OVERLAY
            5 -> Mode.DISSOLVE
            6 -> Mode.LIGHT
            7 -> Mode.LIGHTEN
            8 -> Mode.DARKEN
            else -> Mode.NORMAL
        }
    }

    private fun setExposure(url: String) {
        // A cached URL is loaded without a dialog; an uncached one shows DownloadDialog. Both
        // callbacks replace `exoBitmap` and re-render.
        if (Config.isImageCachedWithGlide(this, url)) {
            Config.glideDonwload(
                this, url,
                object : OnSaveBitmap {
                    override fun onGetBitmap(bitmap: Bitmap) {
                        exoBitmap = bitmap
                        setEffect()
                    }

                }
            )
        } else {
            download = DownloadDialog(this, url, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    exoBitmap = bitmap
                    setEffect()
                }

            })
            download?.show()
        }
    }

    /**
     * Order matters: the overlay is set as the filter's second input before the filter and base
     * image go to gpuImage, and the rendered result is read back last. On an exception the trace
     * is printed and imgMain keeps its previous image.
     */
    private fun setEffect() {

        if (btm != null && exoBitmap != null) {
            effects[mode]?.let {
                try {
                    it.setBitmap(exoBitmap)
                    gpuImage.setFilter(it)
                    gpuImage.setImage(btm)
                    gpuImage.requestRender()
                    binding.imgMain.setImageBitmap(gpuImage.bitmapWithFilterApplied)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.e(
                "ExposureActivity",
                "Bitmap is null: btm=${btm == null}, exoBitmap=${exoBitmap == null}"
            )
        }
    }

    /**
     * Checks the tapped item in this order: pro items without a subscription open the upgrade
     * screen; ad items not yet unlocked open UpgradeDialog; a non-ad item at index 0 opens the
     * gallery picker; anything else downloads `imageUrl`.
     */
    override fun onItemListener(i: Int) {
        val data = ringModel!!.data[0] as Datum
        val details = data.details!![i]
        // Stored before the checks so that adShowing can download this same item after the ad.
        imageUrl = "${adsCache.aiPerfect}/${details.image}.webp"
        if (!isSubscribe && details.isPro) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else if (!isSubscribe && details.isAd && !isAdShow) {
            UpgradeDialog(this@ExposureActivity, false, object : OnAdShowListener {
                override fun onShow() {
                    adShowing()
                }
            }).apply {
                show()
                window?.setWindowAnimations(R.style.BottomSheetAnimation)
            }
        } else if (i <= 0 && !details.isAd) {

            startLaunch.launch(Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            })
        } else {
            setExposure(imageUrl!!)
        }
    }


    /**
     * Uses the same pro and ad checks as onItemListener, but an allowed item only opens the
     * settings panel.
     */
    override fun onPosition(i: Int) {
        val data = ringModel!!.data[0] as Datum
        val details = data.details!![i]
        if (!isSubscribe && details.isPro) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else if (!isSubscribe && details.isAd && !isAdShow) {
            UpgradeDialog(this@ExposureActivity, false, object : OnAdShowListener {
                override fun onShow() {
                    adShowing()
                }
            }).apply {
                show()
                window?.setWindowAnimations(R.style.BottomSheetAnimation)
            }
        } else {
            binding.expoSettings.visibility = View.VISIBLE

        }
    }

    /**
     * Runs after the ad dialog reports onShow: downloads the pending item, saves the unlock and
     * refreshes the adapter's ad state.
     */
    private fun adShowing() {
        setExposure(imageUrl!!)
        Cached.setExposureAd(this, true)
        isAdShow = true
        itemListRectangleAdapter.adShowing()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val startLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { uri ->
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        val original = BitmapFactory.decodeStream(inputStream)
                        exoBitmap = original
                        setEffect()
                        binding.expoSettings.visibility = View.VISIBLE
                    }
                }
            }
        }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the same back logic as a system back press.
                onBack.handleOnBackPressed()
                true
            }

            R.id.mSave -> {
                // Saving is deferred until the interstitial flow finishes.
                showInter {
                    saveImage()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers go straight to onSuccess. Otherwise the click counter is incremented first, and
     * Cached decides whether an ad shows; both the dismiss and failed-to-show callbacks call
     * onSuccess.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onSuccess()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onSuccess()
                    }
                })
            } else {
                onSuccess()
            }
        } else {
            onSuccess()
        }
    }

    private fun saveImage() {
        // Captures the save container, which setupImage sized to the image, into the shared bitmap
        // that later screens read.
        AiPerfect.mainBitmap = Config.saveBtm(binding.rlSave)
        Intent(this, EditorActivity::class.java).apply {
            putExtra("done", "done")
        }.also {
            setResult(RESULT_OK, it)
            // From home, EditorActivity is also started with the same intent; otherwise only the
            // result goes back to the caller.
            if (isFromHome) startActivity(it)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Config.destroyAnalyzer()
    }
}
