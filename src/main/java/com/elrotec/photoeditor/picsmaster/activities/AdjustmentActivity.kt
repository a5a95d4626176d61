/*
 * Loads one photo into a GPU-filtered image view, lets the user pick an adjustment tool from a
 * horizontal list and tune it in a slider fragment, and stacks each tuned filter into a live
 * filter chain. The image comes either from a file path in the intent or from the shared
 * `AiPerfect` main bitmap, and Glide loads it only once the view has a size to scale to. A tool
 * tap opens `SliderController` for the matching `ParentFilter`. Closing it calls back into
 * `onCloseSimpleFragment`, which merges that filter into the chain. Saving renders the chain into
 * the shared main bitmap, sometimes after an interstitial ad, and returns to the editor.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.AdjustAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAdjustBinding
import com.elrotec.photoeditor.picsmaster.listener.AdjustListener
import com.elrotec.photoeditor.picsmaster.model.AdjustModel
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.AdjustConfig
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.ContrastFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.EmbossFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.ExposureFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.HighlightShadowFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.HueFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.ParentFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.RGBFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.SaturationFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.SharpnessFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.VibranceFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.VignetteFilter
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.WhiteBalanceFilter
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.views.SliderController
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdjustmentActivity : BaseActivity() {
    private lateinit var binding: ActivityAdjustBinding
    private lateinit var sliderController: SliderController
    private var adjustAdapter: AdjustAdapter? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    private var editBitmap: Bitmap? = null
    /**
     * Neutral filter swapped in while the compare button is held: a brightness offset of zero
     * leaves every pixel as it is, so the user sees the unadjusted image.
     */
    private val emptyFilter = GPUImageBrightnessFilter(0.0f)
    /**
     * Rebuilt by `updateFilter` on every applied tool. The compare listener reads it to know
     * whether there is anything to compare and to restore the chain on release.
     */
    private var filterGroup = GPUImageFilterGroup()
    /**
     * Parallel to `appliedFilters`: entry i holds the `filterIndex` of the tool whose filter sits
     * at `appliedFilters[i]`. The order of first application fixes the order of the chain.
     */
    private val filterIndices = ArrayList<Int>()
    private val appliedFilters = ArrayList<GPUImageFilter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdjustBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.adjustment))

        // Pads the root by the system bar insets and returns CONSUMED, so child views do not also
        // apply the same insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val startPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                startPadding.left,
                startPadding.top,
                startPadding.right,
                startPadding.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        // Any exception thrown during setup is reported as a toast and closes the screen, so the
        // activity never runs half-initialised.
        try {
            if (isFromHome())
                // The path extra is turned into a file URI string for Glide. In the other branch a
                // null shared bitmap only shows a message, and setup still continues with an empty
                // view.
                initBitmap("file:///" + intent.getStringExtra("image_path"))
            else
                AiPerfect.Companion.mainBitmap?.let { initBitmap(it) } ?: Config.showMessage(
                    this,
                    getString(R.string.error_occ)
                )
            setupAdjustmentList()
            setupRecyclerView()
            setupClickListeners()
            setupBackPressCallback()
        } catch (e: Exception) {
            handleError(e)
            finish()
        }
    }

    /**
     * `source` can be anything Glide's `load` accepts, here a URI string or a `Bitmap`. The view's
     * size is needed to resize the image. So if the view is not laid out yet, or a layout is
     * pending, loading waits for the next layout change instead of reading a zero or stale size.
     */
    private fun initBitmap(source: Any) {
        val imageView = binding.ivMain
        if (!imageView.isLaidOut || imageView.isLayoutRequested) {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view?.let {
                        // Removing itself first makes the listener fire only once, so later
                        // relayouts do not reload the image.
                        it.removeOnLayoutChangeListener(this)
                        val width = it.width
                        val height = it.height
                        // A view that is still zero-sized after layout cannot give a resize
                        // target, so the user gets an error message instead of a load.
                        if (width > 0 && height > 0) {
                            lifecycleScope.launch {
                                try {
                                    // Glide's `submit().get()` blocks until the bitmap is decoded,
                                    // so it runs on the IO dispatcher. Resizing and `setupImage`
                                    // then run back on the main thread.
                                    val originalBitmap = withContext(Dispatchers.IO) {
                                        Glide.with(this@AdjustmentActivity)
                                            .asBitmap()
                                            .load(source)
                                            .submit()
                                            .get()
                                    }
                                    val imageResize =
                                        ImageUtils.getBitmapResize(originalBitmap, width, height)
                                    setupImage(imageResize)
                                } catch (e: Exception) {
                                    // Cancellation from `lifecycleScope`, as when the activity is
                                    // destroyed mid-load, is rethrown so it ends the coroutine
                                    // instead of showing an import error.
                                    if (e is CancellationException) throw e
                                    Config.showMessage(
                                        this@AdjustmentActivity,
                                        getString(R.string.import_error)
                                    )
                                }
                            }
                        } else {
                            Config.showMessage(
                                this@AdjustmentActivity,
                                getString(R.string.error_occ)
                            )
                        }
                    }
                }
            })
        } else {
            // The view already has a valid layout, so its current size is used right away. The
            // load path is the same as in the listener above.
            val width = imageView.width
            val height = imageView.height
            if (width > 0 && height > 0) {
                lifecycleScope.launch {
                    try {
                        val originalBitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@AdjustmentActivity)
                                .asBitmap()
                                .load(source)
                                .submit()
                                .get()
                        }
                        val imageResize =
                            ImageUtils.getBitmapResize(originalBitmap, width, height)
                        setupImage(imageResize)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Config.showMessage(this@AdjustmentActivity, getString(R.string.import_error))
                    }
                }
            } else {
                Config.showMessage(this@AdjustmentActivity, getString(R.string.error_occ))
            }
        }

    }

    /**
     * A null bitmap is ignored. Otherwise the view's aspect ratio is set from the bitmap, for
     * example 1200×800 gives 1.5, so the GPU surface matches the image shape.
     */
    fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            editBitmap = bitmap
            binding.ivMain.setRatio((bitmap.width.toFloat() / bitmap.height))
            binding.ivMain.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
            binding.ivMain.setImage(it)
        }
    }

    /**
     * Builds eleven adjustment filters and eleven labels in the same order, so index i of one list
     * matches index i of the other; `setupRecyclerView` relies on this. Each call creates new
     * filter instances with their initial `current` values. Most tools carry one `AdjustConfig`,
     * white balance, highlight/shadow and vignette carry two, and RGB carries three. In the
     * highlight/shadow and vignette configs, `start` is larger than `end`.
     */
    private fun setupAdjustmentList(): Pair<List<ParentFilter>, List<AdjustModel>> {
        val filterList = listOf(
            ExposureFilter(
                arrayListOf(
                    AdjustConfig(
                        start = -0.6f, current = 0f, end = 0.6f, step = 0f, from = -50f, to = 50f
                    )
                ), context = this
            ),
            ContrastFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0.5f, current = 1.0f, end = 1.7f, step = 0f, from = -50f, to = 50f
                    )
                ), context = this
            ),
            SaturationFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0f, current = 1.0f, end = 1.7f, step = 0f, from = -50f, to = 50f
                    )
                ), context = this
            ),
            WhiteBalanceFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 3600.0f,
                        current = 5550.0f,
                        end = 12000.0f,
                        step = 0f,
                        from = -50f,
                        to = 50f
                    ),
                    AdjustConfig(
                        start = -100.0f,
                        current = 0f,
                        end = 100.0f,
                        step = 0f,
                        from = -50f,
                        to = 50f
                    )
                ), context = this
            ),
            VibranceFilter(
                arrayListOf(
                    AdjustConfig(
                        start = -0.5f, current = 0f, end = 1.0f, step = 0f, from = -50f, to = 50f
                    )
                ), context = this
            ),
            EmbossFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0f, current = 0f, end = 4f, step = 0f, from = 0f, to = 100f
                    )
                ), context = this
            ),
            HighlightShadowFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 1.0f, current = 1.0f, end = -0.5f, step = 0f, from = 0f, to = 100f
                    ),
                    AdjustConfig(
                        start = 0f, current = 0f, end = 1.5f, step = 0f, from = 0f, to = 100f
                    )
                ), context = this
            ),
            HueFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0f, current = 0f, end = 355f, step = 0f, from = 0f, to = 100f
                    )
                ), context = this
            ),
            RGBFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0.1f, current = 1.0f, end = 2.0f, step = 0f, from = -50f, to = 50f
                    ),
                    AdjustConfig(
                        start = 0.1f, current = 1.0f, end = 2.0f, step = 0f, from = -50f, to = 50f
                    ),
                    AdjustConfig(
                        start = 0.1f, current = 1.0f, end = 2.0f, step = 0f, from = -50f, to = 50f
                    )
                ), context = this
            ),
            SharpnessFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0f, current = 0f, end = 1.5f, step = 0f, from = 0f, to = 100f
                    )
                ), context = this
            ),
            VignetteFilter(
                arrayListOf(
                    AdjustConfig(
                        start = 0.5f, current = 0.5f, end = 0f, step = 0f, from = 0f, to = 100f
                    ),
                    AdjustConfig(
                        start = 1.7f, current = 1.7f, end = 0.55f, step = 0f, from = 0f, to = 100f
                    )
                ), context = this
            )
        )

        // The order must stay in step with `filterList`. Inserting or moving an entry in only one
        // list would pair a label with the wrong filter.
        val textList = listOf(
            AdjustModel(R.drawable.ic_brightness, resources.getString(R.string.brightness)),
            AdjustModel(R.drawable.ic_contrast, resources.getString(R.string.contrast)),
            AdjustModel(R.drawable.ic_saturation, resources.getString(R.string.saturation)),
            AdjustModel(R.drawable.ic_wb, resources.getString(R.string.wb)),
            AdjustModel(R.drawable.ic_vibrance, resources.getString(R.string.vibrance)),
            AdjustModel(R.drawable.ic_emboss, resources.getString(R.string.emboss)),
            AdjustModel(R.drawable.ic_shadow, resources.getString(R.string.shadow)),
            AdjustModel(R.drawable.ic_hue, resources.getString(R.string.hue)),
            AdjustModel(R.drawable.ic_rgb, resources.getString(R.string.rgb)),
            AdjustModel(R.drawable.ic_sharpen, resources.getString(R.string.sharpen)),
            AdjustModel(R.drawable.ic_vignette, resources.getString(R.string.vignette))
        )

        return Pair(filterList, textList)
    }

    /**
     * The filters are created once here and captured by the touch listener. Reopening the same
     * tool therefore passes the same `ParentFilter` instance to a fresh slider fragment.
     */
    private fun setupRecyclerView() {
        val (adjustments, texts) = setupAdjustmentList()

        // Each tap creates a new `SliderController` for the tapped index and puts it in the
        // `iSlide` container. The tool list stays hidden until `onCloseSimpleFragment` shows it
        // again.
        val toolTouchListener = AdjustListener(this) { _, index ->
            sliderController = SliderController.newInstance(
                position = index,
                text = texts[index].text,
                filter = adjustments[index]
            )
            supportFragmentManager.beginTransaction().replace(
                R.id.iSlide,
                sliderController
            ).commit()
            binding.rvTool.visibility = View.GONE
        }

        adjustAdapter = AdjustAdapter(texts)
        binding.rvTool.apply {
            this.layoutManager =
                LinearLayoutManager(this@AdjustmentActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@AdjustmentActivity.adjustAdapter
            addOnItemTouchListener(toolTouchListener)
        }
    }

    /**
     * Press-and-hold compare: on ACTION_DOWN the chain is swapped for the neutral filter, and on
     * ACTION_UP the chain is restored.
     */
    private fun setupClickListeners() {
        with(binding.ivCompare) {
            isClickable = true
            isFocusable = true
            setOnTouchListener { view, motionEvent ->
                if (filterGroup.filters.isEmpty()) return@setOnTouchListener false
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.ivMain.filter = emptyFilter
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        binding.ivMain.filter = filterGroup
                        // Reports the click on release so accessibility services see the touch as
                        // a click.
                        view.performClick()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Back closes the screen without saving, so unsaved adjustments are dropped. The callback is
     * tied to this activity's lifecycle.
     */
    private fun setupBackPressCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    /**
     * Up navigation also discards the edits. Save goes through `showInter` so an ad may appear
     * before `saveImage` runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.mSave -> {
                showInter {
                    saveImage()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers go straight to `onSuccess`. For everyone else each save bumps the shared click
     * counter, and `Cached` decides whether this save shows an ad. When an ad is shown,
     * `onSuccess` runs after it is dismissed or after it fails to show, so saving is not lost on
     * ad errors.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe()) {
            Cached.Companion.incrementClickCounter(this)
            if (Cached.Companion.shouldShowAd(this)) {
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

    /**
     * Renders the current filter chain onto the image and stores it as the shared main bitmap,
     * where the editor can pick it up. The result intent is also used to start `EditorActivity`
     * directly when coming from home. A failure shows a toast and leaves the screen open.
     */
    fun saveImage() {
        try {
            AiPerfect.Companion.mainBitmap = binding.ivMain.gpuImage.bitmapWithFilterApplied
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            if (isFromHome()) startActivity(intent)
            finish()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Applies the slider's filter, brings back the tool list and removes the slider fragment. It
     * may be called only after a tool tap has assigned `sliderController`; otherwise the lateinit
     * access throws.
     */
    fun onCloseSimpleFragment(currentFilter: ParentFilter) {
        updateFilter(currentFilter)
        binding.rvTool.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().remove(sliderController).commit()
    }

    /**
     * Each tool holds at most one slot in the chain, keyed by `filterIndex`. For example, with
     * `filterIndices` = [3, 0], applying a tool with `filterIndex` 3 replaces `appliedFilters[0]`
     * in place, while applying 5 appends, giving [3, 0, 5].
     */
    fun updateFilter(currentFilter: ParentFilter) {
        val index = filterIndices.indexOf(currentFilter.filterIndex)
        if (index != -1) {
            appliedFilters[index] = currentFilter.filter
        } else {
            filterIndices.add(currentFilter.filterIndex)
            appliedFilters.add(currentFilter.filter)
        }
        // A new group is built from the full list each time, then assigned to the view, which
        // redraws with the updated chain.
        filterGroup = GPUImageFilterGroup(appliedFilters)
        binding.ivMain.filter = filterGroup
    }

    /**
     * Logs the stack trace and shows the exception message in a long toast. The shown code does
     * not finish the activity here.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, "An error occurred: ${e.message}", Toast.LENGTH_LONG).show()
    }

    /**
     * Drops the view's reference to the bitmap, unregisters the back callback and detaches the
     * adapter, so none of them outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.ivMain.setImage(null as Bitmap?)
        backPressedCallback?.remove()
        binding.rvTool.adapter = null

    }

}
