/*
 * Takes an image path from the launching intent, compresses that image once to JPEG with each side
 * capped at 2560 px, and shows the original and compressed versions side by side with their sizes
 * and dimensions. The quality and scale fields are shared between the first pass and later
 * recompressions, and the seekbars only update those fields. Calculate recompresses the archived
 * first result for preview, while Save recompresses the original file, may show an interstitial
 * ad, saves the result and opens the share screen. The isESTIMATED flag decides whether a
 * recompression is previewed or saved. Compression and saving run on IO inside a main-thread scope
 * that is cancelled in onDestroy.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityCompressBinding
import com.elrotec.photoeditor.picsmaster.dialog.ExitDialog
import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.utils.SaveFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class CompressActivity : BaseActivity() {
    var eFile: File? = null
    /**
     * JPEG quality passed to setQuality in every compression; starts at 90 and follows sbQuality.
     */
    var eQUE: Int = 90
    private var comFile: File? = null
    /**
     * Scale percentage applied to eWIDTH and eHEIGHT only in newCompress, not in the first pass.
     */
    var ePERC: Int = 100
    /**
     * Set in autoCompress from the decoded bounds of eFile and reused as the base for every later
     * recompression.
     */
    var eWIDTH: Int = 2560
    var eHEIGHT: Int = 2560
    private var oBtm: Bitmap? = null
    private var _binding: ActivityCompressBinding? = null
    private val binding get() = _binding !!
    private lateinit var onBack: OnBackPressedCallback
    /**
     * True means the next newCompress result only refreshes the preview; false sends it to the
     * ad-and-save path. Only the Save menu item sets it false.
     */
    private var isESTIMATED: Boolean = false
    private var exit: ExitDialog? = null
    /**
     * A supervisor job keeps one failed child from cancelling its siblings, and the Main
     * dispatcher lets each coroutine touch views after withContext returns.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Shared by both seekbars, which it tells apart by identity; moving a bar never recompresses
     * by itself.
     */
    private val setSeekbar = object: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (seekBar == binding.sbQuality) {
                binding.tvQuality.setText(progress.toString())
                eQUE = progress
            }
            else if (seekBar == binding.sbPerc) {
                binding.tvPerc.setText(progress.toString())
                ePERC = progress
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCompressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.compress))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val i = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(i.left, i.top, i.right, i.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val p = intent.getStringExtra("image_path")
        if(p != null) {
            eFile = File(p)
            autoCompress()
            setupListeners()
        }
        else {
            Config.showMessage(this, getString(R.string.no_file))
            finish()
        }
    }
    private fun autoCompress() {    binding.prog.isVisible = true
        scope.launch {
            try {
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // allocates no pixels.
                val bnd = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(eFile!!. absolutePath, bnd)
                // Cap the target size at 2560 px per side
                eWIDTH = if(bnd.outWidth > 2560) 2560 else bnd.outWidth
                // Each side is capped on its own, so a 4000 by 1800 image gives limits of 2560 by
                // 1800.
                eHEIGHT = if(bnd.outHeight > 2560) 2560 else bnd.outHeight
                val f = withContext(Dispatchers.IO) {
                    PerfectCompress.Builder(this@CompressActivity)
                        .setMaxWidth(eWIDTH.toFloat())
                        .setMaxHeight(eHEIGHT.toFloat())
                        .setQuality(eQUE)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .build().compressToFile(eFile!!)
                }
                updateUI(f)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope ends quietly instead of showing
                // the error message on a destroyed screen.
                if (e is CancellationException) throw e
                handleError()
            }
        }
    }

    private fun updateUI(file: File) {
        // The archived copy becomes comFile, the input for later Calculate runs; if it is null the
        // result is dropped and isESTIMATED stays false.
        val a = Config.archiveFile(this, file)
        if (a == null) {
            Config.showMessage(this, getString(R.string.save_failed))
            binding.prog.isVisible = false
            binding.bf.isVisible = true
            return
        }
        comFile = a
        val tmp = BitmapFactory.decodeFile(file.absolutePath)
        // Scales the preview to the comparison view's current width and height.
        oBtm = ImageUtils.getBitmapResize(tmp, binding.bf.width, binding.bf.height)
        binding.iSave.layoutParams = LinearLayout.LayoutParams(oBtm!!. width, oBtm!!.height)
        // Both sides start with the same compressed bitmap; only the right side is replaced by
        // later recompressions.
        binding.bf.setDrawableLeft(BitmapDrawable(resources, oBtm))
        binding.bf.setDrawableRight(BitmapDrawable(resources, oBtm))
        // The original's dimensions and size are read again from eFile, because the first pass
        // only kept the capped values.
        val bnd = BitmapFactory. Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(eFile!!. absolutePath, bnd)
        binding.oSize.text = Config.getSize(eFile!!.length())
        binding. oDimens.text = getString(R.string.dim, bnd.outWidth, bnd.outHeight)
        binding.cSize.text = Config.getSize(file.length())
        binding.cDimens.text = Config.getDimensions(file)
        binding.bf.isVisible = true
        binding.prog.isVisible = false
        isESTIMATED = true
    }

    private fun handleError() {
        Config.showMessage(this, getString(R.string.Something_went_wrong))
        binding.prog.isVisible = false
        binding.bf.isVisible = true
    }

    private fun setupListeners() {
        // Calculate recompresses comFile with the current quality and percentage.
        binding.tvCalculate.setOnClickListener { handleCompress() }
        binding.sbQuality.setOnSeekBarChangeListener(setSeekbar)
        binding.sbPerc.setOnSeekBarChangeListener(setSeekbar)
        onBack = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The exit dialog opens only while Config.dialog is false.
                if (! Config.dialog) {
                    exit = ExitDialog(this@CompressActivity)
                    exit?.show()
                    exit?.window?.setWindowAnimations(R. style.BottomSheetAnimation)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    private fun handleCompress() {
        isESTIMATED = true
        // Does nothing while comFile is still null, that is before the first pass finishes or
        // after archiving failed.
        comFile?.let { newCompress(it) }
    }

    private fun updateCompressedUI(file: File) {
        if (! isESTIMATED) {
            showInter { saveImage(file) }
        } else {        binding.bf.setDrawableRight(BitmapDrawable(resources, BitmapFactory.decodeFile(file.absolutePath)))
            binding.cSize.text = Config.getSize(file.length())
            binding.cDimens.text = Config.getDimensions(file)
            binding.bf.isVisible = true
            binding.prog.isVisible = false
        }
    }

    private fun showInter(onSuccess: () -> Unit) {
        // Subscribers go straight to onSuccess; otherwise it runs after the ad is dismissed or
        // fails to show.
        if (! isSubscribe()) {
            AdsController.showInterAd(this, object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() { super.onAdDismissedFullScreenContent()
                    onSuccess()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) { super.onAdFailedToShowFullScreenContent(adError)
                    onSuccess()
                }
            })
        } else {
            onSuccess()
        }
    }

    private fun newCompress(file: File) {
        binding.prog.isVisible = true
        scope.launch {
            try {
                val f = withContext(Dispatchers.IO) {
                    PerfectCompress.Builder(this@CompressActivity)
                        .setMaxWidth(eWIDTH * ePERC / 100f)
                        .setMaxHeight(eHEIGHT * ePERC / 100f)
                        .setQuality(eQUE)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .build().compressToFile(file)
                }
                updateCompressedUI(f)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                handleError()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through the same exit-dialog logic as the system back
            // gesture.
            android.R. id. home -> onBack.handleOnBackPressed()
            R.id.mSave -> {
                // Save compresses the original eFile rather than comFile, using the current
                // settings, and clearing the flag sends the result to showInter and saveImage.
                isESTIMATED = false
                eFile?.let { newCompress(it) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun saveImage(file: File) {
        scope.launch {
            try {
                val f = withContext(Dispatchers.IO) {
                    // A random UUID after the app name gives each saved image its own file name.
                    SaveFile.saveFile(
                        this@CompressActivity,
                        file,
                        "jpeg",
                        getString(R.string.app_name) + "_" + UUID.randomUUID(),
                        null
                    )
                }

                if (f != null) {
                    shareImage(f.absolutePath)
                } else {
                    Config.showMessage(this@CompressActivity, getString(R.string.save_failed))
                }
                // The progress bar shown by newCompress stays visible through the ad and is hidden
                // only here, once saving finishes.
                binding.prog.isVisible = false
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                binding.prog.isVisible = false
                Log.e("SaveFile", "Error saving file: ${e.message}")
                Config.showMessage(this@CompressActivity, getString(R.string.save_failed))
            }
        }
    }

    private fun shareImage(imagePath: String) {
        val intent = Intent(this@CompressActivity, ShareActivity::class.java)
        // ShareActivity receives the saved file's absolute path under the "path" key.
        intent.putExtra("path", imagePath)
        startActivity(intent)
    }

    override fun onDestroy() {   super.onDestroy()
        // Cancelling stops any compression or save still in progress, so none of them reach the
        // views after _binding is cleared below.
        job.cancel()
        scope.cancel()
        _binding = null
        eFile = null
        comFile = null
        // The exit dialog is dismissed so it is not left attached to the destroyed activity's
        // window.
        exit?.dismiss()
        exit = null
        // The callback is only set up when an image path was passed in
        if (::onBack.isInitialized) {
            onBack.remove()
        }
    }
}
