/*
 * Lets the user put a cut-out subject over backdrop images and save the result. onCreate loads the
 * source image, either from the "image_path" extra or from AiPerfect.mainBitmap, at the size of
 * ivBg. setupImage then runs background removal, which sets a default backdrop and shows the
 * foreground. In parallel, loadData fetches the "backdrop" catalog into the style list. Item taps
 * pass through pro and ad gates before setBg fills the two backdrop layers, or they open the
 * gallery. One result launcher serves both the gallery and EraseActivity, with isERASE recording
 * which was started, and saving snapshots iGround into AiPerfect.mainBitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityBackdropBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException

class BackdropActivity : BaseActivity(), ItemListener {

    companion object {
        /**
         * Holds the segmentation foreground set in setupImage. Being in the companion, it outlives
         * this instance and is shared with other activities, which is how the erased cutout comes
         * back.
         */
        var noBgBitmap: Bitmap? = null
    }

    private lateinit var binding: ActivityBackdropBinding
    /**
     * Set just before each launch of startLaunch so the single result callback knows whether the
     * gallery or the erase screen returned.
     */
    private var isERASE = false
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Both backdrop URLs are stored before the pro and ad checks in onItemListener, so adShowing
     * can apply the last tapped item once the ad is watched.
     */
    private lateinit var backgroundImage1Url: String
    private lateinit var backgroundImage2Url: String
    private lateinit var adsCache: AdsCache
    private lateinit var itemListAdapter: ItemListRectangleAdapter
    private lateinit var download: DownloadDialog
    private lateinit var editBitmap: Bitmap
    private var ringModel: RingModel? = null
    /**
     * True once the ad unlock applies for this screen, either persisted through Cached.isBackdrop
     * or set by adShowing. Ad-gated items then load without the dialog.
     */
    private var isAdShown: Boolean = false

    private val startLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // After erasing, the edited cutout comes back through the shared noBgBitmap, not
            // through the result intent, and becomes editBitmap so the next erase starts from it.
            if (isERASE) {
                noBgBitmap?.let {
                    editBitmap = it
                    binding.ivCover.setImageBitmap(it)
                    isFromHome = intent.getBooleanExtra("isFromHome", false)
                }
            } else {
                // A gallery pick replaces the main backdrop with the chosen image and clears the
                // second layer, so no mask from an earlier catalog item stays on top.
                result.data?.data?.let { uri ->
                    try {
                        contentResolver.openInputStream(uri)?.use { inputStream ->
                            binding.ivBg.setImageBitmap(BitmapFactory.decodeStream(inputStream))
                            binding.ivBg2.setImageBitmap(null)
                        }
                    } catch (e: FileNotFoundException) {
                        handleError(e)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackdropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and returns CONSUMED, so child views do not apply
        // the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Any exception during setup is only printed by handleError; the screen stays open with
        // whatever was initialised.
        try {
            initializeViews()
            setupListeners()
            loadData()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun initializeViews() {
        iStatus(getString(R.string.backdrop))
        adsCache = AdsCache(this)
        binding.lotty.lottie.visibility = VISIBLE

        binding.ivBg2.visibility = VISIBLE
        // isFromHome is read here before anything sets it in this class, so it carries whatever
        // value BaseActivity gives it.
        if (isFromHome) {
            initBitmap("file:///" + intent.getStringExtra("image_path"))
        } else {
            AiPerfect.mainBitmap?.let {
                initBitmap(it)
            } ?: Config.showMessage(this, getString(R.string.error_occ))
        }

        resources.getStringArray(R.array.drop_titles)
            .forEach { binding.tabTitle.addTab(binding.tabTitle.newTab().setText(it)) }

        // The tab bar, the style list and this fixed array of positions are passed to
        // Config.autoScrolling unchanged.
        Config.autoScrolling(
            this, binding.tabTitle, binding.rvStyle, intArrayOf(
                0, 9, 21, 25, 39, 51, 68, 80, 86, 90, 109, 114, 124, 133,
                137, 153, 159, 165, 175, 184, 196, 202, 212, 216, 228, 233,
                243, 253, 261, 271, 281, 288, 298, 303, 312, 316, 322, 338,
                352, 361, 400
            )
        )
    }

    /**
     * Takes anything Glide can load, such as a file URI string or a Bitmap, and fits it to ivBg's
     * current size. If ivBg has not been measured yet, the work waits for the first layout pass.
     */
    private fun initBitmap(any: Any) {
        val view = binding.ivBg
        // Width and height are only valid after layout. A view that is laid out but has a pending
        // layout request may still change size, so it goes to the listener path too.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val viewWidth = view.width
            val viewHeight = view.height
            if (viewWidth > 0 && viewHeight > 0) {
                lifecycleScope.launch {
                    try {
                        // Glide's submit().get() blocks until the image is ready, so it runs on
                        // the IO dispatcher while the resize and view updates come back on the
                        // main thread.
                        val originalBitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@BackdropActivity)
                                .asBitmap()
                                .load(any)
                                .submit()
                                .get()
                        }
                        val resizedBitmap =
                            ImageUtils.getBitmapResize(originalBitmap, viewWidth, viewHeight)
                        setupImage(resizedBitmap)

                    } catch (e: Exception) {
                        // Rethrowing cancellation lets the coroutine stop when lifecycleScope is
                        // cancelled, instead of showing an import error for a screen that is
                        // closing.
                        if (e is CancellationException) throw e
                        Config.showMessage(this@BackdropActivity, getString(R.string.import_error))
                    }
                }
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } else {
            // Fallback when the view has not been measured: waits for the next layout pass and
            // then does the same load and resize as the branch above.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first, so later layout changes do not load and
                    // segment the image again.
                    v.removeOnLayoutChangeListener(this)
                    val viewWidth = v.width
                    val viewHeight = v.height
                    if (viewWidth > 0 && viewHeight > 0) {
                        lifecycleScope.launch {
                            try {
                                val originalBitmap = withContext(Dispatchers.IO) {
                                    Glide.with(this@BackdropActivity)
                                        .asBitmap()
                                        .load(any)
                                        .submit()
                                        .get()
                                }
                                val resizedBitmap =
                                    ImageUtils.getBitmapResize(originalBitmap, viewWidth, viewHeight)
                                setupImage(resizedBitmap)

                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                Config.showMessage(
                                    this@BackdropActivity,
                                    getString(R.string.import_error)
                                )
                            }
                        }
                    } else {
                        Config.showMessage(this@BackdropActivity, getString(R.string.error_occ))
                    }
                }
            })
        }
    }

    /**
     * Called with the resized bitmap. editBitmap keeps this full image, not the cutout, until an
     * erase result replaces it.
     */
    internal fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            editBitmap = it
            binding.ivCover.setImageBitmap(it)
            // iGround is sized to the bitmap's exact pixel size, so the backdrop layers and cover
            // line up with the image, and the snapshot in saveImage has those dimensions.
            binding.iGround.layoutParams = LinearLayout.LayoutParams(it.width, it.height)

            Config.autoRemoveBg(
                this, it, object : OnBackgroundRemover {
                    // Runs when segmentation finishes. It loads the default backdrop, hides the
                    // loading animation, and swaps the cover from the full photo to the extracted
                    // foreground.
                    override fun onRemoved(seg: MLImageSegmentation) {
                        val url = adsCache.aiPerfect + "/DZSLQxn5/aero-01.webp"
                        setBg(url, binding.ivBg)

                        binding.lotty.lottie.visibility = GONE
                        noBgBitmap = seg.foreground
                        binding.ivCover.setImageBitmap(noBgBitmap)
                    }

                })
        }
    }

    private fun setupListeners() {
        // The cover view can be moved and scaled by touch over the backdrop layers; its final
        // placement is what iGround captures on save.
        binding.ivCover.setOnTouchListener(MultiTouchListener(this, true))

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun loadData() {
        binding.shimmy.shimmer.visibility = VISIBLE
        binding.shimmy.shim.visibility = VISIBLE
        binding.shimmy.shimmer.startShimmer()

        // The catalog comes back asynchronously. On success the adapter is built from its first
        // data group; on error the retry panel is shown.
        JsonLoader().loadJson(this, "backdrop", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                ringModel = source
                setupAdapter()
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }

    private fun setupAdapter() {
        // Only data[0] is used. onItemListener reads positions from the same group, so the adapter
        // and tap handler must stay on the same index.
        itemListAdapter = ItemListRectangleAdapter(
            this, ringModel?.data!![0], R.drawable.ic_gallery, true,
            this, null
        )
        binding.rvStyle.adapter = itemListAdapter
        // A persisted flag from an earlier ad view marks the ad-gated items unlocked in the
        // adapter from the start.
        if (Cached.isBackdrop(this)) {
            isAdShown = true
            itemListAdapter.adShowing()
        } else {
            isAdShown = false
        }

        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = GONE
        binding.shimmy.noNet.visibility = GONE
        binding.shimmy.shim.visibility = GONE
    }

    private fun showError() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = GONE
        binding.shimmy.noNet.visibility = VISIBLE
        binding.shimmy.shim.visibility = VISIBLE
        // The retry button restarts the shimmer and calls loadData again. loadData sets the same
        // visibilities itself, so retrying more than once is harmless.
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = GONE
            binding.shimmy.shimmer.visibility = VISIBLE
            binding.shimmy.shim.visibility = VISIBLE
            binding.shimmy.shimmer.startShimmer()
            loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through the same callback as the system back gesture,
                // so both simply finish.
                onBackPressedCallback.handleOnBackPressed()
                return true
            }

            R.id.mSave -> {
                showInter { saveImage() }
                return true
            }

            R.id.mErase -> {
                // Erase is ignored until an image has been loaded into editBitmap.
                if (!::editBitmap.isInitialized) return true
                isERASE = true
                // The bitmap is handed over through a static field rather than the intent, so no
                // large bitmap goes into the extras. The "open" extra tells the erase screen which
                // editor launched it.
                EraseActivity.originalBitmap = editBitmap
                val eraseIntent = Intent(this, EraseActivity::class.java).putExtra("open", "Backdrop")
                startLaunch.launch(eraseIntent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Subscribers skip ads entirely. Otherwise every call advances the click counter, and
     * Cached.shouldShowAd decides whether this call shows an interstitial.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this, object : FullScreenContentCallback() {
                    // onSuccess runs after the ad is dismissed or when it fails to show, so the
                    // save always goes ahead.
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
        try {
            // The whole composite, meaning backdrop layers plus positioned cover, is captured from
            // iGround and published through AiPerfect.mainBitmap for the editor to read.
            AiPerfect.mainBitmap = Config.saveBtm(binding.iGround)
            val intent = Intent(this, EditorActivity::class.java)
                .putExtra("done", "done")
            setResult(RESULT_OK, intent)
            // When opened from home, no editor is waiting for the result, so one is started
            // directly. Otherwise the caller gets RESULT_OK with the "done" extra.
            if (isFromHome) startActivity(intent)
            finish()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun setBg(url: String, imageView: ImageView) {
        // Images already in Glide's cache are loaded straight into the view. Others go through
        // DownloadDialog, which delivers the bitmap through the same callback.
        if (Config.isImageCachedWithGlide(this, url)) {
            Config.glideDonwload(this, url, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    imageView.setImageBitmap(bitmap)
                }
            })
        } else {

            download = DownloadDialog(this, url, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    imageView.setImageBitmap(bitmap)
                }
            })

            // Then safely show it in activity
            if (!isFinishing && !isDestroyed) {
                download.show()
            } else {
                Log.w("BackdropActivity", "Cannot show dialog — Activity is finishing or destroyed")
            }
        }
    }

    /**
     * Checks run in order: pro items open the upgrade screen for non-subscribers; ad items show
     * the ad dialog until unlocked; position 0 of a non-ad item opens the gallery; anything else
     * loads the image and mask layers. For example, i = 3 on a free item calls setBg twice, while
     * i = 0 launches ACTION_PICK.
     */
    override fun onItemListener(i: Int) {
        try {
            val model = ringModel?.data?.get(0)?.details?.get(i)
            backgroundImage1Url = "${adsCache.aiPerfect}/${model?.image}.webp"
            backgroundImage2Url = "${adsCache.aiPerfect}/${model?.mask}.webp"
            if (!isSubscribe && model != null && model.isPro) {
                startActivity(Intent(this, UpgradeActivity::class.java))
                return
            }
            if (!isSubscribe && model != null && model.isAd && !isAdShown) {
                // The dialog only applies the backdrop through onShow. Closing it without an ad
                // leaves the current backdrop in place.
                val dialog = UpgradeDialog(this, false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                })
                dialog.show()
                dialog.window?.setWindowAnimations((R.style.BottomSheetAnimation))
                return
            }
            if (i <= 0 && (model == null || !model.isAd)) {
                isERASE = false
                val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                startLaunch.launch(intent)
            } else {
                setBg(backgroundImage1Url, binding.ivBg)
                setBg(backgroundImage2Url, binding.ivBg2)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Applies the pending backdrop and records the unlock both in Cached, so it persists, and in
     * isAdShown and the adapter for this session.
     */
    private fun adShowing() {
        setBg(backgroundImage1Url, binding.ivBg)
        setBg(backgroundImage2Url, binding.ivBg2)
        Cached.setBackdropAd(this, true)
        isAdShown = true
        itemListAdapter.adShowing()
    }

    private fun handleError(e: Exception) {
        e.printStackTrace()
    }

    /**
     * Drops the bitmaps from the image views, detaches the adapter only if one was built, and
     * unregisters the back callback if setup got that far. Errors here are printed and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        Config.destroyAnalyzer()
        try {
            binding.ivCover.setImageDrawable(null)
            binding.ivBg.setImageDrawable(null)
            binding.ivBg2.setImageDrawable(null)

            if (::itemListAdapter.isInitialized) {
                binding.rvStyle.adapter = null
            }
            if (::onBackPressedCallback.isInitialized) {
                onBackPressedCallback.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
