/*
 * Runs a neon photo effect screen. A photo is loaded, either from a file path passed in the intent
 * or from AiPerfect.mainBitmap, and resized to fit the background view. It is shown in ivBg, and
 * automatic background removal puts its foreground into ivCover. A style list read from the "neon"
 * JSON fills the adapter, and each chosen item loads a front and back layer, unless the item is
 * locked as pro or behind an ad. Seek bars change opacity, hue, saturation and blur. Erase and
 * save hand bitmaps to other activities through static fields. ringModel and editBitmap are filled
 * asynchronously, so the callbacks that read them must come after loading finishes.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityNeonBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ColorFilterGenerator
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NeonActivity : BaseActivity(), ItemListener, PositionListener {

    /**
     * Created in setupListeners. The home menu item calls it directly, and onDestroy removes it
     * only if it was ever created.
     */
    private lateinit var onBack: OnBackPressedCallback
    /**
     * Set only when the JSON loads successfully. Until then onItemListener fails on the lateinit
     * access, and its catch block absorbs the error.
     */
    private lateinit var ringModel: RingModel
    private lateinit var adsCache: AdsCache
    /**
     * The last tapped item's front and back URLs are kept here so that adShowing can apply them
     * once the ad unlock dialog reports success.
     */
    private var imageUrl1 = ""
    private var imageUrl2 = ""
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    /**
     * True once the neon ad unlock is recorded, restored from Cached.isNeon. While true, ad-gated
     * items apply without the dialog.
     */
    private var isShow = false
    lateinit var binding: ActivityNeonBinding
    /**
     * The resized loaded image. Blur always starts again from this bitmap, so releasing the blur
     * bar twice does not stack the blur.
     */
    lateinit var editBitmap: Bitmap
    /**
     * Static fields shared across activities. ivFront is reassigned to the current binding's view
     * in every onCreate.
     */
    companion object {
        @JvmStatic
        lateinit var ivFront: ImageView //  Actual neon image
        var eraseResult: Bitmap? = null
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires. On RESULT_OK, ivCover changes only if eraseResult is
     * non-null by then.
     */
    private val startLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                eraseResult?.let {
                    eraseResult = it
                    binding.ivCover.setImageBitmap(eraseResult)
                    isFromHome = intent.getBooleanExtra("isFromHome", false)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNeonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.neon))

        // Pads the root by the system bar insets and consumes them, so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        try {
            adsCache = AdsCache(this)
            ivFront = binding.ivFront

            // Opened from home, the intent carries a file path that is turned into a file URI
            // string for Glide. Otherwise the bitmap shared by the previous screen is used.
            if(isFromHome()) {
                val path = "file:///" + intent.getStringExtra("image_path")
                initBitmap(path)
            } else {
                // With no shared bitmap, only a message is shown. editBitmap then stays
                // uninitialized: erase is ignored, and a blur attempt throws into handleError.
                AiPerfect.mainBitmap?.let { initBitmap(it) } ?: run {
                    Config.showMessage(this, getString(R.string.error_occ))
                }
            }
            // These run right away, while the image load started above finishes later on a
            // coroutine.
            setupViews()
            setupListeners()
            loadJsonData()
        } catch (e: Exception) {
            handleError(e)
        }
    }
    //init to ivBg   //cutout to ivCover //neon to ivFront
   internal fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            // editBitmap is assigned only here, once an image has loaded; a previous image's
            // erase result is dropped.
            editBitmap = it
            eraseResult = null
            binding.ivBg.setImageBitmap(it)
            // Sizes the save container to the bitmap's pixel dimensions, so the later render of
            // iSave matches the image size.
            binding.iSave.layoutParams = LinearLayout.LayoutParams(it.width, it.height)
            // The loading animation stays up until segmentation returns. Only then does the
            // cut-out foreground replace ivCover.
            Config.autoRemoveBg(this, it, object : OnBackgroundRemover {
                override fun onRemoved(seg: MLImageSegmentation) {
                    binding.lotty.lottie.visibility = View.GONE
                    binding.ivCover.setImageBitmap(seg.foreground)
                }
            })
        }
    }

    /**
     * path is handed as-is to Glide, as a URI string or a Bitmap. The target size is ivBg's
     * measured size. If the view is already laid out, that size is used now; otherwise a one-shot
     * layout listener removes itself and uses the size after the first layout. A zero width or
     * height shows an error and loads nothing.
     */
    private fun initBitmap(path: Any) {

        val init = binding.ivBg
        if (init.isLaidOut && !init.isLayoutRequested) {
            val viewWidth = init.width
            val viewHeight = init.height
            if (viewWidth > 0 && viewHeight > 0) {
                lifecycleScope.launch {
                    try {
                        // Glide's submit().get() blocks, so it runs on the IO dispatcher. The
                        // resize and setupImage calls resume on the main thread, where the views
                        // are touched.
                        val originalBitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@NeonActivity)
                                .asBitmap()
                                .load(path)
                                .submit()
                                .get()
                        }
                        val resizedBitmap = ImageUtils.getBitmapResize(originalBitmap, viewWidth, viewHeight)

                        setupImage(resizedBitmap)
                    } catch (e: Exception) {
                        // Cancellation, for example when lifecycleScope ends on destroy, is
                        // rethrown so it is not reported to the user as an import error.
                        if (e is CancellationException) throw e
                        Config.showMessage(this@NeonActivity, getString(R.string.import_error))
                    }
                }
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } else {
            init.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    val viewWidth = v.width
                    val viewHeight = v.height
                    if (viewWidth > 0 && viewHeight > 0) {
                        lifecycleScope.launch {
                            try {
                                val originalBitmap = withContext(Dispatchers.IO) {
                                    Glide.with(this@NeonActivity)
                                        .asBitmap()
                                        .load(path)
                                        .submit()
                                        .get()
                                }
                                val resizedBitmap = ImageUtils.getBitmapResize(originalBitmap, viewWidth, viewHeight)
                                setupImage(resizedBitmap)
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                Config.showMessage(this@NeonActivity, getString(R.string.import_error))
                            }
                        }
                    } else {
                        Config.showMessage(this@NeonActivity, getString(R.string.error_occ))
                    }
                }
            })
        }
    }

    // Set up UI components
    private fun setupViews() {
        // The back neon layer can be dragged and scaled by touch.
        binding.ivBack.setOnTouchListener(MultiTouchListener(this,true))
        binding.lotty.lottie.isVisible = true
        binding.tabBg.apply {
            resources.getStringArray(R.array.neon_titles).forEach {
                addTab(newTab().setText(it))
            }
        }
        // Auto-scroll
        Config.autoScrolling(this, binding.tabBg, binding.rvStyle, intArrayOf(0, 33, 51, 58, 89, 110, 126, 148, 174, 187, 227))
    }

    private fun setupListeners() {
        // Closes the settings panel that onPosition opens.
        binding.ivDown.setOnClickListener { binding.neonSettings.isGone = true }

        // Opacity
        setupSeekBar(binding.sbOpacity) { progress ->
            val alpha = progress * 0.01f
            binding.ivBack.alpha = alpha
            binding.ivFront.alpha = alpha
        }

        // Progress 100 is neutral. For example, 150 gives a hue shift of +50 and 30 gives -70. The
        // same filter goes on both neon layers.
        setupSeekBar(binding.sbColor) { progress ->
            val hueAngle = if (progress != 100) progress - 100 else 0
            val colorFilter = ColorFilterGenerator.adjustHue(hueAngle)
            binding.ivFront.colorFilter = colorFilter
            binding.ivBack.colorFilter = colorFilter
        }

        // Same mapping as hue, but only ivBg's saturation changes. Progress 40, for instance,
        // gives -60.
        setupSeekBar(binding.sbFade) { progress ->
            val contrast = if (progress != 100) progress - 100 else 0
            val cf = ColorFilterGenerator.adjustSaturation(contrast)
            binding.ivBg.colorFilter = cf
        }

        // Blur is applied only when the thumb is released, not on every change. Each release
        // replaces ivBg's bitmap with a fresh blur of editBitmap. Any saturation filter stays,
        // because it is set on the view and not on the bitmap.
        binding.sbBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.isVisible = true// Show tvValue when user starts interacting
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.isGone = true// Hide tvValue when user stops interacting
                try {
                    binding.ivBg.setImageBitmap(Config.blur(editBitmap, binding.sbBlur.progress))
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        })

        // Handle back press
        onBack = object : OnBackPressedCallback(true) {
            // Back first closes an open settings panel. Only a second press leaves the screen.
            override fun handleOnBackPressed() {
                if (binding.neonSettings.isVisible) {
                    binding.neonSettings.isGone = true
                } else {
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }


    // Function to initialize and configure SeekBar
    private fun setupSeekBar(seekBar: SeekBar, onChanged: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
                onChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.isVisible = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.isGone = true
            }
        })
    }
/**
 * Renders the composed iSave layers into a bitmap and shares it through AiPerfect.mainBitmap. A
 * caller waiting for a result gets "done". When opened from home, nothing waits for the result, so
 * the editor is started directly.
 */
private fun saveImage() {
    val bitmap = Config.saveBtm(binding.iSave)
    AiPerfect.mainBitmap = bitmap
    val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
    setResult(RESULT_OK, intent)
    if (isFromHome()) startActivity(intent)
    finish()
}

    /**
     * Shows the shimmer placeholder and asks JsonLoader for the "neon" catalog. The listener
     * either builds the adapter or shows the retry view.
     */
    private fun loadJsonData() {
        binding.apply {
            shimmy.shimmer.isVisible = true
            shimmy.shim.isVisible = true
            shimmy.shimmer.startShimmer()
        }
        val  loader = JsonLoader()

// Load JsonData
        loader.loadJson(this, "neon", object :
            JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                ringModel = source
                setupAdapter(source)
                return
            }

            override fun onError(throwable: Throwable) {
                showError()
                return
            }
        } )
    }

    private fun setupAdapter(model: RingModel) {
        // Only the first data group is listed, and the first position starts selected.
        itemListSquareAdapter = ItemListSquareAdapter(this,model.data[0], R.drawable.img_none, true, this, this@NeonActivity)
        binding.rvStyle.adapter = itemListSquareAdapter
        itemListSquareAdapter.updateSelectedPosition(0)
        // A persisted neon unlock marks the adapter's ad items as shown and lets ad-gated items
        // apply without the dialog.
        val neonUnlocked = Cached.isNeon(this)
        if (neonUnlocked) itemListSquareAdapter.adShowing()
        isShow = neonUnlocked
        binding.apply {
            shimmy.shimmer.stopShimmer()
            shimmy.shimmer.isGone = true
            shimmy.noNet.isGone = true
            shimmy.shim.isGone = true
        }

    }

    /**
     * Swaps the shimmer for the no-network view. The retry button restores the shimmer and calls
     * loadJsonData again, so a second failure comes back here.
     */
    private fun showError() {
        binding.apply {
            shimmy.shimmer.stopShimmer()
            shimmy.shimmer.isGone = true
            shimmy.noNet.isVisible = true
            shimmy.shim.isVisible = true
            shimmy.tvTry.setOnClickListener {
                shimmy.noNet.isGone = true
                shimmy.shimmer.isVisible = true
                shimmy.shim.isVisible = true
                shimmy.shimmer.startShimmer()
                loadJsonData()
            }
        }
    }

    /**
     * The item's thumbnail URL goes to the front layer and its full image URL to the back layer.
     */
    private fun applyNeon(thumbnail: String, image: String) {
        try {
            loadImage(thumbnail, binding.ivFront)
            loadImage(image, binding.ivBack)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    // Load image into the view and reset the hue
    private fun loadImage(resource: String, imageView: ImageView) {
        Config.glideDonwload(this, resource, object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                imageView.setImageBitmap(bitmap)
                imageView.colorFilter = null
                binding.sbColor.progress = 100
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBack.handleOnBackPressed()
                true
            }

            // Saving runs after the interstitial is dismissed or fails to show, or at once when no
            // ad is due.
            R.id.mSave -> {
                showInter {
                    saveImage()
                }
                true
            }


            // Ignored until an image has loaded. The result comes back through startLaunch.
            R.id.mErase -> {
                if (!::editBitmap.isInitialized) return true
                // The last erase result, else the loaded image, reaches EraseActivity through a
                // static field rather than the intent. editBitmap stays the original for the blur.
                EraseActivity.originalBitmap = eraseResult ?: editBitmap
                val intent = Intent(this@NeonActivity, EraseActivity::class.java).putExtra("open", "Neon")
                startLaunch.launch(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers skip ads entirely. For everyone else, each call increments the click counter,
     * and Cached.shouldShowAd decides whether this call shows the interstitial. onActionComplete
     * runs exactly once on every path.
     */
    private fun showInter(onActionComplete: () -> Unit) {
        if (!isSubscribe()) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onActionComplete()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onActionComplete()
                    }
                })
            } else {
                onActionComplete()
            }
        } else {
            onActionComplete()
        }
    }

    /**
     * Builds both URLs from adsCache.aiPerfect. For example, thumb "n1" gives aiPerfect +
     * "/n1.webp". For non-subscribers, pro items open UpgradeActivity, and ad items open the
     * unlock dialog until isShow is true. Otherwise, position 0 without the ad flag clears both
     * layers, and any other item is applied. A null details list or an out-of-range p lands in the
     * catch block.
     */
    override fun onItemListener(p: Int) {
        try {
            val data = ringModel.data[0].details!![p]

            imageUrl1 = adsCache.aiPerfect + "/" + data.thumb + ".webp"
            imageUrl2 = adsCache.aiPerfect + "/" + data.image + ".webp"

            if (!isSubscribe() && data.isPro) {
                startActivity(Intent(this@NeonActivity, UpgradeActivity::class.java))
            } else if (!isSubscribe() && data.isAd && !isShow) {
                UpgradeDialog(this,
                    false,
                    object : OnAdShowListener{
                        override fun onShow() {
                            adShowing()

                        }
                    }).apply {
                    show()
                    window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            } else {
                if (p > 0 || data.isAd) applyNeon(imageUrl1, imageUrl2)
                else {
                    binding.ivBack.setImageResource(0)
                    binding.ivFront.setImageResource(0)
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Any item position opens the settings panel; the index is not used.
     */
    override fun onPosition(i: Int) {
        binding.neonSettings.isVisible = true
    }

    /**
     * Applies the pending item, persists the unlock so later sessions skip the dialog, and updates
     * the adapter's ad state.
     */
    private fun adShowing() {
        applyNeon(imageUrl1, imageUrl2)
        Cached.setNeonAd(this, true)
        isShow = true
        itemListSquareAdapter.adShowing()
    }

    /**
     * Errors are only printed to the log, and nothing is shown to the user.
     */
    internal fun handleError(e: Exception) {
        e.printStackTrace()
    }
    override fun onDestroy() {
        // Releases the segmentation analyzer and drops the image, back-callback and adapter
        // references held by the views.
        super.onDestroy()
        Config.destroyAnalyzer()
        binding.ivBg.setImageDrawable(null)
        binding.ivCover.setImageDrawable(null)
        binding.ivBack.setImageDrawable(null)
        binding.ivFront.setImageDrawable(null)
        if (::onBack.isInitialized) onBack.remove()
        binding.rvStyle.adapter = null

    }
}
