/*
 * Shows a preview of the image named by the intent's "image_path" extra, lets the user pick PNG,
 * JPG or WEBP and a quality, and on save recompresses the source file with those settings, writes
 * it out and opens ShareActivity. The preview path is onCreate, initCompress, then updateUI. The
 * save path is the menu item, showInter, saveImage, saveFiles, then shareImage. The click and
 * seek-bar listeners write format, eFormat and eQUE, and only saveImage and saveFiles read the
 * chosen format. Coroutines run on the main dispatcher under one SupervisorJob that onDestroy
 * cancels.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityConvertBinding
import com.elrotec.photoeditor.picsmaster.dialog.ExitDialog
import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.utils.SaveFile
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvertActivity : BaseActivity() {
    private var _binding: ActivityConvertBinding? = null
    /**
     * Throws once onDestroy has cleared _binding, so it is valid only between inflation in
     * onCreate and onDestroy.
     */
    private val binding get() = _binding!!
    lateinit var eFile: File
    /**
     * format is the string handed to SaveFile and eFormat is the matching CompressFormat;
     * setClicked always updates both together.
     */
    var format = "jpeg"
    var eFormat = CompressFormat.JPEG
    /**
     * Quality for the compressor; it starts at 90 and follows the seek bar's progress after the
     * first change.
     */
    var eQUE = 90
    private var exit: ExitDialog? = null
    private lateinit var onBack: OnBackPressedCallback

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, so a later save can still
     * launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityConvertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.convert))

        // Pads the root by the system bar sizes and consumes the insets so child views do not
        // apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // When the extra is missing the activity finishes before setupListeners, so onBack is
        // never assigned.
        val imagePath = intent.getStringExtra("image_path")
        if (imagePath != null) {
            eFile = File(imagePath)
            // Runs before the listeners exist, so the preview always uses the default quality of
            // 90.
            initCompress()
            setupListeners()
        } else {
            Config.showMessage(this, getString(R.string.no_file))
            finish()
        }

    }

    private fun setupListeners() {
        setClicked(binding.tvPng,"png")
        setClicked(binding.tvJpg,"jpg")
        setClicked(binding.tvWebp,"webp")

        binding.sbQuality.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The progress value is inserted into the perc string resource and also becomes
                // the save quality.
                binding.tvQuality.text = getString(R.string.perc,progress)
                eQUE = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // Enabled from the start, so it takes over system back. It shows the exit dialog only when
        // Config.dialog is false; otherwise back does nothing.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!Config.dialog) {
                    exit = ExitDialog(this@ConvertActivity)
                    exit?.show()
                    // Set after show(), once the dialog has a window.
                    exit?.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, onBack)
    }

    private fun initCompress() {
        binding.eProgressing.visibility = View.VISIBLE
        scope.launch {
            try {
                // Compression runs on IO and returns a File. The preview is always JPEG, capped at
                // 2560 pixels per side, whatever format is selected.
                val compressedBitmap = withContext(Dispatchers.IO) {
                    PerfectCompress.Builder(this@ConvertActivity)
                        .setMaxWidth(2560F)
                        .setMaxHeight(2560F)
                        .setQuality(eQUE)
                        .setCompressFormat(CompressFormat.JPEG)
                        .build()
                        .compressToFile(eFile)
                }
                updateUI(compressedBitmap)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine end quietly on destroy instead of
                // touching the cleared binding in handleError.
                if (e is CancellationException) throw e
                handleError()
            }
        }
    }

    private fun updateUI(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // Scales to the ImageView's size at the moment compression finishes.
        val resizedBitmap = ImageUtils.getBitmapResize(bitmap, binding.ivImage.width, binding.ivImage.height)
        binding.ivImage.setImageBitmap(resizedBitmap)
        // The original format comes from the source file; the converted label says JPEG because
        // the preview is always JPEG.
        binding.oFormat.text = Config.getFormat(eFile)
        binding.cFormat.text = getString(R.string.jpeg)
        binding.eProgressing.visibility = View.GONE

    }

    private fun handleError() {
        Config.showMessage(this, getString(R.string.Something_went_wrong))
        binding.eProgressing.visibility = View.GONE
    }

    private fun setClicked(txt: TextView,fm:String){
        txt.setOnClickListener {
            format = fm
            // Only "png", "jpg" and "webp" are passed in; any other string would map to JPEG.
            eFormat = when (fm) {
                "png" -> CompressFormat.PNG
                "jpg" -> CompressFormat.JPEG
                "webp" -> CompressFormat.WEBP
                else -> CompressFormat.JPEG
            }
            updateTextViewBackgrounds(txt)
            // Shows the raw key, e.g. "webp", in place of the JPEG label set by updateUI.
            binding.cFormat.text = fm
        }
    }

    /**
     * Exactly one of the three buttons gets the main background, and the other two get the dark
     * one.
     */
    private fun updateTextViewBackgrounds(selectedTv: TextView) {
        // Update background based on selected TextView
        binding.tvPng.setBackgroundResource(
            if (selectedTv == binding.tvPng)
                R.drawable.bg_convert_main
            else
                R.drawable.bg_convert_dark
        )

        binding.tvJpg.setBackgroundResource(
            if (selectedTv == binding.tvJpg)
                R.drawable.bg_convert_main
            else
                R.drawable.bg_convert_dark
        )

        binding.tvWebp.setBackgroundResource(
            if (selectedTv == binding.tvWebp)
                R.drawable.bg_convert_main
            else
                R.drawable.bg_convert_dark
        )
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up button goes through the same callback, so it also shows the exit
                // dialog.
                onBack.handleOnBackPressed()
                return true
            }

            R.id.mSave -> {
                // Saving waits until the interstitial is dismissed or fails to show; subscribers
                // skip the ad.
                showInter {
                    saveImage()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showInter(onSuccess: () -> Unit) {
        if (!isSubscribe) {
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
    }

    private fun saveImage() {
        binding.eProgressing.visibility = View.VISIBLE
        scope.launch {
            try {
                // Recompresses the original eFile, not the preview, using the current eFormat and
                // eQUE.
                val compressedBitmap = withContext(Dispatchers.IO) {
                    PerfectCompress.Builder(this@ConvertActivity)
                        .setMaxWidth(2560F)
                        .setMaxHeight(2560F)
                        .setQuality(eQUE)
                        .setCompressFormat(eFormat)
                        .build()
                        .compressToFile(eFile)
                }
                // Starts a second coroutine, so the progress view stays visible until that
                // coroutine finishes.
                saveFiles(compressedBitmap)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                handleError()
            }
        }
    }

    private fun saveFiles(bitmap: File) {
        scope.launch {
            try {
                val newFile = withContext(Dispatchers.IO) {
                    // The name is the app name, an underscore and a random UUID, so repeated saves
                    // produce new files.
                    SaveFile.saveFile(
                        this@ConvertActivity, bitmap, format, getString(R.string.app_name) + "_" + UUID.randomUUID(), null
                    )
                }

                // A null result means the save failed and shows a message; otherwise the saved
                // path opens the share screen.
                if (newFile != null) {
                    shareImage(newFile.absolutePath)
                } else {
                    Config.showMessage(
                        this@ConvertActivity, getString(R.string.save_failed)
                    )
                }
                // Hidden in both branches once the save attempt has finished.
                binding.eProgressing.visibility = View.GONE
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                binding.eProgressing.visibility = View.GONE
                Log.e("SaveFile", "Error saving file: ${e.message}")
                Config.showMessage(this@ConvertActivity, getString(R.string.save_failed))
            }
        }
    }


    private fun shareImage(imagePath: String) {
        val intent = Intent(this, ShareActivity::class.java).apply {
            // ShareActivity reads the saved file's path under the "path" key.
            putExtra("path", imagePath)
        }
        startActivity(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the shared job stops pending compress and save work before the binding is
        // cleared. scope.cancel targets the same job.
        job.cancel()
        scope.cancel()
        _binding = null
        // Dismissing the dialog keeps its window from outliving the activity.
        exit?.dismiss()
        exit = null
        // onBack is never set when the activity finished early for a missing image path
        if (::onBack.isInitialized) {
            onBack.remove()
        }
    }
}
