/*
 * Lets the user paint over the shared main bitmap held in AiPerfect and save the result back to
 * it. At creation the paint view shows that bitmap, gets a starting brush, and is wired to
 * undo/redo buttons, opacity and size seek bars, a color list and a tool list. Once the view has
 * been laid out, a coroutine sizes the paint view and its save frame to a resized copy of the
 * bitmap. Save first goes through an optional interstitial ad, then captures the save frame into
 * AiPerfect.mainBitmap and finishes with RESULT_OK.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ColorShortAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityPaintBinding
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaintActivity : BaseActivity(), ColorShortAdapter.ColoringListener {
    lateinit var binding: ActivityPaintBinding
    /**
     * Main dispatcher plus its own Job, so every coroutine launched here is cancelled together in
     * onDestroy.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = getString(R.string.paint)
        iStatus(title)

        // The root is padded by the system bar insets, and the insets are consumed so child views
        // do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        setupViews()
        setupListeners()
        setupAdapters()
        initializeBitmap()
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    /**
     * Back only finishes; no result is set and the painted bitmap is not saved.
     */
    private val onBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private fun setupViews() {
        val langCode = Locale.getDefault().language
        // Arabic layouts swap the undo and redo icons
        if (langCode.contains("ar")) {
            binding.iUndo.setImageResource(R.drawable.ic_redo)
            binding.iRedo.setImageResource(R.drawable.ic_undo)
        } else {
            binding.iUndo.setImageResource(R.drawable.ic_undo)
            binding.iRedo.setImageResource(R.drawable.ic_redo)
        }
        binding.ivPaint.setImageBitmap(AiPerfect.mainBitmap)
        // When mainBitmap is null, both the image and the background end up null.
        binding.ivPaint.setBackground(
            AiPerfect.mainBitmap?.let {
                BitmapDrawable(
                    resources,
                    it
                )
            })
        // Starting brush type 5 and width 12 match tool position 0, so the first tool is in effect
        // before any tap.
        binding.ivPaint.setBrushType(5)
        binding.ivPaint.setBrushStrokeWidth(12f)
    }

    private fun setupListeners() {
        binding.iUndo.setOnClickListener { binding.ivPaint.onUndo() }
        binding.iRedo.setOnClickListener { binding.ivPaint.onRedo() }
        // Opacity is passed as the raw integer progress, while size is converted to a float stroke
        // width.
        binding.sbOpacity.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            binding.ivPaint.setBrushOpacity(progress)
        })
        binding.sbSize.setOnSeekBarChangeListener(createSeekBarListener { progress ->
            binding.ivPaint.setBrushStrokeWidth(progress.toFloat())
        })
    }

    private fun setupAdapters() {
        binding.rvColor.adapter = ColorShortAdapter(this, true, this)
        binding.tools.adapter = OptionAdapter(this,
            Config.bottomEditingTools(
                this, R.array.paintIcon, R.array.paintTitle
            ), object : OptionAdapter.OnOptionListener {
                override fun onOption(position: Int) {
                    // Maps the tool position to the brush type of the paint view
                    val brushType = when (position) {
                        0 -> 5
                        1 -> 0
                        2 -> 3
                        3 -> 1
                        4 -> 2
                        5 -> 4
                        else -> 5
                    }
                    binding.ivPaint.setBrushType(brushType)
                    // Opacity is reapplied after every type change so the new brush takes the
                    // current seek bar value.
                    binding.ivPaint.setBrushOpacity(binding.sbOpacity.progress)
                }
            })
    }

    private fun initializeBitmap() {
        // The bitmap is read off the main thread, then the view's layout state is checked on Main.
        // If the view is already measured, the resize runs now; otherwise a one-shot layout
        // listener runs it after the first layout.
        coroutineScope.launch(Dispatchers.Default) {
            val originalBitmap = AiPerfect.mainBitmap
            originalBitmap?.let { bitmap ->
                withContext(Dispatchers.Main) {
                    val view: View = binding.ivPaint
                    if (view.isLaidOut && !view.isLayoutRequested) {
                        coroutineScope.launch(Dispatchers.Default) {
                            resizeBitmap(view, bitmap)
                        }
                    } else {
                        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // The listener removes itself first, so later layout passes do not
                                // resize again.
                                view.removeOnLayoutChangeListener(this)
                                coroutineScope.launch(Dispatchers.Default) {
                                    resizeBitmap(view, bitmap)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * The paint view's current size bounds the resize. Only the resized bitmap's width and height
     * are used: they become the exact size of both the save frame and the paint view, so the saved
     * frame matches the painting area. A zero width or height shows a toast and leaves the sizes
     * unchanged.
     */
    private suspend fun resizeBitmap(view: View, bitmap: Bitmap) {
        val width = view.width
        val height = view.height
        if (width > 0 && height > 0) {
            val resizedBitmap = ImageUtils.getBitmapResize(bitmap, width, height)
            withContext(Dispatchers.Main) {
                binding.saveFrame.layoutParams =
                    LinearLayout.LayoutParams(resizedBitmap.width, resizedBitmap.height)
                // The paint view keeps its existing layout params object, and only its width and
                // height are overwritten.
                binding.ivPaint.layoutParams = binding.ivPaint.layoutParams.apply {
                    this.width = resizedBitmap.width
                    this.height = resizedBitmap.height
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@PaintActivity, "Unable to initialize bitmap. Please try again.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun saveImage(): Job {
        // Runs on the scope's Main dispatcher. The save frame is captured and replaces the shared
        // main bitmap before the result intent is sent.
        return coroutineScope.launch {
            val mainBitmap = Config.saveBtm(binding.saveFrame)
            AiPerfect.mainBitmap = mainBitmap
            val intent = Intent(this@PaintActivity, EditorActivity::class.java).putExtra(
                "done", "done"
            )
            setResult(RESULT_OK, intent)
            // When isFromHome is true, the editor is also started with the same intent. In every
            // case the result is set and the activity finishes.
            if (isFromHome)
                startActivity(intent)
            finish()
        }
    }

    override fun onSelected(
        colorItem: ColorShortAdapter.ColorItem,
        position: Int
    ) {
        binding.ivPaint.setBrushColor(colorItem.color)
        // Opacity is reapplied after the color change so the chosen color uses the current seek
        // bar value.
        binding.ivPaint.setBrushOpacity(binding.sbOpacity.progress)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button finishes without saving, the same as back.
            android.R.id.home -> {
                finish()
                true
            }

            R.id.mSave -> {
                showInter({ saveImage() })
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Subscribers run onSuccess at once. For others, each call first increments the click counter.
     * If an ad is due, onSuccess runs when it is dismissed or fails to show; otherwise it runs
     * immediately. So the action runs once in every branch.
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
            } else
                onSuccess()
        } else
            onSuccess()
    }

    private fun createSeekBarListener(onProgress: (progress: Int) -> Unit): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // fromUser is ignored, so changes made from code reach the brush just like user
                // drags.
                onProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending resize or save coroutines so none touch the views after destruction.
        coroutineScope.cancel()
    }
}
