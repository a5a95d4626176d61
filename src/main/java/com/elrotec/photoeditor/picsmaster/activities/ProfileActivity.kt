/*
 * Builds a profile-picture screen that lays the user's photo over a background, which comes from a
 * remote list or from the gallery and can be rotated and hue-shifted before saving. onCreate
 * inflates the layout, then setupViews loads the photo at the frame's measured size and applies a
 * default background, while loadData fetches the "profile" list and then builds the adapter. Item
 * clicks go to the upgrade screen, a rewarded unlock dialog, the gallery picker or a background
 * download. Saving may pass through an interstitial first, then renders iSquare into
 * AiPerfect.mainBitmap and finishes.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityProfileBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ColorFilterGenerator
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter is handed this activity as both its ItemListener and its PositionListener, so item
 * clicks arrive in onItemListener and position events in onPosition.
 */
class ProfileActivity : BaseActivity(), ItemListener, PositionListener {
    private lateinit var binding: ActivityProfileBinding
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    private var download: DownloadDialog? = null
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var adsCache: AdsCache
    /**
     * Set only by setupImage, so reading it before the first photo load would throw an
     * uninitialized-property error.
     */
    private lateinit var editBitmap: Bitmap
    /**
     * Kept so adShowing can apply the background the user picked once the unlock dialog reports
     * its ad as shown.
     */
    private var selectedImageUrl: String = ""
    /**
     * True once the profile ad unlock has happened, either in this session or earlier as recorded
     * by Cached; it stops later ad items from reopening the dialog.
     */
    private var isAdShown: Boolean = false
    /**
     * A cancelled pick or a missing URI returns silently; otherwise the picked image is decoded at
     * full size, used as the background iBg, and the settings panel opens. Any exception while
     * opening or decoding shows import_error.
     */
    private val startImagePicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        val imageUri = result.data?.data ?: return@registerForActivityResult

        try {
            contentResolver.openInputStream(imageUri)?.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                binding.iBg.setImageBitmap(bitmap)
                binding.proSettings.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Config.showMessage(this@ProfileActivity, getString(R.string.import_error))
        }
    }


    /**
     * Null until the JSON loads; setupAdapter and onItemListener dereference it with !!, so they
     * rely on onSuccess having run.
     */
    private var ringModel: RingModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.profile))
        // Pads the root by the system bar insets and consumes them so child views don't apply them
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        adsCache = AdsCache(this)
        setupViews()
        setupListeners()
        loadData()
    }

    /**
     * A null bitmap is ignored. When the frame is wider than it is tall, iSquare is given a width
     * equal to the bitmap's height and the parent's full height; for example, a 700-pixel-high
     * bitmap gives a 700-wide box.
     */
    fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            editBitmap = it
            binding.ivImage.setImageBitmap(bitmap)
            if (binding.iFrame.width > binding.iFrame.height) {
                binding.iSquare.layoutParams = ConstraintLayout.LayoutParams(
                    editBitmap.height, ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Accepts anything Glide can load, such as a file path string or a Bitmap, and resizes it to
     * the frame's measured size, which is why it has to wait for layout.
     */
    private fun initBitmap(any: Any) {
        val view = binding.iFrame
        fun startGlideTask(width: Int, height: Int) {
            lifecycleScope.launch {
                try {
                    // submit().get() blocks until the bitmap is ready, so it runs on the IO
                    // dispatcher while the rest continues on the main thread inside
                    // lifecycleScope.
                    val loadedBitmap = withContext(Dispatchers.IO) {
                        Glide.with(this@ProfileActivity).asBitmap().load(any).submit().get()
                    }
                    val resized = ImageUtils.getBitmapResize(loadedBitmap, width, height)
                    setupImage(resized)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Config.showMessage(this@ProfileActivity, getString(R.string.import_error))
                }
            }
        }

        // If the frame already has a settled size, that size is used right away; otherwise the
        // load waits for the next layout pass. A zero width or height shows an error instead of
        // loading.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val width = view.width
            val height = view.height
            if (width > 0 && height > 0) {
                startGlideTask(width, height)
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } else {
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
                    // Removed first so the listener fires only once; without this, every later
                    // layout change would reload and reset the photo.
                    v.removeOnLayoutChangeListener(this)
                    val width = v.width
                    val height = v.height
                    if (width > 0 && height > 0) {
                        startGlideTask(width, height)
                    } else {
                        Config.showMessage(this@ProfileActivity, getString(R.string.error_occ))
                    }
                }
            })
        }
    }


    private fun setupViews() {
        // Coming from home, the photo is read from the "image_path" extra as a file URL; otherwise
        // it uses the shared AiPerfect.mainBitmap.
        if (BaseActivity.isFromHome()) {
            initBitmap("file:///" + intent.getStringExtra("image_path"))
        } else {
            val bitmap = AiPerfect.mainBitmap
            if (bitmap != null) {
                initBitmap(bitmap)
            } else {
                Config.showMessage(this, getString(R.string.error_occ))
            }
        }
        binding.ivImage.setOnTouchListener(MultiTouchListener(this, true))
        // The default background is built from the adsCache.aiPerfect base URL, the same base that
        // onItemListener uses.
        setStyle(adsCache.aiPerfect + "/g057BjJ5/popular-01.webp")

        val tabs = resources.getStringArray(R.array.profile)
        tabs.forEach { binding.tabProfile.addTab(binding.tabProfile.newTab().setText(it)) }
        Config.autoScrolling(
            this, binding.tabProfile, binding.rvBg, intArrayOf(
                0, 47, 87, 127, 167, 207, 247, 268,
                307,
                347,
                368,
                386,
                413,
                437,
                560
            )
        )
    }

    private fun setupListeners() {
        binding.sbRotate.setOnSeekBarChangeListener(seekBarListener)
        binding.sbColor.setOnSeekBarChangeListener(seekBarListener)

        binding.ivDown.setOnClickListener {
            binding.proSettings.visibility = View.GONE
        }

        // Back closes the screen without setting a result, so nothing is saved.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Shows the shimmer placeholder while loading; showError's retry button calls this method
     * again.
     */
    private fun loadData() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
        JsonLoader().loadJson(this, "profile", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                ringModel = source
                setupAdapter()
                hideShimmer()
            }
            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }

    /**
     * Uses only the first data entry. If the profile ad was unlocked earlier, the adapter is told
     * at once so ad items show as unlocked.
     */
    private fun setupAdapter() {
        itemListSquareAdapter = ItemListSquareAdapter(
            this, ringModel!!.data[0], R.drawable.ic_gallery, true, this, this
        )
        binding.rvBg.adapter = itemListSquareAdapter
        if (Cached.isProfile(this)) {
            isAdShown = true
            itemListSquareAdapter.adShowing()
        } else {
            isAdShown = false
        }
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
        // The retry listener is set again on each error, which replaces the previous one rather
        // than adding another.
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            loadData()
        }
    }

    /**
     * Both paths deliver the bitmap to iBg through the same listener: an image already in Glide's
     * cache loads directly, anything else goes through a DownloadDialog that is kept in download.
     */
    private fun setStyle(url: String) {
        val listener = object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                binding.iBg.setImageBitmap(bitmap)
            }
        }
        if (Config.isImageCachedWithGlide(this, url)) {
            Config.glideDonwload(this, url, listener)
        } else {
            download = DownloadDialog(this, url, listener).apply { show() }
        }
    }

    /**
     * One listener serves both seek bars; tvValue shows the live progress only while a bar is
     * being dragged.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            binding.tvValue.text = progress.toString()
            when (seekBar) {
                // Both branches reduce to (progress - 50) * 7.2 degrees; for example, progress 25
                // gives -180 and progress 75 gives 180.
                binding.sbRotate -> {
                    // Progress 0..100 maps to -360..360 degrees, centred at 50
                    binding.iBg.rotation = if (progress <= 50) {
                        ((50 - progress) * -360).toFloat() / 50f
                    } else {
                        ((progress - 50) * 360).toFloat() / 50f
                    }
                }
                binding.sbColor -> {
                    // The hue shift is progress minus 100; for example, progress 40 passes -60 to
                    // adjustHue.
                    val value = if (progress != 100) (progress - 100).toFloat() else 0f
                    binding.iBg.setColorFilter(ColorFilterGenerator.adjustHue(value))
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            binding.tvValue.visibility = View.VISIBLE
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            binding.tvValue.visibility = View.GONE
        }
    }

    /**
     * Renders iSquare, meaning the photo and background as laid out, into the shared bitmap. The
     * result intent carries the "done" extra, and when the screen was opened from home the same
     * intent also starts EditorActivity before this screen finishes.
     */
    private fun saveImage() {
        AiPerfect.mainBitmap = Config.saveBtm(binding.iSquare)
        val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
        setResult(RESULT_OK, intent)
        if (BaseActivity.isFromHome()) {
            startActivity(intent)
        }
        finish()
    }

    /**
     * Checks run in order: pro items send non-subscribers to the upgrade screen, locked ad items
     * open the unlock dialog, the first slot (index 0 or below, and not an ad item) opens the
     * gallery, and everything else downloads the background. Subscribers skip both lock checks.
     */
    override fun onItemListener(i: Int) {
        val item = (ringModel!!.data[0] as Datum).details!![i]
        selectedImageUrl = adsCache.aiPerfect + "/" + item.image + ".webp"
        when {
            !BaseActivity.isSubscribe() && item.isPro -> startActivity(
                Intent(
                    this, UpgradeActivity::class.java
                )
            )
            !BaseActivity.isSubscribe() && item.isAd && !isAdShown -> {
                val sheetDialog = UpgradeDialog(this, false, object : OnAdShowListener {
                    override fun onShow() {
                        this@ProfileActivity.adShowing()
                    }
                })
                sheetDialog.show()
                sheetDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
            }
            i <= 0 && !item.isAd -> {
                val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                startImagePicker.launch(intent)
            }
            else -> setStyle(selectedImageUrl)
        }
    }

    /**
     * Runs after the dialog's ad is shown: it applies the pending background, records the unlock
     * in Cached, and refreshes the adapter so other ad items stay unlocked.
     */
    private fun adShowing() {
        setStyle(selectedImageUrl)
        Cached.setProfileAd(this, true)
        isAdShown = true
        itemListSquareAdapter.adShowing()
    }

    /**
     * Any position event reopens the rotate and colour settings panel.
     */
    override fun onPosition(i: Int) {
        binding.proSettings.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The save itself is deferred until showInter calls back.
            R.id.mSave -> showInter { saveImage() }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Subscribers save at once. For other users, each save click increments the counter in Cached,
     * and when it calls for an ad, the save runs after the interstitial is dismissed or fails to
     * show; otherwise the save runs at once.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!BaseActivity.isSubscribe()) {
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
     * Clears both image views and drops the loaded model.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.iBg.setImageDrawable(null)
        binding.ivImage.setImageDrawable(null)
        ringModel = null
    }
}
