/*
 * Composes a picture over a changeable backdrop: a pattern layer (iBg) that can be tinted, rotated
 * and zoomed, an optional "degrade" image behind it, and the subject image with its background
 * removed, then saves the combined square. onCreate builds the ads cache and back handling, loads
 * the subject through initBitmap and setupImage, and requests the pattern list through loadData.
 * The isDegrade flag is the shared mode switch: option taps set it, and item taps, list results
 * and downloaded images are all routed by it. One result launcher serves both the gallery picker
 * and the erase screen, told apart by isERASE. Saving renders iSquare into AiPerfect.mainBitmap,
 * possibly after an interstitial ad.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.elrotec.photoeditor.picsmaster.databinding.ActivityPatternBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ItemListener for taps in the pattern and degrade lists, and ColoringListener for tint
 * picks. Both callbacks act only on views reached through binding.
 */
class PatternActivity : BaseActivity(), ItemListener, ColorShortAdapter.ColoringListener {

    internal lateinit var binding: ActivityPatternBinding
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    /**
     * Holds the degrade list, while itemListSquareAdapter holds the pattern list. Each is assigned
     * only when its list loads successfully, so showAds and adShowing need a pattern list to have
     * arrived first.
     */
    private lateinit var itemListSquareAdapter1: ItemListSquareAdapter
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var adsCache: AdsCache
    /**
     * Set by setupImage and by the erase result. It is lateinit, so launchEraseActivity checks
     * isInitialized before using it.
     */
    private lateinit var editBitmap: Bitmap
    /**
     * Becomes true after the unlock dialog reports a show, or when Cached.isPattern reports an
     * earlier unlock. While true, ad-gated patterns apply directly.
     */
    private var isAdShown: Boolean = false
    /**
     * Holds the last tapped pattern URL, so adShowing can apply it once the dialog finishes.
     */
    private var imageUrl: String = ""
    /**
     * Set to false by handlePatternOption and to true by handleDegradeOption. handleColorOption
     * and handleSettingsOption leave it unchanged.
     */
    private var isDegrade: Boolean = false
    /**
     * Set to true just before the erase screen is launched and to false before the gallery picker,
     * so the shared launcher knows which one returned.
     */
    private var isERASE: Boolean = false
    private var patternModel: RingModel? = null
    private var degradeModel: RingModel? = null

    /**
     * The order matters: binding must exist before any view is touched, and initializeComponents
     * creates adsCache before setupViews reads adsCache.aiPerfect to build the default pattern
     * URL.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatternBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.pattern))

        // Pads the root by the system bar insets and returns CONSUMED, so child views receive no
        // further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        initializeComponents()
        setupViews()
        // isDegrade is still false here, so this first list ends up in rvBg as the pattern list.
        loadData("pattern")
    }

    private fun initializeComponents() {
        adsCache = AdsCache(this)
        // Back only finishes. No result is set, so the caller receives the platform default
        // RESULT_CANCELED unless saveImage already ran.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setupViews() {
        // The loading animation is hidden only in onRemoved, once background removal has delivered
        // a foreground.
        binding.lotty.lottie.visibility = View.VISIBLE

        if (isFromHome) {
            val path = "file:///" + intent.getStringExtra("image_path")
            initBitmap(path)
        } else {
            if (AiPerfect.mainBitmap != null) {
                initBitmap(AiPerfect.mainBitmap!!)
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        }

        binding.ivImage.setOnTouchListener(MultiTouchListener(this, true))
        setupRecyclerViews()
        setupSeekBars()
        setupOptionsRecyclerView()
        // Shows a default pattern before the list loads. isDegrade is false at this point, so
        // setBg puts it into iBg.
        setBg("${adsCache.aiPerfect}/HnKbrzZ6/pt-01.png")
        // rvColoring gets a ColorShortAdapter with false, and rvColor later gets one with true.
        // Both report to onSelected.
        binding.rvColoring.adapter = ColorShortAdapter(this, false, this)
    }

    /**
     * A null bitmap is ignored. A non-null bitmap is stored in editBitmap, shown at once, sized
     * into iSquare and sent for background removal.
     */
    fun setupImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            editBitmap = bitmap
            binding.ivImage.setImageBitmap(bitmap)
            // For a landscape frame, the square is made as wide as the bitmap is tall. For
            // example, a bitmap 800 px high gives an iSquare 800 px wide that fills the height.
            // Otherwise iSquare fills the frame.
            if (binding.iFrame.width > binding.iFrame.height) {
                binding.iSquare.layoutParams = LinearLayout.LayoutParams(editBitmap.height, LinearLayout.LayoutParams.MATCH_PARENT)
            } else {
                binding.iSquare.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
            // The picture shown is replaced by the segmented foreground. editBitmap keeps the
            // unsegmented bitmap, and that is what the erase screen first receives.
            Config.autoRemoveBg(this, bitmap, object : OnBackgroundRemover {
                override fun onRemoved(seg: MLImageSegmentation) {
                    binding.lotty.lottie.visibility = View.GONE
                    binding.ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    binding.ivImage.setImageBitmap(seg.foreground)
                }
            })
        }
    }

    /**
     * source is Any, so a path String and a Bitmap both go through Glide's load. The frame's
     * measured size is the target for ImageUtils.getBitmapResize.
     */
    private fun initBitmap(source: Any) {
        binding.iFrame.let { view ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                val width = view.width
                val height = view.height

                if (width > 0 && height > 0) {
                    lifecycleScope.launch {
                        try {
                            // submit().get() blocks, so it runs on the IO dispatcher. The resize
                            // and setupImage then run back on the main thread inside
                            // lifecycleScope.
                            val bitmap = withContext(Dispatchers.IO) { Glide.with(this@PatternActivity).asBitmap().load(source).submit().get() }
                            setupImage(ImageUtils.getBitmapResize(bitmap, width, height))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Config.showMessage(this@PatternActivity, getString(R.string.import_error))
                        }
                    }
                } else {
                    Config.showMessage(this, getString(R.string.error_occ))
                }
            } else {
                // The frame size is needed for resizing, so wait for the first layout pass
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removes itself first, so only the first layout pass starts a load, even
                        // if the frame is laid out again.
                        v.removeOnLayoutChangeListener(this)
                        val width = v.width
                        val height = v.height
                        if (width > 0 && height > 0) {
                            lifecycleScope.launch {
                                try {
                                    val bitmap = withContext(Dispatchers.IO) { Glide.with(this@PatternActivity).asBitmap().load(source).submit().get() }
                                    setupImage(ImageUtils.getBitmapResize(bitmap, width, height))
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    Config.showMessage(this@PatternActivity, getString(R.string.import_error))
                                }
                            }
                        } else {
                            Config.showMessage(this@PatternActivity, getString(R.string.error_occ))
                        }
                    }
                })
            }
        }
    }


    private fun setupRecyclerViews() {
        binding.rvColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvBg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvColoring.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setupSeekBars() {
        // Progress 50 means no rotation; each step turns the pattern by 3.6 degrees
        binding.sbRotate.setOnSeekBarChangeListener(createSeekBarListener { value, _ -> binding.iBg.rotation = (value - 50) * 3.6f })
        binding.sbZoom.setOnSeekBarChangeListener(createSeekBarListener { value, _ ->
            val scale = 1 + value / 20f
            binding.iBg.scaleX = scale
            binding.iBg.scaleY = scale
        })
    }

    private fun setupOptionsRecyclerView() {
        binding.rvOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The entries come from the patIcon and patTitle arrays, and their order must match the
        // indices in handleOptionSelection.
        val optionList = Config.bottomEditingTools(this, R.array.patIcon, R.array.patTitle)
        binding.rvOptions.adapter = OptionAdapter(this, optionList, object : OptionAdapter.OnOptionListener {
            override fun onOption(i: Int) {
                handleOptionSelection(i)
            }

        })
    }

    private fun handleOptionSelection(index: Int) {
        // Indices outside 0 to 3 do nothing.
        when (index) {
            0 -> handlePatternOption()
            1 -> handleColorOption()
            2 -> handleDegradeOption()
            3 -> handleSettingsOption()
        }
    }

    /**
     * Each tap requests the list again through JsonLoader instead of reusing patternModel.
     */
    private fun handlePatternOption() {
        isDegrade = false
        loadData("pattern")
        binding.shimmy.noNet.visibility = View.GONE
        binding.rvColor.visibility = View.INVISIBLE
        binding.rvBg.visibility = View.VISIBLE
        binding.patternSetting.visibility = View.GONE
    }

    /**
     * rvColor is shared by the tint colors and the degrade list, so this replaces any degrade
     * adapter there.
     */
    private fun handleColorOption() {

        binding.rvBg.visibility = View.INVISIBLE
        binding.rvColor.visibility = View.VISIBLE
        binding.patternSetting.visibility = View.GONE
        binding.rvColor.adapter = ColorShortAdapter(this, true, this)
    }

    /**
     * isDegrade is set before loadData, which captures the mode for routing the response.
     */
    private fun handleDegradeOption() {
        isDegrade = true
        loadData("degrade")
        binding.shimmy.noNet.visibility = View.GONE
        binding.rvBg.visibility = View.INVISIBLE
        binding.rvColor.visibility = View.VISIBLE
        binding.patternSetting.visibility = View.GONE
    }

    private fun handleSettingsOption() {
        binding.patternSetting.visibility = View.VISIBLE
        binding.rvBg.visibility = View.INVISIBLE
        binding.rvColor.visibility = View.INVISIBLE
    }

    /**
     * Shows the shimmer, then fetches the named list asynchronously. The mode is captured before
     * the request, so switching tabs mid-load cannot send the list to the wrong view.
     */
    private fun loadData(data: String) {
        showShimmer()
        val forDegrade = isDegrade
        JsonLoader().loadJson(this, data, object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                // The list is routed by the mode at the time it was requested, so each response
                // goes to its own tab.
                if (forDegrade) {
                    handleDegradeModelSuccess(source)
                } else {
                    handlePatternModelSuccess(source)
                }
                hideShimmer()
            }

            // Replaces the shimmer with the no-network view and wires its retry button.
            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }

    private fun handleDegradeModelSuccess(ringModel: RingModel) {
        degradeModel = ringModel
        // Only the first group, data[0], is shown, so the list must hold at least one group.
        // Selection starts at position 0.
        itemListSquareAdapter1 = ItemListSquareAdapter(this, degradeModel!!.data[0], 0, true, this,null)
        binding.rvColor.adapter = itemListSquareAdapter1
        itemListSquareAdapter1.updateSelectedPosition(0)
    }

    private fun handlePatternModelSuccess(ringModel: RingModel) {
        patternModel = ringModel
        // Selection starts at 1 because position 0 is handled as the gallery entry in
        // handlePatternClick.
        itemListSquareAdapter = ItemListSquareAdapter(this, patternModel!!.data[0], R.drawable.ic_gallery, false, this,null)
        binding.rvBg.adapter = itemListSquareAdapter
        itemListSquareAdapter.updateSelectedPosition(1)
        // Must run after itemListSquareAdapter is assigned, because showAds calls adShowing on it.
        showAds()
    }

    private fun showShimmer() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
    }

    private fun hideShimmer() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.GONE
        binding.shimmy.shim.visibility = View.GONE
    }

    private fun showError() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            // The retry reloads using the mode current at tap time, not the mode of the failed
            // request.
            loadData(if (isDegrade) "degrade" else "pattern")
        }
    }

    /**
     * Cached.isPattern reflects the unlock persisted by adShowing through Cached.setPatternAd, so
     * an unlock carries over to later visits.
     */
    private fun showAds() {
        if (Cached.isPattern(this)) {
            isAdShown = true
            itemListSquareAdapter.adShowing()
        } else {
            isAdShown = false
        }
    }

    /**
     * Wraps a progress lambda and also shows the numeric progress in tvValue, only while the user
     * drags.
     */
    private fun createSeekBarListener(onProgressChanged: (Int, Boolean) -> Unit): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                onProgressChanged(progress, fromUser)
                binding.tvValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.GONE
            }
        }
    }

    /**
     * Routes by the current mode, so taps go to whichever list isDegrade says is active.
     */
    override fun onItemListener(i: Int) {
        if (isDegrade) {
            handleDegradeClick(i)
        } else {
            handlePatternClick(i)
        }
    }

    /**
     * Degrade items have no pro or ad checks. The image URL is built from the server base, the
     * item's image name and ".webp".
     */
    private fun handleDegradeClick(position: Int) {
        val details1 = degradeModel?.data?.get(0)?.details?.get(position)
        setBg("${adsCache.aiPerfect}/${details1?.image}.webp")
    }

    /**
     * Checks run in order: a pro item sends non-subscribers to UpgradeActivity; an ad item not yet
     * unlocked opens UpgradeDialog; anything else either opens the gallery (position 0) or applies
     * the pattern. Subscribers skip both checks.
     */
    private fun handlePatternClick(position: Int) {
        val details1 = patternModel?.data?.get(0)?.details?.get(position)
        // Assigned before the checks, so adShowing can apply the same URL after the dialog.
        imageUrl = "${adsCache.aiPerfect}/${details1?.image}.webp"
        if (!isSubscribe && details1?.isPro == true) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else if (!isSubscribe && details1?.isAd == true && !isAdShown) {
            // The dialog's onShow callback triggers adShowing, which applies the pending pattern
            // and records the unlock.
            UpgradeDialog(this,false,object :OnAdShowListener{
                override fun onShow() {
                    adShowing()
                }

            }).apply {
                show()
                window?.setWindowAnimations(R.style.BottomSheetAnimation)
            }
        } else {
            if (position == 0) {
                launchGallery()
            } else {
                setBg(imageUrl)
            }
        }
    }

    /**
     * Applies imageUrl, persists the unlock, sets isAdShown so later ad items skip the dialog, and
     * tells the pattern adapter.
     */
    private fun adShowing() {
        setBg(imageUrl)
        Cached.setPatternAd(this, true)
        isAdShown = true
        itemListSquareAdapter.adShowing()
    }

    /**
     * Clears isERASE so the shared launcher treats the result as a picked image.
     */
    private fun launchGallery() {
        isERASE = false
        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        startGalleryLauncher.launch(intent)
    }

    /**
     * The tint is applied only to the pattern layer iBg. position is not used.
     */
    override fun onSelected(colorItem: ColorShortAdapter.ColorItem, position: Int) {
        binding.iBg.setColorFilter(colorItem.color)
    }

    /**
     * The download is asynchronous. The mode is captured at request time, so a result that arrives
     * after a tab switch still goes to the layer it was requested for.
     */
    private fun setBg(it: String) {
        val forDegrade = isDegrade
        Config.glideDonwload(this, it, object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                // Degrade images become the square's background, behind the pattern. Patterns go
                // into iBg, so the two layers can be combined. The mode at the time of the request
                // decides.
                if (forDegrade) {
                    binding.iSquare.background = BitmapDrawable(resources, bitmap)
                } else {
                    binding.iBg.setImageBitmap(bitmap)
                }
            }
        })
    }

    // Shared by the gallery picker and the erase screen; isERASE tells which one returned
    private val startGalleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The erase branch expects eraseBitmap to have been filled. It replaces both
            // editBitmap and the shown image, so a later erase starts from the erased result.
            if (isERASE) {
                if (eraseBitmap != null) {
                    val scaledBitmap: Bitmap = eraseBitmap!!
                    editBitmap = scaledBitmap
                    binding.ivImage.setImageBitmap(scaledBitmap)
                    // Rereads isFromHome from this activity's own intent extra "isFromHome", which
                    // is false when the extra is absent.
                    isFromHome = intent.getBooleanExtra("isFromHome", false)
                }
            } else {
                // A picked image becomes the pattern layer at full decoded size. Only
                // FileNotFoundException is caught here.
                result.data?.data?.let { uri ->
                    try {
                        contentResolver.openInputStream(uri)?.use { inputStream ->
                            val bitmap = BitmapFactory.decodeStream(inputStream)
                            binding.iBg.setImageBitmap(bitmap)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow reuses the back callback, so both paths just finish.
            android.R.id.home -> {
                onBackPressedCallback.handleOnBackPressed()
                true
            }

            R.id.mSave -> {
                // Saving runs only after showInter's callback, so an interstitial can be shown
                // before the save.
                showInter() {
                    saveImage()
                }
                true
            }

            R.id.mErase -> {
                launchEraseActivity()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * For non-subscribers, each call increments the click counter and Cached.shouldShowAd decides
     * whether to show an ad. oK runs from the ad's dismissed or failed callback, or at once when
     * no ad is shown.
     */
    private fun showInter(oK: () -> Unit) {
        if (!isSubscribe) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this@PatternActivity)) {
                AdsController.showInterAd(this@PatternActivity, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        oK.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
                        oK.invoke()
                    }
                })
            } else {
                oK.invoke()
            }
        } else {
            oK.invoke()
        }
    }

    private fun launchEraseActivity() {
        // Nothing happens if editBitmap has not been assigned yet, before the first image load
        // finishes.
        if (!::editBitmap.isInitialized) return
        isERASE = true
        // The bitmap is handed over through a static setter, not intent extras. The edited result
        // comes back through the companion eraseBitmap.
        EraseActivity.setOriginalBitmap(editBitmap)
        startGalleryLauncher.launch(Intent(this@PatternActivity, EraseActivity::class.java).apply {
            // The "open" extra is set to "Pattern" when the erase screen is started from here.
            putExtra("open", "Pattern")
        })
    }

    private fun saveImage() {
        // Renders the whole iSquare, which holds the degrade background, the pattern layer and the
        // subject, into the shared bitmap that the editor reads.
        AiPerfect.mainBitmap = Config.saveBtm(binding.iSquare)
        val resultIntent = Intent(this@PatternActivity, EditorActivity::class.java).apply {
            putExtra("done", "done")
        }
        setResult(RESULT_OK, resultIntent)
        // The same intent is both the result data and, when opened from home, the intent that
        // starts EditorActivity directly.
        if (isFromHome) {
            startActivity(resultIntent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on every destroy, including recreation after a configuration change. Clearing the
        // drawables drops the views' references to their bitmaps.
        Config.destroyAnalyzer()
        binding.iBg.setImageDrawable(null)
        binding.ivImage.setImageDrawable(null)
    }

    companion object {
        /**
         * Lives in the companion object, so it outlives any single activity instance. It is read
         * in the erase branch of startGalleryLauncher.
         */
        var eraseBitmap: Bitmap? = null
    }
}
