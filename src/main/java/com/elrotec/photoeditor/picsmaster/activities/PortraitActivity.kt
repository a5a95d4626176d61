/*
 * Puts a portrait cut-out between a decorative back layer and front layer on a coloured square,
 * then saves the result. onCreate runs initState, which loads the photo, and loadData, which
 * fetches the decoration list. initBitmap waits until iFrame has a size, resizes the photo to it
 * and passes it to setupImage, which removes the background and shows the foreground. Tapping a
 * decoration goes through the subscription and ad gate in onItemListener, then loadImage fetches
 * its two layers. The layers only appear once both have arrived. The companion noBgBitmap carries
 * the cut-out to and from the erase screen, and saving flattens iSquare into AiPerfect.mainBitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.PortraitColorAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityArtBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.Details
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself to both adapters as their listener, so colour taps reach onApply and decoration
 * taps reach onItemListener.
 */
class PortraitActivity : BaseActivity(), PortraitColorAdapter.ColorListener, ItemListener {

    private lateinit var binding: ActivityArtBinding
    private lateinit var editBitmap: Bitmap
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    /**
     * Decides which colour of a pair tints the layers and which fills the square; the first colour
     * entry flips it.
     */
    private var isColorPress: Boolean = true
    /**
     * backBitmap and frontBitmap keep the last downloaded layer bitmaps, so whichever callback
     * arrives second can show both.
     */
    private var backBitmap: Bitmap? = null
    private var frontBitmap: Bitmap? = null
    /**
     * maskPath and imagePath keep the last tapped decoration, so adShowing can load it after the
     * ad dialog closes.
     */
    private var maskPath: String = ""
    private var imagePath: String = ""
    private lateinit var ringModel: RingModel
    private lateinit var onBack: OnBackPressedCallback
    /**
     * Once true, ad-gated decorations load without the dialog; set from the persisted Cached flag
     * or after an ad is shown.
     */
    private var isAdShown: Boolean = false
    private lateinit var adsCache: AdsCache
    private var download:DownloadDialog? = null

    companion object {
        /**
         * Static, so it outlives this instance: background removal writes the cut-out here, and
         * the erase result handler reads it back.
         */
        var noBgBitmap: Bitmap? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityArtBinding.inflate(layoutInflater)
            setContentView(binding.root)
            iStatus(getString(R.string.portrait))

            // Pads the root by the system bar insets; returning CONSUMED keeps the children from
            // applying the same insets again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(
                    left = systemBars.left,
                    top = systemBars.top,
                    right = systemBars.right,
                    bottom = systemBars.bottom
                )
                WindowInsetsCompat.CONSUMED
            }

            // Each step sits in its own try block, so a failure is only logged and the screen
            // stays open with whatever was already set up.
            initState()
            loadData()
        } catch (e: Exception) {
            handleError("Error initializing activity", e)
        }
    }

    private fun initState() {
        try {
            adsCache = AdsCache(this)
            binding.apply {
                // The loading animation stays visible until the background removal callback in
                // setupImage hides it.
                lotty.lottie.visibility = View.VISIBLE

                if (BaseActivity.isFromHome()) {
                    initBitmap("file:///" + intent.getStringExtra("image_path"))
                } else {
                    AiPerfect.mainBitmap?.let {
                        initBitmap(it)
                    } ?: run {
                        Config.showMessage(this@PortraitActivity, getString(R.string.error_occ))
                    }
                }

                // The adapter starts with true to match the initial isColorPress.
                rvColor.adapter = PortraitColorAdapter(this@PortraitActivity, true)
                rvColor.visibility = View.VISIBLE
                ivImage.setOnTouchListener(MultiTouchListener(this@PortraitActivity, true))
                // Back just finishes the activity; the toolbar home item calls the same callback.
                onBack =
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            finish()
                        }

                    }
                onBackPressedDispatcher.addCallback(this@PortraitActivity, onBack)
            }
        } catch (e: Exception) {
            handleError("Error in initState", e)
        }
    }

    /**
     * A null bitmap leaves the screen unchanged; otherwise editBitmap holds the uncut photo until
     * an erase result replaces it.
     */
    private fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            editBitmap = it
            binding.ivImage.setImageBitmap(it)

            val w = binding.iFrame.width
            val h = binding.iFrame.height

            // A landscape frame gets a square whose width in pixels equals the bitmap's height; a
            // portrait frame lets the square fill its parent.
            if (w > h) {
                binding.iSquare.layoutParams =
                    LinearLayout.LayoutParams(editBitmap.height, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                binding.iSquare.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
            }

            // When segmentation finishes, seg.foreground becomes the shown image and noBgBitmap,
            // and the square and both layers get their default drawables and colours.
            Config.autoRemoveBg(this@PortraitActivity, it, object : OnBackgroundRemover {
                override fun onRemoved(seg: MLImageSegmentation) {
                    binding.apply {
                        lotty.lottie.visibility = View.GONE
                        noBgBitmap = seg.foreground
                        iSquare.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PortraitActivity,
                                R.color.bColor
                            )
                        )
                        ivBack.setImageResource(R.drawable.b01)
                        ivBack.setColorFilter(
                            ContextCompat.getColor(
                                this@PortraitActivity,
                                R.color.fColor
                            )
                        )
                        ivFront.setImageResource(R.drawable.f01)
                        ivFront.setColorFilter(
                            ContextCompat.getColor(
                                this@PortraitActivity,
                                R.color.fColor
                            )
                        )
                        ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        ivImage.setImageBitmap(noBgBitmap)
                    }
                }
            })
        }
    }

    /**
     * source is either a file URI string or a Bitmap; Glide's load accepts both.
     */
    private fun initBitmap(source: Any) {
        binding.iFrame.apply {
            // A frame that is laid out with no pending layout has a usable size now; otherwise the
            // load waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                val width = width
                val height = height

                if (width > 0 && height > 0) {
                    lifecycleScope.launch {
                        try {
                            // Glide's submit().get() blocks, so it runs on the IO dispatcher, and
                            // lifecycleScope resumes on the main thread for the view work.
                            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                                Glide.with(this@PortraitActivity)
                                    .asBitmap()
                                    .load(source)
                                    .submit()
                                    .get()
                            }
                            val resizedBitmap = ImageUtils.getBitmapResize(
                                bitmap!!,
                                width,
                                height
                            )
                            setupImage(resizedBitmap)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so a scope cancelled on destroy is not
                            // reported as an import error.
                            if (e is CancellationException) throw e
                            Config.showMessage(
                                this@PortraitActivity,
                                getString(R.string.import_error)
                            )
                        }
                    }
                } else {
                    Config.showMessage(this@PortraitActivity, getString(R.string.error_occ))
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes the load run once, not on every later
                        // layout change.
                        v?.removeOnLayoutChangeListener(this)
                        // A null view gives a size of 0, which takes the error branch.
                        val width = v?.width ?: 0
                        val height = v?.height ?: 0

                        if (width > 0 && height > 0) {
                            lifecycleScope.launch {
                                try {
                                    val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                                        Glide.with(this@PortraitActivity)
                                            .asBitmap()
                                            .load(source)
                                            .submit()
                                            .get()
                                    }
                                    val resizedBitmap = ImageUtils.getBitmapResize(
                                        bitmap!!,
                                        width,
                                        height
                                    )
                                    setupImage(resizedBitmap)
                                } catch (e: Exception) {
                                    if (e is CancellationException) throw e
                                    Config.showMessage(
                                        this@PortraitActivity,
                                        getString(R.string.import_error)
                                    )
                                }
                            }
                        } else {
                            Config.showMessage(this@PortraitActivity, getString(R.string.error_occ))
                        }
                    }
                })
            }
        }
    }

    /**
     * Shows the shimmer placeholder while the "portrait" list loads; success builds the decoration
     * adapter, and failure shows the retry panel.
     */
    private fun loadData() {
        try {
            binding.shimmy.apply {
                shimmer.visibility = View.VISIBLE
                shim.visibility = View.VISIBLE
                shimmer.startShimmer()
            }

            JsonLoader().loadJson(this, "portrait", object : JsonLoader.JsonLoadListener {
                override fun onSuccess(ringModel: RingModel) {
                    this@PortraitActivity.ringModel = ringModel
                    // Only the first Datum is used; onItemListener reads the same index, so
                    // adapter positions index that Datum's details.
                    itemListSquareAdapter = ItemListSquareAdapter(
                        this@PortraitActivity,
                        (ringModel.data?.get(0) as Datum),
                        R.drawable.ic_eraser,
                        false,
                        this@PortraitActivity,
                        null)
                    binding.rvBg.apply {
                        adapter = itemListSquareAdapter
                        visibility = View.VISIBLE
                    }
                    itemListSquareAdapter.updateSelectedPosition(0)
                    handleAdDisplay()
                }

                override fun onError(e: Throwable) {
                    showError()
                }
            })
        } catch (e: Exception) {
            handleError("Error in loadData", e)
        }
    }

    /**
     * Cached.isPortrait is the flag that adShowing persists, so an ad watched earlier keeps ad
     * items unlocked on later visits.
     */
    private fun handleAdDisplay() {
        if (Cached.isPortrait(this)) {
            isAdShown = true
            itemListSquareAdapter.adShowing()
        } else {
            isAdShown = false
        }
        binding.apply {
            shimmy.shimmer.stopShimmer()
            shimmy.shimmer.visibility = View.GONE
            shimmy.shim.visibility = View.GONE
        }
    }

    /**
     * Retry hides the no-network panel and calls loadData again, which shows the shimmer once
     * more.
     */
    private fun showError() {
        binding.apply {
            shimmy.shimmer.stopShimmer()
            shimmy.shimmer.visibility = View.GONE
            shimmy.noNet.visibility = View.VISIBLE
            shimmy.tvTry.setOnClickListener {
                shimmy.noNet.visibility = View.GONE
                loadData()
            }
        }
    }

    /**
     * Position 0 is the swap entry and rebuilds the adapter with the flipped flag. For a pair (A,
     * B) with isColorPress true, the layers get A and the square gets B; after a swap, the layers
     * get B and the square gets A.
     */
    override fun onApply(colors: PortraitColorAdapter.Colors, position: Int) {
        try {
            if (position == 0) {
                isColorPress = !isColorPress
                binding.rvColor.adapter = PortraitColorAdapter(
                    this@PortraitActivity,
                    isColorPress
                )
            } else {
                val (txtColor, iBgColor) = if (isColorPress) {
                    colors.firstColor to colors.secondColor
                } else {
                    colors.secondColor to colors.firstColor
                }

                binding.apply {
                    ivBack.setColorFilter(txtColor)
                    ivFront.setColorFilter(txtColor)
                    iSquare.setBackgroundColor(iBgColor)
                }
            }
        } catch (e: Exception) {
            handleError("Error in onApply", e)
        }
    }

    override fun onItemListener(position: Int) {
        try {
            // Null data or details make the casts throw, and the catch block only logs the error.
            val datum = ringModel.data?.get(0) as Datum
            val details = datum.details?.get(position) as Details

            // Both layer URLs share the adsCache.aiPerfect base and a .webp suffix.
            imagePath = "${adsCache.aiPerfect}/${details.image}.webp"
            maskPath = "${adsCache.aiPerfect}/${details.mask}.webp"

            // Checks run in order: pro items open the upgrade screen, and ad items not yet
            // unlocked open UpgradeDialog, whose onShow calls adShowing. Subscribers skip both and
            // load at once.
            if (!isSubscribe && details.isPro) {
                startActivity(Intent(this, UpgradeActivity::class.java))
            } else if (!isSubscribe && details.isAd && !isAdShown) {
                UpgradeDialog(this, false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                }).apply {
                    show()
                    window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            } else {
                loadImage(
                    maskPath,
                    imagePath
                )
            }
        } catch (e: Exception) {
            handleError("Error in onClicked", e)
        }
    }

    /**
     * The first path fills ivBack and the second fills ivFront; onItemListener passes the mask as
     * the back layer and the image as the front.
     */
    private fun loadImage(backImagePath: String, frontImagePath: String) {
        try {
            // The flags are local to each call, so each tap waits for its own two callbacks before
            // showing anything.
            var isBackBitmapLoaded = false
            var isFrontBitmapLoaded = false

            val backCallback = object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    backBitmap = bitmap
                    isBackBitmapLoaded = true
                    if (isBackBitmapLoaded && isFrontBitmapLoaded) {
                        binding.ivBack.setImageBitmap(backBitmap)
                        binding.ivFront.setImageBitmap(frontBitmap)
                    }
                }
            }

            val frontCallback = object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    frontBitmap = bitmap
                    isFrontBitmapLoaded = true
                    if (isBackBitmapLoaded && isFrontBitmapLoaded) {
                        binding.ivBack.setImageBitmap(backBitmap)
                        binding.ivFront.setImageBitmap(frontBitmap)
                    }
                }
            }
            // Only the back path's cache state is checked. If it is cached, both layers come
            // straight from Glide; if not, the back layer downloads through DownloadDialog while
            // the front loads directly.
            if (Config.isImageCachedWithGlide(this, backImagePath)) {
                Config.glideDonwload(this,
                    backImagePath,
                    backCallback)
                Config.glideDonwload(this,
                    frontImagePath,
                    frontCallback)
            } else {
                Config.glideDonwload(
                    this,
                    frontImagePath,
                    frontCallback
                )
                download = DownloadDialog(this, backImagePath, backCallback)
                download?.show() // Show loading dialog
            }
        } catch (e: Exception) {
            handleError("Error in loadImage", e)
        }
    }

    /**
     * Loads the decoration tapped before the dialog, saves the unlock, and marks the adapter so
     * later ad items skip the dialog.
     */
    private fun adShowing() {
        loadImage(
            maskPath,
            imagePath
        )
        Cached.setPortraitAd(this, true)
        itemListSquareAdapter.adShowing()
        isAdShown = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    /**
     * Save runs behind the interstitial check, and erase opens EraseActivity for a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBack.handleOnBackPressed()
                true
            }

            R.id.mSave -> {
                showInter {
                    saveImage()
                }
                true
            }

            R.id.mErase -> {
                openEraseActivity()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * For non-subscribers each save counts as a click, and Cached decides whether an interstitial
     * is due. onSuccess runs after the ad is dismissed or fails to show, or at once when no ad is
     * due or the user subscribes.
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

    /**
     * Config.saveBtm turns iSquare, with its layers and image, into AiPerfect.mainBitmap. A caller
     * gets RESULT_OK with the done extra; from home no caller waits, so EditorActivity is started
     * directly.
     */
    private fun saveImage() {
        try {
            AiPerfect.mainBitmap = Config.saveBtm(binding.iSquare)
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            if (BaseActivity.isFromHome()) {
                startActivity(intent)
            }
            finish()
        } catch (e: Exception) {
            handleError("Error in saveImage", e)
        }
    }

    /**
     * Does nothing until setupImage has assigned editBitmap.
     */
    private fun openEraseActivity() {
        // editBitmap is first assigned in setupImage, once the import has finished, and then holds
        // the last erase result.
        if (!::editBitmap.isInitialized) return
        // The bitmap goes to EraseActivity through a static field, not through the intent.
        EraseActivity.originalBitmap = editBitmap
        val intent =
            Intent(this, EraseActivity::class.java).putExtra("open", "Portrait")
        startLauncher.launch(intent)
    }

    private fun handleError(message: String, e: Exception) {
        Log.e("PortraitActivity", "$message: ${e.message}", e)
    }

    /**
     * As a property initializer, this registers while the activity is constructed, before it
     * starts, which registerForActivityResult requires.
     */
    private val startLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the static noBgBitmap replaces both editBitmap and the shown image;
                // without it nothing changes.
                noBgBitmap?.let {
                    editBitmap = it
                    binding.ivImage.setImageBitmap(it)
                    isFromHome = intent.getBooleanExtra("isFromHome", false)
                }
            }
        }

    /**
     * Removing the callback detaches it from the back dispatcher when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Config.destroyAnalyzer()
        onBack.remove()
    }
}
