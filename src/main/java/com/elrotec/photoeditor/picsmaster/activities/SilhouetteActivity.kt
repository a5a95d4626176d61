/*
 * Builds a silhouette picture: it loads a photo, removes its background, and shows the foreground
 * tinted black over a chosen background image. The photo comes from a file path in the intent or
 * from AiPerfect.mainBitmap. It is resized to the background view once that view has a size, then
 * passed to Config.autoRemoveBg, whose callback shows the tinted foreground and loads a default
 * background. Background choices come from the "silhouette" JSON and are shown in a list; a tap
 * opens the upgrade screen or the ad dialog, applies a downloaded background, or opens the
 * gallery. One result launcher serves both the eraser and the gallery, and isERASE, set just
 * before each launch, tells them apart. Saving captures the composed view into
 * AiPerfect.mainBitmap, after an interstitial when one is due.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivitySilhoutteBinding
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ItemListener so the style adapter reports taps back to onItemListener.
 */
class SilhouetteActivity : BaseActivity(), ItemListener {
    /**
     * Set on every tap before the branching, so adShowing can apply the same URL once the ad
     * dialog reports that the ad was shown.
     */
    private var imageUrl: String = ""
    private lateinit var binding: ActivitySilhoutteBinding
    private lateinit var adsCache: AdsCache

    /**
     * Stays null until the JSON load succeeds; only its first data group is read.
     */
    private var ringModel: RingModel? = null
    /**
     * True once ad-gated items are unlocked, either from the stored Cached flag at load time or
     * after the dialog's ad was shown.
     */
    private var isAdShown: Boolean = false

    /**
     * The bitmap handed to the eraser; it starts as the resized photo and is replaced by
     * eraseBitmap when the eraser returns OK.
     */
    private var editBitmap: Bitmap? = null
    private lateinit var itemListRectangleAdapter: ItemListRectangleAdapter
    /**
     * Read by the shared result callback to tell an eraser result from a gallery pick.
     */
    private var isERASE: Boolean = false

    /**
     * Main-thread scope with its own Job, cancelled in onDestroy so a pending image load does not
     * reach views after the activity is gone.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.Dispatchers.Main + kotlinx.coroutines.Job()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySilhoutteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val style = getString(R.string.silhouette)
        iStatus(style)

        // Pads the root by the system bar insets and consumes them, so no child view applies them
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        setup()

        if (isFromHome) {
            initBitmap("file:///" + intent.getStringExtra("image_path"))
        } else {
            val mainBitmap = AiPerfect.mainBitmap
            if (mainBitmap != null) {
                initBitmap(mainBitmap)
            } else {
                //Error Message
                val errorOCC = getString(R.string.error_occ)
                Config.showMessage(this, errorOCC)
            }
        }
        // Runs whether or not the photo loaded, so the style list fills in either case.
        loadData()
    }

    /*----------- SETTINGS ------------*/

    fun setupImage(bitmap: Bitmap?) {
        // A null bitmap returns early, leaving the loading animation visible.
        if (bitmap == null) return

        editBitmap = bitmap
        binding.ivTint.setImageBitmap(bitmap)
        // Sizes the capture container to the bitmap itself, e.g. a 1080x1350 bitmap gives a
        // 1080x1350 px container, so the saved image matches the photo's size.
        binding.iSave.layoutParams =
            LinearLayout.LayoutParams(bitmap.width, bitmap.height)
        // The callback hides the loading animation, stores the segmented foreground in the shared
        // eraseBitmap, shows it with a black color filter to form the silhouette, then loads a
        // fixed default background from the aiPerfect base.
        Config.autoRemoveBg(this@SilhouetteActivity,
            bitmap, object : OnBackgroundRemover {
                override fun onRemoved(seg: MLImageSegmentation) {
                    binding.lotty.lottie.visibility = View.GONE
                    eraseBitmap = seg.foreground
                    binding.ivTint.setImageBitmap(eraseBitmap)
                    binding.ivTint.setColorFilter(Color.BLACK)
                    setStyle(adsCache.aiPerfect + "/76nVNpzN/cloudy-01.webp")
                }
            })
    }


    private fun initBitmap(source: Any) {
        binding.ivBg.apply {
            // Uses ivBg's current size only if it is laid out with no layout pending; otherwise it
            // waits for the next layout pass to learn the size.
            if (isLaidOut && !isLayoutRequested) {
                val width = width
                val height = height
                if (width > 0 && height > 0) {
                    coroutineScope.launch {
                        try {
                            // Glide's submit().get() blocks, so it runs on IO; the resize and
                            // setupImage then run back on the main thread.
                            val bitmap = withContext(kotlinx.coroutines.Dispatchers.IO) {
                                Glide.with(this@SilhouetteActivity)
                                    .asBitmap()
                                    .load(source)
                                    .submit()
                                    .get()
                            }
                            setupImage(ImageUtils.getBitmapResize(bitmap, width, height))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            val importError = this@SilhouetteActivity.getString(R.string.import_error)
                            Config.showMessage(this@SilhouetteActivity, importError)
                        }
                    }
                } else {
                    // A laid-out view with zero width or height cannot size the photo, so only an
                    // error is shown.
                    val errorOCC = this@SilhouetteActivity.getString(R.string.error_occ)
                    Config.showMessage(this@SilhouetteActivity, errorOCC)
                }

            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, l: Int, t: Int, r: Int, b: Int,
                        ol: Int, ot: Int, or: Int, ob: Int
                    ) {
                        // The listener removes itself first, so each call loads the image once
                        // instead of on every later layout change.
                        view.removeOnLayoutChangeListener(this)

                        val width = view.width
                        val height = view.height

                        if (width > 0 && height > 0) {
                            coroutineScope.launch {
                                try {
                                    val bitmap = withContext(kotlinx.coroutines.Dispatchers.IO) {
                                        Glide.with(this@SilhouetteActivity)
                                            .asBitmap()
                                            .load(source)
                                            .submit()
                                            .get()
                                    }
                                    setupImage(ImageUtils.getBitmapResize(bitmap, width, height))
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    val importError = this@SilhouetteActivity.getString(R.string.import_error)
                                    Config.showMessage(this@SilhouetteActivity, importError)
                                }
                            }
                        } else {
                            val errorOCC = getString(R.string.error_occ)
                            Config.showMessage(this@SilhouetteActivity, errorOCC)
                        }
                    }
                })
            }
        }
    }

    private fun setup() {
        adsCache = AdsCache(this)
        // Lets the user move the tinted subject over the background.
        binding.ivTint.setOnTouchListener(MultiTouchListener(this, true))
        // Shown from here until the background-removal callback hides it.
        binding.lotty.lottie.visibility = View.VISIBLE
        val tabTitles = resources.getStringArray(R.array.sky_titles)
        // One tab per sky_titles entry, added in array order.
        for (i in tabTitles.indices) {
            val tab = binding.tabBg
                .newTab()
                .setText(tabTitles[i])
            binding.tabBg.addTab(tab)
        }
        Config.autoScrolling(
            this, binding.tabBg, binding.rvStyle,
            intArrayOf(0, 54, 94, 118, 134, 169, 211)
        )
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
    }

    /*----------- LOAD DATA ------------*/

    private fun loadData() {
        // The shimmer placeholder stays up until the adapter is built or an error is shown.
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()

        val jsonLoader = JsonLoader()
        // Success stores the model and builds the list; failure shows the retry panel.
        jsonLoader.loadJson(this, "silhouette", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(data: RingModel) {
                ringModel = data
                setupFilterAdapter()
            }

            override fun onError(exception: Throwable) {
                showError()
            }
        })
    }

    private fun setupFilterAdapter() {
        // If the model or its first group is null, the retry panel is shown instead of a list.
        val datum = ringModel?.data?.get(0)
        datum?.let {
            itemListRectangleAdapter = ItemListRectangleAdapter(
                this@SilhouetteActivity,
                it,
                R.drawable.ic_gallery,
                false,
                this@SilhouetteActivity,
                null
            )
            binding.rvStyle.adapter = itemListRectangleAdapter
            // Ad state is applied to the adapter before the shimmer is hidden.
            handleAdVisibility()
            hideShimmer()
        } ?: showError()
    }

    private fun handleAdVisibility() {
        // The stored flag means the ad was already watched, so the adapter is told to unlock ad
        // items at once.
        if (Cached.isSilhouette(this)) {
            isAdShown = true
            itemListRectangleAdapter.adShowing()
        } else {
            isAdShown = false
        }
    }

    private fun hideShimmer() {
        binding.shimmy.apply {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            noNet.visibility = View.GONE
            shim.visibility = View.GONE
        }

    }

    private fun showError() {
        binding.shimmy.apply {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            noNet.visibility = View.VISIBLE
            shim.visibility = View.VISIBLE
            // Retry hides the no-network panel and reruns loadData, which shows the shimmer again.
            tvTry.setOnClickListener {
                noNet.visibility = View.GONE
                loadData()
            }
        }

    }


    /*------------- CALLBACK LOADING ---------------*/

    override fun onItemListener(position: Int) {

        // Checks run in order: a pro item without a subscription opens UpgradeActivity; an ad item
        // without a subscription, before any ad was shown, opens the dialog; otherwise any
        // position above 0, or an ad item, applies its background; only position 0 of a non-ad
        // item opens the gallery. For example, a subscriber tapping a pro item at position 3 gets
        // the style applied.
        val details = ringModel?.data?.get(0)?.details?.get(position)
        imageUrl = "${adsCache.aiPerfect}/${details?.image}.webp"

        if (!isSubscribe && details?.isPro == true) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else if (!isSubscribe && details?.isAd == true && !isAdShown) {
            UpgradeDialog(this, false,
                object : OnAdShowListener {
                    override fun onShow() {
                        // Runs only when the dialog reports that its ad was shown.
                        adShowing()
                    }
                }).apply {
                show()
                window?.setWindowAnimations(R.style.BottomSheetAnimation)
            }
        } else if (position > 0 || details?.isAd == true) {
            setStyle(imageUrl)
        } else {
            launchGalleryPicker()
        }
    }

    /**
     * Applies the pending style, stores the flag so later visits start unlocked, and tells the
     * adapter to unlock its ad items.
     */
    private fun adShowing() {
        setStyle(imageUrl)
        Cached.setSilhouetteAd(this, true)
        isAdShown = true
        itemListRectangleAdapter.adShowing()
    }


    /*------------- PICK IMAGE ---------------*/

    private fun launchGalleryPicker() {
        // Cleared before launching so the shared callback treats the result as a gallery pick.
        isERASE = false
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        startLaunch.launch(intent)
    }

    // Handles results from both the eraser screen and the gallery picker
    private val startLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An eraser result takes the shared eraseBitmap as the new subject; if it is null,
                // a generic error is shown.
                if (isERASE) {
                    if (eraseBitmap != null) {
                        editBitmap = eraseBitmap
                        binding.ivTint.setImageBitmap(eraseBitmap)
                        isFromHome = intent.getBooleanExtra("isFromHome", false)
                    } else {
                        handleError(Exception("Failed to update edited bitmap"))
                    }
                } else {
                    // A gallery result decodes the picked URI and sets it directly as the
                    // background; a result with no data is ignored.
                    result.data?.data?.let { uri ->
                        try {
                            contentResolver.openInputStream(uri)?.use { inputStream ->
                                val bgBitmap = BitmapFactory.decodeStream(inputStream)
                                binding.ivBg.setImageBitmap(bgBitmap)
                            }
                        } catch (e: FileNotFoundException) {
                            handleError(e)
                        }
                    }
                }
            }
        }

    /**
     * Prints the stack trace and shows the generic error message.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
        Config.showMessage(this, getString(R.string.error_occ))
    }

    private fun setStyle(url: String) {
        // Downloads the image at the URL and sets it as the background once its bitmap arrives.
        Config.glideDonwload(
            this,
            url,
            object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    binding.ivBg.setImageBitmap(bitmap)
                }
            }
        )
    }

    /*------------- SAVE IMAGE ---------------*/

    private fun saveImage() {
        // Captures the composed container as the new main bitmap and returns it with a "done"
        // extra; when started from home, it also starts EditorActivity with the same intent.
        AiPerfect.mainBitmap = Config.saveBtm(binding.iSave)
        val intent = Intent(this, EditorActivity::class.java)
        intent.putExtra("done", "done")
        setResult(Activity.RESULT_OK, intent)
        if (isFromHome) startActivity(intent)
        finish()
    }

    /*------------- ERASER WORK ---------------*/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Navigate to previous activity
                finish()
                return true
            }

            R.id.mSave -> {
                // Saving waits for the interstitial gate in showInter.
                showInter { saveImage() }
                return true
            }

            R.id.mErase -> {
                // Set before launching so the result is read as an eraser result; the current
                // bitmap goes to EraseActivity through its shared originalBitmap field, and the
                // "open" extra names this screen.
                isERASE = true
                EraseActivity.originalBitmap = editBitmap
                val intent = Intent(this, EraseActivity::class.java)
                intent.putExtra("open", "Silhouette")
                startLaunch.launch(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Subscribers run the action at once. Otherwise a click is counted, and if Cached.shouldShowAd
     * allows, the action waits until the ad is dismissed or fails to show; if not, it runs at
     * once. Each path runs the action once.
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

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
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


    override fun onDestroy() {
        super.onDestroy()

        // Cancels pending loads and releases the analyzer, then drops the bitmaps and adapter from
        // the views.
        coroutineScope.cancel()
        Config.destroyAnalyzer()

        binding.apply {
            ivTint.setImageDrawable(null)
            ivBg.setImageDrawable(null)
            rvStyle.adapter = null

        }
    }

    /**
     * Held in the companion so it is shared across instances and outlives this activity: the
     * removal callback writes it and the eraser result reads it.
     */
    companion object { var eraseBitmap: Bitmap? = null }
}
