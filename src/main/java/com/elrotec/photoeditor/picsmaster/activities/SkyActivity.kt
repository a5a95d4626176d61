/*
 * Replaces the sky in a photo. The photo comes either from a file path or from the shared
 * AiPerfect.mainBitmap. It is scaled to the size of the cover view, and PerfectSky runs image
 * segmentation on it while a downloaded sky image is shown behind it in ivBg. A horizontal list
 * loaded from the "silhouette" JSON offers the skies; a tap either applies one, sends the user to
 * an upgrade or ad gate, or opens the gallery for a custom sky. One result launcher serves both
 * the gallery and the eraser, so isERASE must be set before each launch. Saving renders the iSave
 * container into AiPerfect.mainBitmap and hands control back to the editor.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached.Companion.incrementClickCounter
import com.elrotec.photoeditor.picsmaster.ads.Cached.Companion.isSilhouette
import com.elrotec.photoeditor.picsmaster.ads.Cached.Companion.shouldShowAd
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.constants.Config.autoScrolling
import com.elrotec.photoeditor.picsmaster.constants.Config.showMessage
import com.elrotec.photoeditor.picsmaster.databinding.ActivitySkyBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.sky.ImageTransactor
import com.elrotec.photoeditor.picsmaster.perfectx.sky.PerfectSky
import com.elrotec.photoeditor.picsmaster.utils.ColorFilterGenerator
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PerfectSky receives this activity as its last constructor argument, so it can use this
 * OnSaveBitmap implementation.
 */
class SkyActivity : BaseActivity(), ItemListener, PositionListener, OnSaveBitmap {
    private lateinit var binding: ActivitySkyBinding
    private var ringModel: RingModel? = null
    /**
     * The scaled foreground photo currently in ivCover; it is handed to the eraser and replaced by
     * the eraser's result.
     */
    private var editBitmap: Bitmap? = null
    private var imageTransactor: ImageTransactor? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var itemListRectangleAdapter: ItemListRectangleAdapter
    private var hueBitmap: Bitmap? = null
    /**
     * Becomes true once ad-gated items are unlocked, either up front through isSilhouette or after
     * an ad dialog reports it was shown; while true, the ad dialog is skipped.
     */
    private var isShown = false
    /**
     * Tells the shared result callback which screen returned: true for the eraser, false for the
     * gallery picker.
     */
    private var isERASE = false
    private lateinit var onBackCallback: OnBackPressedCallback
    private lateinit var adsCache: AdsCache
    /**
     * The URL of the last tapped item, kept so adShowing can apply it once the ad flow finishes.
     */
    private var currentImageUrl: String? = null


    /**
     * initializeViews has to run before the bitmap is loaded, because setupImage reads adsCache,
     * which is created there. Exceptions thrown synchronously here are only printed; failures
     * inside the loading coroutine show their own message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySkyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = getString(R.string.sky_replace)
        iStatus(title)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        try {
            initializeViews()

            if (isFromHome) {
                // The path extra is prefixed with the file scheme so Glide loads it as a file URI.
                initBitmap("file:///${intent.getStringExtra("image_path")}")
            } else {
                // If no shared bitmap exists, only a message is shown and the screen stays without
                // a photo.
                AiPerfect.mainBitmap?.let {
                    initBitmap(it)
                } ?: showMessage(this, getString(R.string.error_occ))
            }
            setupListeners()
            loadData()
        } catch (e: Exception) {
            handleError(e)
        }
    }



    /**
     * A static hand-off slot that is read back when the erase screen returns RESULT_OK; being in
     * the companion, it outlives this activity instance.
     */
    companion object {
        var eraseBitmap: Bitmap? = null
    }

    /**
     * Scales the image to the real size of ivCover. If the view is already measured, its size is
     * used at once; otherwise the load waits for the first layout change. The parameter is Any
     * because Glide's load accepts both a string URL and a Bitmap. Glide's submit().get() blocks,
     * so it runs on the IO dispatcher, and the resize and view work then happen on Main.
     */
    private fun initBitmap(image: Any) = binding.run {
        val currentImageView = ivCover
        if (currentImageView.isLaidOut && !currentImageView.isLayoutRequested) {
            val newWidth = currentImageView.width
            val newHeight = currentImageView.height

            // A zero width or height would make the resize meaningless, so the load is abandoned
            // with an error message.
            if (newWidth <= 0 || newHeight <= 0) {
                showMessage(this@SkyActivity, getString(R.string.error_occ))
                return@run
            }

            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val originalBitmap = withContext(Dispatchers.IO) {
                        Glide.with(this@SkyActivity)
                            .asBitmap()
                            .load(image)
                            .submit()
                            .get()
                    }
                    val resizedBitmap = ImageUtils.getBitmapResize(originalBitmap, newWidth, newHeight)
                    // The download can outlast the activity, so views are not touched once it is
                    // destroyed.
                    if (isDestroyed) return@launch
                    setupImage(resizedBitmap)
                } catch (e: Exception) {
                    showMessage(this@SkyActivity, getString(R.string.import_error))
                }
            }
        } else {
            currentImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removed on the first call so that later layout passes do not reload and
                    // reprocess the photo.
                    v.removeOnLayoutChangeListener(this)

                    val newWidth = v.width
                    val newHeight = v.height

                    if (newWidth <= 0 || newHeight <= 0) {
                        showMessage(this@SkyActivity, getString(R.string.error_occ))
                        return
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val originalBitmap = withContext(Dispatchers.IO) {
                                Glide.with(this@SkyActivity)
                                    .asBitmap()
                                    .load(image)
                                    .submit()
                                    .get()
                            }
                            val resizedBitmap = ImageUtils.getBitmapResize(originalBitmap, newWidth, newHeight)

                            if (isDestroyed) return@launch
                            setupImage(resizedBitmap)
                        } catch (e: Exception) {
                            showMessage(this@SkyActivity, getString(R.string.import_error))
                        }
                    }
                }
            })
        }
    }

    /**
     * Stores and shows the scaled photo, then sizes the iSave container to the bitmap's pixel
     * size. saveImage later renders exactly that container. Segmentation is then started and a
     * default sky is applied. A null bitmap does nothing.
     */
    fun setupImage(bitmap: Bitmap?) = binding.run {
        bitmap?.let {
            editBitmap = it
            ivCover.setImageBitmap(it)
            iSave.layoutParams = LinearLayout.LayoutParams(it.width, it.height)
            removeSky(it)
             // The default sky path is relative to the adsCache.aiPerfect base, just like the list
             // items built in onItemListener.
             applySky("${adsCache.aiPerfect}/76nVNpzN/cloudy-01.webp")
        }
    }

    /**
     * Sets up the horizontal sky list and one tab for each sky_titles entry, and shows the loading
     * animation until removeSky hides it.
     */
    private fun initializeViews() = binding.run {
        adsCache = AdsCache(this@SkyActivity)
        lotty.lottie.visibility = View.VISIBLE
        layoutManager =
            LinearLayoutManager(this@SkyActivity, LinearLayoutManager.HORIZONTAL, false)
        rvStyle.layoutManager = layoutManager
        rvStyle.setHasFixedSize(true)

        val tabTitles = resources.getStringArray(R.array.sky_titles)
        for (title in tabTitles) {
            tabBg.addTab(tabBg.newTab().setText(title))
        }

        // Seven ascending list indices, handed to autoScrolling together with the tab bar and
        // list; they have to be kept in step with the order of the sky list and the tabs.
        val tabPositions = intArrayOf(0, 54, 94, 118, 134, 169, 211)
        autoScrolling(this@SkyActivity, tabBg, rvStyle, tabPositions)
    }

    private fun setupListeners() = binding.run {
        // Both bars are centred on 100: progress 100 gives an adjustment of 0, progress 150 gives
        // +50, and progress 40 gives -60. Brightness changes the foreground; hue changes only the
        // sky.
        sbBright.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            ivCover.colorFilter = ColorFilterGenerator.adjustBrightness(progress - 100)
        })

        sbColor.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            ivBg.colorFilter = ColorFilterGenerator.adjustHue(progress - 100)
        })

        ivDown.setOnClickListener {
            skySettings.visibility = View.GONE
        }

        // Back simply finishes without setting a result, so the caller gets Android's default
        // RESULT_CANCELED.
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this@SkyActivity, onBackCallback)
    }

    /**
     * Wraps a progress action and also shows the numeric value in tvValue, only while the bar is
     * being dragged.
     */
    private fun createSeekBarListener(onProgressChanged: (Int) -> Unit): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
                onProgressChanged(progress)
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
     * Registered as a property initializer, so the registration happens before the activity
     * starts, as the Activity Result API requires. Only RESULT_OK results are handled.
     */
    private val startLaunch = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            if (isERASE) {
                if (eraseBitmap != null) {
                    editBitmap = eraseBitmap
                    binding.ivCover.setImageBitmap(eraseBitmap)
                    // After erasing, isFromHome is re-read from this activity's own intent extra,
                    // defaulting to false.
                    isFromHome = intent.getBooleanExtra("isFromHome", false)
                }

            } else {
                // A gallery pick with no data URI is ignored. Otherwise the image is decoded at
                // full size straight into ivBg as a custom sky, and the adjustment panel is
                // opened.
                val selectedImageUri = result.data?.data ?: return@registerForActivityResult
                try {
                    contentResolver.openInputStream(selectedImageUri)?.use { inputStream ->
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        binding.ivBg.setImageBitmap(bitmap)
                        binding.skySettings.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    /**
     * When opened from home, no editor is waiting for the result, so EditorActivity is started
     * directly with the same "done" intent before finishing.
     */
    private fun saveImage() {
        AiPerfect.mainBitmap = Config.saveBtm(binding.iSave)
        val resultIntent = Intent(this@SkyActivity, EditorActivity::class.java).apply {
            putExtra("done", "done")
        }
        setResult(RESULT_OK, resultIntent)

        if (isFromHome) {
            startActivity(resultIntent)
        }
        finish()
    }


    /**
     * Shows the shimmer and requests the "silhouette" JSON. Success builds the adapter; failure
     * shows the no-network view, whose retry button calls loadData again.
     */
    private fun loadData() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()

        JsonLoader().loadJson(this@SkyActivity,"silhouette", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(response: RingModel) {
                ringModel = response
                setupFilterAdapter()
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })

    }

    /**
     * Only the first data group feeds the list. When isSilhouette reports true, ad items are
     * unlocked before any tap.
     */
    private fun setupFilterAdapter() {
        itemListRectangleAdapter =
            ItemListRectangleAdapter(this, ringModel?.data?.get(0)!!, R.drawable.ic_gallery, false, this, this)
        binding.rvStyle.adapter = itemListRectangleAdapter


        if (isSilhouette(this)){
            isShown = true
            itemListRectangleAdapter.adShowing()
        }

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
            loadData()
        }
    }

    /**
     * Builds the segmentation setting and lets PerfectSky process the photo into previewOverlay
     * and ivCover. The loading animation is hidden as soon as process returns.
     */
    private fun removeSky(bitmap: Bitmap) {
        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(1)
            .create()
        imageTransactor = PerfectSky(setting, bitmap,  binding.ivCover, 2, this)
        imageTransactor?.process(bitmap, binding.previewOverlay)
        binding.lotty.lottie.visibility = View.GONE
    }

    /**
     * The item URL is built first. The checks then run in order: a pro item without a subscription
     * opens UpgradeActivity; a locked ad item opens UpgradeDialog, whose onShow unlocks it;
     * position 0 that is not an ad item opens the gallery; anything else applies the sky. For
     * example, an item flagged both pro and ad reaches the upgrade screen, because the pro check
     * comes first.
     */
    override fun onItemListener(position: Int) {
        try {
            val details = ringModel?.data?.get(0)?.details?.get(position)
            currentImageUrl = "${adsCache.aiPerfect}/${details?.image}.webp"

            when {
                !isSubscribe && details?.isPro == true -> {
                    startActivity(Intent(this, UpgradeActivity::class.java))
                }

                !isSubscribe && details?.isAd == true && !isShown -> {
                    val updatePlayStoreDialog = UpgradeDialog(this, false, object : OnAdShowListener {
                        override fun onShow() {
                            adShowing()
                        }
                    })
                    updatePlayStoreDialog.show()
                    updatePlayStoreDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)

            }
                    position <= 0 && details?.isAd != true -> {
                    isERASE = false
                    val intent    = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                    }
                startLaunch.launch(intent)
                }
                else -> {
                    applySky(currentImageUrl)
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Called after the ad flow: it applies the pending sky, marks the items unlocked, and lets the
     * adapter refresh its locked state.
     */
    private fun adShowing() {
        applySky(currentImageUrl)
        isShown = true
        itemListRectangleAdapter.adShowing()
    }

    /**
     * A null URL is ignored. After the download, the hue bar is reset to 100, which maps to a hue
     * change of 0, so the new sky starts unaltered.
     */
    private fun applySky(url: String?) {
        if (url != null) {
            Config.glideDonwload(this,url,object : OnSaveBitmap{
                override fun onGetBitmap(bitmap: Bitmap) {
                    hueBitmap = bitmap
                    binding.ivBg.setImageBitmap(hueBitmap)
                    binding.sbColor.progress = 100

                }

            })
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    /**
     * Home goes through the same callback as system back. Save runs behind the interstitial gate.
     * Erase flags the launcher and passes editBitmap through EraseActivity's static field before
     * launching.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackCallback.handleOnBackPressed()
            return true
        } else if (id == R.id.mSave) {
            showInter { saveImage() }
            return true
        } else if (id == R.id.mErase) {
            isERASE = true
            EraseActivity.originalBitmap = editBitmap
            val intent = Intent(this@SkyActivity, EraseActivity::class.java)
            intent.putExtra("open", "Sky")
            startLaunch.launch(intent)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers skip ads. For everyone else the click counter is increased first, and
     * shouldShowAd then decides. When an ad is attempted, onSuccess runs after it is dismissed or
     * after it fails to show.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe) {
            incrementClickCounter(this)
            if (shouldShowAd(this)) {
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
     * Any position callback from the adapter opens the adjustment panel.
     */
    override fun onPosition(position: Int) {
        binding.skySettings.visibility = View.VISIBLE
    }

    /**
     * Stops segmentation, clears the overlay and detaches listeners and the adapter. Failures are
     * caught here: for example, if onCreate threw before setupListeners, the uninitialized
     * lateinit onBackCallback throws UninitializedPropertyAccessException, which is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            imageTransactor?.stop()
            imageTransactor = null
            binding.previewOverlay.clear()
            onBackCallback.remove()
            binding.rvStyle.adapter = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores a bitmap delivered through OnSaveBitmap as the shared main bitmap.
     */
    override fun onGetBitmap(bitmap: Bitmap) {
        AiPerfect.mainBitmap = bitmap
    }

    /**
     * Errors are only printed to the stack trace; the user is not notified.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
    }

}
