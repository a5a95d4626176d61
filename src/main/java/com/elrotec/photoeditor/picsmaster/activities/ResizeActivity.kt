/*
 * Lets the user shrink or enlarge a single image given by path, then save it and open a share
 * screen. onCreate starts initBitmap, which compresses a working copy on the IO dispatcher;
 * updateUI stores that copy as resFile and records the original's dimensions. The Compress button
 * calls resizing, which takes either typed pixel sizes or the seekbar percentage, depending on
 * isPIXEL. startResize writes a resized file from resFile, and updateResize stores it as saveFile
 * and sets isResize. The save menu runs saveImage after an optional interstitial ad, and saveImage
 * hands the saved path to ShareActivity. All coroutines run in a Main-dispatcher scope that
 * onDestroy cancels.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityResizeBinding
import com.elrotec.photoeditor.picsmaster.dialog.DimensionsDialog
import com.elrotec.photoeditor.picsmaster.dialog.ExitDialog
import com.elrotec.photoeditor.picsmaster.listener.OnResizeDimensions
import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress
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

class ResizeActivity : BaseActivity() {
    private var _binding: ActivityResizeBinding? = null
    val binding get() = _binding!!
    /**
     * Percentage from the seekbar, starting at 90. In percentage mode it scales btmWidth and
     * btmHeight.
     */
    private var sb = 90
    /**
     * Target size. The dimension dialogs set it only for non-empty input, and resizing overwrites
     * it with computed values in percentage or proportional mode.
     */
    var eWIDTH = 0
    var eHEIGHT = 0
    /**
     * Pixel size of the original image. It stays 0 until updateUI decodes eFile, and resizeByPixel
     * checks for that 0.
     */
    private var btmWidth = 0
    private var btmHeight = 0
    /**
     * Snapshots of the width and height labels taken in resizing. An empty label means that
     * dimension was not entered.
     */
    private var heSte = ""
    private var weSte = ""
    private lateinit var onBack: OnBackPressedCallback
    var eFile: File? = null
    private  var resFile: File? = null
    var saveFile: File? = null
    /**
     * Chooses the resize mode. Either dimension dialog sets it true, and finishing a seekbar drag
     * sets it false, so the last control touched wins.
     */
    var isPIXEL = true
    private var exit: ExitDialog? = null
    /**
     * Gates saving and sharing. Only updateResize sets it true.
     */
    private var isResize = false
    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others. The Main dispatcher
     * lets code after withContext touch views directly.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityResizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus(getString(R.string.resize))
        // Pads the root by the system-bar insets so content is not drawn under them. Returning
        // CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        isPIXEL = true
        // With no path the screen closes at once, and setupListeners never runs. That is why
        // onDestroy checks whether onBack was initialized.
        intent.getStringExtra("image_path")?.let {
            eFile = File(it)
            initBitmap()
            setupListeners()
        } ?: run {
            Config.showMessage(this, getString(R.string.no_file))
            finish()
        }
    }

    private fun setupListeners() {
        // Listeners
        binding.tvCompress.setOnClickListener { resizing() }
        binding.tvWidth.setOnClickListener {
            DimensionsDialog(this,getString(R.string.input_width), object : OnResizeDimensions {
                override fun onSize(txt: String) {
                    // Empty input keeps the old eWIDTH but still clears the label, so
                    // resizeByPixel treats the width as not given.
                    if (txt.isNotEmpty()) eWIDTH = txt.toInt()
                    binding.tvWidth.text = txt
                    isPIXEL = true
                }
            }).show()
        }

        binding.tvHeight.setOnClickListener {
            DimensionsDialog(this,getString(R.string.input_height), object : OnResizeDimensions {
                override fun onSize(txt: String) {
                    if (txt.isNotEmpty()) eHEIGHT = txt.toInt()
                    binding.tvHeight.text = txt
                    isPIXEL = true
                }
            }).show()
        }

        binding.sbPerc.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // The label follows the drag live, but percentage mode is only chosen in
                // onStopTrackingTouch.
                binding.tvPerc.text = getString(R.string.perc, progress)
                sb = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isPIXEL = false
            }
        })

        onBack = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // When Config.dialog is set, the back press is still consumed by this enabled
                // callback but shows nothing.
                if (!Config.dialog){
                    exit = ExitDialog(this@ResizeActivity)
                    exit?.show()
                    exit?.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this,onBack)
    }

    private fun initBitmap() {
        isResize = false
        binding.eProgressing.visibility = View.VISIBLE

        eFile!!.let { eFile ->
            if (eFile.exists()) {
                // The compression result is fed to updateUI on the main thread. Any
                // non-cancellation exception goes to handleError.
                scope.launch{
                    try {
                        val file = withContext(Dispatchers.IO) {
                            // The working copy is built with a 1920 maximum on each side and JPEG
                            // quality 90.
                            val compressor = PerfectCompress.Builder(this@ResizeActivity)
                                .setMaxWidth(1920f)
                                .setMaxHeight(1920f)
                                .setQuality(90)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build()
                            compressor.compressToFile(this@ResizeActivity.eFile!!)
                        }
                        updateUI(file)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        handleError()
                    }
                }
            } else {
                handleError()
            }
        }
    }

    private fun updateUI(file: File) {
        // The archived copy becomes the input for every later resize. A null result makes
        // startResize report an error.
        resFile = Config.archiveFile(this@ResizeActivity, file)
        if ( resFile == null) {
            Config.showMessage(this, getString(R.string.save_failed))
            return
        }
        Glide.with(this@ResizeActivity)
            .load(Uri.fromFile(file))
            .into(binding.ivImage)

        // Dimensions come from the original eFile, not the compressed copy. So a 4000x3000
        // original at 90% targets 3600x2700.
        val bitmap = BitmapFactory.decodeFile(eFile?.absolutePath)
        btmWidth = bitmap.width
        btmHeight = bitmap.height
        binding.oDimens.text = getString(R.string.dim, btmWidth, btmHeight)
        binding.eProgressing.visibility = View.GONE
    }


    private fun handleError() {
        Config.showMessage(this, getString(R.string.Something_went_wrong))
        binding.eProgressing.visibility = View.GONE
    }

    private fun resizing() {
        weSte = binding.tvWidth.text.toString()
        heSte = binding.tvHeight.text.toString()
        // Percentage mode uses integer math, which truncates. For example, 1001 * 33 / 100 = 330.
        if (isPIXEL) {
            resizeByPixel()
        } else {
            eWIDTH = btmWidth * sb / 100
            eHEIGHT = btmHeight * sb / 100
            startResize(eWIDTH, eHEIGHT)
        }
    }

    private fun resizeByPixel() {
        try {
            // Neither dimension was entered, so there is nothing to resize.
            if (weSte.isEmpty() && heSte.isEmpty()) {
                Config.showMessage(this, getString(R.string.no_change))
            } else if (weSte.isEmpty() || heSte.isEmpty()) {
                if (btmWidth == 0 || btmHeight == 0) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                    return
                }
                // Only one dimension was entered, so the other is derived to keep the aspect
                // ratio. Multiplying before dividing keeps integer precision: on 4000x3000 with
                // height 1500, the width is 4000 * 1500 / 3000 = 2000.
                if (weSte.isEmpty()) {
                    val proportionalWidth = btmWidth * eHEIGHT / btmHeight
                    eWIDTH = proportionalWidth
                } else {
                    val proportionalHeight = btmHeight * eWIDTH / btmWidth
                    eHEIGHT = proportionalHeight
                }
                // The derived side can truncate to 0. For example, width 1 on 4000x3000 gives a
                // height of 3000 * 1 / 4000 = 0.
                if (eWIDTH == 0 || eHEIGHT == 0) {
                    Config.showMessage(this, getString(R.string.invalid_number))
                } else if (eWIDTH > 7000 || eHEIGHT > 7000) {
                    Config.showMessage(this, getString(R.string.max_pixel))
                } else {
                    startResize(eWIDTH, eHEIGHT)
                }
            } else if (weSte == "." || heSte == ",") {
                Config.showMessage(this, getString(R.string.invalid_number))
            } else if (eWIDTH == 0 || eHEIGHT == 0) {
                Config.showMessage(this, getString(R.string.invalid_number))
            }else if(eWIDTH > 7000 || eHEIGHT > 7000) {
                Config.showMessage(this, getString(R.string.max_pixel))
            } else {
                startResize(eWIDTH, eHEIGHT)
            }
        } catch (e: OutOfMemoryError) {
            Config.showMessage(this, getString(R.string.out_of_memory))
        }
    }

    private fun startResize(width: Int, height: Int) {
        binding.eProgressing.visibility = View.VISIBLE
        // resFile is null until initBitmap has finished successfully. Until then a resize only
        // shows an error and logs.
        resFile?.let {input->
                scope.launch {
                    try {
                        val file = withContext(Dispatchers.IO) {
                            // The output is built to the exact requested width and height at JPEG
                            // quality 100 from the compressed working copy.
                            val ressaveFile = PerfectCompress.Builder(this@ResizeActivity)
                                .setFixWidth(width)
                                .setFixHeight(height)
                                .setQuality(100)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build()
                            ressaveFile.resizeToFile(input)

                        }
                        updateResize(file)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        handleError()
                    }
                }
        }?:run {
            handleError()
            Log.e("SingleResizeActivity","resFile is null")
        }
    }

    private fun updateResize(file: File) {
        // Saving is allowed from here on, and saveFile points at the newest resized output.
        isResize = true
        saveFile = file
        Glide.with(this@ResizeActivity)
            .load(Uri.fromFile(file))
            .into(binding.ivImage)
        // Shows the eWIDTH and eHEIGHT values that the last startResize was called with.
        binding.cDimens.text = getString(R.string.dim, eWIDTH, eHEIGHT)
        binding.eProgressing.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->{
                finish()
            }
            R.id.mSave -> {
                // The progress indicator is shown before the ad. saveImage hides it on every path.
                binding.eProgressing.visibility = View.VISIBLE
                showInter { saveImage() }
            }
           else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Subscribers skip the ad. Otherwise the callback runs whether the ad is dismissed or fails to
     * show, so saving goes ahead either way.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (!BaseActivity.isSubscribe()) {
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
        // Nothing has been resized yet, so there is no saveFile to write.
        if (!isResize) {
            Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
            binding.eProgressing.visibility = View.GONE
        } else {
            scope.launch {
                try {
                    // The file is saved as JPEG under the app name plus a random UUID, so repeated
                    // saves get distinct names.
                    val file = withContext(Dispatchers.IO) {
                        SaveFile.saveFile(
                            this@ResizeActivity,
                            saveFile!!,
                            "jpeg",
                            getString(R.string.app_name) + "_" + UUID.randomUUID(),
                            null
                        )
                    }
                    // A null result counts as a failed save.
                    if (file != null) {
                        shareImage(file.absolutePath)
                    } else {
                        Config.showMessage(this@ResizeActivity, getString(R.string.save_failed))
                    }
                    binding.eProgressing.visibility = View.GONE
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    binding.eProgressing.visibility = View.GONE
                    Log.e("SaveFile","Error saving file: ${e.message}")
                    Config.showMessage(this@ResizeActivity, getString(R.string.save_failed))
                }
            }
        }
    }

    private fun shareImage(imagePath: String) {
        // Repeats the isResize gate before opening ShareActivity with the saved path.
        if (!isResize) {
            Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
        } else {
            val intent = Intent(this@ResizeActivity, ShareActivity::class.java)
            intent.putExtra("path", imagePath)  // Pass the image path
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending work, so no coroutine touches the binding after it is set to
        // null below.
        job.cancel()
        scope.cancel()
        _binding = null
        exit?.dismiss()
        exit = null
        // The callback is only registered when an image path was supplied
        if (::onBack.isInitialized) onBack.remove()
        // Clears the file references held by this screen.
        eFile = null
        saveFile = null
        resFile = null
    }
}
