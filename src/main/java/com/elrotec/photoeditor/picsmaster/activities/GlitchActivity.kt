/*
 * Loads a photo, either from an "image_path" extra or from the shared AiPerfect.mainBitmap, passes
 * it through ImageUtils.getBitmapResize with 1440 by 1440, and shows it on the render view through
 * a GlitchFilter pipeline. The effect list comes from glitch.json parsed into a RingModel. Picking
 * an item rebuilds the pipeline with that GlitchList effect, and dragging on the view changes two
 * clamped offsets that go to GlitchList.setTouch. Saving may first show an interstitial ad, then
 * stores the pipeline output in AiPerfect.mainBitmap and returns RESULT_OK. setupImage must build
 * pipeline before effects, saving or onDestroy can use it.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import cn.ezandroid.ezfilter.GlitchFilter
import cn.ezandroid.ezfilter.core.FilterRender
import cn.ezandroid.ezfilter.core.RenderPipeline
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.gson.Gson
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListRectangleAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityGlitchBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.glitch.GlitchList
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlitchActivity : BaseActivity(),ItemListener {
    private lateinit var binding: ActivityGlitchBinding
    private lateinit var pipeline: RenderPipeline
    private lateinit var onBack: OnBackPressedCallback
    /**
     * The loaded source image. Each applyGlitchEffect starts a fresh pipeline from it, so effects
     * never stack on a previous result.
     */
    private lateinit var editBitmap: Bitmap
    /**
     * Null until setupUI's background parse finishes. onItemListener treats a missing detail as
     * not pro.
     */
    private var ringModel: RingModel? = null
    lateinit var itemListRectangleAdapter: ItemListRectangleAdapter

    companion object {
        /**
         * Shared by all instances. setupImage overwrites imgWidth and imgHeight with the bitmap
         * size, but fWidth and fHeight are computed once from the starting 100f values, giving
         * 50f, and are not recomputed here.
         */
        internal var imgWidth = 100f
        internal var imgHeight = 100f
        internal var fWidth = imgWidth / 2f
        internal var fHeight = imgHeight / 2f
        internal var yTouch: String = "touchY"
        internal var xTouch: String = "touchX"
    }
    private var currentPosition = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Accumulated drag offsets, always kept within minGlitch..maxGlitch, that is -1200..2000.
     */
    private var xValue = 0
    private var yValue = 0
    private val maxGlitch = 2000
    private val minGlitch = -1200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlitchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        iStatus(getString(R.string.glitch))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        try {
            if (isFromHome) {
                initBitmap("file:///" + intent.getStringExtra("image_path"))
            } else {
                val bitmap = AiPerfect.mainBitmap
                if (bitmap != null) {
                    initBitmap(bitmap)
                } else {
                    Config.showMessage(this, getString(R.string.error_occ))
                }
            }
            // Runs before the image has loaded, because initBitmap only launches the load.
            setupListeners()
        } catch (e: Exception) {
            handleError(e)
        }
    }


    /**
     * A null bitmap does nothing, so pipeline stays unset.
     */
    private fun setupImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            this@GlitchActivity.editBitmap = bitmap
            imgWidth = bitmap.width.toFloat()
            imgHeight = bitmap.height.toFloat()

            binding.rvGlitch.apply {
                layoutManager =
                    LinearLayoutManager(this@GlitchActivity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
            }
            binding.renderView.setRenderMode(1)

            // The touch listener is attached before the pipeline exists. Early drags only update
            // GlitchList state.
            setupTouchControl()
            // The first pipeline has no filter added. It matches item 0, which setupUI marks as
            // selected.
            pipeline = GlitchFilter.input(bitmap).into(binding.renderView)
            setupUI()
        }
    }

    private fun initBitmap(input: Any) {
        // lifecycleScope cancels the load when the activity is destroyed. Glide's blocking get()
        // runs on IO, and the result returns to the main thread for setupImage.
        lifecycleScope.launch {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    Glide.with(this@GlitchActivity).asBitmap().load(input).submit().get()
                }
                setupImage(ImageUtils.getBitmapResize(bitmap, 1440, 1440))
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled load does not show an import error.
                if (e is CancellationException) throw e
                Config.showMessage(this@GlitchActivity, getString(R.string.import_error))
            }
        }
    }

    private fun setupUI() {
        // The JSON is parsed on Default, and the adapter is created on Main. An empty data list
        // throws at get(0), and the catch reports it through handleError.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                ringModel = Gson().fromJson(Config.iResource(this@GlitchActivity, "glitch.json"), RingModel::class.java)
                withContext(Dispatchers.Main) {
                    // Only the first data group feeds the list. Its positions are the ones passed
                    // back to onItemListener.
                    ringModel?.data?.get(0)?.let { dataItem ->
                        itemListRectangleAdapter = ItemListRectangleAdapter(
                            this@GlitchActivity, dataItem, R.drawable.img_none, false, this@GlitchActivity, null)
                        binding.rvGlitch.adapter = itemListRectangleAdapter
                        itemListRectangleAdapter.updatePositionSelected(0)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { handleError(e) }
            }
        }
    }

    private fun setupListeners() {
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this@GlitchActivity, onBack)
    }

    private fun setupTouchControl() {
        binding.renderView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                    lastTouchY = event.y
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, in a view 1000 px wide a 100 px drag to the right adds 100 /
                    // 1000 × 2000 = 200 to xValue. toInt truncates, so a move under 0.5 px adds
                    // nothing before the clamp.
                    val dx = event.x - lastTouchX
                    val dy = event.y - lastTouchY

                    // Scale the drag distance relative to the view size into the glitch range
                    xValue = (xValue + (dx / binding.renderView.width * maxGlitch).toInt())
                        .coerceIn(minGlitch, maxGlitch)
                    yValue = (yValue + (dy / binding.renderView.height * maxGlitch).toInt())
                        .coerceIn(minGlitch, maxGlitch)

                    // Storing the last point means each move adds only the change since the
                    // previous event.
                    lastTouchX = event.x
                    lastTouchY = event.y

                    updateGlitchEffect()
                    true
                }
                else -> false
            }
        }
    }

    private fun updateGlitchEffect() {
        // Sends the selected position and both offsets, as floats, to GlitchList.
        GlitchList.setTouch(currentPosition, xValue.toFloat(), yValue.toFloat())
    }

    private fun applyGlitchEffect(position: Int) {
        try {
            currentPosition = position
            // The old pipeline's end-point renders are cleared before a new pipeline attaches to
            // the same render view.
            pipeline.clearEndPointRenders()

            // Position 0 gets a plain FilterRender with no glitch effect. Every other position
            // gets its effect from GlitchList.
            pipeline = if (position == 0) {
                GlitchFilter.input(editBitmap).addFilter(FilterRender()).into(binding.renderView)
            } else {
                GlitchFilter.input(editBitmap)
                    .addFilter(GlitchList.getEffect(this@GlitchActivity, position))
                    .into(binding.renderView)
            }
            // Each newly chosen effect starts at the offsets 1200 and -1200, which are within
            // range. These are sent at once, so earlier drags do not carry over.
            xValue = 1200
            yValue =  -1200
            updateGlitchEffect()
        } catch (e: Exception) {
            handleError(e)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBack.handleOnBackPressed()
                true
            }

            R.id.mSave -> {
                // Save does nothing if no image was ever loaded. Otherwise it waits for the ad
                // gate, reads the pipeline output, and switches to the UI thread before saveImage
                // starts an activity and finishes.
                if (this::pipeline.isInitialized) showInter {
                    pipeline.output { bitmap: Bitmap? ->
                        runOnUiThread {
                            saveImage(bitmap)
                        }
                    }
                }

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveImage(bitmap1: Bitmap?) {
        // A null output leaves the previous mainBitmap in place, yet RESULT_OK is still returned.
        bitmap1?.let {
            AiPerfect.mainBitmap = it
        }

        val intent = Intent(this@GlitchActivity, EditorActivity::class.java)
            .putExtra("done", "done")

        setResult(Activity.RESULT_OK, intent)

        // When opened from home, there is no editor waiting for a result, so EditorActivity is
        // started directly. Otherwise the caller receives the result with the "done" extra.
        if (isFromHome) {
            startActivity(intent)
        }
        finish()
    }

    /**
     * Subscribers skip the ad. Other users raise the click counter, and an ad is shown only when
     * Cached.shouldShowAd agrees. onSuccess runs whether the ad is dismissed or fails to show, so
     * the save always continues.
     */
    private fun showInter(onSuccess : () -> Unit) {
        if (!isSubscribe) {
            Cached.incrementClickCounter(this@GlitchActivity)
            if (Cached.shouldShowAd(this@GlitchActivity)) {
                AdsController.showInterAd(
                    this@GlitchActivity, object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            onSuccess()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            onSuccess()
                        }
                    }
                )
            } else {
                onSuccess()
            }
        } else {
            onSuccess()
        }
    }

    override fun onItemListener(position: Int) {
        try {
            val detail = ringModel?.data?.get(0)?.details?.get(position)
            // A pro item chosen by a non-subscriber opens UpgradeActivity and leaves the current
            // effect unchanged.
            if(!isSubscribe && detail?.isPro == true){
                startActivity(Intent(this,UpgradeActivity::class.java))
            }else{
                applyGlitchEffect(position)
            }
        } catch (e: Exception) {
            handleError(
                e
            )
        }
    }

    /**
     * Only prints the stack trace. The user sees nothing.
     */
    fun handleError(e: Exception) {
        e.printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If the image never loaded, pipeline is unset and this call throws. The catch absorbs
            // it, and the clean-up below is skipped.
            pipeline.clean()
            binding.apply {
                rvGlitch.adapter = null
                // onBack is unset if onCreate threw before setupListeners ran.
                val condition = this@GlitchActivity::onBack.isInitialized
                if (condition) {
                    onBack.remove()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
