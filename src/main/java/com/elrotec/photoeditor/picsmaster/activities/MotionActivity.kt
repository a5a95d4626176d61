/*
 * Builds a motion-trail picture from a photo. The photo is loaded with Glide and scaled to the
 * preview's measured size; once the preview has laid out, Config.autoRemoveBg cuts out its
 * foreground. paintBitmaps draws count semi-transparent copies of that cutout on a fresh copy of
 * the photo, stepped along an angle, and then lays the opaque cutout on top. Seek bars and
 * horizontal drags on ivPhoto change the count, opacity, angle or spacing, and each change
 * repaints. Nothing is painted until the first cutout sets isReady; the erase screen swaps bitmaps
 * through static fields, and saving captures iSave into AiPerfect.mainBitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityMotionBinding
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.utils.Utils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.cos
import kotlin.math.sin

class MotionActivity : BaseActivity() {
    companion object {
        /**
         * Holds an erased cutout handed back from EraseActivity. It is read when that screen
         * returns OK and cleared by setupImage, and as a companion field it outlives this activity
         * instance.
         */
        var eraseBitmap: Bitmap? = null
    }

    lateinit var binding: ActivityMotionBinding

    private var matrix: Matrix? = null
    /**
     * Set to the touch view's matrix after its first FIT_CENTER layout and applied to ivPhoto, so
     * both views frame the photo the same way.
     */
    private var centerMatrix: Matrix? = null
    /**
     * The segmentation step in setupImage runs only while this is zero, so it happens once per
     * activity instance.
     */
    private var initCounter = 0
    /**
     * The foreground from segmentation or from the erase screen; paintBitmaps draws it both as the
     * trail copies and as the top layer.
     */
    var cutoutBitmap: Bitmap? = null
    /**
     * The resized source photo; each repaint copies it as the background.
     */
    private var newBitmap: Bitmap? = null
    /**
     * Gates paintBitmaps until a cutout exists, since that method dereferences cutoutBitmap with
     * !!.
     */
    var isReady = false
    /**
     * The trail angle in degrees, changed by dragging in rotate mode; alpha holds the current
     * angle in radians for the trig in paintBitmaps.
     */
    private var rotationAngle = 30.0
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var isRotateMode = false
    private var onBackPressedCallback: OnBackPressedCallback? = null
    private var leftX: Float = 0f
    private var topY: Float = 0f
    /**
     * The canvas offset at which the top-layer cutout and the base of the trail are drawn.
     */
    private var left: Int = 0
    private var top: Int = 0
    /**
     * Extra spacing in dp between trail copies, kept in 0..100, changed by dragging when not in
     * rotate mode.
     */
    private var margin: Int = 0
    private var detectionAngle: Double = 30.0
    private var alpha: Double = Math.toRadians(detectionAngle)
    /**
     * The number of trail copies; 0 draws only the cutout.
     */
    private var count: Int = 2
    /**
     * Alpha 0..255 for the trail copies; it starts at 200 until the opacity bar moves.
     */
    private var opacity: Int = 200
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * An OK result with an erased bitmap makes that bitmap the cutout and repaints.
     */
    private val startLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                eraseBitmap?.let {
                    cutoutBitmap = it
                    binding.ivPhoto.setImageBitmap(cutoutBitmap)
                    isReady = true
                    syncPaint(0f, 0f)
                }

            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.motion))
        // Pads the root by the system bar insets and consumes them, so child views don't apply
        // them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        try {
            setupViews()
            setupListeners()

            // Outside the home flow the image comes from the shared AiPerfect.mainBitmap;
            // otherwise the path extra becomes a file URI for Glide.
            if (!isFromHome) {
                AiPerfect.mainBitmap
                    ?.let { initBitmap(it) } ?: Config.showMessage(
                    this, getString(R.string.error_occ)
                )

            } else {
                initBitmap("file:///${intent.getStringExtra("image_path")}")

            }


        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun setupViews() {
        binding.lotty.lottie.isVisible = true

        binding.tvRotate.setOnClickListener {
            isRotateMode = true
            binding.tvRotate.setBackgroundResource(R.drawable.bg_convert_main)
            binding.tvMargin.setBackgroundResource(R.drawable.bg_convert_dark)
        }

        binding.tvMargin.setOnClickListener {
            isRotateMode = false
            binding.tvMargin.setBackgroundResource(R.drawable.bg_convert_main)
            binding.tvRotate.setBackgroundResource(R.drawable.bg_convert_dark)
        }
    }

    private fun setupListeners() {
        // The count bar ranges over 0..50. Opacity progress 0..100 maps to 0..255 with integer
        // math, so 50 gives 127.
        setupSeekBar(binding.sbCount, 50) { count = it.coerceAtLeast(0); syncPaint(0f, 0f) }
        setupSeekBar(binding.sbOpacity, 100) { opacity = (it * 255 / 100); syncPaint(0f, 0f) }

        setupTouchListener()

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)
    }

    fun setupImage(bitmap: Bitmap?) {
        bitmap?.let {
            newBitmap = it
            // A previous image's erase result is dropped.
            eraseBitmap = null
            // Sizes the save container to the bitmap, so the view that saveImage captures matches
            // the photo's pixel size.
            binding.iSave.layoutParams = LinearLayout.LayoutParams(it.width, it.height)
            binding.imageViewTouch.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.ivCover.setImageBitmap(newBitmap)

            // Waits for the next layout pass so imageViewMatrix reflects the FIT_CENTER fit; the
            // listener removes itself so it runs once.
            binding.imageViewTouch.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.imageViewTouch.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    if (initCounter == 0) {
                        binding.ivPhoto.setImageBitmap(newBitmap)
                        centerMatrix = binding.imageViewTouch.imageViewMatrix
                        initCounter++
                        binding.ivPhoto.setImageMatrix(centerMatrix)
                        // Keeps any matrix already set and falls back to the center fit only when
                        // there is none.
                        matrix = matrix ?: centerMatrix

                        // The loading animation stays visible until the foreground arrives. On
                        // arrival the cover shows the cutout and the first repaint runs.
                        Config.autoRemoveBg(
                            this@MotionActivity,
                            newBitmap,
                            object : OnBackgroundRemover {
                                override fun onRemoved(seg: MLImageSegmentation) {
                                    binding.lotty.lottie.isVisible = false
                                    cutoutBitmap = seg.foreground
                                    binding.ivCover.setImageBitmap(seg.foreground)
                                    cutoutBitmap?.let {
                                        isReady = true
                                        syncPaint(0f, 0f)
                                    }
                                }
                            }
                        )
                    }
                }
            })
        }
    }

    /**
     * source is anything Glide can load, here a Bitmap or a file URI string. The bitmap is scaled
     * to the touch view's size, so the method uses the current size if the view is measured, or
     * else waits for one layout change.
     */
    private fun initBitmap(source: Any) {
        val view = binding.imageViewTouch

        // Check if the view is already measured
        if (view.isLaidOut && !view.isLayoutRequested) {
            val width = view.width
            val height = view.height
            if (width > 0 && height > 0) {
                lifecycleScope.launch {
                    try {
                        val bitmap = withContext(Dispatchers.IO) {
                            // submit().get() blocks, so it runs on the IO dispatcher.
                            Glide.with(this@MotionActivity).asBitmap().load(source).submit().get()
                        }
                        val resizedBitmap = ImageUtils.getBitmapResize(bitmap, width, height)
                        setupImage(resizedBitmap)
                    } catch (e: Exception) {
                        // Rethrown so that lifecycle cancellation ends the coroutine instead of
                        // showing an import error.
                        if (e is CancellationException) throw e
                        Config.showMessage(

                            this@MotionActivity, getString(R.string.import_error)
                        )
                    }
                }
            } else {
                // A measured view of zero size is reported as an error and not retried.
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view1: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view1.removeOnLayoutChangeListener(this)
                    val width = view1.width
                    val height = view1.height
                    if (width > 0 && height > 0) {
                        lifecycleScope.launch {
                            try {
                                val bitmap = withContext(Dispatchers.IO) {
                                    Glide.with(this@MotionActivity).asBitmap().load(source).submit()
                                        .get()
                                }
                                val resizedBitmap = ImageUtils.getBitmapResize(bitmap, width, height)
                                setupImage(resizedBitmap)
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                Config.showMessage(
                                    this@MotionActivity, getString(R.string.import_error)
                                )
                            }
                        }
                    } else {
                        Config.showMessage(this@MotionActivity, getString(R.string.error_occ))
                    }
                }
            })
        }
    }

    private fun setupSeekBar(
        seekBar: SeekBar, maxValue: Int, onChanged: (Int) -> Unit
    ) {
        seekBar.max = maxValue
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Both bars share one tvValue label, which shows whichever bar is moving.
                binding.tvValue.text = progress.toString()
                onChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.isVisible = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.tvValue.isVisible = false
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        binding.ivPhoto.setOnTouchListener { _, event: MotionEvent ->
            when (event.action) {
                // Returning true on ACTION_DOWN lets the view receive the MOVE events that follow.
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                    lastTouchY = event.y
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.x - lastTouchX
                    if (isRotateMode) {
                        // Each pixel of horizontal drag turns the angle half a degree: dragging 20
                        // px right from 30° gives 40°. Vertical movement is recorded but does not
                        // change anything.
                        rotationAngle = (rotationAngle + deltaX * 0.5).coerceIn(0.0, 360.0)
                        alpha = Math.toRadians(rotationAngle)
                    } else {
                        // toInt truncates toward zero, so a move under one pixel adds nothing and
                        // a 12.7 px move adds 12.
                        margin = (margin + deltaX.toInt()).coerceIn(0, 100)
                    }
                    lastTouchX = event.x
                    lastTouchY = event.y
                    syncPaint(0f, 0f)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    binding.tvValue.isVisible = false
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Repaints with the current settings, then adds the given offsets to leftX and topY. Every
     * caller except onTouchEvent passes zeros.
     */
    fun syncPaint(x: Float, y: Float) {
        paintBitmaps()
        leftX += x
        topY += y
    }

    private fun paintBitmaps() {
        if (!isReady) return
        try {
            var canvas = Canvas()
            // Works on a fresh mutable copy of the photo on each call, so trails from earlier
            // settings don't build up.
            val copy = newBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            copy?.let {
                canvas = Canvas(it)

                // The trail copies use the alpha-adjusted cutout, while the final top layer uses
                // the original.
                val processedBitmap = Utils.changeAlpha(cutoutBitmap!!, opacity)
                val cosAlpha = cos(alpha)
                val sinAlpha = sin(alpha)

                if (count > 0) {
                    // The step is 180/count dp plus margin, using integer division: count 2 with
                    // margin 0 gives 90 dp, and count 50 gives 3 dp. The count > 0 check prevents
                    // division by zero.
                    val direction = Utils.dpToPx(180 / count + margin)
                    // The farthest copy is drawn first so nearer copies overlap it. x adds cos and
                    // y subtracts sin because canvas y grows downward, so at 30° each copy steps
                    // right by 0.866 and up by 0.5 of the step.
                    for (i in count downTo 1) {
                        canvas.drawBitmap(
                            processedBitmap, (left + direction * i * cosAlpha).toFloat(), (top - direction * i * sinAlpha).toFloat(), null
                        )
                    }
                }
                canvas.drawBitmap(cutoutBitmap!!, left.toFloat(), top.toFloat(), null)
                binding.ivPhoto.setImageBitmap(it)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Touches that the views don't consume trigger a repaint and add their raw coordinates to
     * leftX and topY.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            syncPaint(it.x, it.y)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_erase, menu)
        return true
    }

    private fun saveImage() {
        try {
            // Captures the iSave view as the new shared bitmap and returns RESULT_OK with a done
            // extra. When opened from home, the same intent also starts EditorActivity.
            AiPerfect.mainBitmap = Config.saveBtm(binding.iSave)
            val intent = Intent(this, EditorActivity::class.java).putExtra("done", "done")
            setResult(RESULT_OK, intent)
            if (isFromHome) startActivity(intent)
            finish()
        } catch (e: Exception) {
            handleError(e)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            // The save runs only after any interstitial ad has finished.
            R.id.mSave -> showInter {
                saveImage()
            }

            // Sends the last erase result, or else the loaded image, to EraseActivity through its
            // static field rather than the intent; the answer arrives through startLaunch.
            R.id.mErase -> {
                // The last erase result, else the loaded image, is passed to EraseActivity through
                // its static field, not through the intent. newBitmap stays the trail's source.
                EraseActivity.originalBitmap = eraseBitmap ?: newBitmap
                startLaunch.launch(Intent(this, EraseActivity::class.java).putExtra("open", "Motion"))
            }

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Subscribers skip ads entirely. For everyone else each call bumps the click counter, and
     * onSuccess runs either after an ad closes or fails to show, or at once when no ad is due.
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
                // Returns here so that onSuccess runs only from the ad callback and never twice.
                return
            }
        }
        onSuccess()
    }

    override fun onDestroy() {
        super.onDestroy()
        Config.destroyAnalyzer()
        try {
            matrix = null
            centerMatrix = null
            // Clears the images from both views and removes the back callback; any failure here is
            // only printed.
            binding.ivPhoto.setImageDrawable(null)
            binding.imageViewTouch.setImageDrawable(null)

            onBackPressedCallback?.remove()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleError(e: Exception) {
        e.printStackTrace()
    }
}
