/*
 * Runs a color-splash screen: it takes the shared main bitmap, makes a grayscale copy, and lets
 * the user paint in a SplashView with a brush set by two seek bars. The option list switches
 * between the color and gray sources, brush modes and a reset. The color list tints the gray copy
 * before it goes back into the SplashView. Saving passes through an optional interstitial ad,
 * writes the drawn bitmap back to AiPerfect.mainBitmap and returns a result. Views, bitmaps and
 * the window size live in the companion object, so they are shared across the process and outlive
 * any single activity instance.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ColorShortAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityColorBinding
import com.elrotec.photoeditor.picsmaster.perfectx.splash.BrushView
import com.elrotec.photoeditor.picsmaster.perfectx.splash.SplashView
import com.elrotec.photoeditor.picsmaster.perfectx.splash.SplashView.Companion.radius
import com.elrotec.photoeditor.picsmaster.perfectx.splash.SplashView.Companion.saveScale

class ColorActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener, ColorShortAdapter.ColoringListener {
    /**
     * Holds the same reference as originalBitmap and AiPerfect.mainBitmap, not a copy; every
     * grayscale or tinted version is built from it.
     */
    private lateinit var editBitmap: Bitmap
    private lateinit var optionAdapter: OptionAdapter
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var binding: ActivityColorBinding

    companion object {
        /**
         * Replaced on each color pick and on reset; it is the bitmap the SplashView paints from in
         * tinted mode.
         */
        var grayBitmap: Bitmap? = null

        /**
         * Taken from the current window bounds in initializeViews, so it stays 0 until a bitmap is
         * available.
         */
        var width = 0

        var height = 0

        var originalBitmap: Bitmap? = null

        lateinit var brushView: BrushView

        lateinit var sizeSeekBar: SeekBar

        lateinit var opacitySeekBar: SeekBar

        lateinit var splashView: SplashView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityColorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.splash))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // Setup only runs when a main bitmap exists; otherwise the late-initialized fields stay
        // unset, and later handlers rely on their try blocks or isInitialized checks.
        try {
            val bitmap = AiPerfect.mainBitmap
            if (bitmap != null) {
                originalBitmap = bitmap
                editBitmap = bitmap
                initializeViews()
                setupSeekBars()
                setupRecyclerViews()
                setupBackPress()
            }else{
                Config.showMessage(this, getString(R.string.error_occ))
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun initializeViews() {
        splashView = binding.blurry
        // The window bounds, not the image size, fill width and height.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        width = bounds.width()
        height = bounds.height()
        grayBitmap = createGrayBitmap(editBitmap)
        brushView = binding.brush
    }

    private fun setupSeekBars() {
        sizeSeekBar = binding.sbSize
        opacitySeekBar = binding.sbOpacity
        sizeSeekBar.max = 255
        opacitySeekBar.max = 255
        // The float radius is truncated into the 0..255 progress range.
        sizeSeekBar.progress = radius.toInt()
        opacitySeekBar.progress = splashView.opacity
        sizeSeekBar.setOnSeekBarChangeListener(this)
        opacitySeekBar.setOnSeekBarChangeListener(this)
        // Must run after initializeViews has assigned splashView.
        splashView.initDrawing()
        // Passes a 0..1 fraction here, e.g. progress 40 of max 255 gives about 0.157.
        brushView.setShapeRadiusRatio(sizeSeekBar.progress.toFloat() / sizeSeekBar.max)
    }

    private fun setupRecyclerViews() {
        val ctx: Context = this
        val layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)

        binding.rvColor.layoutManager = layoutManager
        binding.rvColor.adapter = ColorShortAdapter(ctx, true, this)

        binding.rvOptions.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        binding.rvOptions.setHasFixedSize(true)
        optionAdapter = OptionAdapter(
            ctx,
            Config.bottomEditingTools(ctx, R.array.spIcon, R.array.spTitle),
            object : OptionAdapter.OnOptionListener {
                override fun onOption(position: Int) {
                    handleOptionSelection(position)
                }
            })
        binding.rvOptions.adapter = optionAdapter
    }

    private fun handleOptionSelection(position: Int) {
        try {
            // Positions 2 and 5 hide this view; 0, 1, 3 and 4 show it.
            binding.viewID.visibility = if (listOf(0, 1, 3, 4).contains(position)) View.VISIBLE else View.GONE
            // Only position 3 uses mode 1; every other option uses mode 0.
            splashView.setMode(if (position == 3) 1 else 0)
            // Only position 0 paints from the unaltered image; every other position gets a fresh
            // grayscale copy.
            val bitmap = when (position) {
                0 -> editBitmap
                1 -> createGrayBitmap(editBitmap)
                else -> createGrayBitmap(editBitmap)
            }
            splashView.setSplashBitmap(bitmap)
            splashView.updateRefMetrix()
            splashView.changeShaderBitmap()
            // -1 marks the original-color source and -2 marks the grayscale one, unlike
            // onSelected, which passes a real color.
            splashView.setColoring(if (position == 0) -1 else -2)
            when (position) {
                // Resets zoom, so the radius becomes progress plus 10; progress 30 gives 40.
                4 -> {
                    saveScale = 1f
                    radius = (sizeSeekBar.progress + 10) / saveScale
                    brushView.setShapeRadiusRatio(radius)
                    splashView.fitScreen()
                    splashView.updatePreviewPaint()
                }

                // Rebuilds the gray source and drawing state, resets the zoom, then calls iRest on
                // the option adapter.
                5 -> {
                    grayBitmap = createGrayBitmap(editBitmap)
                    splashView.initDrawing()
                    saveScale = 1f
                    splashView.fitScreen()
                    splashView.updatePreviewPaint()
                    splashView.updatePaintBrush()
                    optionAdapter.iRest()
                }
            }
        } catch (e: Exception) {
            handleError(e)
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

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Uses the back callback when it exists, so the toolbar home button and the system
                // back button both just finish.
                if (::onBackPressedCallback.isInitialized) onBackPressedCallback.handleOnBackPressed() else finish()
                true
            }

            R.id.mSave -> {
                showInter {
                    saveImage()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers skip ads entirely. Other users bump a click counter, and an ad shows only when
     * Cached.shouldShowAd allows it. The action then runs after the ad is dismissed or fails to
     * show, and it runs at once when no ad is due.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe()) {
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
            // The drawing result replaces the shared main bitmap, so the caller reads the edit
            // from AiPerfect rather than from the intent.
            AiPerfect.mainBitmap = splashView.getDrawingBitmap()
            val intent = Intent(this, EditorActivity::class.java)
            intent.putExtra("done", "done")
            setResult(RESULT_OK, intent)
            // When launched from home, the editor is started as a new screen as well as receiving
            // the result.
            if (isFromHome()) {
                startActivity(intent)
            }
            finish()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Each call allocates a new bitmap of the same size. Saturation 0 drops the color, and
     * ARGB_4444 stores 4 bits per channel.
     */
    private fun createGrayBitmap(bitmap: Bitmap): Bitmap {
        val grayscaleBitmap = createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(grayscaleBitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        paint.setColorFilter(colorFilter)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return grayscaleBitmap
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> {
                // Switches the brush preview out of size mode so it shows opacity instead.
                val size = false
                brushView.setBrushSize(size)
                brushView.setShapeRadiusRatio(radius)
                val blSize = brushView.getBrushSize()!!
                blSize.setPaintOpacity(opacitySeekBar.progress)
                brushView.invalidate()
                // The 15 offset gives the splash paint an opacity range of 15..270; progress 0
                // becomes 15.
                splashView.opacity = progress + 15
                splashView.updatePaintBrush()
            }

            R.id.sbSize -> {
                // The 10 offset keeps the radius above zero, and dividing by the zoom scale
                // shrinks it when zoomed: progress 50 at saveScale 2 gives 30.
                radius = (sizeSeekBar.progress + 10) / saveScale
                splashView.updatePaintBrush()
                brushView.setBrushSize(true)
                val blSize = brushView.getBrushSize()!!
                // The size preview is always drawn fully opaque, whatever the opacity bar says.
                blSize.setPaintOpacity(255)
                brushView.setShapeRadiusRatio(radius)
                brushView.invalidate()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // The brush preview is visible only while the size bar is being dragged.
        if (seekBar == sizeSeekBar) {
            brushView.visibility = View.VISIBLE
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar == sizeSeekBar) {
            brushView.visibility = View.GONE
        }
    }

    override fun onSelected(colorItem: ColorShortAdapter.ColorItem, position: Int) {
        try {
            // Starts from a fresh gray copy, so successive picks do not stack tints.
            grayBitmap = createGrayBitmap(editBitmap)
            val canvas = Canvas(grayBitmap!!)
            val paint = Paint()
            // Scale each channel of the grayscale image by the selected color's components
            val filter = ColorMatrixColorFilter(
                floatArrayOf(
                    ((colorItem.color shr 16 and 255) / 256.0f), 0f, 0f, 0f, 0f, 0f,
                    ((colorItem.color shr 8 and 255) / 256.0f), 0f, 0f, 0f, 0f, 0f,
                    ((colorItem.color and 255) / 256.0f), 0f, 0f, 0f, 0f, 0f,
                    ((colorItem.color shr 24 and 255) / 256.0f), 0f
                )
            )
            paint.setColorFilter(filter)
            // Draws the gray copy onto itself, tinting it in place. Dividing by 256 scales each
            // channel: color 0xFF8040C0 gives factors 0.5, 0.25 and 0.75, so a gray value of 200
            // becomes red 100, green 50 and blue 150.
            canvas.drawBitmap(grayBitmap!!, 0f, 0f, paint)
            splashView.setSplashBitmap(grayBitmap!!)
            splashView.updateRefMetrix()
            splashView.changeShaderBitmap()
            // Unlike the options, this passes the actual color value.
            splashView.setColoring(colorItem.color)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Only logs the stack trace, so failures leave the screen unchanged and show the user nothing.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Setup may have stopped before the callback existed, hence the check.
            if (::onBackPressedCallback.isInitialized) {
                onBackPressedCallback.remove()
            }
            // Detaching the adapters drops their reference to this activity's listener.
            binding.rvColor.adapter = null
            binding.rvOptions.adapter = null

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
