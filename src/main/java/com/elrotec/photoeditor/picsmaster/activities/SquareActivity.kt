/*
 * Edits a square photo in layers: ivBg and the sticker view spView each show either the original
 * main bitmap or an effect made from a mutable copy of it (blur, splash or sketch), and a
 * frame/mask pair becomes a SplashSticker on spView. The first bitmap setup is posted to run after
 * layout, the style list comes from the "splash" JSON, and a chosen style downloads its frame and
 * mask before the sticker is built. isMask picks which of the two views gets the effect, and
 * position picks the effect. Saving renders rlSave into a new main bitmap, sometimes after an
 * interstitial ad.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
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
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivitySquareBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.listener.PositionListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.SplashSticker
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SquareActivity : BaseActivity(), ItemListener, PositionListener {
    private lateinit var binding: ActivitySquareBinding
    private var optionAdapter: ItemListSquareAdapter? = null
    /**
     * Mutable copy of the main bitmap; every blur, splash and sketch is made from it, and it stays
     * null if no main bitmap exists.
     */
    private var editedBitmap: Bitmap? = null
    /**
     * Used only to size rlSave in initBitmap.
     */
    private var backgroundBitmap: Bitmap? = null
    private lateinit var onBack: OnBackPressedCallback
    private var ringModel: RingModel? = null
    private var squareSplashSticker: SplashSticker? = null
    private var download: DownloadDialog? = null
    private lateinit var adsCache: AdsCache
    /**
     * When true the effect goes to ivBg and the original to spView; when false the two are
     * swapped.
     */
    private var isMask: Boolean = true
    private var frameBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    /**
     * Both flags must be true before applySplash builds a sticker, so frame and mask may arrive in
     * either order.
     */
    private var isFrameLoaded = false
    private var isMaskLoaded = false
    /**
     * Effect chosen in the bottom options; -1 means none, and apply() then changes nothing.
     */
    private var position = -1
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySquareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.splash))
        // Pads the root by the system bar insets and consumes them so child views do not apply
        // them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        try {
            // adsCache must exist before the posted initBitmap and onItemListener build URLs from
            // adsCache.aiPerfect.
            adsCache = AdsCache(this)
            initViews()
            setupListeners()
            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
            handleError("An error occurred while initializing the activity.")
        }
    }

    private fun initViews() {
        // Set before setupListeners attaches the seek bar listener, so this change does not call
        // mask() while editedBitmap is still null.
        binding.sbBlur.progress=3
        for (t in resources.getStringArray(R.array.square_titles))
            binding.tabBg.addTab(binding.tabBg.newTab().setText(t))

        binding.rvOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        Config.autoScrolling(this, binding.tabBg, binding.rvStyle, intArrayOf(0, 14, 28, 43, 54, 72, 86))
        coroutineScope.launch(Dispatchers.Default) {
            // The post runs initBitmap on the main thread after ivBg is laid out, so rlSave
            // already has a measured width and height to resize to.
            binding.ivBg.post {
                initBitmap()
            }
        }

    }

    private fun setupListeners() {
        binding.ivDown.setOnClickListener { binding.squareSettings.visibility = View.GONE }
        binding.sbBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.visibility = View.VISIBLE
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
                // Every step of the slider blurs the image again at the new strength.
                mask()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.visibility = View.GONE
            }
        })

        binding.ivApply.setOnClickListener {
            // Flips which view gets the effect, then apply() redraws the current effect for the
            // new side.
            if (isMask) isMask = false else isMask = true
            apply()
        }


        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaves without saving; the main bitmap is left unchanged.
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    private fun initBitmap() {
        try {
            // If there is no main bitmap this returns at once and nothing is set up; apply() later
            // reports the missing bitmap.
            AiPerfect.getMainBitmap()?.apply {
                editedBitmap = copy(config ?: Bitmap.Config.ARGB_8888, true)
                backgroundBitmap = ImageUtils.getBitmapResize(this, binding.rlSave.width, binding.rlSave.height)
                // rlSave takes the resized bitmap's size, so the area that saveImage renders
                // matches the image and not the whole free space.
                binding.rlSave.layoutParams = LinearLayout.LayoutParams(backgroundBitmap!!.width, backgroundBitmap!!.height)
                binding.spView.apply {
                    refreshDrawableState()
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                // Loads the default frame and mask pair so a sticker appears before the user picks
                // a style.
                loadImage("${adsCache.aiPerfect}/4NqW00bG/frame-1.webp","${adsCache.aiPerfect}/wMT9SMz1/mask-1.webp")
                mask()
                // This replaces the blur that mask() just put on ivBg, so ivBg starts with the
                // original and spView with the blur at progress 3.
                binding.ivBg.setImageBitmap(this)
                binding.spView.setImageBitmap(Config.blur(editedBitmap!!,binding.sbBlur.progress))
                binding.rvOptions.apply {

                    val optionsAdapter = OptionAdapter(
                        this@SquareActivity,
                        Config.bottomEditingTools(this@SquareActivity, R.array.squareIcon, R.array.squareTitle),
                        object : OptionAdapter.OnOptionListener {
                            override fun onOption(position: Int) {
                                // Stores the option so a later tap on ivApply applies the same
                                // effect again.
                                this@SquareActivity.position = position
                                this@SquareActivity.apply()
                            }
                        }
                    )
                    adapter = optionsAdapter
                    optionsAdapter.iRest()
                }
            } ?: return
        } catch (e: Exception) {
            e.printStackTrace()
            handleError("An error occurred while initializing the image.")
        }
    }

    private fun loadData() {
        binding.shimmy.shimmer.startShimmer()
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        // Only the first group of the loaded data is listed, and it is preselected at index 0;
        // onItemListener reads from the same group.
        JsonLoader().loadJson(this, "splash", object : JsonLoader.JsonLoadListener {

            override fun onSuccess(source: RingModel) {
                ringModel = source
                optionAdapter = ItemListSquareAdapter(
                    this@SquareActivity, source.data[0], R.drawable.img_none, true, this@SquareActivity, this@SquareActivity
                )
                binding.rvStyle.adapter = optionAdapter
                optionAdapter?.updateSelectedPosition(0)

                binding.shimmy.shimmer.stopShimmer()
                binding.shimmy.shimmer.visibility = View.GONE
                binding.shimmy.noNet.visibility = View.GONE
                binding.shimmy.shim.visibility = View.GONE
            }

            override fun onError(e: Throwable) {
                showError()
            }
        })
    }

    private fun showError() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        // The retry listener is set again on every failure; loadData shows the shimmer again and
        // reloads.
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            loadData()
        }
    }

    private fun mask() {
        // Needs editedBitmap to be set. With isMask false the blur goes to spView, otherwise to
        // ivBg, matching the layout that apply() uses.
        if (!isMask) binding.spView.setImageBitmap(Config.blur(editedBitmap!!,binding.sbBlur.progress))
        else binding.ivBg.setImageBitmap(Config.blur(editedBitmap!!,binding.sbBlur.progress))
    }

    private fun saveImage() {
        try {
            // Whatever rlSave shows, including the sticker, becomes the new main bitmap.
            AiPerfect.setMainBitmap(Config.saveBtm(binding.rlSave))
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            // With isFromHome set, the same intent also starts EditorActivity; otherwise the
            // caller only receives RESULT_OK.
            if (isFromHome) startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            handleError("Failed to save the image.")
        }
    }

    private fun apply() {
        try {
            // Both bitmaps are needed, because each branch draws the effect from editedBitmap and
            // the original from the main bitmap.
            if (editedBitmap == null || AiPerfect.getMainBitmap() == null) {
                handleError("Bitmap not loaded properly.")
                return
            } else {
                // Cases 0 to 2 are blur, splash and sketch. Any other position, such as the
                // starting -1, changes nothing.
                when (position) {
                    0 -> {
                        val blur = Config.blur(editedBitmap!!,binding.sbBlur.progress)
                        if (!isMask) {
                            binding.spView.setImageBitmap(blur)
                            binding.ivBg.setImageBitmap(AiPerfect.getMainBitmap())
                        }
                        else {
                            binding.ivBg.setImageBitmap(blur)
                            binding.spView.setImageBitmap(AiPerfect.getMainBitmap())
                        }
                        // Blurs again into the view chosen by isMask, using the slider's current
                        // value.
                        mask()
                        // Only blur has a strength, so only this case shows the slider; the other
                        // two hide it.
                        binding.sbBlur.visibility = View.VISIBLE
                    }

                    1 -> {
                        val splash = Config.splash(editedBitmap!!)
                        if (!isMask) {
                            binding.spView.setImageBitmap(splash)
                            binding.ivBg.setImageBitmap(AiPerfect.getMainBitmap())
                        }
                        else {
                            binding.ivBg.setImageBitmap(splash)
                            binding.spView.setImageBitmap(AiPerfect.getMainBitmap())
                        }
                        binding.sbBlur.visibility = View.GONE
                    }
                    2 -> {
                        val sketch = Config.sketch(editedBitmap!!)
                        if (!isMask) {
                            binding.spView.setImageBitmap(sketch)
                            binding.ivBg.setImageBitmap(AiPerfect.getMainBitmap())
                        }
                        else{
                            binding.ivBg.setImageBitmap(sketch)
                            binding.spView.setImageBitmap(AiPerfect.getMainBitmap())
                        }
                        binding.sbBlur.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handleError("An error occurred while applying the effect.")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.mSave -> {
                // Saving runs after the ad is closed or fails to show, or at once when no ad is
                // due.
                showInter { saveImage() }
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    private fun showInter(onSuccess: () -> Unit) {
        // Subscribers skip ads. For others each save tap adds to a click counter, and
        // Cached.shouldShowAd decides whether this tap shows an ad.
        if (!isSubscribe()) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this@SquareActivity, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onSuccess()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onSuccess()
                    }
                })
            } else onSuccess()
        } else onSuccess()
    }

    /**
     * The bitmap from imgUrl is stored in frameBitmap and the one from mask in maskBitmap;
     * SplashSticker takes them as (frameBitmap, maskBitmap).
     */
    private fun loadImage(imgUrl: String, mask: String) {
        val callbackImg = object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                frameBitmap = bitmap
                isFrameLoaded = true
                applySplash()
            }
        }
        val callbackMask = object : OnSaveBitmap {
            override fun onGetBitmap(bitmap: Bitmap) {
                maskBitmap = bitmap
                isMaskLoaded = true
                applySplash()
            }
        }

        // If the frame is already in Glide's cache, both images are fetched directly. Otherwise
        // the frame is fetched through a DownloadDialog while the mask still goes through Glide.
        if (Config.isImageCachedWithGlide(this, imgUrl)) {
            Config.glideDonwload(this, imgUrl, callbackImg)
            Config.glideDonwload(this, mask, callbackMask)
        } else {
            Config.glideDonwload(this, mask, callbackMask)
            download = DownloadDialog(this, imgUrl, callbackImg)
            download?.show()
        }
    }

    private fun applySplash() {
        // Runs when each image arrives and builds the sticker only after the second one, whichever
        // comes first.
        if (isFrameLoaded && isMaskLoaded) {
            squareSplashSticker = SplashSticker(frameBitmap!!, maskBitmap!!)
            binding.spView.addSticker(squareSplashSticker!!)
        }
    }

    override fun onItemListener(position: Int) {
        // Clears the flags first so an older frame or mask cannot pair with a new one; the sticker
        // is only built after both new images arrive.
        isFrameLoaded = false
        isMaskLoaded = false
        val item = ringModel?.data?.get(0)?.details?.get(position)
        // The item's image is used as the frame and its thumb as the mask.
        loadImage("${adsCache.aiPerfect}/${item?.image}.webp","${adsCache.aiPerfect}/${item?.thumb}.webp")
    }
    override fun onPosition(position: Int) {
        // Opens the settings panel; ivDown hides it again.
        binding.squareSettings.visibility=View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job, then drops the sticker reference and asks for garbage
        // collection.
        coroutineScope.cancel()
        squareSplashSticker = null
        System.gc()
    }

    private fun handleError(message: String) {
        Config.showMessage(this, message)
    }

}
