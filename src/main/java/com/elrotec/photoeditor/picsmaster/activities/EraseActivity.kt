/*
 * Hosts a manual and AI-assisted background eraser over a tiled checkerboard backdrop. onCreate
 * sizes the screen area and schedules importImage, which on an IO coroutine pads the shared
 * originalBitmap by 42dp per side and fits it to that area. Back on the main thread,
 * setImageBitmap builds the PerfectErase view and only then wires the sliders. This is why every
 * earlier callback checks eraseView first. Saving undoes the padding and scaling using the
 * unpadded size kept in the companion, then hands the bitmap to the screen named by openFrom
 * through that screen's static field.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.WindowMetricsCalculator
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityEraseBinding
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.perfectx.PerfectErase
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class EraseActivity : BaseActivity(), CoroutineScope{

    companion object {
        /**
         * The setter is renamed for the JVM because the generated setOriginalBitmap(Bitmap) would
         * clash with the explicit function below.
         */
        @set:JvmName("originalBitmapValue") var originalBitmap: Bitmap? = null
        fun setOriginalBitmap(bitmap: Bitmap?) { originalBitmap = bitmap }
        /**
         * The companion fields outlive any one instance; imageWidth and imageHeight hold the
         * unpadded source size, set in processOriginalBitmap and read again by getGreenLayerBitmap
         * and processFinalBitmap.
         */
        var currentBitmap: Bitmap? = null
        var greenBitmap: Bitmap? = null
        var imageHeight = 0
        var imageWidth = 0
        /**
         * Assigned only in getGreenLayerBitmap; reading it before the first image load throws, as
         * with any unset lateinit.
         */
        lateinit var  bitmapShader: BitmapShader
    }

    /**
     * Parent of every coroutine launched here, cancelled in onDestroy so pending loads or
     * segmentation callbacks stop touching views of a destroyed activity.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    internal lateinit var binding: ActivityEraseBinding
    internal lateinit var eraseView: PerfectErase
    /**
     * Window height minus 120dp, set in setupUI; with screenWidth it bounds every resize of the
     * working bitmaps.
     */
    private var screenHeight = 0
    internal var isDialogShown = false

    private var screenWidth = 0
    private var isTutorialOpen = true
    /**
     * Either 1 or 2, a 1-based index into the backgrounds array of changeBG.
     */
    private var bgs = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEraseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title=resources.getString(R.string.eraser)
        iStatus(title)
        // Pads the root by the system bar insets and consumes them, so content is not drawn under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        setupUI()
        setupListeners()
        setupToolsRecyclerView()
        // Back finishes without calling setResult, so the caller receives the default cancelled
        // result and no bitmap.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun setupUI()  {
        setupArrowIcons()
        isTutorialOpen = false
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        screenWidth = windowMetrics.bounds.width()
        screenHeight = windowMetrics.bounds.height()-ImageUtils.dpToPx(this, 120)
        binding.ivDrop.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.img_tbg2, screenWidth, screenHeight))
        // Posting defers the import until after onCreate returns, and screenWidth and screenHeight
        // are already set because they are assigned just above.
        binding.mainRel.postDelayed({
            importImage()
        }, 10)
    }
    private fun setupArrowIcons() {
        val currentLang = Locale.getDefault().language
        // For Arabic the two icons are swapped to mirror the direction, but the click handlers in
        // setupListeners stay the same, so iUndo still undoes.
        val isArabic = currentLang.contains("ar")

        binding.iUndo.setImageResource(
            if (isArabic) R.drawable.ic_redo else R.drawable.ic_undo
        )
        binding.iRedo.setImageResource(
            if (isArabic) R.drawable.ic_undo else R.drawable.ic_redo
        )
    }
    private fun setupListeners() {
        // eraseView exists only after importImage finishes, so taps made before then are ignored
        // instead of throwing.
        binding.ivAI.setOnClickListener { if (::eraseView.isInitialized) removeBg() }
        binding.iUndo.setOnClickListener { if (::eraseView.isInitialized) eraseView.undoChange() }
        binding.iRedo.setOnClickListener { if (::eraseView.isInitialized) eraseView.redoChange() }
        binding.ivInside.setOnClickListener { if (::eraseView.isInitialized) eraseView.enableInsideCut(true) }
        binding.ivOutside.setOnClickListener { if (::eraseView.isInitialized) eraseView.enableInsideCut(false) }
    }

    /**
     * Called only from setImageBitmap, after eraseView exists, because these listeners use it
     * without a guard. The three offset sliders all write the same offset as progress minus 150,
     * so progress 150 gives offset 0 and progress 100 gives -50.
     */
    private fun setupSeekBars() {
        binding.sbOf.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            eraseView.offset = progress - 150
            eraseView.invalidate()
        })

        binding.sbOffset.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            eraseView.offset = progress - 150
            eraseView.invalidate()
        })

        binding.sbExtract.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            eraseView.offset = progress - 150
            eraseView.invalidate()
        })

        // Radius is progress plus 2, so the initial progress of 18 set in setImageBitmap gives a
        // radius of 20.
        binding.sbSize.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            eraseView.setRadius(progress + 2)
            eraseView.invalidate()
        })

        // The threshold is applied only when the drag ends, not on every step; the initial
        // progress of 20 gives a threshold of 30.
        binding.seekBarThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.tvValue.visibility = View.GONE
                eraseView.setThreshold(seekBar.progress + 10)
                eraseView.updateThreshHold()
            }
        })
    }

    /**
     * Shared factory that shows the live value label during a drag, hides it on release and
     * forwards every progress change to the given action.
     */
    private fun createSeekBarListener(onProgressChanged: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            binding.tvValue.text = progress.toString()
            onProgressChanged(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            binding.tvValue.visibility = View.VISIBLE
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            binding.tvValue.visibility = View.GONE
        }
    }

    private fun setupToolsRecyclerView() {
        binding.rvOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOptions.setHasFixedSize(true)
        val adapter = OptionAdapter(this, Config.bottomEditingTools(this,R.array.eraserIcon, R.array.eraserTitle), object : OptionAdapter.OnOptionListener {
            override fun onOption(position: Int) {
                handleToolSelection(position)
            }
        })
        binding.rvOptions.adapter = adapter
    }

    private fun handleToolSelection(position: Int) {
        // Position 5 only swaps the backdrop image, so it is the one tool allowed before eraseView
        // exists.
        if (position != 5 && !::eraseView.isInitialized) return
        when (position) {
            0 -> setupEraseMode(1, binding.iErase)
            1 -> setupEraseMode(2, binding.iAuto)
            2 -> setupEraseMode(3, binding.iLasso)
            // Uses the same iErase panel as position 0 but puts the view in mode 4.
            3 -> setupEraseMode(4, binding.iErase)
            // Pan and zoom: touch erasing is turned off, mode 0 is set and the container receives
            // a MultiTouchListener instead.
            4 -> {
                eraseView.enableTouchClear(false)
                binding.mainRel.setOnTouchListener(MultiTouchListener(this, true))
                eraseView.setMODE(0)
                eraseView.invalidate()
                hideAllLayouts()
            }
            5->changeBG()
        }
    }

    private fun setupEraseMode(mode: Int, layout: View) {
        eraseView.enableTouchClear(true)
        eraseView.setMODE(mode)
        eraseView.invalidate()
        // Removes any pan and zoom listener left by tool 4, so touches reach the eraser again.
        binding.mainRel.setOnTouchListener(null)

        when (mode) {
            1, 4 -> {
                // Each panel's slider is synced from the one shared offset, so switching tools
                // keeps the current offset instead of resetting it.
                binding.sbOf.progress = eraseView.offset + 150
                hideAllLayouts()
                layout.visibility = View.VISIBLE
            }
            2 -> {
                binding.sbOffset.progress = eraseView.offset + 150
                hideAllLayouts()
                layout.visibility = View.VISIBLE
            }
            3 -> {
                binding.sbExtract.progress = eraseView.offset + 150
                hideAllLayouts()
                layout.visibility = View.VISIBLE
            }
            else -> {
                hideAllLayouts()
                layout.visibility = View.VISIBLE
            }
        }
    }

    private fun hideAllLayouts() {
        binding.iErase.visibility = View.GONE
        binding.iAuto.visibility = View.GONE
        binding.iLasso.visibility = View.GONE
    }

    /**
     * The loading animation stays up until the segmentation callback arrives. The callback
     * switches to the main thread, replaces originalBitmap with the foreground of the current
     * edit, reloads it into eraseView and hides the AI button.
     */
    private fun removeBg() {
        binding.lotty.lottie.visibility = View.VISIBLE
        Config.autoRemoveBg(this, eraseView.finalBitmap, object : OnBackgroundRemover {
            override fun onRemoved(seg: MLImageSegmentation) {
                launch(Dispatchers.Main) {
                    try {
                        binding.lotty.lottie.visibility = View.GONE
                        originalBitmap = seg.foreground
                        eraseView.setImageBitmap(originalBitmap)
                        binding.ivAI.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }


        private fun changeBG() {
        val backgrounds = intArrayOf(R.drawable.img_tbg2, R.drawable.img_tbg1)
        // Toggles between 1 and 2: from 1, (1 % 2) + 1 is 2 and selects img_tbg1; from 2, (2 % 2)
        // + 1 is 1 and selects img_tbg2.
        bgs = (bgs % 2) + 1
        binding.ivDrop.apply {
            // Clearing the image first detaches the old tiled bitmap before the new one is set.
            setImageBitmap(null)
            setImageBitmap(ImageUtils.getTiledBitmap(this@EraseActivity, backgrounds[bgs - 1], screenWidth, screenHeight))
        }
    }


    private fun importImage() {
        // Acts as the failure flag: it is set when no bitmap was passed in or processing throws,
        // and the finally block then shows an error and finishes.
        isDialogShown = false
        binding.lotty.lottie.visibility = View.VISIBLE
        launch(Dispatchers.IO) {
            try {

                if (originalBitmap == null) {
                    isDialogShown = true
                } else {
                    processOriginalBitmap()
                }
                // Keeps the loading animation visible for at least a second even when processing
                // is fast.
                delay(1000)
            } catch (e: Exception) {
                e.printStackTrace()
                isDialogShown = true
            } finally {
                // Runs on both success and failure and switches to the main thread, since the
                // views cannot be touched from the IO dispatcher.
                withContext(Dispatchers.Main) {
                    binding.lotty.lottie.visibility = View.GONE
                    if (isDialogShown) {
                        Config.showMessage(this@EraseActivity, getString(R.string.import_error))
                        finish()
                    } else {
                        setImageBitmap()
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. It keeps an unpadded mutable copy in greenBitmap and records its
     * size, then surrounds the image with a transparent 42dp border. If that border is 84 px, a
     * 1000×800 source becomes 1168×968. That result is resized when it exceeds the screen area in
     * either dimension or is smaller in both; otherwise it is kept as it is.
     */
    private fun processOriginalBitmap() {
        val bitmapConfig = originalBitmap?.config ?: Bitmap.Config.ARGB_8888
        greenBitmap = originalBitmap?.copy(bitmapConfig, true)
        val padding = ImageUtils.dpToPx(this, 42)
        imageWidth = originalBitmap?.width ?: 0
        imageHeight = originalBitmap?.height ?: 0

        originalBitmap?.let {
            val paddedBitmap = Bitmap.createBitmap(it.width + (padding * 2), it.height + (padding * 2), bitmapConfig)
            val canvas = Canvas(paddedBitmap)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(it, padding.toFloat(), padding.toFloat(), null)
            originalBitmap = when {
                paddedBitmap.width > screenWidth || paddedBitmap.height > screenHeight -> {
                    ImageUtils.getBitmapResize(paddedBitmap, screenWidth, screenHeight)
                }
                paddedBitmap.width < screenWidth && paddedBitmap.height < screenHeight -> {
                    ImageUtils.getBitmapResize(paddedBitmap, screenWidth, screenHeight)
                }
                else -> paddedBitmap
            }
        }
    }



    /**
     * Builds two bitmaps laid out like the padded image from processOriginalBitmap, both from
     * greenBitmap and resized to the screen area the same way, so they line up with the eraser.
     * One carries a green rectangle at alpha 80 of 255 over the image area and is returned. The
     * other is plain and is tiled with REPEAT into the companion bitmapShader.
     */
    private fun getGreenLayerBitmap(bitmap: Bitmap): Bitmap? {
        val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        val paint = Paint().apply {
            color = Color.GREEN
            alpha = 80
        }


        val borderWidth = ImageUtils.dpToPx(this, 42)

        var bitmapWithBorder = Bitmap.createBitmap(imageWidth + borderWidth * 2, imageHeight + borderWidth * 2, bitmapConfig)
        val canvas = Canvas(bitmapWithBorder!!)
        canvas.drawColor(Color.TRANSPARENT)

        greenBitmap?.let {
            canvas.drawBitmap(it, borderWidth.toFloat(), borderWidth.toFloat(), null)
            canvas.drawRect(borderWidth.toFloat(), borderWidth.toFloat(), (borderWidth + imageWidth).toFloat(), (borderWidth + imageHeight).toFloat(), paint)
        }


        var bitmapForShader = Bitmap.createBitmap(imageWidth + borderWidth * 2, imageHeight + borderWidth * 2, bitmapConfig)
        val shaderCanvas = Canvas(bitmapForShader!!)
        shaderCanvas.drawColor(Color.TRANSPARENT)

        greenBitmap?.let { shaderCanvas.drawBitmap(it, borderWidth.toFloat(), borderWidth.toFloat(), null) }


        bitmapShader = BitmapShader(ImageUtils.getBitmapResize(bitmapForShader, screenWidth, screenHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

       return  ImageUtils.getBitmapResize(bitmapWithBorder, screenWidth, screenHeight)
    }

    internal fun setImageBitmap() {
        // Each call creates a new eraser view, and removeAllViews below drops any earlier one from
        // the container.
        eraseView = PerfectErase(this)
       val greenImageView=ImageView(this)
        eraseView.setImageBitmap(originalBitmap)
        eraseView.invalidate()
        eraseView.enableTouchClear(true)
        eraseView.setMODE(1)
        eraseView.invalidate()
        // originalBitmap is non-null here because importImage only calls this when no failure was
        // flagged.
        greenImageView.setImageBitmap(getGreenLayerBitmap(originalBitmap!!))
        binding.sbOf.progress = eraseView.offset + 150
        binding.sbSize.progress = 18
        binding.seekBarThreshold.progress = 20
        binding.mainRel.removeAllViews()
        // Resets any scale left on the container by pan and zoom from an earlier image.
        binding.mainRel.scaleX = 1f
        binding.mainRel.scaleY = 1f
        // Added before eraseView so it sits beneath it; it starts hidden.
        binding.mainRel.addView(greenImageView)
        binding.mainRel.addView(eraseView)
        eraseView.invalidate()
        greenImageView.visibility = View.GONE
        // The source is recycled once eraseView and the green layer have been built from it, so it
        // must not be drawn again until removeBg replaces it.
        originalBitmap?.recycle()
        setupSeekBars()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> finish().let { true }
            // Both items report the event as handled.
            R.id.mSave -> saveImage().let { true }
            else -> super.onOptionsItemSelected(item)
        }

    }
    /**
     * Without an eraser nothing happens; if finalBitmap is null the activity just finishes. An
     * OutOfMemoryError during processing is logged and the screen stays open.
     */
    private fun saveImage() {
        if (!::eraseView.isInitialized) return
        currentBitmap = eraseView.finalBitmap
        currentBitmap?.let {
            try {
                processFinalBitmap(it)
                result(currentBitmap!!)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
        } ?: finish()
    }

    /**
     * Reverses processOriginalBitmap. With source 1000×800 and padding 84 px, the edit is resized
     * to 1168×968, cropped from (84,84) to 1000×800, scaled to exactly 1000×800 and passed with
     * greenBitmap to ImageUtils.maskBtm, whose output becomes currentBitmap.
     */
    private fun processFinalBitmap(bitmap: Bitmap) {
        val padding = ImageUtils.dpToPx(this, 42)
        currentBitmap = ImageUtils.getBitmapResize(bitmap, imageWidth + padding * 2, imageHeight + padding * 2)
        val expandedPadding = padding + padding
        currentBitmap = Bitmap.createBitmap(currentBitmap!!, padding, padding, currentBitmap!!.width - expandedPadding, currentBitmap!!.height - expandedPadding)
        currentBitmap = Bitmap.createScaledBitmap(currentBitmap!!, imageWidth, imageHeight, true)
        currentBitmap = ImageUtils.maskBtm(greenBitmap!!, currentBitmap!!)

    }
    private fun result(resultBitmap: Bitmap) {
        val intent = Intent()
        // Delivers the bitmap through a static field of the screen named by openFrom. Cutout
        // returns early through its own handler. An unmatched name stores nothing but still
        // reports RESULT_OK.
        when (openFrom) {
            "Cutout" -> return handleCutoutResult(resultBitmap)
            "Portrait" -> PortraitActivity.noBgBitmap = resultBitmap
            "Neon" -> NeonActivity.eraseResult = resultBitmap
            "Background" -> BackgroundActivity.noBgBitmap = resultBitmap
            "Backdrop" -> BackdropActivity.noBgBitmap = resultBitmap
            "Pattern" -> PatternActivity.eraseBitmap = resultBitmap
            "Drip" -> DripActivity.editedBitmap = resultBitmap
            "Sky" -> SkyActivity.eraseBitmap = resultBitmap
            "Silhouette" -> SilhouetteActivity.eraseBitmap = resultBitmap
            "Motion" -> MotionActivity.eraseBitmap = resultBitmap
        }
        if (isFromHome) {
            intent.putExtra("isFromHome", true)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
    /**
     * Stores the bitmap in AiPerfect.mainBitmap and returns an EditorActivity intent carrying the
     * extra "done". When opened from home it also starts that editor directly before finishing.
     */
    private fun handleCutoutResult(resultBitmap: Bitmap) {
            AiPerfect.mainBitmap = resultBitmap
            val intent = Intent(this, EditorActivity::class.java)
            intent.putExtra("done", "done")
            setResult(RESULT_OK, intent)
            if (isFromHome) startActivity(intent)
            finish()
    }
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
