/*
 * Applies a color lookup filter to the shared AiPerfect.mainBitmap, with filter choices loaded
 * from JSON and grouped under scrollable tabs. onCreate builds the tabs and listeners, then loads
 * the list behind a shimmer placeholder, and a retry link reloads it after a failure. Tapping an
 * item sends the user, based on subscription and the item's pro and ad flags, to the upgrade
 * screen, an ad dialog, a reset, or a fetch of the item's lookup bitmap. Once that bitmap arrives,
 * applyFilter renders mainBitmap through GPUImage, and intensity changes rebuild the filter and
 * render again. Saving may first show an interstitial, then writes the displayed bitmap back to
 * mainBitmap and returns a result.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityFilterBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.Datum
import com.elrotec.photoeditor.picsmaster.model.RingModel
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter

class FilterActivity : BaseActivity(), ItemListener {
    private lateinit var binding: ActivityFilterBinding
    /**
     * Becomes true once the filter ad counts as watched, either from Cached or after the dialog;
     * from then on, ad items apply directly without the dialog.
     */
    private var isAdShow = false
    private var lookupFilter: GPUImageLookupFilter? = null
    /**
     * Lookup bitmap for the chosen item; stays null until a download finishes, and applyFilter
     * refuses to render while it is null.
     */
    private var filterBtm: Bitmap? = null
    private var download: DownloadDialog? = null
    private lateinit var adsCache: AdsCache
    private var gpuImage: GPUImage? = null
    private lateinit var itemListRectangleAdapter: ItemListRectangleAdapter
    private lateinit var ringModel: RingModel
    /**
     * Written in onItemListener before any path reads it; adShowing reuses the last value written
     * there.
     */
    private lateinit var resource: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        iStatus(getString(R.string.filter))

        // Pads the root by the system bar insets and consumes them, so child views do not pad a
        // second time.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.getRoot()
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // If any setup step throws, the error is logged and the activity finishes, so it never
        // stays open with lateinit fields unset.
        try {
            initializeViews()
            setupTabLayout()
            setupListeners()
            loadData()
        } catch (e: Exception) {
            handleError(e)
            finish()
        }
    }

    private fun initializeViews() {
        adsCache = AdsCache(this)
        // The first filter is applied at intensity 0.5 until the user releases the seek bar.
        lookupFilter = GPUImageLookupFilter(.5f)
        gpuImage = GPUImage(this)
        binding.imgMain.setImageBitmap(AiPerfect.mainBitmap)
        // The seek bar stays hidden until a lookup bitmap has arrived in setFilter.
        binding.sbFilter.setVisibility(View.GONE)
    }

    private fun setupTabLayout() {
        for (title in resources.getStringArray(R.array.filter_titles)) {
            binding.tabTitle.addTab(binding.tabTitle.newTab().setText(title))
        }
        // List positions where each tab's items begin
        Config.autoScrolling(
            this,
            binding.tabTitle,
            binding.rvStyle,
            intArrayOf(
                0,
                5,
                10,
                15,
                19,
                24,
                28,
                33,
                40,
                44,
                52,
                60,
                64,
                72,
                82,
                87,
                95,
                103,
                111,
                120,
                128,
                138,
                146,
                156,
                166,
                176,
                184,
                200,
                207,
                226,
                245
            )
        )
    }

    private fun setupListeners() {
        binding.sbFilter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.setVisibility(View.VISIBLE)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.setVisibility(View.GONE)
                // The image renders only on release, not on every progress step, because each
                // render builds a new GPUImage; progress 75 gives intensity 0.75.
                updateFilter(seekBar.progress * 0.01f)
            }
        })

        // Holding the compare button shows the unfiltered image
        binding.ivCompare.setOnTouchListener { v: View?, event: MotionEvent? ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    // At intensity 0 the lookup adds nothing; on release the seek bar's intensity
                    // is restored, and other actions return false.
                    updateFilter(0.0f)
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    updateFilter(binding.sbFilter.progress * .01f)
                    // Keeps click semantics for accessibility, since this listener consumes the
                    // touch itself.
                    v!!.performClick()
                    return@setOnTouchListener true
                }
            }
            false
        }
        getOnBackPressedDispatcher().addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back finishes without setting a result, so the filtered image is discarded.
                finish()
            }
        })
    }

    /**
     * Replaces both the filter and the GPUImage instead of adjusting them; applyFilter then
     * attaches filterBtm again. With no bitmap yet, the render fails and is only logged.
     */
    private fun updateFilter(intensity: Float) {
        this.lookupFilter = GPUImageLookupFilter(intensity)
        this.gpuImage = GPUImage(this)
        applyFilter()
    }

    private fun loadData() {
        binding.shimmy.shimmer.setVisibility(View.VISIBLE)
        binding.shimmy.shim.setVisibility(View.VISIBLE)
        binding.shimmy.shimmer.startShimmer()

        val jsonLoader = JsonLoader()
        jsonLoader.loadJson(this, "filter", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                // Order matters: ringModel must be set before setupFilterAdapter reads it, and the
                // adapter must exist before handleAdVisibility calls it.
                this@FilterActivity.ringModel = source
                setupFilterAdapter()
                handleAdVisibility()
                hideShimmer()
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }

    private fun setupFilterAdapter() {
        // Only the first data entry is used, and onItemListener indexes into the details of that
        // same entry.
        val data = ringModel.data[0] as Datum
        val imgNone = R.drawable.img_none
        itemListRectangleAdapter = ItemListRectangleAdapter(this, data, imgNone, true, this, null)
        binding.rvStyle.setAdapter(itemListRectangleAdapter)
        // Starts with position 0 selected; in onItemListener, position 0 without the ad flag
        // resets to the plain image.
        itemListRectangleAdapter.updatePositionSelected(0)
    }

    private fun handleAdVisibility() {
        // A flag saved in Cached from an earlier watch lets ad items skip the dialog in
        // onItemListener.
        if (Cached.isFilter(this)) {
            isAdShow = true
            itemListRectangleAdapter.adShowing()
        } else {
            isAdShow = false
        }
    }

    private fun hideShimmer() {
        binding.shimmy.apply {
            shimmer.stopShimmer()
            shimmer.setVisibility(View.GONE)
            noNet.setVisibility(View.GONE)
            shim.setVisibility(View.GONE)
        }
    }

    private fun showError() {
        binding.shimmy.apply {
            shimmer.stopShimmer()
            shimmer.setVisibility(View.GONE)
            noNet.setVisibility(View.VISIBLE)
            shim.setVisibility(View.VISIBLE)
            // Retry hides the error and restarts the shimmer, then calls loadData, which makes a
            // new JsonLoader each time.
            tvTry.setOnClickListener {
                noNet.setVisibility(View.GONE)
                shimmer.setVisibility(View.VISIBLE)
                shim.setVisibility(View.VISIBLE)
                shimmer.startShimmer()
                loadData()
            }
        }
    }

    private fun setFilter(url: String) {
        val onSaveBitmap = object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                this@FilterActivity.filterBtm = bitmap
                binding.sbFilter.setVisibility(View.VISIBLE)
                binding.ivCompare.setVisibility(View.VISIBLE)
                applyFilter()
            }
        }

        // Both branches deliver the bitmap to the same onSaveBitmap callback, which stores it,
        // shows the seek bar and compare button, and renders.
        if (Config.isImageCachedWithGlide(this, url)) {
            Config.glideDonwload(this, url, onSaveBitmap)
        } else {
            download = DownloadDialog(this, url, onSaveBitmap)
            download!!.show()
        }
    }

    private fun applyFilter() {
        try {
            // Throws IllegalStateException when no lookup bitmap is set; the catch below logs it
            // and leaves the shown image unchanged.
            checkNotNull(filterBtm) { "iBtm is null" }
            lookupFilter?.setBitmap(filterBtm)
            // Always filters the original mainBitmap, not the image on screen, so switching
            // filters never stacks them.
            gpuImage?.setImage(AiPerfect.mainBitmap)
            gpuImage?.setFilter(lookupFilter)
            binding.imgMain.setImageBitmap(gpuImage?.getBitmapWithFilterApplied())
        } catch (e: Exception) {
            handleError(e)
        }
    }

    override fun onItemListener(position: Int) {
        // Throws if details is null, or if the position is outside the list.
        val details = ringModel.data[0].details!!
        val detail = details[position]
        // For example, image "f12" gives the path aiPerfect base, then "/f12.webp".
        resource = adsCache.aiPerfect + "/" + detail.image + ".webp"

        // The checks run in order: a pro item for a non-subscriber always opens UpgradeActivity
        // first. Next, an ad item with no ad yet watched opens the dialog. Then position 0 or
        // below without the ad flag resets, and every other case fetches the bitmap. A subscriber
        // tapping a pro item at position 3 reaches setFilter.
        if (!isSubscribe && detail.isPro) {
            startActivity(Intent(this, UpgradeActivity::class.java))
            return
        }

        if (!isSubscribe && detail.isAd && !isAdShow) {
            val dialog = UpgradeDialog(this as Activity, false, object : OnAdShowListener {
                override fun onShow() {
                    adShowing()
                }
            })
            dialog.show()
            dialog.getWindow()
                ?.setWindowAnimations(R.style.BottomSheetAnimation)
        } else if (position <= 0 && !detail.isAd) {
            resetFilter()
        } else {
            setFilter(resource)
        }
    }

    /**
     * filterBtm is kept, but the seek bar and compare button are hidden, so it cannot be reapplied
     * until another item is picked.
     */
    private fun resetFilter() {
        binding.imgMain.setImageBitmap(AiPerfect.mainBitmap)
        binding.sbFilter.setVisibility(View.GONE)
        binding.ivCompare.setVisibility(View.GONE)
    }

    /**
     * Runs from the dialog's onShow. It applies the pending resource and saves the flag, so later
     * sessions also skip the dialog.
     */
    private fun adShowing() {
        setFilter(resource)
        Cached.setFilterAd(this, true)
        isAdShow = true
        itemListRectangleAdapter.adShowing()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> finish()
            // Saving waits for showInter, so any interstitial shows before the result is written.
            R.id.mSave -> showInter { this.saveImage() }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * For non-subscribers, each save increments the click counter. When an ad shows, onSuccess
     * runs after it is dismissed or fails to show, so the save happens in every case.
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

    private fun saveImage() {
        try {
            // Takes whatever the ImageView currently shows, meaning the filtered render or, after
            // a reset, the original.
            val drawable = binding.imgMain.getDrawable() as? BitmapDrawable
            val finalBitmap = drawable?.bitmap
            checkNotNull(finalBitmap) { "Unable to get bitmap from ImageView" }
            // Replaces the shared bitmap, so the next screen works on the filtered image.
            AiPerfect.mainBitmap = finalBitmap
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            // When opened from home, it also starts EditorActivity with the same intent; otherwise
            // the caller receives RESULT_OK.
            if (isFromHome) {
                startActivity(intent)
            }
            finish()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the GPU objects and clears the drawable, so the activity no longer holds the
        // rendered bitmap.
        gpuImage = null
        lookupFilter = null
        binding.imgMain.setImageDrawable(null)
    }

    /**
     * Only prints the stack trace; each caller decides whether to continue or finish.
     */
    private fun handleError(e: Exception? = null) {
        if (e != null) {
            e.printStackTrace()
        }
    }
}
