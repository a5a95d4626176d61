/*
 * Runs an HSL colour-adjustment screen that filters the shared AiPerfect.mainBitmap one colour
 * channel at a time and hands the result back to the editor. Picking a channel from the horizontal
 * list sets the channel name used in the filter config. Releasing any of the three sliders
 * launches a filter job that reads all three slider values, builds a selcolor config and renders
 * it on a background dispatcher. Each job runs under one mutex, so results reach the image view in
 * launch order. Saving copies the displayed bitmap back into AiPerfect.mainBitmap, possibly after
 * an interstitial ad.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.HslChannelAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.databinding.ActivityHslBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.wysaid.nativePort.CGENativeLibrary

class HSLActivity : BaseActivity(), ItemListener {

    lateinit var binding: ActivityHslBinding
    /**
     * Base image that the current channel's filter is applied to; it is captured lazily from the
     * image view and cleared on every channel change.
     */
    private var hslBitmap: Bitmap? = null
    /**
     * Latest filtered result, shown again when the compare button is released.
     */
    var effectBitmap: Bitmap? = null
    /**
     * Channel name written into the filter config, chosen in onItemListener.
     */
    private var name = "red"
    /**
     * Set on the first slider drag and never reset, so the compare button stays visible once it
     * appears.
     */
    private var isImageModified = false
    /**
     * Main-dispatcher scope with its own Job, cancelled in onDestroy so pending filter jobs stop
     * with the screen.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    private val filterMutex = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHslBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.hsl))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        initSetup()
        setupSeekBarListeners()
        initImageCompare()

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
    private fun initSetup() {
        // Initialize image views and the channel list
        binding.ivImage.setImageBitmap(AiPerfect.mainBitmap)
        binding.ivCompare.visibility = View.GONE
        binding.rvChannel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvChannel.adapter = HslChannelAdapter(this)

// Set range for SeekBars (-100 to 100)
        listOf(binding.sbHue, binding.sbSatu, binding.sbLight).forEach { seekBar ->
            seekBar.setSeekLength(-100, 100, 0, 1f)
            seekBar.value = 0f
        }
    }

    private fun setupSeekBarListeners() {
        listOf(binding.sbHue, binding.sbSatu, binding.sbLight).forEach { seekBar ->
            seekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
                // Fires during a drag and only updates the value label; filtering waits for
                // onSeekStopped.
                override fun onSeekChanged(value: Float, seek: Float) {
                    binding.tvValue.visibility = View.VISIBLE
                    binding.tvValue.text = value.toInt().toString()
                    isImageModified = true
                }

                override fun onSeekStopped(value: Float, seek: Float) {
                    binding.tvValue.visibility = View.GONE
                    applyFilter()
                    checkForChanges()
                }
            })
        }
    }

    private fun checkForChanges() {
        binding.ivCompare.visibility = if (isImageModified) View.VISIBLE else View.GONE
    }

    /**
     * Slider values are read inside the lock, so a queued job uses the values current when it
     * starts rather than when it was launched.
     */
    private fun applyFilter() {
        coroutineScope.launch {
          filterMutex.withLock {
            // Slider units are divided by 100, so a hue slider at 50 gives 0.5 and one at -100
            // gives -1.0.
            val hueValue = binding.sbHue.value / 100f
            val saturationValue = binding.sbSatu.value / 100f
            val brightnessValue = binding.sbLight.value / 100f

            // With channel "red", hue 50, saturation 20 and lightness -30 this yields "@selcolor
            // red(0.5,0.2,-0.3,-0.3)"; the lightness value fills both of the last two slots.
            val config = "@selcolor $name($hueValue,$saturationValue,$brightnessValue,$brightnessValue)"

            // After a channel change this captures the currently displayed, already filtered
            // bitmap, so adjustments made on earlier channels are kept. Within one channel, the
            // same base is reused and re-filtered on each slider release.
            if (hslBitmap == null) {
                hslBitmap = (binding.ivImage.drawable as BitmapDrawable).bitmap
            }

            val base = hslBitmap
            val result = withContext(Dispatchers.Default) {
                CGENativeLibrary.filterImage_MultipleEffects(base, config, 1.0f)
            }

            effectBitmap = result
            binding.ivImage.setImageBitmap(result)
          }
        }
    }


    private fun initImageCompare() {
        // ACTION_DOWN returns true so the view keeps receiving the gesture and gets the ACTION_UP
        // that restores the filtered image.
        binding.ivCompare.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.ivImage.setImageBitmap(AiPerfect.mainBitmap)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    binding.ivImage.setImageBitmap(effectBitmap)
                    false
                }
                else -> false
            }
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
                return true
            }
            R.id.mSave -> {
                showInter {
                    saveImage()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


     /**
      * Every branch ends in onSuccess: when subscribed, when no ad is due, after the ad is
      * dismissed, and when the ad fails to show.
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


    /**
     * Saves whatever bitmap the image view is showing at that moment.
     */
    private fun saveImage() {
        val bitmap = (binding.ivImage.drawable as? BitmapDrawable)?.bitmap
        AiPerfect.mainBitmap = bitmap!!
        val intent = Intent(
            this@HSLActivity,
            EditorActivity::class.java
        ).putExtra("done", "done")
        setResult(RESULT_OK, intent)
        // Besides returning RESULT_OK with the "done" extra, the editor is started directly when
        // isFromHome() is true.
        if (isFromHome()){
            startActivity(intent)
        }
        finish()
    }


    /**
     * Position 0 and any position from 7 upward fall through to "red". Clearing hslBitmap makes
     * the next filter run rebase on the current image.
     */
    override fun onItemListener(position: Int) {
        name = when (position) {
            1 -> "magenta"
            2 -> "yellow"
            3 -> "white"
            4 -> "green"
            5 -> "cyan"
            6 -> "blue"
            else -> "red"
        }
        hslBitmap = null
    }


    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
