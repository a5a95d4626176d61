/*
 * Lets the user paint a blur, mosaic, sketch or downloaded texture effect over the photo shared
 * through AiPerfect.mainBitmap. setupViews keeps the incoming photo in effectBitmap and shows it
 * in the MosaicView. It also puts a filtered copy into AiPerfect.mainBitmap, shown as the
 * background ivBg. The icon list comes from the "mosaic" JSON. Picking an icon either swaps the
 * background filter (positions 4 to 6) or opens a style list from the "ratio" JSON, whose
 * downloaded images become SHADER brushes, with pro and ad gating through Cached. Saving merges
 * both bitmaps through mcView.getBitmap, while back or home puts effectBitmap back so the filtered
 * copy is dropped.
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
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemsAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityMosaicBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.MosaicView
import java.util.Locale

/**
 * Both listener interfaces send their callbacks to mosaic(), so a tap from the icon adapter and a
 * position callback behave the same.
 */
class MosaicActivity : BaseActivity(), ItemListener, PositionListener {

    lateinit var binding: ActivityMosaicBinding
    /**
     * Holds the unfiltered photo taken from AiPerfect.mainBitmap; it stays uninitialized when that
     * bitmap was null, which is why the exit paths check isInitialized before using it.
     */
    private lateinit var effectBitmap: Bitmap
    /**
     * True once the mosaic ad gate has been passed, either from the cached flag or after
     * adShowing; while true, ad-marked items open directly without the dialog.
     */
    private var isShow = false
    /**
     * Only data[0] of this model is read, both for the icon adapter and for the pro/ad flags in
     * mosaic().
     */
    private var mosaicIcons: RingModel? = null
    /**
     * The index into this model's data is the icon position chosen in the mosaic list, not a
     * position within the style list.
     */
    var mosaicStyle: RingModel? = null

    // Store the position to re-apply after an ad is shown.
    private var positionSelected = 0

    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    private lateinit var itemsAdapter: ItemsAdapter

    lateinit var adsCache: AdsCache

    // --- Lifecycle Methods ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout for this activity
        binding = ActivityMosaicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val status = getString(R.string.mosaic)
        iStatus(status)
        // Returning CONSUMED after padding the root keeps child views from applying the same
        // system bar insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply system bar padding to the root view to respect window insets.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Initial UI and state setup
        setupViews()
        // setupViews runs first because it creates adsCache, which setMosaic needs later to build
        // download URLs; listeners and icon loading still run even if setupViews returned early.
        setupListeners()

        loadIcons()

        // Handle the modern back press by finishing the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // setupViews and mosaic() overwrite AiPerfect.mainBitmap with a filtered copy, so
                // leaving without saving must put the original photo back.
                if (::effectBitmap.isInitialized) AiPerfect.mainBitmap = effectBitmap
                finish()
            }
        })
    }

    // --- Setup Methods ---

    private fun setupViews() {
        // Created before the null-bitmap early return so adsCache is always initialized by the
        // time a style image is downloaded.
        adsCache = AdsCache(this)

        // Set undo/redo icons based on Locale for RTL languages.
        val currentLocale = Locale.getDefault().language
        // Undo and redo icons are swapped when the language code contains "ar", for example "ar",
        // so the arrows match right-to-left reading.
        if (currentLocale.contains("ar")) {
            binding.iUndo.setImageResource(R.drawable.ic_redo)
            binding.iRedo.setImageResource(R.drawable.ic_undo)
        } else {
            binding.iUndo.setImageResource(R.drawable.ic_undo)
            binding.iRedo.setImageResource(R.drawable.ic_redo)
        }

        // Handle the case where the main bitmap might be null to prevent crashes.
        effectBitmap = AiPerfect.mainBitmap ?: run {
            Log.e("setupViews", "mainBitmap is null, cannot set up views.")
            return
        }

        // Setup the MosaicView and initial blur effect.
        binding.mcView.setImageBitmap(effectBitmap)
        binding.mcView.setMosaicItem(MosaicView.MODE.BLUR, null)
        // The initial state pairs MODE.BLUR with a background blurred at 5f; effectBitmap keeps
        // the original, so later filters start from the clean photo.
        AiPerfect.mainBitmap = Config.blur(effectBitmap, 5f)
        binding.ivBg.setImageBitmap(AiPerfect.mainBitmap)

        // Setup RecyclerViews with their managers and fixed size.
        binding.rvStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStyle.setHasFixedSize(true)
        binding.rvIcon.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvIcon.setHasFixedSize(true)
    }

    private fun setupListeners() {
        // Use a helper function to reduce boilerplate for SeekBar listeners.
        binding.sbOpacity.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            binding.mcView.setBrushOpacity(progress)
        })

        // Brush size is offset by 15, so progress 0 gives size 15 and progress 50 gives 65;
        // updateBrush is called after setSize so the new size is taken up.
        binding.sbSize.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            binding.mcView.setSize(progress + 15)
            binding.mcView.updateBrush()
        })

        binding.iUndo.setOnClickListener {
            binding.mcView.undo()
        }

        binding.iRedo.setOnClickListener {
            binding.mcView.redo()
        }
    }

    /**
     * Helper function to create a SeekBar.OnSeekBarChangeListener with a lambda.
     * @param onProgressChanged A lambda to be executed when the progress changes.
     */
    private fun createSeekBarListener(onProgressChanged: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onProgressChanged(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * Shows the shimmer placeholder, loads the "mosaic" JSON, builds the icon adapter from data[0]
     * with position 0 selected, and hides the placeholder on success; a failure shows the error
     * view with retry code 1.
     */
    private fun loadIcons() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
        val jsonLoader = JsonLoader()
        jsonLoader.loadJson(this, "mosaic", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                mosaicIcons = source
                itemListSquareAdapter = ItemListSquareAdapter(
                    this@MosaicActivity,
                    mosaicIcons!!.data[0],
                    0,
                    true,
                    this@MosaicActivity,
                    this@MosaicActivity
                )
                binding.rvIcon.adapter = itemListSquareAdapter
                itemListSquareAdapter.updateSelectedPosition(0)
                // Must run after the adapter is assigned, because handleAdDisplay calls
                // itemListSquareAdapter.adShowing().
                handleAdDisplay()
                binding.shimmy.shimmer.stopShimmer()
                binding.shimmy.shimmer.visibility = View.GONE
                binding.shimmy.noNet.visibility = View.GONE
                binding.shimmy.shim.visibility = View.GONE
            }

            override fun onError(throwable: Throwable) {
                showError(1)
            }
        })
    }

    /**
     * Loads the "ratio" JSON and swaps the icon list for the style list; failures show the error
     * view with retry code 2, which calls this again with positionSelected.
     */
    private fun setMosaic(position: Int) {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
        val jsonLoader = JsonLoader()
        jsonLoader.loadJson(this, "ratio", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                mosaicStyle = source
                binding.rvStyle.visibility = View.VISIBLE
                binding.rvIcon.visibility = View.INVISIBLE

                // Add bounds checking before accessing the list
                if (position < mosaicStyle!!.data.size) {
                    itemsAdapter =
                        ItemsAdapter(
                            this@MosaicActivity,
                            mosaicStyle!!.data[position],
                            R.drawable.ic_back,
                            object : ItemListener {
                                // Index 0 is the entry built with ic_back; it hides the style list
                                // and shows the icon list again without changing the brush.
                                override fun onItemListener(index: Int) {
                                    if (index == 0) {
                                        binding.rvIcon.visibility = View.VISIBLE
                                        binding.rvStyle.visibility = View.GONE
                                    } else {
                                        // The URL is adsCache.aiPerfect, a slash, the detail's
                                        // image name and ".webp"; for an image named "a1" this
                                        // gives aiPerfect + "/a1.webp", and the downloaded bitmap
                                        // becomes the SHADER brush.
                                        Config.glideDonwload(
                                            this@MosaicActivity,
                                            adsCache.aiPerfect + "/" + mosaicStyle
                                                ?.data?.get(
                                                    position
                                                )
                                                ?.details?.get(index)?.image + ".webp",
                                            object : OnSaveBitmap {
                                                override fun onGetBitmap(bitmap: Bitmap) {
                                                    binding.mcView.setMosaicItem(
                                                        MosaicView.MODE.SHADER,
                                                        bitmap
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }

                            }
                        )
                    binding.rvStyle.adapter = itemsAdapter
                    itemsAdapter.updateSelectedPosition(0)
                }
                binding.shimmy.shimmer.stopShimmer()
                binding.shimmy.shimmer.visibility = View.GONE
                binding.shimmy.noNet.visibility = View.GONE
                binding.shimmy.shim.visibility = View.GONE
            }

            override fun onError(throwable: Throwable) {
                showError(2)
            }
        })
    }

    /**
     * The code o picks what Try again retries: 1 reloads the icon list and 2 reloads the style
     * list for positionSelected; the click listener is replaced on each call.
     */
    private fun showError(o: Int) {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            binding.shimmy.shimmer.visibility = View.VISIBLE
            binding.shimmy.shim.visibility = View.VISIBLE
            binding.shimmy.shimmer.startShimmer()
            when (o) {
                1 -> {
                    loadIcons()
                }

                2 -> {
                    setMosaic(positionSelected)
                }
            }

        }
    }

    /**
     * Determines whether to show the ad on the RecyclerView based on the cached mosaic ad state.
     */
    private fun handleAdDisplay() {
        // A stored mosaic-ad flag means the ad was already watched, so ad-marked icons stay
        // unlocked across launches.
        if (Cached.isMosaic(this)) {
            isShow = true
            itemListSquareAdapter.adShowing()
        } else {
            isShow = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Same restore as the back callback, so the toolbar home button also discards the
                // filtered background.
                if (::effectBitmap.isInitialized) AiPerfect.mainBitmap = effectBitmap
                finish()
                true
            }

            R.id.mSave -> {
                // Saving is routed through showInter, so any interstitial finishes before the
                // bitmap is merged.
                showInter {
                    saveImage()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only non-subscribers bump the click counter, and Cached.shouldShowAd decides whether this
     * click shows an interstitial. When an ad is shown, the action runs only from the dismissed or
     * failed-to-show callback; in the other branches it runs at once.
     */
    private fun showInter(function: () -> Unit) {
        if (!isSubscribe()) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        function()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        function()
                    }
                })
            } else {
                function()
            }
        } else {
            function()
        }
    }

    /**
     * Merges the untouched effectBitmap with the filtered AiPerfect.mainBitmap through
     * mcView.getBitmap and stores the result back as the shared bitmap. It returns RESULT_OK with
     * a "done" extra; when isFromHome() is true, it also starts EditorActivity directly before
     * finishing.
     */
    private fun saveImage() {
        val finalMainBitmap = AiPerfect.mainBitmap
        if (finalMainBitmap == null) {
            Log.e("saveImage", "mainBitmap is null. Aborting save.")
            return
        }

        val processedBitmap = binding.mcView.getBitmap(effectBitmap, finalMainBitmap)

        AiPerfect.mainBitmap = processedBitmap

        val returnIntent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
        setResult(Activity.RESULT_OK, returnIntent)

        if (isFromHome()) {
            startActivity(returnIntent)
        }

        finish()
    }

    // --- ItemListener and PositionListener Implementations ---

    override fun onItemListener(position: Int) {
        mosaic(position)
    }

    override fun onPosition(pos: Int) {
        mosaic(pos)
    }

    /**
     * Handles the logic when a mosaic filter is selected, including pro/ad checks.
     */
    private fun mosaic(pos: Int) {
        // positionSelected is stored before any gating so the ad callback and the error retry
        // reload the same item.
        val detailItem = mosaicIcons!!.data[0].details!![pos]
        positionSelected = pos

        // Pro items send non-subscribers to UpgradeActivity and leave the current effect
        // unchanged.
        if (!isSubscribe() && detailItem.isPro) {
            startActivity(Intent(this@MosaicActivity, UpgradeActivity::class.java))
        } else if (!isSubscribe() && detailItem.isAd) {
            // Until the ad has been shown, an ad-marked item opens UpgradeDialog; its onShow
            // callback calls adShowing, which unlocks ad items and opens the style list.
            if (!isShow) {
                val upgradeDialog = UpgradeDialog(this, false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                })
                upgradeDialog.show()
                upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
            } else {
                // Once unlocked, an ad-marked item always opens the style list, even at positions
                // 4 to 6.
                setMosaic(positionSelected)
            }
        } else {
            // Positions 4 to 6 are built-in filters applied to effectBitmap, not to the current
            // background, so filters do not stack. For example, position 5 sets MODE.MOSAIC with
            // Config.getMosaic(effectBitmap, 50), and any other position loads a style list.
            when (pos) {
                6 -> {
                    binding.mcView.setMosaicItem(MosaicView.MODE.SKETCH, null)
                    AiPerfect.mainBitmap = Config.sketch(effectBitmap)
                    binding.ivBg.setImageBitmap(AiPerfect.mainBitmap)
                }

                5 -> {
                    binding.mcView.setMosaicItem(MosaicView.MODE.MOSAIC, null)
                    AiPerfect.mainBitmap = Config.getMosaic(effectBitmap, 50)
                    binding.ivBg.setImageBitmap(AiPerfect.mainBitmap)
                }

                4 -> {
                    binding.mcView.setMosaicItem(MosaicView.MODE.BLUR, null)
                    AiPerfect.mainBitmap = Config.blur(effectBitmap, 20f)
                    binding.ivBg.setImageBitmap(AiPerfect.mainBitmap)
                }

                else -> {
                    setMosaic(positionSelected)
                }
            }
        }
    }

    /**
     * Opens the style list for the saved position, persists the mosaic-ad flag so later launches
     * skip the dialog, and marks ad items as unlocked in the adapter.
     */
    private fun adShowing() {
        setMosaic(positionSelected)
        Cached.setMosaicAd(this, true)
        isShow = true
        itemListSquareAdapter.adShowing()
    }
}
