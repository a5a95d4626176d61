/*
 * Crops a photo. The image comes from one of two places: a file path in the intent when the screen
 * was opened from home, or the bitmap held by AiPerfect. Glide decodes it off the main thread,
 * ImageUtils resizes it, and the result goes to the CropImageView. The aspect adapter calls back
 * into onCropSelected to lock or free the crop ratio, and four buttons rotate or flip the image.
 * Saving may first wait for an interstitial ad, then stores the cropped bitmap back in AiPerfect,
 * sets a result intent chosen by getOpenFrom and finishes.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.CropAspectAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityCropperBinding
import com.elrotec.photoeditor.picsmaster.perfectx.cropper.CropImageView
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.views.AspectRatio
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropperActivity : BaseActivity(), CropAspectAdapter.OnCropListener {
    private lateinit var binding: ActivityCropperBinding
    private lateinit var onBack: OnBackPressedCallback
    private var cropAspectAdapter: CropAspectAdapter? = null
    private var editBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets so content is not drawn under the status and
        // navigation bars, then consumes the insets so child views do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }


        iStatus(getString(R.string.cropping))
        try {

            // From home, the path becomes a file URI string for Glide; otherwise the shared bitmap
            // is used. If that bitmap is null, only a message is shown and the cropper stays
            // empty.
            if (isFromHome()) {
                initBitmap( "file:///" + intent.getStringExtra("image_path"))
            } else {
                if (AiPerfect.getMainBitmap() != null) {
                    initBitmap(AiPerfect.getMainBitmap()!!)
                } else {
                    Config.showMessage(this,getString(R.string.error_occ))
                }
            }


            // initBitmap only launches a coroutine, so these setup calls usually run before the
            // bitmap has arrived.
            setupRecyclerView()
            setupClickListeners()
        } catch (e: Exception) {
            handleError(e)
            finish()

        }
    }

    /**
     * A null bitmap is ignored and the view keeps its current image. Otherwise the cropper starts
     * as a free-form rectangle with guidelines, fit-center scaling and auto zoom.
     */
    private fun setupImage(imge: Bitmap?) {
        if (imge != null) {
            editBitmap = imge
            binding.croppy.apply {
                setImageBitmap(editBitmap!!)
                setGuidelines(CropImageView.Guidelines.ON)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setAutoZoomEnabled(true)
                setFixedAspectRatio(false)
            }
        }

    }

    /**
     * imgPath is Any so the same Glide load accepts either the URI string or the Bitmap.
     * submit().get() blocks, hence the IO dispatcher; execution resumes on the main thread before
     * the view is touched.
     */
    private fun initBitmap(imgPath: Any) {
        lifecycleScope.launch {
            try {
                val b =  withContext(Dispatchers.IO) {
                    Glide.with(this@CropperActivity)
                        .asBitmap()
                        .load(imgPath)
                        .submit()
                        .get()
                }

               // The decoded bitmap is passed through getBitmapResize with 1440 by 1440 limits
               // before cropping.
               val resizedBitmap = ImageUtils.getBitmapResize(b,
                   1440, 1440)
                setupImage(resizedBitmap)
            } catch (e: Exception) {
                // Rethrowing cancellation keeps a lifecycle-cancelled load, for example when the
                // activity is destroyed, from showing an import error.
                if (e is CancellationException) throw e
                Config.showMessage(this@CropperActivity,
                    getString(R.string.import_error))
            }
        }
    }

    private fun setupRecyclerView() {
        cropAspectAdapter = CropAspectAdapter(this).apply {
            setListener(this@CropperActivity)
        }
        binding.ratio.apply {
            layoutManager = LinearLayoutManager(this@CropperActivity,
                LinearLayoutManager.HORIZONTAL, false)
            adapter = cropAspectAdapter
        }
    }

    private fun setupClickListeners() {
        binding.iLeft.setOnClickListener { binding.croppy.rotateImage(-90) }
        binding.iRight.setOnClickListener { binding.croppy.rotateImage(90) }
        binding.iVertical.setOnClickListener { binding.croppy.flipImageVertically() }
        binding.iHorizontal.setOnClickListener { binding.croppy.flipImageHorizontally() }

        // Back simply finishes with no result set; the toolbar home item reuses this callback, and
        // it is kept in a field so onDestroy can remove it.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this@CropperActivity, onBack)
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
                // saveImage runs after the ad closes or fails to show, or at once when no ad is
                // due.
                showInter { saveImage() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showInter(onSuccess: () -> Unit) {
        // Subscribers skip ads entirely; for others, each save tap increments the click counter
        // before Cached decides whether an ad is due.
        if (!isSubscribe()) {
            Cached.incrementClickCounter(this)
            if (Cached.shouldShowAd(this)) {
                AdsController.showInterAd(this,object : FullScreenContentCallback(){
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

    override fun onCropSelected(ratio: AspectRatio) {
        binding.croppy.apply {
            // The 10:10 ratio acts as the free-form entry. For example, 10 by 10 gives false and
            // unlocks the crop window, while 1 by 1 gives true and locks it to a square.
            val hasRatio = ratio.width != 10 || ratio.height != 10
            setFixedAspectRatio(hasRatio)
            if (hasRatio) {
                setAspectRatio(ratio.width, ratio.height)
            }
        }
    }

    private fun saveImage() {
        try {
            // A null crop throws and is caught below, so no result is set and the screen stays
            // open.
            val finalImage = binding.croppy.getCroppedImage()
                ?: throw IllegalStateException("Cropped image is null")

            AiPerfect.setMainBitmap(finalImage)

            // Only "Crop" and "Collage" are accepted; any other value throws before a result is
            // set.
            val intent = when (getOpenFrom()) {
                "Crop" -> Intent(this, EditorActivity::class.java)
                "Collage" -> Intent(this, CollageActivity::class.java)
                else -> {
                    throw IllegalStateException("Invalid iOpen value: " + getOpenFrom())
                }
            }

            // Set result including the "done" string extra
            intent.putExtra("done", "done")
            setResult(RESULT_OK, intent)

            // If the value is "Crop" and it's from the home screen, start the EditorActivity
            if (getOpenFrom() == "Crop" && isFromHome()) {
                startActivity(intent)
            }

            finish()

        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Errors are only printed; callers decide whether to finish.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        cropAspectAdapter = null
        // The isInitialized guard covers the case where onCreate failed before setupClickListeners
        // assigned onBack.
        if (::onBack.isInitialized) onBack.remove()
        binding.ratio.adapter = null
    }
}
