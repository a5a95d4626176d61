/*
 * Lets the user place the shared edited bitmap (AiPerfect.mainBitmap) in a frame, iSave, inside
 * the container cRatio, and style it with an aspect ratio, border, zoom, rotation and a
 * background. The background can be a blur, a gallery photo, a checkerboard, a solid color, a
 * gradient or a tiled pattern. An option bar picks which list panel is shown, and clicks from the
 * mosaic list reach ratio(), which chooses the background. The "mosaic", "ratio" and "degrade"
 * catalogs load through JsonLoader behind a shimmer, and a failed load shows a retry screen keyed
 * by a numeric action code. Saving goes through showInter, then renders iSave into
 * AiPerfect.mainBitmap and returns RESULT_OK.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ColorAdapter
import com.elrotec.photoeditor.picsmaster.adapters.CropAspectAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemsAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityRatioBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.utils.Utils
import com.elrotec.photoeditor.picsmaster.views.AspectRatio

/**
 * Both ItemListener and PositionListener callbacks end in ratio(), and
 * CropAspectAdapter.OnCropListener resizes the frame. Names shadow fields in several places, such
 * as the local binding in the insets lambda.
 */
@Suppress("NAME_SHADOWING")
class RatioActivity : BaseActivity(), ItemListener, PositionListener, CropAspectAdapter.OnCropListener{
    private lateinit var binding: ActivityRatioBinding
    /**
     * Set only from JsonLoader onSuccess, so the setup methods that use !! on it run only after a
     * successful load.
     */
    private var ratioModel: RingModel? = null
    private var degradeModel: RingModel? = null
    private var mosaicModel: RingModel? = null
    private lateinit var patternAdapter: ItemsAdapter
    private lateinit var degradeAdapter: ItemsAdapter
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    private lateinit var onBackCallback: OnBackPressedCallback
    /**
     * True once ad-gated mosaic items are unlocked, either from Cached.isRatio at load or after
     * adShowing(); ratio() checks it to decide whether to show UpgradeDialog.
     */
    private var isShow = false
    private lateinit var adsCache: AdsCache
    /**
     * When true, saveImage() clears ivBlur and makes iSave transparent before rendering; only
     * ratio() option 2 sets it to true.
     */
    private var isTransparent = true
    /**
     * Last index passed to ratio(); adShowing() and the retry for action 2 reuse it.
     */
    private var position = 0
    /**
     * Source for the blurred background: it starts as the main bitmap and is replaced by a picked
     * gallery image; sbBlur re-blurs this bitmap.
     */
    private var blurBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.ratio))

        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars, then consumes the insets so children do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val binding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(left = binding.left, top = binding.top, right = binding.right, bottom = binding.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // initializeViews() creates adsCache and starts the shimmer before loadData(); the shimmer
        // stops on load success or through showError().
        initializeViews()
        setupListeners()
        loadData()
    }

    private fun initializeViews() {
        adsCache = AdsCache(this@RatioActivity)
        blurBitmap = AiPerfect.mainBitmap

        startShimmy()

        binding.apply {
            rvCrop.adapter = CropAspectAdapter(this@RatioActivity, true).apply { setListener(this@RatioActivity) }
            rvOptions.apply {
                setHasFixedSize(true)
                adapter = OptionAdapter(
                    this@RatioActivity,
                    Config.bottomEditingTools(this@RatioActivity, R.array.ratioIcon, R.array.ratioTitle)
                ) { position -> handleOptionClick(position) }
            }

            ivRatio.setImageBitmap(AiPerfect.mainBitmap)
            ivRatio.adjustViewBounds = true
            // The frame starts at full window size until an aspect is chosen; applyConstraints
            // pins all four edges so it is centered in cRatio.
            val size = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(this@RatioActivity)
            iSave.layoutParams = ConstraintLayout.LayoutParams(size.bounds.width(), size.bounds.height())
            applyConstraints(iSave.id, cRatio.id)
            // Initial background is a blur of the main bitmap at sbBlur's starting progress;
            // isTransparent is false, so a save keeps it.
            ivBlur.setImageBitmap(blurBitmap?.let { Config.blur(it, sbBlur.progress) })
            isTransparent = false

        }
    }

    private fun setupListeners() {

        // Setup SeekBar listeners

        binding.sbBorder.setOnSeekBarChangeListener(createSeekBarListener {
            Utils.dpToPx(this, it).let { padding ->
                binding.ivRatio.setPadding(padding, padding, padding, padding)
            }
        })

        // Default border color; the Colors option in handleOptionClick replaces it.
        binding.ivRatio.setBackgroundColor(Color.WHITE)

        binding.sbZoom.setOnSeekBarChangeListener(createSeekBarListener {
            // The same progress value goes to all four margins of ivRatio.
            Config.layoutMargin(binding.ivRatio, it, it, it, it)
        })

        binding.sbRotate.setOnSeekBarChangeListener(createSeekBarListener {
            // Progress is used directly as rotation in degrees.
            binding.ivRatio.rotation = it.toFloat()
        })

        binding.sbBlur.setOnSeekBarChangeListener(createSeekBarListener {
            // Each progress change re-blurs the current blurBitmap, so the blur follows a picked
            // gallery photo too.
            binding.ivBlur.setImageBitmap(blurBitmap?.let { bmp -> Config.blur(bmp, it) })
        })

        // Back finishes without setting a result, leaving AiPerfect.mainBitmap unchanged.
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackCallback)
    }

    private fun saveImage() {
        // In transparent mode the checkerboard in ivBlur and any iSave background are removed, so
        // the rendered bitmap has no fill behind the image.
        if (isTransparent) {
            binding.ivBlur.setImageBitmap(null)
            binding.iSave.setBackgroundColor(Color.TRANSPARENT)
        }

        // Overwrites the shared bitmap with a render of iSave; the caller learns of the change
        // through RESULT_OK and the "done" extra.
        AiPerfect.mainBitmap = Config.saveBtm(binding.iSave)
        setResult(RESULT_OK, Intent(this, EditorActivity::class.java).apply {
            putExtra("done", "done")
        })
        finish()
    }

    /**
     * Runs at start and on every tap of the Mosaics option, and each success rebuilds the adapter
     * with selection reset to 0; a failure retries with action 1.
     */
    private fun loadData() {
        JsonLoader().loadJson(this, "mosaic", object : JsonLoader.JsonLoadListener {
                override fun onSuccess(model: RingModel) {
                    mosaicModel = model
                    setupMosaicAdapter()
                }
                override fun onError(error: Throwable) { showError(1) }
            })
    }

    private fun setupMosaicAdapter() {
        // Shows the first group of the mosaic catalog and passes this activity as both the item
        // and position listener.
        itemListSquareAdapter = ItemListSquareAdapter(this,
                mosaicModel!!.data[0],
                R.drawable.img_none,
                true,
                this,
                this)
        binding.eStickers.adapter = itemListSquareAdapter
        itemListSquareAdapter.updateSelectedPosition(0)
        // Cached.isRatio holds the unlock stored by adShowing() through Cached.setRatioAd, so
        // already unlocked items are marked on every load.
        if (Cached.isRatio(this@RatioActivity)) {
            isShow = true
            itemListSquareAdapter.adShowing()
        } else {
            isShow = false
        }
        stopShimmy()
    }

    /**
     * Action codes pick the retry: 1 reloads mosaics, 2 reloads the pattern group at the stored
     * position, 3 reloads gradients.
     */
    private fun showError(action: Int) {
        stopShimmy()
        binding.shimmy.apply {
            noNet.visibility = View.VISIBLE
            shim.visibility = View.VISIBLE
            tvTry.setOnClickListener {
                noNet.visibility = View.GONE
                startShimmy()
                when (action) {
                    1 -> loadData()
                    2 -> setPattern(position)
                    3 -> getDeg()
                }
            }
        }
    }

    /**
     * Shared wrapper: tvValue shows the number only while dragging, and onProgress runs even for
     * changes not made by the user, because fromUser is ignored.
     */
    private fun createSeekBarListener(onProgress: (Int) -> Unit) =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.visibility = View.GONE
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
                onProgress(progress)
            }
        }

    /**
     * Each index shows exactly one of the four panels, rvCrop, eStickers, rvList or ratioSettings,
     * and hides the other three.
     */
    private fun handleOptionClick(position: Int) {
        when (position) {
            0 -> { // Crop
                binding.rvCrop.visibility = View.VISIBLE
                binding.eStickers.visibility = View.GONE
                binding.rvList.visibility = View.GONE
                binding.ratioSettings.visibility = View.GONE
            }

            1 -> { // Mosaics
                loadData()
                binding.rvCrop.visibility = View.GONE
                binding.rvList.visibility = View.GONE
                binding.eStickers.visibility = View.VISIBLE
                binding.ratioSettings.visibility = View.GONE
            }

            2 -> { // Colors
                // This color goes to ivRatio's background, which is the border color, unlike
                // option 5 in ratio(), which colors iSave.
                binding.rvList.adapter = ColorAdapter(this, false, object :
                    ColorAdapter.Coloring {
                    override fun onSelected(clr: ColorAdapter.Colors, position: Int) {
                        binding.ivRatio.setBackgroundColor(clr.color)
                    }
                })
                binding.eStickers.visibility = View.GONE
                binding.rvCrop.visibility = View.GONE
                binding.rvList.visibility = View.VISIBLE
                binding.ratioSettings.visibility = View.GONE
            }

            3 -> { // Ratio settings
                binding.eStickers.visibility = View.GONE
                binding.rvList.visibility = View.GONE
                binding.rvCrop.visibility = View.GONE
                binding.ratioSettings.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { finish(); true }
            // Save may be preceded by an interstitial; saveImage runs once the ad closes or fails
            // to show.
            R.id.mSave -> { showInter { saveImage() }; true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers run the block at once. Other users increment the click counter, and if
     * Cached.shouldShowAd agrees, the block runs from the dismissed or failed-to-show callback;
     * otherwise it runs at once.
     */
    private fun showInter(block: () -> Unit) {
        if (!isSubscribe()) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this, object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            block()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            block()
                        }
                    })
            } else {
                block()
            }
        } else {
            block()
        }
    }

    /**
     * Downloads a gradient image and sets it stretched as iSave's background, unlike
     * setPattern(String), which tiles it; hiding ivBlur lets the background show.
     */
    private fun setDeg(binded: String) { 
        Config.glideDonwload(this@RatioActivity, binded, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    binding.iSave.background = BitmapDrawable(resources, bitmap)
                    binding.ivBlur.visibility = View.GONE
                }
            })
    }

    /**
     * Takes a URL, unlike the Int overload that loads a catalog group; the bitmap repeats on both
     * axes to fill iSave.
     */
    private fun setPattern(binded: String) {
        Config.glideDonwload(this@RatioActivity, binded, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    val draw = BitmapDrawable(resources, bitmap)
                    draw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    binding.iSave.background = draw
                    binding.ivBlur.visibility = View.GONE
                }
            })
    }

    /**
     * Fits the aspect into container height h and width point.x; point.y is unused. With h=1000,
     * point.x=1080 and ratio 0.75 on the taller branch, width=750<1080 gives 750x1000. With ratio
     * 1.5 on the other branch, height=720<=1000 gives 1080x720. If cRatio has not been laid out, h
     * is 0 and both branches yield zero sizes.
     */
    private fun calHeight(cropAspect: AspectRatio, point: Point): IntArray {
        val h = binding.cRatio.height
        return if (cropAspect.height > cropAspect.width) {
            (h * cropAspect.ratio).toInt().let { width ->
                if (width < point.x) intArrayOf(width, h)
                else intArrayOf(point.x, (point.x / cropAspect.ratio).toInt())
            }
        } else {
            (point.x / cropAspect.ratio).toInt().let { height ->
                if (height > h) intArrayOf((h * cropAspect.ratio).toInt(), h)
                else intArrayOf(point.x, height)
            }
        }
    }

    /**
     * Resizes the frame to the fitted size and re-centers it in cRatio.
     */
    override fun onCropSelected(cropAspect: AspectRatio) {
        val size = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val closestRatio = calHeight(cropAspect, Point(size.bounds.width(), size.bounds.height()))
        binding.iSave.layoutParams = ConstraintLayout.LayoutParams(closestRatio[0], closestRatio[1])
        applyConstraints(binding.iSave.id, binding.cRatio.id)
    }

    /**
     * Cloning cRatio's current constraints keeps other children's constraints intact; pinning all
     * four edges to the parent centers a child smaller than the container.
     */
    private fun applyConstraints(childId: Int, parentId: Int) {
        val cloneConstraintSet = ConstraintSet()
        cloneConstraintSet.clone(binding.cRatio)
        cloneConstraintSet.connect(childId, ConstraintSet.START, parentId, ConstraintSet.START)
        cloneConstraintSet.connect(childId, ConstraintSet.TOP, parentId, ConstraintSet.TOP)
        cloneConstraintSet.connect(childId, ConstraintSet.END, parentId, ConstraintSet.END)
        cloneConstraintSet.connect(childId, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
        cloneConstraintSet.applyTo(binding.cRatio)
    }

    /**
     * Both list callbacks go to ratio() with the same index.
     */
    override fun onItemListener(position: Int) {
        ratio(position)
    }

    /**
     * Order of checks: pro items open UpgradeActivity for non-subscribers; ad-gated items open
     * UpgradeDialog if locked, else load a pattern group; others run fixed actions for 0 to 6 and
     * load pattern group position for 7 and above. details is null until the mosaic catalog loads,
     * which skips both gates.
     */
    private fun ratio(position: Int) {
        val details = mosaicModel?.data?.get(0)?.details?.get(position)
        // Stored before the gates so adShowing() after the dialog loads the same item.
        this.position = position
        if (!isSubscribe() && details != null && details.isPro) {
            startActivity(Intent(this, UpgradeActivity::class.java)); return
        }

        if (!isSubscribe() && details?.isAd == true) {
            if (!isShow) {
                // The dialog's onShow callback unlocks items and loads the selected pattern group
                // through adShowing().
                UpgradeDialog(this,false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                }).apply {
                    show()
                    window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            } else {
                // Already unlocked, the index is used as a pattern group index.
                setPattern(position)
                hideViews()
                isTransparent = false
            }
            return
        }

        when (position) {
            // Blurs AiPerfect.mainBitmap, not blurBitmap, at the current sbBlur progress.
            0 -> {
                binding.ivBlur.visibility = View.VISIBLE
                binding.ivBlur.setImageBitmap(Config.blur(AiPerfect.mainBitmap, binding.sbBlur.progress))
                isTransparent = false
            }
            1 -> {
                // Gallery pick; startLaunch handles the result.
                val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
                startLaunch.launch(intent)
            }
            2 -> {
                // Checkerboard tiled to ivBlur's current size; isTransparent makes a save drop it.
                binding.ivBlur.visibility = View.VISIBLE
                binding.ivBlur.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.img_trans,binding.ivBlur.width, binding.ivBlur.height)
                )
                isTransparent = true
            }
            3 -> {
                // Solid white fill on the frame itself, with the blur layer hidden so it shows.
                binding.iSave.setBackgroundColor(Color.WHITE)
                binding.ivBlur.visibility = View.GONE
                isTransparent = false
            }

            4 -> {
                // Same as option 3, with black.
                binding.iSave.setBackgroundColor(Color.BLACK)
                binding.ivBlur.visibility = View.GONE
                isTransparent = false
            }

            5 -> {
                // Here item 0 of the color list returns to the mosaic list, and other colors fill
                // iSave.
                binding.rvList.adapter = ColorAdapter(this, true, object :
                    ColorAdapter.Coloring {
                    override fun onSelected(clr: ColorAdapter.Colors, position: Int) {
                        if (position == 0) {
                            binding.eStickers.visibility =  View.VISIBLE
                            binding.rvList.visibility = View.GONE
                        } else {
                            binding.iSave.setBackgroundColor(clr.color)
                            binding.ivBlur.visibility = View.GONE
                        }
                    }
                })
                isTransparent = false

                hideViews()
                binding.rvList.visibility = View.VISIBLE
            }

            6 -> {
                // Loads the gradient catalog into rvList.
                getDeg()
                hideViews()
                isTransparent = false
            }

            else -> {
                // The index becomes a group index in the "ratio" catalog; no adapter is built if
                // it is not below the group count.
                binding.rvList.visibility = View.GONE
                setPattern(position)
                hideViews()
                isTransparent = false
            }
        }
        // Forces a redraw of the frame after its background or children change.
        binding.iSave.invalidate()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. A picked image is decoded, resized to ivBlur's size,
     * stored as blurBitmap and shown blurred at the current progress. Canceled results are
     * ignored, and decode or stream errors are only printed.
     */
    private val startLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            activityResult.data?.data?.let { uri ->
                try {
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        blurBitmap = ImageUtils.getBitmapResize(BitmapFactory.decodeStream(inputStream),
                            binding.ivBlur.width, binding.ivBlur.height)

                        with(binding.ivBlur) {
                            visibility = View.VISIBLE
                            isTransparent = false
                            setImageBitmap(blurBitmap?.let { Config.blur(it, binding.sbBlur.progress) })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Loads the stored pattern group, saves the unlock so later loads see it, sets isShow and
     * tells the adapter to mark the gated items.
     */
    private fun adShowing() {
        setPattern(position)
        hideViews()
        Cached.setRatioAd(this, true)
        isShow = true
        itemListSquareAdapter.adShowing()
    }

    /**
     * Hides only the mosaic and crop lists; callers set rvList themselves.
     */
    private fun hideViews() {
        binding.eStickers.visibility = View.GONE
        binding.rvCrop.visibility = View.GONE
    }

    override fun onPosition(position: Int) {
        ratio(position)
    }
    /**
     * Shows the shimmer while the "degrade" catalog loads; a failure retries with action 3.
     */
    private fun getDeg() {
        startShimmy()
        JsonLoader().loadJson(this, "degrade", object : JsonLoader.JsonLoadListener {
                override fun onSuccess(model: RingModel) {
                    degradeModel = model
                    setupDegradeAdapter()
                }
                override fun onError(error: Throwable) {showError(3)}
            })

    }

    /**
     * Item 0 goes back to the mosaic list. Any other item builds its URL from adsCache.aiPerfect
     * plus the item's image name plus ".png" and passes it to setDeg().
     */
    private fun setupDegradeAdapter() {
        degradeAdapter = ItemsAdapter(this, degradeModel!!.data[0], R.drawable.ic_back, object :
            ItemListener {
            override fun onItemListener(position: Int) {
                if (position == 0) {
                    binding.eStickers.visibility =  View.VISIBLE
                    binding.rvList.visibility = View.GONE
                } else {
                    val image= "${adsCache.aiPerfect}/" + degradeModel?.data?.get(0)?.details?.get(position)?.image + ".png"
                    setDeg(image)
                }
            } })

       binding.rvList.adapter = degradeAdapter
        binding.rvList.visibility = View.VISIBLE
        stopShimmy()
    }

    /**
     * Reloads the whole "ratio" catalog on each call and builds the adapter only for a group index
     * below data.size.
     */
    private fun setPattern(position: Int) {
        startShimmy()
        JsonLoader().loadJson(this, "ratio", object : JsonLoader.JsonLoadListener {
                override fun onSuccess(model: RingModel) {
                    ratioModel = model

                    if (position < ratioModel!!.data.size) {
                        setupPatternAdapter(position)
                    }
                }

                override fun onError(error: Throwable) { showError(2) }
            })

    }

    /**
     * position selects the group and position1 the item within it. Item 0 goes back to mosaics,
     * and the others build a ".webp" URL that setPattern(String) tiles.
     */
    private fun setupPatternAdapter(position: Int) {
        patternAdapter = ItemsAdapter(this, ratioModel!!.data[position], R.drawable.ic_back, object :
            ItemListener {
            override fun onItemListener(position1: Int) {
                if (position1 == 0) {
                    binding.eStickers.visibility =  View.VISIBLE
                    binding.rvList.visibility = View.GONE
                } else {
                    val image= "${adsCache.aiPerfect}/" + ratioModel?.data?.get(position)?.details?.get(position1)?.image + ".webp"
                    setPattern(image)
                }
            }
        })

        binding.rvList.adapter = patternAdapter
        binding.rvList.visibility = View.VISIBLE
        patternAdapter.updateSelectedPosition(0)
        stopShimmy()
    }

    /**
     * Hides the shimmer, the no-network message and the shim overlay together.
     */
    private fun stopShimmy() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.GONE
        binding.shimmy.shim.visibility = View.GONE
    }

    /**
     * Shows the shimmer and shim but not noNet; showError's retry hides noNet before calling this.
     */
    private fun startShimmy() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
    }
}
