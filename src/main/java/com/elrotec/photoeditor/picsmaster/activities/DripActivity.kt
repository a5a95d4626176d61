/*
 * Lets the user place a cut-out subject over a chosen background with a tinted drip overlay, then
 * hands the result on to the editor. An image arrives either as a file path from home or as
 * AiPerfect.mainBitmap. Glide loads it at the size of ivImage, and Config.autoRemoveBg strips its
 * background; the foreground lands in the shared smoothBitmap and editBitmap companion fields. The
 * smoothing seek bar rebuilds editBitmap from smoothBitmap on a worker thread through process,
 * blurred, resize and alpha. EraseActivity takes editBitmap and returns editedBitmap through the
 * same fields, and dripMode decides which catalog a tapped item is applied from.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ColorShortAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityDripBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.Details
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ColorFilterGenerator
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listens to both the color strip and the two item lists, so onSelected and onItemListener are
 * called back from adapters created in setupViews and loadData.
 */
class DripActivity : BaseActivity(), ColorShortAdapter.ColoringListener, ItemListener {

    private lateinit var binding: ActivityDripBinding
    private lateinit var adsCache: AdsCache
    /**
     * Catalog for background items; null until the "drop" load succeeds, and read by
     * applyBackgroundEffect.
     */
    private var backgroundModel: RingModel? = null
    private var dripModel: RingModel? = null
    /**
     * True once the ad-gated background items are unlocked, either from the persisted
     * Cached.isDrip flag or after adShowing; it lets isAd items skip the dialog.
     */
    private var isAdShown = false
    /**
     * Routes item taps and retries: true means drip overlays and the "drip" catalog, false means
     * backgrounds and the "drop" catalog.
     */
    private var dripMode = false
    /**
     * URL of the last tapped background, kept so adShowing can download it after the unlock dialog
     * reports an ad was shown.
     */
    private var currentImageUrl: String = ""
    /**
     * Incremented for each blur request and for each reset to zero; a finished blur applies its
     * result only if its captured generation still matches.
     */
    private var blurGeneration = 0
    /**
     * Both adapters are lateinit and assigned only inside loadData's success callback, so reading
     * them before the matching load completes throws UninitializedPropertyAccessException.
     */
    private lateinit var backgroundAdapter: ItemListSquareAdapter
    private lateinit var dripAdapter: ItemListSquareAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDripBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title: String = getString(R.string.drip)
        iStatus(title)
        // Pads the root by the system bar insets and returns CONSUMED so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        adsCache = AdsCache(this)
        setupViews()
        setupListeners()
        // Background mode is the starting state, matching dripMode = false.
        loadData("drop")
        // Back simply finishes without setting a result, so a caller sees the default canceled
        // result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun setupViews() {
        // The animation stays visible until background removal calls back, or until a blur pass
        // finishes.
        binding.lotty.lottie.visibility = VISIBLE

        if (isFromHome()) {
            // The extra is turned into a file URI string so that initBitmap can pass it to Glide
            // like any other model.
            val imagePath = "file:///" + intent.getStringExtra("image_path")
            initBitmap(imagePath)
        } else {
            // Without a shared bitmap the screen shows an error and keeps the loading animation,
            // since setupImage is never reached.
            AiPerfect.mainBitmap?.let { bitmap ->
                initBitmap(bitmap)
            } ?: Config.showMessage(this, getString(R.string.error_occ))
        }

        binding.rvColor.adapter = ColorShortAdapter(this, true, this)
        // Option positions map to handleOptionSelection: 0 background, 1 drip, 2 drip settings.
        binding.rvOptions.adapter = OptionAdapter(
            this,
            Config.bottomEditingTools(this, R.array.dripIcon, R.array.dripTitle),
            object : OptionAdapter.OnOptionListener {
                override fun onOption(position: Int) {
                    handleOptionSelection(position)
                }
            })
        setupTabLayout()
    }

    /**
     * Shows the unmasked image at once, then replaces it with the segmented foreground when
     * autoRemoveBg calls back; a null bitmap is ignored.
     */
    fun setupImage(bitmap: Bitmap?) {
        if (bitmap == null) return
        editBitmap = bitmap
        binding.ivStyle.setImageBitmap(bitmap)
        // Sizes the iSave container to the bitmap so the saved output matches the loaded image's
        // dimensions.
        binding.iSave.setLayoutParams(LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()))
        Config.autoRemoveBg(this, bitmap, object : OnBackgroundRemover {
            override fun onRemoved(results: MLImageSegmentation) {
                binding.lotty.lottie.visibility = GONE
                smoothBitmap = results.foreground
                // smoothBitmap becomes the unblurred source for later blur passes and for
                // resetting to zero; editBitmap is what erase and blur update.
                editBitmap = smoothBitmap!!
                binding.ivImage.setImageBitmap(results.foreground)
                // Clearing ivStyle and tinting it white with SRC_IN means any drip loaded later
                // appears in white until a color is picked in onSelected, which also keeps iSave's
                // background in step.
                binding.ivStyle.setImageBitmap(null)
                binding.ivStyle.setColorFilter(
                    PorterDuffColorFilter(
                        Color.WHITE, PorterDuff.Mode.SRC_IN
                    )
                )
                binding.iSave.setBackgroundColor(Color.WHITE)
            }
        })
    }

    /**
     * Accepts anything Glide can load, here a URI string or a Bitmap, and sizes it to ivImage; if
     * the view has no size yet, the same work is deferred until its first layout.
     */
    private fun initBitmap(image: Any) {
        val view = binding.ivImage

        if (view.isLaidOut && !view.isLayoutRequested) {
            val width = view.width
            val height = view.height

            // A laid-out view with zero width or height cannot be targeted, so an error is shown
            // instead of loading.
            if (width > 0 && height > 0) {
                lifecycleScope.launch {
                    try {
                        // Glide's submit().get() blocks until the bitmap is ready, so it runs on
                        // the IO dispatcher while the coroutine stays tied to the activity
                        // lifecycle.
                        val bitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@DripActivity)
                                .asBitmap()
                                .load(image)
                                .submit()
                                .get()
                        }
                        val resizedBitmap = ImageUtils.getBitmapResize(bitmap, width, height)
                        setupImage(resizedBitmap)
                    } catch (e: Exception) {
                       // Cancellation is rethrown so that leaving the activity stops the coroutine
                       // instead of showing an import error.
                       if (e is CancellationException) throw e
                       Config.showMessage(this@DripActivity,getString(R.string.import_error))
                    }
                }
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first makes this a one-shot callback, so later layout
                    // passes do not reload the image.
                    v?.removeOnLayoutChangeListener(this)
                    val width = v?.width ?: 0
                    val height = v?.height ?: 0

                    if (width > 0 && height > 0) {
                        lifecycleScope.launch {
                            try {
                                val bitmap = withContext(Dispatchers.IO) {
                                    Glide.with(this@DripActivity)
                                        .asBitmap()
                                        .load(image)
                                        .submit()
                                        .get()
                                }
                                val resizedBitmap = ImageUtils.getBitmapResize(bitmap, width, height)
                                setupImage(resizedBitmap)
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                Config.showMessage(this@DripActivity,getString(R.string.import_error))
                            }
                        }
                    } else {
                        Config.showMessage(this@DripActivity, getString(R.string.error_occ))
                    }
                }
            })
        }
    }

    private fun setupListeners() {
        // All three layers can be moved and scaled independently by touch.
        binding.ivStyle.setOnTouchListener(MultiTouchListener(this, true))
        binding.ivImage.setOnTouchListener(MultiTouchListener(this, true))
        binding.ivBg.setOnTouchListener(MultiTouchListener(this, true))
        binding.sbSmooth.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = GONE
                // Before background removal has produced smoothBitmap, releasing the bar does
                // nothing.
                val smooth = smoothBitmap ?: return
                if (seekBar.progress == 0) {
                    // Bumping the generation makes any blur still running discard its result, so
                    // the unblurred foreground is not overwritten a moment later.
                    blurGeneration++
                    binding.lotty.lottie.visibility = GONE
                    editBitmap = smooth
                    binding.ivImage.setImageBitmap(editBitmap)
                } else {
                    blurBitmap(smooth, seekBar.progress)
                }
            }
        })
        binding.sbColor.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
                // Centers the hue shift on progress 100: progress 40 gives -60, and 100 gives 0,
                // which leaves the background hue unchanged.
                val hueValue = if (progress != 100) progress - 100 else 0
                binding.ivBg.setColorFilter(ColorFilterGenerator.adjustHue(hueValue))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = GONE
            }
        })
    }

    private fun setupTabLayout() {
        val tabTitles: Array<String> = resources.getStringArray(R.array.drip_title)
        for (title in tabTitles) {
            binding.tabBg.addTab(binding.tabBg.newTab().setText(title))
        }
        // Hands the tab bar, the background list and a fixed ascending index table to
        // Config.autoScrolling, which ties tab selection to list scrolling.
        Config.autoScrolling(
            this, binding.tabBg, binding.rvBg,
            intArrayOf(
                0,
                8,
                12,
                21,
                26,
                33,
                43,
                66,
                78,
                93,
                105,
                119,
                136,
                146,
                200,
            )
        )
    }

    private fun handleOptionSelection(position: Int) {
        // Positions 0 and 1 switch mode and reload that mode's catalog; 2 only opens the settings
        // panel and keeps the current mode, and any other position is ignored.
        when (position) {
            0 -> {
                binding.rvStyle.visibility = GONE
                binding.rvColor.visibility = GONE
                binding.rvBg.visibility = VISIBLE
                binding.tabBg.visibility = VISIBLE
                binding.dripSettings.visibility = GONE
                dripMode = false
                loadData("drop")
            }

            1 -> {
                dripMode = true
                binding.rvStyle.visibility = VISIBLE
                binding.rvColor.visibility = VISIBLE
                // INVISIBLE rather than GONE keeps the background list's space in the layout while
                // drip items show.
                binding.rvBg.visibility = INVISIBLE
                binding.tabBg.visibility = INVISIBLE
                binding.dripSettings.visibility = GONE
                loadData("drip")
            }

            2 -> {
                binding.dripSettings.visibility = VISIBLE
            }
        }
    }

    /**
     * load decides which model and adapter receive the result. Only data[0] of the loaded model
     * is listed.
     */
    private fun loadData(load: String) {
        showLoading()
        JsonLoader().loadJson(this, load, object : JsonLoader.JsonLoadListener {
            override fun onSuccess(ringModel: RingModel) {
                // Any key other than "drip" is treated as the background catalog.
                if (load == "drip") {
                    dripModel = ringModel
                    dripAdapter = ItemListSquareAdapter(
                        this@DripActivity, dripModel!!.data[0],
                        R.drawable.img_none, true, this@DripActivity, null
                    )
                    binding.rvStyle.adapter = dripAdapter
                    // Marks the first item as selected in the new adapter, which is the "none"
                    // entry that clears the layer when tapped.
                    dripAdapter.updateSelectedPosition(0)
                    hideLoading()
                } else {
                    backgroundModel = ringModel
                    backgroundAdapter = ItemListSquareAdapter(
                        this@DripActivity, backgroundModel!!.data[0],
                        R.drawable.img_none, false, this@DripActivity, null
                    )
                    binding.rvBg.adapter = backgroundAdapter
                    backgroundAdapter.updateSelectedPosition(0)
                    // Must run after backgroundAdapter is assigned, because handleAdDisplay calls
                    // adShowing on it.
                    handleAdDisplay()
                    hideLoading()
                }
            }

            override fun onError(e: Throwable) {
                // On failure the loading state is replaced with the no-network view and its retry
                // button.
                showError()
            }
        })
    }

    private fun handleAdDisplay() {
        // A persisted unlock flag makes ad-gated backgrounds usable on later visits without
        // another ad.
        if (Cached.isDrip(this)) {
            isAdShown = true
            backgroundAdapter.adShowing()
        } else {
            isAdShown = false
        }
    }

    private fun showLoading() {
        binding.shimmy.noNet.visibility = GONE
        binding.shimmy.shimmer.visibility = VISIBLE
        binding.shimmy.shim.visibility = VISIBLE
        binding.shimmy.shimmer.startShimmer()
    }

    private fun hideLoading() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = GONE
        binding.shimmy.noNet.visibility = GONE
        binding.shimmy.shim.visibility = GONE
    }

    private fun showError() {
        hideLoading()
        binding.shimmy.noNet.visibility = VISIBLE
        binding.shimmy.shim.visibility = VISIBLE
        // Retry reads dripMode when it is tapped, so it reloads whichever catalog the user is
        // viewing now; each error replaces the previous click listener.
        binding.shimmy.tvTry.setOnClickListener {
            showLoading()
            when (dripMode) {
                true -> loadData("drip")
                false -> loadData("drop")
            }
        }
    }

    /**
     * Runs process on a plain thread and hands the result back on the UI thread; only the newest
     * request, by blurGeneration, updates ivImage and editBitmap.
     */
    private fun blurBitmap(bitmap: Bitmap, blurRadius: Int) {
        binding.lotty.lottie.visibility = VISIBLE

        // Example: releasing at 10 starts generation 1, and releasing at 20 starts generation 2;
        // if generation 1 finishes last, its result is dropped.
        val generation = ++blurGeneration
        Thread {
            val blurredBitmap = process(bitmap, blurRadius)

            runOnUiThread {
                if (generation != blurGeneration) return@runOnUiThread
                binding.lotty.lottie.visibility = GONE
                binding.ivImage.setImageBitmap(blurredBitmap)
                editBitmap = blurredBitmap
            }
        }.start()
    }

    /**
     * Masks the full-size smoothBitmap by two blurred copies of the input's silhouette: one grown
     * outward by borderSize and one shrunk inward. Each SRC_IN pass keeps the destination's alpha,
     * so the result is smoothBitmap multiplied by both masks, which softens the cutout's edge.
     */
    private fun process(bitmap: Bitmap, blurRadius: Int): Bitmap {
        val width = bitmap.getWidth()
        val height = bitmap.getHeight()
        val config = bitmap.config

        // A bitmap whose config cannot be reported is returned as a mutable ARGB_8888 copy with no
        // blur applied.
        if (config == null) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }

        val inner = Bitmap.createBitmap(width, height, config)
        // The filler is always the current smoothBitmap stretched to the input's size, so blurring
        // again starts from the unblurred foreground rather than from an earlier blur.
        val filler = Bitmap.createScaledBitmap(smoothBitmap!!, width, height, false)

        val blurred = blurred(bitmap, blurRadius)

        var canvas = Canvas(inner)
        var paint = Paint()
        paint.isAntiAlias = true
        // The enlarged mask goes down first, and SRC_IN then keeps filler pixels only where that
        // mask has alpha.
        canvas.drawBitmap(blurred[1], 0f, 0f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(filler, 0f, 0f, paint)

        val outer = Bitmap.createBitmap(width, height, config)
        canvas = Canvas(outer)
        paint = Paint()
        paint.isAntiAlias = true
        // The second pass repeats this with the shrunk mask as destination, trimming inner to
        // inside the silhouette.
        canvas.drawBitmap(blurred[0], 0f, 0f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(inner, 0f, 0f, paint)

        return outer
    }

    /**
     * extractAlpha yields an alpha-only bitmap; drawing it with the blur mask filter paints the
     * paint's default black color in the shape of the original's opacity, feathered by a radius of
     * borderSize pixels.
     */
    private fun blurred(original: Bitmap, borderSize: Int): Array<Bitmap?> {
        val config = original.config ?: Bitmap.Config.ARGB_8888
        val bmpWithBorder =
            Bitmap.createBitmap(original.getWidth(), original.getHeight(), config)
        val extractAlpha = original.extractAlpha()

        val canvas = Canvas(bmpWithBorder)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.maskFilter = BlurMaskFilter(borderSize.toFloat(), BlurMaskFilter.Blur.NORMAL)
        canvas.drawBitmap(extractAlpha, 0f, 0f, paint)

        // [0]: shrunk copy of the blurred alpha mask, [1]: enlarged copy
        val blurry = arrayOfNulls<Bitmap>(2)
        // Example with a 400x300 input and borderSize 10: resize draws it at 380x280 offset by 10,
        // and alpha draws it at 420x320 offset by -10.
        blurry[0] = resize(bmpWithBorder, borderSize)
        blurry[1] = alpha(bmpWithBorder, borderSize)

        return blurry
    }

    /**
     * Shrinks the whole image by 2*borderSize in each dimension and centers it, leaving a
     * transparent margin of borderSize; each dimension must exceed 2*borderSize for
     * createScaledBitmap to accept the size.
     */
    private fun resize(original: Bitmap, borderSize: Int): Bitmap {
        val config = original.config ?: Bitmap.Config.ARGB_8888
        val bmpWithBorder =
            Bitmap.createBitmap(original.getWidth(), original.getHeight(), config)
        val resized = Bitmap.createScaledBitmap(
            original,
            original.getWidth() - 2 * borderSize,
            original.getHeight() - 2 * borderSize,
            true
        )

        val canvas = Canvas(bmpWithBorder)
        canvas.drawBitmap(resized, borderSize.toFloat(), borderSize.toFloat(), null)
        return bmpWithBorder
    }

    /**
     * Enlarges by 2*borderSize in each dimension and draws it shifted up-left by borderSize, so it
     * stays centered and the overflow on each side is cropped by the same-size canvas.
     */
    private fun alpha(original: Bitmap, borderSize: Int): Bitmap {
        val config = original.config ?: Bitmap.Config.ARGB_8888
        val bmpWithBorder =
            Bitmap.createBitmap(original.getWidth(), original.getHeight(), config)
        val resized = Bitmap.createScaledBitmap(
            original,
            original.getWidth() + 2 * borderSize,
            original.getHeight() + 2 * borderSize,
            true
        )

        val canvas = Canvas(bmpWithBorder)
        canvas.drawBitmap(resized, (-borderSize).toFloat(), (-borderSize).toFloat(), null)
        return bmpWithBorder
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.mSave -> {
                // Saving waits until any interstitial is dismissed or fails to show, so the save
                // happens on every path.
                showInter {
                    saveImage()
                }
                true
            }
            R.id.mErase -> {
                startEraseActivity()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showInter(onSuccess: () -> Unit) {
        // Subscribers skip the click counter and never see the ad; for other users the counter is
        // incremented before Cached.shouldShowAd decides.
        if (!isSubscribe()) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(
                    this,
                    object : FullScreenContentCallback() {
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

    private fun saveImage() {
        // The bitmap Config.saveBtm returns for the iSave container is published through
        // AiPerfect.mainBitmap, which is how the receiving screen gets it, since the intent
        // carries only the "done" flag.
        val bitmap: Bitmap = Config.saveBtm(binding.iSave)
        AiPerfect.mainBitmap = bitmap
        val intent = Intent(this, EditorActivity::class.java)
        intent.putExtra("done", "done")
        setResult(RESULT_OK, intent)
        // When started from home, opens the editor before finishing.
        if (isFromHome()) startActivity(intent)
        finish()
    }

    private fun startEraseActivity() {
        // EraseActivity takes the current image through its static field rather than through the
        // intent.
        EraseActivity.originalBitmap = editBitmap
        val intent = Intent(this, EraseActivity::class.java)
        intent.putExtra("open", "Drip")
        startForResult.launch(intent)
    }

    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The erased result replaces smoothBitmap and editBitmap, so later blur passes and
                // the next erase start from the erased cutout.
                editedBitmap?.let {
                    // smoothBitmap takes the property value while editBitmap takes the
                    // let-captured value; both refer to the same erased cutout.
                    smoothBitmap = editedBitmap
                    editBitmap = it
                    binding.ivImage.setImageBitmap(smoothBitmap)
                    isFromHome = intent.getBooleanExtra("isFromHome", false)
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        Config.destroyAnalyzer()
    }

    override fun onSelected(colorItem: ColorShortAdapter.ColorItem, position: Int) {
        // The chosen color fills the iSave background and tints the drip layer with SRC_IN, which
        // keeps the drip's shape and replaces its color.
        binding.iSave.setBackgroundColor(colorItem.color)
        binding.ivStyle.setColorFilter(
            PorterDuffColorFilter(
                colorItem.color,
                PorterDuff.Mode.SRC_IN
            )
        )
    }

    /**
     * Both item adapters share this callback, so dripMode decides which catalog the position
     * indexes.
     */
    override fun onItemListener(getPos: Int) {
        when (dripMode) {
            true -> applyDripEffect(getPos)
            false -> applyBackgroundEffect(getPos)
        }
    }

    private fun applyDripEffect(position: Int) {
        val drip: Details? = dripModel?.data?.get(0)?.details?.get(position)
        // The pro check comes first, so a pro drip opens the upgrade screen for non-subscribers
        // even at position 0.
        if (!isSubscribe() && drip != null && drip.isPro) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else if (position > 0) {
            // The download URL is the aiPerfect base, a slash, the item's image name and ".webp";
            // an image name n gives base/n.webp.
            val image = StringBuilder()
                .append(adsCache.aiPerfect)
                .append('/')
                .append(drip?.image)
                .append(".webp")
                .toString()

            Config.glideDonwload(this, image, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    binding.ivStyle.setImageBitmap(bitmap)
                }
            })
        } else {
            binding.ivStyle.setImageBitmap(null)
        }
    }

    private fun applyBackgroundEffect(position: Int) {
        val background: Details? = backgroundModel?.data?.get(0)?.details?.get(position)
        // The URL is built before the gating checks so adShowing can load this same item once the
        // ad dialog reports success.
        currentImageUrl = StringBuilder()
            .append(adsCache.aiPerfect)
            .append('/')
            .append(background?.image)
            .append(".webp")
            .toString()

        if (!isSubscribe() && background != null && background.isPro) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else if (!isSubscribe() && background != null && background.isAd && !isAdShown) {
            val upgradeDialog = UpgradeDialog(this, false, object : OnAdShowListener {
                override fun onShow() {
                    adShowing()
                }
            })
            upgradeDialog.show()
            val window = upgradeDialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.BottomSheetAnimation)
            }
        } else if (position > 0 || (background != null && background.isAd)) {
            Config.glideDonwload(this, currentImageUrl, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    binding.ivBg.setImageBitmap(bitmap)
                }
            })
        } else {
            binding.ivBg.setImageBitmap(null)
        }
    }

    /**
     * Loads the background that triggered the dialog, persists the unlock through
     * Cached.setDripAd, and tells the adapter so ad-gated items stop looking locked.
     */
    private fun adShowing() {
        Config.glideDonwload(this, currentImageUrl, object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                binding.ivBg.setImageBitmap(bitmap)
            }
        })
        Cached.setDripAd(this, true)
        isAdShown = true
        backgroundAdapter.adShowing()
    }

    companion object {
        /**
         * Companion fields shared across screens: editedBitmap is read back after EraseActivity
         * returns RESULT_OK, smoothBitmap holds the unblurred foreground, and editBitmap holds
         * what is currently shown and handed to erase.
         */
        var editedBitmap: Bitmap? = null
        var smoothBitmap: Bitmap? = null
        var editBitmap: Bitmap? = null
    }

}
