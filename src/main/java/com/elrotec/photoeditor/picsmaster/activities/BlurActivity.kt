/*
 * Runs the blur editing screen. It takes the image from AiPerfect.mainBitmap and offers a list of
 * effects, each built from that unchanged image and handed to BlurView as its source. The user
 * then edits with a brush whose radius comes from the size seek bar, and a row of option buttons
 * changes the view's mode, zoom and drawing state. Saving, which non-subscribers may reach only
 * after an interstitial ad, writes the view's drawing bitmap back to AiPerfect.mainBitmap and
 * returns to the caller.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.gson.Gson
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityBlurBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.blur.BlurPixelate
import com.elrotec.photoeditor.picsmaster.perfectx.blur.BlurPixelateLayer
import com.elrotec.photoeditor.picsmaster.perfectx.blur.BlurView
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter

/**
 * Acts as its own ItemListener, so taps in the effects list arrive at onItemListener with the
 * tapped index.
 */
class BlurActivity : BaseActivity(), ItemListener {
     private lateinit var binding: ActivityBlurBinding

    /**
     * These are static and outlive the activity instance. The lateinit ones are first assigned in
     * onCreate, and reading them before that throws UninitializedPropertyAccessException.
     */
    companion object{
        lateinit var currentBitmap:Bitmap
        lateinit var resultBitmap: Bitmap
        /**
         * Window size in pixels, filled in onCreate from the current window metrics; it stays 0
         * until then.
         */
        var screenWidth = 0
        var screenHeight = 0
         lateinit var blurView: BlurView
         lateinit var sizeSeekBar: TwoLineSeekBar

    }
    /**
     * Parsed from the blur.json asset in onCreate. Its data list feeds the effects adapter, which
     * shows entry 0.
     */
    private lateinit var ringModel: RingModel

    private var isErasing=false

    private lateinit var onBackCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlurBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.blur))
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

// Get screen width and height
        val windowMetrics =
            WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(this)
        screenWidth = windowMetrics.bounds.width()
        screenHeight = windowMetrics.bounds.height()

        blurView = binding.blurry

        // With no image to edit, the screen shows an error and closes. The return ends onCreate
        // early, so none of the lateinit fields below are touched.
        AiPerfect.mainBitmap?.let {
            currentBitmap=it
        } ?: run {
            Config.showMessage(this,getString(R.string.error_occ))
            finish()
            return
        }


        // A failed parse is only printed, and onCreate carries on.
        try {
            ringModel= Gson().fromJson(Config.iResource(this,"blur.json"),
                RingModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sizeSeekBar = binding.sbSize
        sizeSeekBar.setSeekLength(0, 200, 0,1f)
        // The seek bar starts at the view's current brush radius, not at a value derived from the
        // seek bar.
        sizeSeekBar.value=blurView.brushRadius

        // Blurs the starting image, using the view's opacity value as the strength argument,
        // before the view sets up its drawing.
        resultBitmap=Config.blur(currentBitmap,blurView.opacity)
        blurView.initDrawing()

        // Entry 0 is highlighted at start. In onItemListener, index 0 means the unfiltered image
        // in coloring mode.
        val selectedPosition=0
        val adapter= ItemListSquareAdapter(this,
            ringModel.data[selectedPosition],R.drawable.ic_eraser,true,this,null)
        binding.rvBlur.adapter=adapter
        adapter.updateSelectedPosition(selectedPosition)

        sizeSeekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekChanged(value: Float, step: Float) {
                // The offset of 10 keeps the radius above zero when the bar is at its minimum, and
                // the division scales it to the zoom. For example, a seek value of 40 at scale 2
                // gives (40 + 10) / 2 = 25.
                blurView.brushRadius =
                    (value + 10) / blurView.currentScale
                blurView.updateBrush()
            }

            override fun onSeekStopped(value: Float, step: Float) { }
        })


        binding.rvOptions.layoutManager=LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.rvOptions.setHasFixedSize(true)

        val list= Config.bottomEditingTools(this,R.array.bluIcon,R.array.bluTitle)
        val optionAdapter= OptionAdapter(this,list,object :
            OptionAdapter.OnOptionListener {
            // Button 0 switches the view to mode 1. Button 1 resets the zoom to 1 and returns to
            // mode 0, recomputing the radius with the same formula as the seek bar. Button 2
            // restarts the drawing and resets the zoom.
            override fun onOption(position: Int) {
                when (position) {
                    0 -> {
                       blurView.mode=1
                       blurView.updateBrush()
                    }

                    1 -> {
                        blurView.currentScale=1f
                        blurView.mode=0
                        blurView.brushRadius =
                            (sizeSeekBar.value + 10) / blurView.currentScale
                        blurView.fitToScreen()
                        blurView.updatePreviewPaint()
                     }
                    2 -> {
                        blurView.initDrawing()
                        blurView.currentScale=1f
                        // After initDrawing, the seek bar is re-synced to whatever radius the view
                        // now holds.
                        sizeSeekBar.value=blurView.brushRadius
                        blurView.fitToScreen()
                        blurView.updatePreviewPaint()
                        blurView.updateBrush()
                        // Moves the list highlight to entry 1. This only updates the adapter and
                        // does not call onItemListener here.
                        adapter.updateSelectedPosition(1)
                    }

                }
            }
        })

        binding.rvOptions.adapter=optionAdapter

        //callback
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackCallback)

        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.mSave -> {
                // Saving is deferred until the ad flow finishes.
                showInter { saveImage() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscribers go straight to onSuccess. For everyone else the shared click counter is
     * incremented on each call, and an interstitial is shown only when Cached.shouldShowAd allows
     * it. onSuccess runs whether the ad is dismissed or fails to show, so the action is not lost
     * to an ad error.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe()) {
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
            }else{
                onSuccess()
            }
        }else{
            onSuccess()
        }
    }

    private fun saveImage() {
        // The edited result replaces the shared image, which is how the calling screen receives
        // it.
        AiPerfect.mainBitmap =blurView.getDrawingBitmap()
        // The same intent is both the result for the caller and, when opened from home, the launch
        // of EditorActivity, because in that case there is no editor below to receive the result.
        Intent(this, EditorActivity::class.java).also {
            it.putExtra("done", "done")
            setResult(Activity.RESULT_OK, it)
            if (isFromHome()) {
                startActivity(it)
            }
        }
        finish()
    }

    /**
     * Each case builds its source from currentBitmap rather than from the last applied effect, so
     * choosing a new effect replaces the previous one instead of stacking on it. The mode is reset
     * to 0 on every pick.
     */
    override fun onItemListener(position: Int) {
        isErasing = false
        blurView.mode=0

        when (position) {
            0 -> {
               // Only this case passes true for coloring, with the untouched image as the source.
               applyBitmap(currentBitmap,true)
            }
            1 -> {
                // runOnUiThread runs the block at once when already on the main thread, and
                // otherwise posts it there.
                runOnUiThread {
                    applyBitmap(Config.blur(currentBitmap,20f),false)
                }
            }

            2 -> {
                runOnUiThread {
                    applyBitmap(Config.getMosaic(currentBitmap,25),false)
                }
            }

            3 -> {
                // GPUImage renders the filter off-screen and returns a new bitmap. The work is
                // synchronous, so this case blocks until the Gaussian blur of size 35 is done.
                val gpuImage = GPUImage(this)
                gpuImage.setImage(currentBitmap)
                val filter = GPUImageGaussianBlurFilter()
                filter.setBlurSize(35f)
                gpuImage.setFilter(filter)
                val gausianBitmap = gpuImage.bitmapWithFilterApplied
                applyBitmap(gausianBitmap,false)
            }

            4 -> {
                // Stacks three layers on the image: two diamond grids at resolution 48, the second
                // shifted by 24 (half the cell), plus fine circles at resolution 8.
                val pixelate = BlurPixelate.fromBitmap(
                    currentBitmap,
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Diamond)
                        .setResolution(48f)
                        .setSize(50f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Diamond)
                        .setResolution(48f)
                        .setOffset(24f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Circle)
                        .setResolution(8f)
                        .setSize(6f)
                        .build()
                )

                applyBitmap(pixelate,false)

            }

            5 -> {
                val gpuImage = GPUImage(this)
                gpuImage.setImage(currentBitmap)
                // A box blur of size 10 gives a lighter, squarer blur than the Gaussian case
                // above.
                val filter = GPUImageBoxBlurFilter()
                filter.setBlurSize(10f)
                gpuImage.setFilter(filter)
                val boxBit= gpuImage.bitmapWithFilterApplied
                applyBitmap(boxBit,false)
            }

            6 -> {
                // A square grid at resolution 32 is overlaid with four circle layers at different
                // offsets and sizes, giving a dotted mosaic.
                val pixelate = BlurPixelate.fromBitmap(
                    currentBitmap,
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Square)
                        .setResolution(32f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Circle)
                        .setResolution(32f)
                        .setOffset(15f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Circle)
                        .setResolution(32f)
                        .setOffset(26f)
                        .setSize(13f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Circle)
                        .setResolution(32f)
                        .setOffset(18f)
                        .setSize(10f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Circle)
                        .setResolution(32f)
                        .setSize(12f)
                        .setOffset(8f)
                        .build()
                )

                applyBitmap(pixelate,false)
            }

             7 -> {
                // Two half-transparent diamond layers, offset by 12 and 36 on a 48 grid, are
                // blended over squares and topped with small circles.
                val pixelate = BlurPixelate.fromBitmap(
                    currentBitmap,
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Square)
                        .setResolution(48f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Diamond)
                        .setResolution(48f)
                        .setOffset(12f)
                        .setAlpha(0.5f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Diamond)
                        .setResolution(48f)
                        .setOffset(36f)
                        .setAlpha(0.5f)
                        .build(),
                    BlurPixelateLayer.Builder(BlurPixelateLayer.Shape.Circle)
                        .setResolution(16f)
                        .setSize(8f)
                        .setOffset(8f)
                        .build()
                )

                applyBitmap(pixelate,false)

            }

            8 -> {
                // Uses a color-negative of the image as the source.
                applyBitmap(invertBitmap(currentBitmap),false)
            }

        }
    }

    /**
     * The view gets the new source bitmap before its reference matrix and shader are refreshed,
     * and the coloring flag is set last.
     */
    private fun applyBitmap(bitmap:Bitmap, isColoring: Boolean) {
        blurView.setOriginalBitmap(bitmap)
        blurView.updateRefMatrix()
        blurView.updateShaderBitmap()
        blurView.setColoring(isColoring)
    }

    private fun invertBitmap(sourceBitmap: Bitmap): Bitmap {
        // Each of red, green and blue becomes 255 minus its value, while alpha is kept. For
        // example, a red of 200 becomes -200 + 255 = 55.
        val matrix = ColorMatrix(
            floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        val colorFilter = ColorMatrixColorFilter(matrix)
        // Draws into a new ARGB_8888 bitmap of the same size, so the source bitmap is left
        // unchanged.
        val invertedBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(invertedBitmap)
        val paint = Paint()
        paint.colorFilter = colorFilter
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        return invertedBitmap
    }
}
