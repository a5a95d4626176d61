/*
 * Lets the user set a background behind the foreground of a photo and save the combined picture.
 * The source image is either a file path from the intent or the shared mainBitmap. It is loaded
 * with Glide once ivCover has a size, resized to it, and run through autoRemoveBg, whose callback
 * shows a default background and stores the cut-out foreground in the companion noBgBitmap. A JSON
 * catalog fills the background list; each tap passes through onItemListener's pro and ad checks
 * before setBg applies it. Erasing and saving hand bitmaps to other screens through the shared
 * static fields originalBitmap, noBgBitmap and mainBitmap rather than through intents.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect.Companion.mainBitmap
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.EraseActivity.Companion.originalBitmap
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController.showInterAd
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.Cached.Companion.incrementClickCounter
import com.elrotec.photoeditor.picsmaster.ads.Cached.Companion.shouldShowAd
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.constants.Config.autoRemoveBg
import com.elrotec.photoeditor.picsmaster.constants.Config.autoScrolling
import com.elrotec.photoeditor.picsmaster.constants.Config.glideDonwload
import com.elrotec.photoeditor.picsmaster.constants.Config.isImageCachedWithGlide
import com.elrotec.photoeditor.picsmaster.constants.Config.saveBtm
import com.elrotec.photoeditor.picsmaster.constants.Config.showMessage
import com.elrotec.photoeditor.picsmaster.databinding.ActivityBackdropBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils.getBitmapResize
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class BackgroundActivity : BaseActivity(), ItemListener {

    private lateinit var binding : ActivityBackdropBinding
    /**
     * Null until JsonLoader succeeds; setupAdapter and onItemListener both read only the first
     * entry of its data list.
     */
    private var ringModel : RingModel? = null
    private var download : DownloadDialog? = null
    private lateinit var onBack : OnBackPressedCallback
    /**
     * The working foreground bitmap: first the resized source, later replaced by the erase result;
     * handed to EraseActivity through originalBitmap.
     */
    private var editBitmap : Bitmap? = null
    /**
     * True once ad-gated backgrounds are unlocked, either from the value Cached keeps or after
     * adShowing, so ad items then apply directly.
     */
    private var isShow = false
    private lateinit var itemListRectangleAdapter: ItemListRectangleAdapter
    private lateinit var adsCache : AdsCache
    /**
     * Tells the single startLaunch callback which launch returned: true for EraseActivity, false
     * for the gallery picker.
     */
    private var isErase = false
    /**
     * Set on every item tap and read again by adShowing when the upgrade dialog reports a shown
     * ad; being lateinit, it must be assigned before adShowing runs.
     */
    private lateinit var imagePath : String

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackdropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and returns CONSUMED so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v , insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left , systemBars.top , systemBars.right , systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Any exception during setup is only logged through handleError, so the screen can stay
        // partly initialised.
        try {
            initializeViews()

            // Handle Bitmap Setup
            if (isFromHome) {
                val imageUri = intent.getStringExtra("image_path")
                initBitmap("file:///$imageUri")
            } else {
                mainBitmap?.let {
                    // Glide accepts a Bitmap as its load model, so the shared bitmap goes through
                    // the same resize path as a file.
                    initBitmap(it)
                } ?: showMessage(this , getString(R.string.error_occ))
            }

            // Listeners and the catalog load start at once; the image itself arrives later from a
            // coroutine.
            setupListeners()
            loadData()

        } catch (e : Exception) {
            handleError(e)
        }
    }

    private fun initializeViews() {
        iStatus(getString(R.string.background))
        adsCache = AdsCache(this)
        // The loading animation stays visible until the background-removal callback hides it.
        binding.lotty.lottie.visibility = View.VISIBLE
        val tabTitles = resources.getStringArray(R.array.bg_titles)
        tabTitles.forEach { binding.tabTitle.addTab(binding.tabTitle.newTab().setText(it)) }

        val tabIndices = intArrayOf(0 , 18 , 42 , 80 , 120 , 139 , 155 , 183 , 200 , 222 , 243 , 259 , 273 , 290 , 305 , 320 , 334 , 349 , 368 , 382 , 392 , 420)
        autoScrolling(this , binding.tabTitle , binding.rvStyle , tabIndices)
    }

    internal fun setupImage(bitmap : Bitmap?) {
        bitmap?.let {
            this.editBitmap = it
            binding.ivCover.setImageBitmap(it)

            // Sizes the iGround container to the bitmap's exact pixel size, so the composed frame
            // matches the image dimensions.
            val params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(it.width , it.height)
            binding.iGround.layoutParams = params

            autoRemoveBg(this , it , object : OnBackgroundRemover {
                override fun onRemoved(seg : MLImageSegmentation) {
                    val file = "${adsCache.getAiPerfect()}/dtCGJ4VP/autumn-01.webp"
                    setBg(file , binding.ivBg)
                    binding.lotty.lottie.visibility = View.GONE
                    // Kept in the companion so it outlives this instance; the erase result handler
                    // reads it back from there.
                    noBgBitmap = seg.getForeground()
                    binding.ivCover.setImageBitmap(noBgBitmap)
                }
            })
        }
    }

    // Loads the image once ivCover has a size, resized to fit it
    private fun initBitmap(source : Any) {
        // A zero size means the view has not been measured or has collapsed. For example, 0 x 800
        // takes the error branch and no load starts.
        fun processResize(width : Int , height : Int) {
            if (width <= 0 || height <= 0) {
                showMessage(this , getString(R.string.error_occ))
                return
            }

            lifecycleScope.launch {
                try {
                    // submit().get() blocks, so the decode runs on the IO dispatcher and only
                    // setupImage returns to the main thread.
                    val bitmap = withContext(Dispatchers.IO) {
                        Glide.with(this@BackgroundActivity)
                            .asBitmap()
                            .load(source)
                            .submit()
                            .get()
                    }
                    // A null result from getBitmapResize leaves the screen without an image and
                    // shows no message.
                    getBitmapResize(bitmap , width , height)?.let { setupImage(it) }
                } catch (e : Exception) {
                    // Cancellation is rethrown so that a coroutine cancelled when the lifecycle
                    // ends is not reported as an import error.
                    if (e is CancellationException) throw e
                    showMessage(this@BackgroundActivity , getString(R.string.import_error))
                }
            }
        }

        // Only a view that is laid out with no pending layout has valid dimensions now; otherwise
        // the load waits for the next layout pass.
        if (binding.ivCover.isLaidOut && !binding.ivCover.isLayoutRequested) {
            processResize(binding.ivCover.width , binding.ivCover.height)
        } else {
            binding.ivCover.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v : View? , l : Int , t : Int , r : Int , b : Int , ol : Int , ot : Int , or : Int , ob : Int) {
                    // Removes itself first so later layouts, such as after iGround is resized, do
                    // not start another load.
                    v?.removeOnLayoutChangeListener(this)
                    if (v != null) {
                        processResize(v.width , v.height)
                    }
                }
            })
        }
    }

    private fun setupListeners() {
        binding.ivCover.setOnTouchListener(MultiTouchListener(this , true))

        // Back only finishes and sets no result; the toolbar home button reuses this same
        // callback.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this , onBack)
    }

    /**
     * Shows the shimmer placeholder while the "background" JSON loads. Success builds the adapter;
     * failure shows the retry view, whose button calls loadData again.
     */
    private fun loadData() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()

        JsonLoader().loadJson(this , "background" , object : JsonLoader.JsonLoadListener {
            override fun onSuccess(result : RingModel) {
                ringModel = result
                setupAdapter()
            }

            override fun onError(throwable : Throwable) {
                showError()
            }
        })
    }

    private fun setupAdapter() {
        val datum = ringModel?.data?.get(0)
        // The !! requires the loaded model to have a first data entry.
        itemListRectangleAdapter = ItemListRectangleAdapter(this , datum!! , R.drawable.ic_gallery , true , this , null)
        binding.rvStyle.adapter = itemListRectangleAdapter

        // Ads status check logic
        if (Cached.isBackground(this)) {
            isShow = true
            itemListRectangleAdapter.adShowing()
        } else {
            isShow = false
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
        // Retry hides the no-network view; loadData then brings the shimmer back.
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            loadData()
        }
    }

    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        menuInflater.inflate(R.menu.menu_erase , menu)
        return true
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBack.handleOnBackPressed()
            return true
        } else if (id == R.id.mSave) {
            // Saving goes through showInter so that any interstitial finishes before the screen
            // closes.
            showInter { saveImage() }
            return true
        } else if (id == R.id.mErase) {
            isErase = true
            // The current image reaches EraseActivity through its companion field, not through the
            // intent.
            originalBitmap = editBitmap
            startLaunch.launch(Intent(this , EraseActivity::class.java).putExtra("open" , "Background"))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Subscribers skip ads. For everyone else each call increments the click counter, and
     * shouldShowAd decides whether an interstitial appears; both dismissal and failure to show run
     * the pending action.
     */
    private fun showInter(onSuccess : () -> Unit) {
        if (!isSubscribe) {
            incrementClickCounter(this)
            if (shouldShowAd(this)) {
                showInterAd(this , object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onSuccess()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError : AdError) {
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
            // Captures iGround, background plus foreground, into the shared mainBitmap that the
            // editor screen reads.
            mainBitmap = saveBtm(binding.iGround)
            val intent = Intent(this , EditorActivity::class.java).putExtra("done" , "done")
            setResult(RESULT_OK , intent)
            // When opened from home there is no editor waiting for the result, so the same intent
            // also starts EditorActivity before finishing.
            if (isFromHome) startActivity(intent)
            finish()
        } catch (e : Exception) {
            handleError(e)
        }
    }

    private fun setBg(url : String , imageView : ImageView) {
        // A cached background is fetched straight through glideDonwload; otherwise DownloadDialog
        // fetches it while showing progress. Both paths end by setting the bitmap on imageView.
        if (isImageCachedWithGlide(this , url)) {
            glideDonwload(this , url , object : OnSaveBitmap {
                override fun onGetBitmap(bitmap : Bitmap) {
                    imageView.setImageBitmap(bitmap)
                }
            })
        } else {
            download = DownloadDialog(this , url , object : OnSaveBitmap {
                override fun onGetBitmap(bitmap : Bitmap) {
                    imageView.setImageBitmap(bitmap)
                }
            })
            download?.show()
        }
    }

    /**
     * Registered as a property initialiser so registration happens before the activity starts,
     * which the Activity Result API requires. Results other than RESULT_OK are ignored.
     */
    private val startLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            if (isErase) {
                // Takes whatever noBgBitmap holds when the erase screen returns and makes it the
                // working image.
                noBgBitmap?.let {
                    editBitmap = it
                    binding.ivCover.setImageBitmap(it)
                    // Re-reads the isFromHome flag from this activity's own intent, defaulting to
                    // false.
                    isFromHome = intent.getBooleanExtra("isFromHome" , false)
                }
            } else {
                // The picked image is decoded at full size into ivBg; only FileNotFoundException
                // is caught here.
                result.data?.data?.let { uri ->
                    try {
                        contentResolver.openInputStream(uri)?.use { stream ->
                            binding.ivBg.setImageBitmap(BitmapFactory.decodeStream(stream))
                        }
                    } catch (e : FileNotFoundException) {
                        handleError(e)
                    }
                }
            }
        }
    }

    override fun onItemListener(position : Int) {
        try {
            val detail = ringModel?.data?.get(0)?.details?.get(position)
            // Built before the checks so that adShowing can apply the same path after the ad
            // unlock.
            imagePath = "${adsCache.getAiPerfect()}/${detail?.image}.webp"

            // For a non-subscriber, a pro item opens UpgradeActivity. A locked ad item opens
            // UpgradeDialog, and after unlock the same tap reaches setBg. Position 0, when not an
            // ad item, opens the image picker. Example: position 3 with isAd true and isShow false
            // shows the dialog; once adShowing sets isShow, tapping position 3 applies the
            // background.
            if (!isSubscribe && detail?.isPro == true) {
                startActivity(Intent(this , UpgradeActivity::class.java))
            } else if (!isSubscribe && detail?.isAd == true && !isShow) {
                val upgradeDialog = UpgradeDialog(this , false , object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                })

                upgradeDialog.show()
                upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)

            } else if (position > 0 || detail?.isAd == true) {
                setBg(imagePath , binding.ivBg)
            } else {
                isErase = false
                val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                startLaunch.launch(intent)
            }
        } catch (e : Exception) {
            handleError(e)
        }
    }

    /**
     * Persists the unlock through Cached.setBackgroundAd so later visits start unlocked, then
     * applies the background that was tapped.
     */
    private fun adShowing() {
        setBg(imagePath , binding.ivBg)
        Cached.setBackgroundAd(this , true)
        isShow = true
        itemListRectangleAdapter.adShowing()
    }

    private fun handleError(e : Exception) {
        e.printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Config.destroyAnalyzer runs before the views are cleared.
        Config.destroyAnalyzer()
        try {
            binding.ivCover.setImageDrawable(null)
            binding.ivBg.setImageDrawable(null)
            // The isInitialized checks cover an onCreate that failed, or a catalog that never
            // loaded, before these fields were assigned.
            if (::itemListRectangleAdapter.isInitialized) {
                binding.rvStyle.adapter = null
            }
            if (::onBack.isInitialized) {
                onBack.remove()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * A static field shared across instances and screens. The removal callback writes it, the
         * erase result reads it, and it keeps its bitmap after this activity is destroyed.
         */
        var noBgBitmap : Bitmap? = null
    }
}
