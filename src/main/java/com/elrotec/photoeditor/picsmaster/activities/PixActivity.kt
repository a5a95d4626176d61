/*
 * Lets the user lay an overlay picture over the shared main bitmap, tint it with a color, and hand
 * the composed result back to the editor. On create it inflates the layout, shows
 * AiPerfect.mainBitmap as the cover, downloads a default overlay from the adsCache base URL, and
 * asks JsonLoader for the style list that fills the style strip. Tapping a style opens the upgrade
 * screen, offers an ad dialog, downloads that overlay, or opens the system picker, depending on
 * the item's flags. Saving may first show an interstitial, then snapshots the iSave view into
 * AiPerfect.mainBitmap and finishes. The isActivityActive flag keeps late async callbacks from
 * touching views after onDestroy.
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
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ColorShortAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityPixBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PixActivity : BaseActivity(), ColorShortAdapter.ColoringListener, ItemListener {
    private lateinit var binding: ActivityPixBinding
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    private lateinit var adsCache: AdsCache
    /**
     * Style data from JsonLoader; it stays null until onSuccess, and setupResAdapter reads its
     * first data group with !!, so that group must exist.
     */
    private var ringModel: RingModel? = null
    /**
     * Last overlay URL built by onItemListener, kept so adShowing can download it once the ad
     * dialog reports a shown ad.
     */
    private var imageUrl: String = ""
    /**
     * Becomes true when ad-gated items are unlocked, either from Cached.isPix at load time or
     * through adShowing; while true, ad items download directly.
     */
    private var isAdShown = false
    private var isActivityActive = true

    /**
     * Main-dispatcher scope with its own Job, so onDestroy can cancel all work launched here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Handles the picker opened by onItemListener: on RESULT_OK with a URI, the chosen image is
     * decoded and replaces the overlay; a cancelled pick leaves it unchanged.
     */
    private val startLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                try {
                    // use closes the stream after decoding, even when decodeStream throws.
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        val btm = BitmapFactory.decodeStream(inputStream)
                        binding.ivImage.setImageBitmap(btm)
                    }
                } catch (e: Exception) {
                    handleError("Error loading image", e)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityPixBinding.inflate(layoutInflater)
            setContentView(binding.root)

            iStatus(getString(R.string.pixlab))
            // Pads the root by the system bar insets and consumes them, so child views do not
            // apply them again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }

            // adsCache must exist before setupViews, because setPix and onItemListener build their
            // URLs from adsCache.aiPerfect.
            adsCache = AdsCache(this)
            setupViews()
            loadData()
            setupBackPress()
        } catch (e: Exception) {
            handleError("Error in onCreate", e)
        }
    }

    private fun setupViews() {
        try {
            // The cover shows the shared main bitmap that the editor left in AiPerfect.
            binding.ivCover.setImageBitmap(AiPerfect.mainBitmap)
            binding.rvColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.rvColor.adapter = ColorShortAdapter(this, true, this)
            binding.rvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

            binding.iFrame.post {
                val width = binding.iFrame.width
                val height = binding.iFrame.height
                // The frame size is read once the frame has been laid out, and initBitmap runs only
                // when the frame is wider than it is tall.
                if (width > height) {
                    coroutineScope.launch(Dispatchers.Default) {
                        initBitmap()
                    }
                }
            }
            // Loads a fixed first overlay so the preview has an image before any style is tapped.
            setPix("${adsCache.aiPerfect}/Df9Q8w3V/pix-01.webp")
        } catch (e: Exception) {
            handleError("Error in setupViews", e)
        }
    }

    /**
     * Resizes the main bitmap to the frame and uses the result's height as the width of iSave,
     * with full parent height. For example, a resized height of 600 gives iSave a width of 600. It
     * switches to Main because it reads and changes views.
     */
    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) {
            AiPerfect.mainBitmap?.let { bitmap ->
                val resizedBitmap = ImageUtils.getBitmapResize(bitmap, binding.iFrame.width, binding.iFrame.height)
                binding.iSave.layoutParams = LinearLayout.LayoutParams(resizedBitmap.height, LinearLayout.LayoutParams.MATCH_PARENT)
            }
        }
    }

    private fun loadData() {
        try {
            // The shimmer shows while the style list loads; setupResAdapter and showError both
            // stop and hide it.
            binding.shimmy.shimmer.visibility = View.VISIBLE
            binding.shimmy.shim.visibility = View.VISIBLE
            binding.shimmy.shimmer.startShimmer()

            val jsonFileName = "pixlab"
            // Both callbacks check isActivityActive so a result that arrives after destroy does
            // not touch views.
            JsonLoader().loadJson(this, jsonFileName, object : JsonLoader.JsonLoadListener {
                override fun onSuccess(source: RingModel) {
                    if (isActivityActive) {
                        ringModel = source
                        setupResAdapter()
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (isActivityActive) {
                        showError()
                    }
                }
            })
        } catch (e: Exception) {
            handleError("Error in loadData", e)
        }
    }

    /**
     * If ringModel or its first group is missing, the exception is caught and logged, and the
     * shimmer stays visible.
     */
    private fun setupResAdapter() {
        try {
            itemListSquareAdapter = ItemListSquareAdapter(
                this,
                ringModel!!.data!![0],
                R.drawable.ic_gallery,
                false,
                this,
                null
            )
            binding.rvStyle.adapter = itemListSquareAdapter
            // Position 1 starts selected; position 0 acts as the gallery entry in onItemListener
            // unless that item is ad-gated.
            itemListSquareAdapter.updateSelectedPosition(1)

            // Cached.isPix persists the ad unlock, so ad-gated items stay unlocked across
            // launches.
            if (Cached.isPix(this)) {
                isAdShown = true
                itemListSquareAdapter.adShowing()
            } else {
                isAdShown = false
            }

            binding.shimmy.shimmer.stopShimmer()
            binding.shimmy.shimmer.visibility = View.GONE
            binding.shimmy.noNet.visibility = View.GONE
            binding.shimmy.shim.visibility = View.GONE
        } catch (e: Exception) {
            handleError("Error in setupResAdapter", e)
        }
    }

    /**
     * Shows the no-network panel; its retry hides the panel and calls loadData again, which
     * restarts the shimmer.
     */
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

    private fun setupBackPress() {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setPix(url: String) {
        // The bitmap arrives asynchronously and is dropped if the activity has already been
        // destroyed.
        Config.glideDonwload(this, url, object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                if (isActivityActive) {
                    binding.ivImage.setImageBitmap(bitmap)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Saving goes through showInter, so it runs only after any interstitial is dismissed
            // or fails to show.
            R.id.mSave -> showInter( ::saveImage)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Subscribers skip ads entirely. For everyone else, each call increments the click counter,
     * and Cached.shouldShowAd decides whether an interstitial appears. In every branch onSuccess
     * runs, either at once or from the ad callback.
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
     * The branch order matters: the pro check comes first, then the ad gate, then a download, and
     * otherwise the picker. For example, a position 3 item with isPro true opens UpgradeActivity
     * for a non-subscriber, while a position 0 item with isAd false opens the picker.
     */
    override fun onItemListener(position: Int) {
        try {
            val details = ringModel?.data?.get(0)?.details?.get(position)

            // imageUrl is built before branching so the ad path can load it later through
            // adShowing.
            imageUrl = "${adsCache.aiPerfect}/${details?.image}.webp"

            when {
                !BaseActivity.isSubscribe() && details?.isPro == true -> {
                    startActivity(Intent(this, UpgradeActivity::class.java))
                }
                !BaseActivity.isSubscribe() && details?.isAd == true && !isAdShown -> {
                    val dialog = UpgradeDialog(this, false, object : OnAdShowListener {
                        override fun onShow() {
                            adShowing()
                        }
                    })
                    dialog.show()
                    // The slide animation is applied to the dialog window after it is shown.
                    dialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
                position > 0 || (details?.isAd == true) -> {
                    setPix(imageUrl)
                }
                else -> {
                    startLaunch.launch(Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                    })
                }
            }
        } catch (e: Exception) {
            handleError("Error in onClicked", e)
        }
    }

    /**
     * Called from the dialog's onShow. It loads the pending overlay, persists the unlock, and
     * tells the adapter that ad items are now open.
     */
    private fun adShowing() {
        setPix(imageUrl)
        Cached.setPixAd(this, true)
        isAdShown = true
        itemListSquareAdapter.adShowing()
    }

    override fun onSelected(colorItem: ColorShortAdapter.ColorItem, position: Int) {
        // setColorFilter with a color int tints the overlay using SRC_ATOP, so transparent areas
        // stay transparent.
        binding.ivImage.setColorFilter(colorItem.color)
    }

    private fun saveImage() {
        try {
            // A snapshot of iSave replaces the shared main bitmap, which is how the composed
            // picture reaches the editor; the done extra marks completion.
            AiPerfect.mainBitmap = Config.saveBtm(binding.iSave)
            val intent = Intent(this, EditorActivity::class.java).apply {
                putExtra("done", "done")
            }
            setResult(RESULT_OK, intent)
            // When opened from home, the editor is started directly; otherwise the result goes
            // back to the caller.
            if (BaseActivity.isFromHome()) startActivity(intent)
            finish()
        } catch (e: Exception) {
            handleError("Error saving image", e)
        }
    }

    /**
     * Failures are only logged, so the screen stays in whatever state it reached.
     */
    private fun handleError(message: String, exception: Exception) {
        Log.e("PixActivity", "$message: ${exception.message}", exception)
    }

    /**
     * Clearing the flag and cancelling the scope stop pending callbacks and coroutines from
     * updating destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActivityActive = false
        coroutineScope.cancel()
        onBackPressedCallback.remove()
    }
}
