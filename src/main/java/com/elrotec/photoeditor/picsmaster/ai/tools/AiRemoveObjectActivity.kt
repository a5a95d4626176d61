/*
 * Lets the user paint over parts of a photo, turns the painting into a black-and-white mask, and
 * sends the photo and the mask to a remote object-removal service, then shows the result beside
 * the original. A tap on Remove runs processCredits, which may first show an upgrade dialog;
 * deductCreditsAndStartTask then takes one credit, and startTask sets off processPaintedImage,
 * which builds and writes the mask. createTask uploads the files, pollTaskResult checks the task
 * once a second, and displayResult loads the finished image. The flags isProcess,
 * isCreditsDeducted and creditType carry state between these steps, and the failure branches of
 * createTask, pollTaskResult and displayResult call refundCredits to return the credit. Saving the
 * result can go through an interstitial ad and ends by handing a JPEG path to ShareActivity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BaseActivity
import com.elrotec.photoeditor.picsmaster.activities.ShareActivity
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.ai.data.ApiClient
import com.elrotec.photoeditor.picsmaster.ai.data.ApiService
import com.elrotec.photoeditor.picsmaster.ai.data.RequestModel
import com.elrotec.photoeditor.picsmaster.ai.data.ResponseModel
import com.elrotec.photoeditor.picsmaster.ai.fragment.ReportFragment
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiRemoveObjectBinding
import com.elrotec.photoeditor.picsmaster.dialog.ReportDialog
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AiRemoveObjectActivity : BaseActivity() {

    private lateinit var binding: ActivityAiRemoveObjectBinding

    private lateinit var apiService: ApiService

    /**
     * Points to the unresized source photo from the "image_path" extra; createTask uploads this
     * file as the image part, not the scaled bitmap shown on screen.
     */
    internal var imageFile: File? = null
    /**
     * True from the moment a credit request starts until showError or a successful refund clears
     * it; while true, further Remove taps and credit deductions do nothing.
     */
    internal var isProcess = false
    /**
     * Set once a result image has loaded; after that, Remove only shows a message and never starts
     * a new task.
     */
    private var isRemoved = false
    internal var resultBitmap: Bitmap? = null
    /**
     * The photo scaled to the view's size; it is shown for painting and later becomes the left
     * "before" side of the comparison.
     */
    private var resizeBitmap: Bitmap? = null
    private lateinit var reportDialog: ReportDialog
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Set only in startTask, once a credit has really been taken; refundCredits does nothing
     * unless it is true, so a failure before deduction never refunds.
     */
    private var isCreditsDeducted = false
    /**
     * The credit type returned by the deduction; refundCredits returns the credit to this same
     * type.
     */
    private var creditType: CreditType? = null

    companion object { private const val TAG = "AiRemoveObjectActivity" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiRemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets so the content stays clear of the status and
        // navigation bars, then consumes the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(sysBars.left, sysBars.top, sysBars.right, sysBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.remove_object))
        firestoreManager = FirestoreManager(this)
        imageFile = intent.getStringExtra("image_path")?.let { File(it) }
        apiService = ApiClient(this@AiRemoveObjectActivity).getClientService()

        setupViews()
        // Decoding and resizing wait for the view to be laid out, so this runs in a coroutine
        // rather than blocking onCreate.
        lifecycleScope.launch(Dispatchers.Default) { initBitmap() }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { finish() }
        })
    }

    // ---------------- UI Setup ----------------
    private fun setupViews() {

        // Taps are ignored while a task is running; network availability is checked before any
        // credit is touched.
        binding.tvRemove.setOnClickListener {
            if (isRemoved) { Config.showMessage(this, getString(R.string.image_is_processed)) }
            else if (!isProcess) {
                if (Config.isNetworkConnected(this)) lifecycleScope.launch { processCredits() }
                else showError(getString(R.string.network_is_unavailable))
            }
        }

        binding.ivUndo.setOnClickListener { binding.ivImage.undo() }

        binding.sbErase.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Adds 10 to the progress, so the brush is never smaller than 10: progress 0 gives 10
            // and progress 50 gives 60.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) { binding.ivImage.setBrushSize((progress + 10).toFloat()) }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        showReport()
    }

    /**
     * Shows the report dialog only until it has been closed once; closing it stores a flag in
     * Cached that blocks it on later visits.
     */
    fun showReport() {
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this@AiRemoveObjectActivity, object : OnCloseListener {
                override fun onClose() { Cached.setReportDialogShown(this@AiRemoveObjectActivity, true) }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    // ---------------- Credit / Task Logic ----------------
    internal suspend fun processCredits() {
        try {
            // The dialog is skipped only when both isSubscribe and isPurchase are true; in every
            // other case the credit is taken only from the dialog's onShow callback.
            if (!isSubscribe() || !isPurchase()) {
                withContext(Dispatchers.Main) {
                    val upgradeDialog = UpgradeDialog(
                        this@AiRemoveObjectActivity,
                        true,
                        object : OnAdShowListener {
                            override fun onShow() {
                                lifecycleScope.launch(Dispatchers.IO) { deductCreditsAndStartTask() }
                            }
                        }
                    ).apply { show() }
                    upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
                // Returns without deducting; the deduction now depends on the dialog reporting an
                // ad shown.
                return
            }
            deductCreditsAndStartTask()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showError(getString(R.string.Something_went_wrong)) }
        }
    }

    /**
     * Takes one credit through FirestoreManager.updateCredits and, on success, starts the task on
     * the main thread with the returned credit type; on failure showError resets isProcess so the
     * user can try again.
     */
    internal suspend fun deductCreditsAndStartTask() {
        // A second request while one is already running is ignored, so only one credit is taken.
        if (isProcess) return
        isProcess = true
        val result = firestoreManager.updateCredits(1)
        result.onSuccess { (_, _, creditType) ->
            withContext(Dispatchers.Main) { startTask(creditType) }
        }.onFailure { error ->
            withContext(Dispatchers.Main) { showError(error.message ?: getString(R.string.Something_went_wrong)) }
        }
    }

    /**
     * Records the deducted credit before any work, so every later failure branch that calls
     * refundCredits can return it.
     */
    internal fun startTask(creditType: CreditType) {
        isCreditsDeducted = true
        this.creditType = creditType
        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true
        lifecycleScope.launch(Dispatchers.Default) { processPaintedImage() }
    }

    // ---------------- Image Handling ----------------
    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) { binding.lottieAnim.visibility = View.VISIBLE }
        try {
            // requireNotNull throws when the activity was opened without an "image_path" extra;
            // the catch below then shows its message.
            val file = withContext(Dispatchers.IO) { requireNotNull(imageFile) }
            imageFile = file
            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showError(e.message ?: getString(R.string.Something_went_wrong)) }
        }
    }

    /**
     * The view's width and height are read only after ImageUtils.awaitSize returns, and the
     * container ctxSave is then sized to the resized bitmap so the two match.
     */
    private suspend fun updateUI(file: File) {
        withContext(Dispatchers.Main) {
            ImageUtils.awaitSize(binding.ivImage)
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            resizeBitmap = ImageUtils.getBitmapResize(bitmap, binding.ivImage.width, binding.ivImage.height)
            // The force unwraps rely on getBitmapResize returning a bitmap for the decoded file.
            binding.ctxSave.layoutParams = LinearLayout.LayoutParams(resizeBitmap!!.width, resizeBitmap!!.height)
            binding.ivImage.setImageBitmap(resizeBitmap!!)
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Runs on a background dispatcher: builds the mask from what the user painted, writes it to a
     * file, and passes it to createTask on the main thread.
     */
    private suspend fun processPaintedImage() {
        val originalBitmap = binding.ivImage.getOriginalBitmap()
        val whiteMask = binding.ivImage.getDrawnBitmap()
        // Nothing has been uploaded yet here, so this branch only shows an error.
        if (originalBitmap == null || whiteMask == null) {
            withContext(Dispatchers.Main) { showError("Error: Image not loaded properly") }
            return
        }
        val resultBitmap = processImage(originalBitmap, whiteMask)
        val file = withContext(Dispatchers.IO) { bitmapToFile(resultBitmap) }
        withContext(Dispatchers.Main) { createTask(file) }
    }

    /**
     * The mask takes the original bitmap's size whatever the drawn bitmap's size is: a 540x720
     * drawing over a 1080x1440 original is scaled up by two in each direction before being drawn
     * onto the black canvas.
     */
    private suspend fun processImage(originalImage: Bitmap, whiteMask: Bitmap): Bitmap =
        withContext(Dispatchers.Default) {
            // Painted strokes over a black background, sized like the original image
            val mask = Bitmap.createBitmap(originalImage.width, originalImage.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mask)
            canvas.drawColor(Color.BLACK)
            val scaledMask = Bitmap.createScaledBitmap(whiteMask, originalImage.width, originalImage.height, true)
            canvas.drawBitmap(scaledMask, 0f, 0f, null)
            mask
        }

    // ---------------- Network / Task Polling ----------------

    internal fun createTask(file: File) {
        // Copied into a local so the null check holds for the rest of the method.
        val imgFileLocal = imageFile
        if (imgFileLocal == null) {
            showError(getString(R.string.original_file_is_null))
            refundCredits()
            return
        }

        val imageRequestBody = imgFileLocal.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val imageMultipart = MultipartBody.Part.createFormData("image_file", imgFileLocal.name, imageRequestBody)

        val maskRequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val maskMultipart = MultipartBody.Part.createFormData("mask_file", file.name, maskRequestBody)

        // Sent as the third form field next to the image and the mask; the value is a fixed "0".
        val extendImage = "0".toRequestBody("text/plain".toMediaTypeOrNull())

        apiService.createUnwantedObjectRemovalTask(
            imageMultipart,
            extendImage,
            maskMultipart
        ).enqueue(object : Callback<RequestModel> {
            override fun onResponse(call: Call<RequestModel>, response: Response<RequestModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val taskId = response.body()?.data?.taskId
                    // A returned task id starts polling at attempt 0; a success response without
                    // an id counts as a failure and returns the credit.
                    if (taskId != null) pollTaskResult(taskId, 0)
                    else {
                        showError(getString(R.string.task_id_is_null))
                        refundCredits()
                    }
                } else {
                    showError(getString(R.string.failed_to_create_task))
                    refundCredits()
                }
            }
            override fun onFailure(call: Call<RequestModel>, t: Throwable) {
                refundCredits()
                showError(getString(R.string.network_is_unavailable))
            }
        })
    }

    /**
     * Asks for the task result, up to 30 times. Attempts 0 to 29 each send a request, and attempt
     * 30 stops with a timeout and a refund, so polling lasts about 30 seconds plus request time.
     */
    private fun pollTaskResult(taskId: String, pollingTime: Int) {
        if (pollingTime >= 30) {
            showError(getString(R.string.polling_result_timeout))
            refundCredits()
            return
        }
        apiService.getUnwantedObjectRemovalTaskResult(taskId).enqueue(object : Callback<ResponseModel> {
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                // A response arriving after the activity is closing is dropped, so no views are
                // touched and nothing is refunded here.
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    // The body carries its own status; anything but 200 is treated as a failure
                    // even when the HTTP call succeeded.
                    if (body.status != 200) {
                        refundCredits()
                        showError("API error: ${body.message}")
                        return
                    }
                    // A negative state (or no data) marks a failed task and ends polling without another
                    // request.
                    if ((body.data?.state ?: -1) < 0) {
                        refundCredits()
                        showError("Task error: ${body.message}")
                        return
                    }
                    // State 1 means finished; otherwise poll again after a second
                    if (body.data!!.state == 1) {
                        val imageUrl = body.data?.image
                        if (!imageUrl.isNullOrEmpty()) displayResult(imageUrl)
                        else {
                            refundCredits()
                            showError(getString(R.string.no_image_url_in_the_response))
                        }
                    } else Handler(Looper.getMainLooper()).postDelayed({ pollTaskResult(taskId, pollingTime + 1) }, 1000)
                } else {
                    refundCredits()
                    showError(getString(R.string.failed_to_get_task_result))
                }
            }
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                refundCredits()
                showError(getString(R.string.network_is_unavailable))
            }
        })
    }

    // ---------------- Result/Utility ----------------
    private fun displayResult(imageUrl: String) {
        // Loads the result URL into a bitmap; on success the painting view is hidden and the
        // before/after view compares the resized original with the result.
        Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                resultBitmap = resource
                isRemoved = true
                binding.ivImage.visibility = View.GONE
                binding.lottieAnim.visibility = View.GONE
                binding.afterBefore.visibility = View.VISIBLE
                // Needs resizeBitmap from updateUI, which is set before the user can paint and
                // start a task.
                binding.afterBefore.setDrawableLeft(BitmapDrawable(resources, resizeBitmap!!))
                binding.afterBefore.setDrawableRight(BitmapDrawable(resources, resource))
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                refundCredits()
                showError(getString(R.string.Something_went_wrong))
            }
        })
    }

    /**
     * Logged right away, but the view and flag changes are posted to the UI thread because network
     * callbacks and background coroutines call this too; clearing isProcess lets the user tap
     * Remove again.
     */
    internal fun showError(message: String) {
        Log.e(TAG, message)
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this, message)
            isProcess = false
        }
    }

    /**
     * Always writes to the same cache file, temp_mask.jpg, so each new mask overwrites the last;
     * the bitmap is compressed to JPEG at quality 80 in memory, then written in one go.
     */
    internal suspend fun bitmapToFile(bitmap: Bitmap): File {
        return withContext(Dispatchers.IO) {
            val file = File(cacheDir, "temp_mask.jpg")
            file.createNewFile()
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            FileOutputStream(file).use { it.write(stream.toByteArray()) }
            file
        }
    }

    /**
     * Returns the one credit taken in deductCreditsAndStartTask, to the same credit type. Only a
     * successful refund clears the flags, so a failed refund is logged and the credit still counts
     * as deducted.
     */
    private fun refundCredits() {
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    val result = firestoreManager.refundCredits(1, creditType!!)
                    if (result.isSuccess) {
                        isCreditsDeducted = false
                        creditType = null
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    }
                    result.exceptionOrNull()?.let { Log.e(TAG, "Failed to refund credits: ${it.message}") }
                } catch (e: Exception) {
                    Log.e(TAG, "Error refunding credits: ${e.message}")
                }
            }
        }
    }

    // ---------------- Menu / Save ----------------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu); return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.mSave -> {
                // Saving needs a loaded result; before that, only a message is shown.
                if (resultBitmap == null) { Config.showMessage(this, getString(R.string.image_is_not_processed_yet)); return true }
                showInter { saveBitmap() }
            }
            R.id.mReport -> { ReportFragment().show(supportFragmentManager, "ReportDialog") }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * With both isSubscribe and isPurchase true, the action runs at once; otherwise it runs after
     * the interstitial is dismissed or fails to show, so the save happens either way.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (isSubscribe() && isPurchase()) onSuccess()
        else AdsController.showInterAd(this@AiRemoveObjectActivity, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { onSuccess() }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) { onSuccess() }
        })
    }

    /**
     * Writes the result as a full-quality JPEG named with the current time in milliseconds into
     * the cache directory, then opens the share screen; if there is no bitmap or the write throws,
     * only a message is shown.
     */
    private fun saveBitmap() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    val bitmap = resultBitmap ?: return@withContext null
                    val savedFile = File(cacheDir, "remove_object_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(savedFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    savedFile
                }
                if (file != null) shareImage(file.absolutePath)
                else Config.showMessage(this@AiRemoveObjectActivity, getString(R.string.Something_went_wrong))
            } catch (e: Exception) { Config.showMessage(this@AiRemoveObjectActivity, getString(R.string.Something_went_wrong)) }
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Passes the saved file's path as the "path" extra and closes this screen, so Back from the
     * share screen does not return here.
     */
    private fun shareImage(imagePath: String) {
        Intent(this, ShareActivity::class.java).apply {
            putExtra("path", imagePath)
            startActivity(this)
        }
        finish()
    }
}
