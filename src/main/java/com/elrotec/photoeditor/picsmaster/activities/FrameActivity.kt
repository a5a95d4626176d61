/*
 * Lets the user place a frame image over the shared mainBitmap, shift the frame's hue, optionally
 * swap in a gallery photo, and save the result. onCreate builds the tabs, applies a default frame
 * and loads the frame catalogue through JsonLoader into ItemListSquareAdapter, whose taps come
 * back through onItemListener. onItemListener checks pro and ad-locked items first, then calls
 * setFrame or the image picker, and both put their bitmap into ivProfile. Saving goes through
 * showInter, which may show an interstitial before saveImage renders rlSave into mainBitmap and
 * returns to the caller. ringModel and itemListSquareAdapter exist only after loadData succeeds,
 * so an earlier tap throws and is reported by handleError.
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
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect.Companion.mainBitmap
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityFrameBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.utils.ColorFilterGenerator
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils

import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameActivity : BaseActivity(), ItemListener {
    private var download: DownloadDialog? = null
    /**
     * True once the frame ad unlock is known, either persisted in Cached or set by adShowing;
     * while true, ad-locked items load without the dialog.
     */
    private var isAdShown = false
    private lateinit var ringModel: RingModel
    /**
     * Assigned on every tap before any branch, so the adShowing callback loads the URL of the last
     * tapped item.
     */
    private lateinit var imageUrl : String
    private lateinit var adsCache: AdsCache
    private lateinit var binding : ActivityFrameBinding
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Registered as a property initializer so registration happens before the activity starts. A
     * result other than RESULT_OK, such as a cancel, does nothing.
     */
    private val startImagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data
                uri?.let {
                    try {
                        // A null stream or an undecodable image skips this block and falls through
                        // to the import error below, as does a null uri. Only a decoded image
                        // returns early without a message.
                        contentResolver.openInputStream(it)?.use { inputStream ->
                            val bitmap = BitmapFactory.decodeStream(inputStream) ?: return@use
                            binding.ivProfile.setImageBitmap(bitmap)
                            // Leaves the whole result lambda, so a successfully decoded image
                            // skips the import error message below.
                            return@registerForActivityResult
                        }
                    } catch (e: FileNotFoundException) {
                        handleError(e)
                        Config.showMessage(this, getString(R.string.Something_went_wrong))
                        return@registerForActivityResult
                    }
                }
                Config.showMessage(this@FrameActivity, getString(R.string.import_error))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.frame))

        // Pads the root by the system bar insets and consumes them, so child views do not apply
        // them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Any exception during setup is shown as a toast instead of crashing, which can leave the
        // screen partly set up.
        try {
            setupInitialState()
            setupListeners()
            loadData()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Resizes mainBitmap to the frame area's size, then gives rlSave a width equal to the resized
     * bitmap's height and the full parent height. It does nothing when mainBitmap is null.
     */
    fun initBitmap() {
        mainBitmap?.let {
            val bitmap = ImageUtils.getBitmapResize(it,binding.iFrame.width,binding.iFrame.height)
            binding.rlSave.layoutParams = ConstraintLayout.LayoutParams(bitmap.height, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
    }

    private fun setupInitialState() {
        adsCache = AdsCache(this)
        binding.ivCover.setImageBitmap(mainBitmap)
        // Reads the frame view's size at the moment onCreate runs.
        val frameWidth = binding.iFrame.width
        val frameHeight = binding.iFrame.height
        if (frameWidth > frameHeight) {
            // The hop to Main means initBitmap runs later on the main thread, after this method
            // returns, not inline.
            lifecycleScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Main) {
                    initBitmap()
                }
            }
        }
        binding.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
        // Load Frame Titles
        val frameTitles = resources.getStringArray(R.array.frame_titles)
        for (title in frameTitles) {
            binding.tabTitle.addTab(binding.tabTitle.newTab().setText(title))
        }
        val scrollView = binding.tabTitle
        val recyclerView = binding.rvStyle
        // These adapter positions are passed to Config.autoScrolling together with the tab strip
        // and the list, which link tab selection and scrolling.
        val positions = intArrayOf(0,9,17,23,62,77,86,102,111,120,145,154,172,181,234,243,271,280,289,301,336)
        Config.autoScrolling(this,scrollView,recyclerView,positions)
        // Shows a default frame before the user picks one.
        setFrame("${adsCache.aiPerfect}/rmZr0s1x/friendship01.webp")
        // Back only finishes, so mainBitmap stays as it was and no result is set.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setupListeners() {
        binding.sbColor.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding. tvValue.text = progress.toString()
                // Maps progress to a hue shift centred on 100. For example, 150 gives +50, 30
                // gives -70 and 100 gives 0. onItemListener sets progress to 100, which runs this
                // listener and clears the shift.
                val hueAdjustment = if (progress == 100) 0 else progress - 100
                binding.ivProfile.colorFilter = ColorFilterGenerator.adjustHue(hueAdjustment)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding. tvValue.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.GONE
            }
        })
    }

    /**
     * Shows the shimmer placeholder, then builds the adapter from the first category, data[0], on
     * success. On error it shows the retry view.
     */
    private fun loadData(){
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
        JsonLoader().loadJson(this,"frame", object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                ringModel = source
                itemListSquareAdapter =  ItemListSquareAdapter(
                    this@FrameActivity,
                    ringModel.data[0],
                    R.drawable.ic_gallery,
                    false,
                    this@FrameActivity,
                    null)
                binding. rvStyle.adapter = itemListSquareAdapter
                // A persisted unlock marks the ad items as available in the adapter as soon as the
                // list appears.
                if (Cached.isFrame(this@FrameActivity)){
                    isAdShown = true
                    itemListSquareAdapter.adShowing()
                }else isAdShown = false
                binding.shimmy.shimmer.stopShimmer()
                binding.shimmy.shimmer.visibility = View.GONE
                binding.shimmy.noNet.visibility = View.GONE
                binding.shimmy.shim.visibility = View.GONE
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }
    private fun showError() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        // Retry hides the error view and runs loadData again, which shows the shimmer again.
        binding.shimmy.tvTry.setOnClickListener {
            //Try again logic
            binding.shimmy.noNet.visibility = View.GONE
            loadData()
        }
    }

    /**
     * A URL already in Glide's cache is loaded directly. Otherwise DownloadDialog fetches it. Both
     * paths hand the bitmap to the same callback, which shows it in ivProfile.
     */
    private fun setFrame(url : String){
        val saveBitmap = object : OnSaveBitmap{
            override fun onGetBitmap(bitmap: Bitmap) {
                binding. ivProfile.setImageBitmap(bitmap)
            }
        }
        if (Config.isImageCachedWithGlide(this,url)) Config.glideDonwload(this,url,saveBitmap)
        else  {
            download = DownloadDialog(this,url,saveBitmap)
            download?.show()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button reuses the back callback, so it also just finishes.
                onBackPressedCallback.handleOnBackPressed()
                true
            }
            R.id.mSave -> {
                // Saving waits until any interstitial has been shown and closed.
                showInter {saveImage()}
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers save at once. For others, each save tap increments the click counter and
     * Cached.shouldShowAd decides whether an ad is shown. onSuccess runs whether the ad is
     * dismissed or fails to show, so the save always goes ahead.
     */
    private fun showInter(onSuccess: () -> Unit){
        if (!isSubscribe) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)){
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
            }else onSuccess()
        }else onSuccess()
    }

    private fun saveImage(){
        try {
            // Replaces the shared mainBitmap with a render of rlSave, so the calling screen reads
            // the framed image from there.
            mainBitmap =  Config.saveBtm(binding.rlSave)
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            // When opened from home there is no caller waiting for the result, so EditorActivity
            // is also started directly. If rendering throws, the error is toasted and the activity
            // stays open.
            if (isFromHome) startActivity(intent)
            finish()
        }catch (e : Exception){ handleError(e) }
    }

    /**
     * Clears any tint, then checks in order. A pro item sends non-subscribers to UpgradeActivity.
     * A locked ad item opens UpgradeDialog, whose onShow unlocks it. Anything else opens the
     * picker or loads the frame. For example, a non-subscriber tapping an ad item at position 5
     * before unlocking sees the dialog, and after onShow adShowing loads that item. Null details
     * or a bad position throw here, and handleError reports it.
     */
    override fun onItemListener(position: Int) {
        try {
            binding. ivProfile.colorFilter = null
            binding.sbColor.progress = 100
            val detail = ringModel.data[0].details!![position]
            imageUrl = "${adsCache.aiPerfect}/${detail.image}.webp"
            if (!isSubscribe && detail.isPro){
                startActivity(Intent(this,UpgradeActivity::class.java))
            }else if (!isSubscribe && detail.isAd && !isAdShown) {
                UpgradeDialog(this, false,object : OnAdShowListener{
                    override fun onShow() {
                        adShowing()
                    }
                }).apply {
                    show()
                    window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            }else {
                // The first item, when it is not an ad item, opens the gallery picker instead of a
                // frame, and the picked image replaces the frame in ivProfile.
                if (position <= 0 && !detail.isAd)  {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startImagePicker.launch(intent)
                } else setFrame(imageUrl)
            }
        } catch (e: Exception) { handleError(e) }
    }

    /**
     * Loads the pending frame, persists the unlock so later loads start unlocked, and refreshes
     * the adapter's ad state.
     */
    private fun adShowing(){
        setFrame(imageUrl)
        Cached.setFrameAd(this,true)
        isAdShown = true
        itemListSquareAdapter.adShowing()
    }

    /**
     * Prints the stack trace and shows the exception message in a long toast.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, "An error occurred: ${e.message}", Toast.LENGTH_LONG).show()
    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.ivCover.setImageDrawable(null)
            binding.ivProfile.setImageDrawable(null)
            // Each isInitialized check is needed because onCreate or loadData may have failed
            // before these were assigned.
            if (::itemListSquareAdapter.isInitialized) binding.rvStyle.adapter = null
            if (::onBackPressedCallback.isInitialized) onBackPressedCallback.remove()
        }catch (e : Exception){ e.printStackTrace() }
    }
}
