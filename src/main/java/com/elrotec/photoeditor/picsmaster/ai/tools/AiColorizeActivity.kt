/*
 * Colorizes one photo through a remote task service and lets the user save and share the result.
 * The image path arrives as an intent extra; the file is compressed in the background and shown
 * scaled to fit the preview. A tap on the button goes through the upgrade dialog or straight to a
 * one-credit deduction, then uploads the file, polls for the result once a second, and shows it in
 * a before/after view. Every failure after the deduction calls refundCredits, which uses the
 * credit type kept by startTask. The shared flags isProcess, isColorized and isCreditsDeducted
 * control which actions the click and menu handlers allow.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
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
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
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
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiEnhanceBinding
import com.elrotec.photoeditor.picsmaster.dialog.ReportDialog
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import com.elrotec.photoeditor.picsmaster.utils.SaveFile
import java.io.File
import java.util.UUID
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

class AiColorizeActivity : BaseActivity() {

    private lateinit var binding: ActivityAiEnhanceBinding
    /**
     * Preview bitmap scaled to the image view's measured size; its dimensions also size the
     * ctxSave container.
     */
    private var resizeBitmap: Bitmap? = null
    /**
     * True from the credit deduction until an error, a refund or a failed deduction clears it; it
     * blocks a second task from the button.
     */
    private var isProcess = false
    /**
     * Set only once the result bitmap has loaded, after which the button only shows the
     * already-processed message.
     */
    private var isColorized = false
    /**
     * Result bitmap from the service; the save menu item refuses to act while it is null.
     */
    private var colorizeBitmap: Bitmap? = null
    /**
     * Starts as the intent's file and is replaced by the compressed copy, so the upload and the
     * "before" image both use the compressed file.
     */
    private var imageFile: File? = null
    private lateinit var apiService: ApiService
    private lateinit var reportDialog: ReportDialog

    private lateinit var firestoreManager: FirestoreManager
    private var creditType: CreditType? = null
    /**
     * Marks that a credit was taken and not yet returned; refundCredits does nothing while it is
     * false.
     */
    private var isCreditsDeducted = false
    /**
     * Bound to the main looper so delayed poll retries run on the UI thread, and onDestroy can
     * cancel them all at once.
     */
    private val pollHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiEnhanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and consumes them, so children do not apply the
        // insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.colorize_image))

        val imagePath = intent.getStringExtra("image_path")

        firestoreManager = FirestoreManager(this)
        // With no "image_path" extra this stays null, and the imageFile!! in initBitmap then
        // throws; its catch shows the exception message.
        imageFile = imagePath?.let { File(it) }
        apiService = ApiClient(this).getClientService()
        binding.tvNote.text = getString(R.string.cost_1_credit)
        binding.tvEnhance.text = getString(R.string.colorize_image)
// ========================================
// INITIALIZE IMAGE LOADING
// ========================================

        lifecycleScope.launch(Dispatchers.Default) {
            // Compression runs off the main thread; initBitmap switches to Main itself for every
            // view change.
            initBitmap()
        }

// ========================================
// SETUP CLICK LISTENERS
// ========================================

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.tvEnhance.setOnClickListener {
            // The branches are checked in order, so a finished image is reported even when
            // offline, and a running task silently swallows further taps.
            when {
                isColorized -> {
                    Config.showMessage(this, getString(R.string.image_is_processed))
                }

                isProcess -> {
                    // Task already in progress
                }

                !isNetworkAvailable() -> {
                    showError(getString(R.string.network_is_unavailable))
                }

                else -> {
                    lifecycleScope.launch {
                        processCredits()
                    }
                }
            }
        }
        // Back simply finishes; a poll still pending is cancelled by onDestroy.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )

        showReport()
    }

    /**
     * Shows the report dialog only until the user has closed it once; the flag is stored only from
     * onClose, so dismissing it some other way shows it again next time.
     */
    fun showReport() {
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this, object : OnCloseListener {
                override fun onClose() {
                    Cached.setReportDialogShown(this@AiColorizeActivity, true)
                }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    /**
     * Entry point from the button; any exception thrown before a task starts is shown as a generic
     * error and clears isProcess.
     */
    private suspend fun processCredits() {
        try {
            // The upgrade dialog is skipped only when both isSubscribe() and isPurchase() are
            // true; otherwise the deduction waits for the dialog's onShow callback.
            if (!isSubscribe() || !isPurchase()) {
                // Show upgrade dialog
                withContext(Dispatchers.Main) {
                    UpgradeDialog(
                        this@AiColorizeActivity,
                        true,
                        object : OnAdShowListener {
                            override fun onShow() {
                                lifecycleScope.launch {
                                    deductCreditsAndStartTask()
                                }
                            }
                        }
                    ).apply {
                        show()
                        window?.setWindowAnimations(R.style.BottomSheetAnimation)
                    }
                }
            } else {
                // User has active subscription - proceed without ads
                deductCreditsAndStartTask()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError(getString(R.string.error_occ))
                isProcess = false
            }
        }
    }

    /**
     * Takes one credit through FirestoreManager and, on success, starts the upload on the main
     * thread; on failure it either opens the upgrade screen or shows an error, then clears
     * isProcess.
     */
    private suspend fun deductCreditsAndStartTask() {
        // A second request while one is already running is ignored, so only one credit is taken.
        if (isProcess) return
        isProcess = true
        val result = firestoreManager.updateCredits(1)

        // The third component of the success value is the credit type, kept so a later refund
        // returns the credit to the same type.
        result.onSuccess { (_, _, creditType) ->
            withContext(Dispatchers.Main) {
                startTask(creditType)
            }
        }

        result.onFailure { error ->
            withContext(Dispatchers.Main) {
                // Failures are told apart by exact message text, so only these two strings lead to
                // UpgradeActivity and any other message gives the generic error.
                when (error.message) {
                    "Insufficient credits", "User not authenticated" -> {
                        startActivity(
                            Intent(
                                this@AiColorizeActivity,
                                UpgradeActivity::class.java
                            )
                        )
                    }

                    else -> {
                        showError(getString(R.string.error_occ))
                    }
                }
                isProcess = false
            }
        }
    }

    /**
     * isCreditsDeducted and creditType must be set before createTask, because every failure path
     * inside it and inside polling relies on them to refund.
     */
    private fun startTask(creditType: CreditType) {
        isCreditsDeducted = true
        this.creditType = creditType
        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true
        createTask()
    }

    /**
     * Shows the loading animation, compresses the source to at most 1920 by 1920 pixels as JPEG at
     * quality 100, then hands the new file to updateUI.
     */
    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) {
            binding.lottieAnim.visibility = View.VISIBLE
        }

        try {
            imageFile = withContext(Dispatchers.IO) {
                PerfectCompress.Builder(this@AiColorizeActivity)
                    .setMaxWidth(1920f)
                    .setMaxHeight(1920f)
                    .setQuality(100)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .build()
                    .compressToFile(imageFile!!)
            }
            updateUI(imageFile!!)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError(e.message.toString())
            }
        }
    }

    /**
     * Waits for the image view to be laid out, so its width and height are real values before the
     * bitmap is scaled to them.
     */
    private suspend fun updateUI(imgFile: File) {
        withContext(Dispatchers.Main) {
            ImageUtils.awaitSize(binding.ivImage)
            val bitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            resizeBitmap = ImageUtils.getBitmapResize(
                bitmap,
                binding.ivImage.width,
                binding.ivImage.height
            )
            // Sizes the ctxSave container to exactly the scaled bitmap.
            binding.ctxSave.layoutParams = LinearLayout.LayoutParams(
                resizeBitmap!!.width,
                resizeBitmap!!.height
            )

            binding.ivImage.setImageBitmap(resizeBitmap)
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }
    }

    // ========================================
// API RESPONSE HANDLING
// ========================================

    private fun displayResult(imageUrl: String) {
        // Glide.with would fail on a finishing or destroyed activity, and a poll response can
        // arrive after the user has left.
        if (isFinishing || isDestroyed) return
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    colorizeBitmap = resource
                    isColorized = true

                    binding.ivImage.visibility = View.GONE
                    binding.lottieAnim.visibility = View.GONE
                    binding.afterBefore.visibility = View.VISIBLE

                    // The "before" side is decoded again from the compressed file at full size,
                    // not taken from the scaled preview.
                    binding.afterBefore.setDrawableLeft(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeFile(imageFile?.absolutePath)
                        )
                    )
                    binding.afterBefore.setDrawableRight(BitmapDrawable(resources, resource))
                }

                // Nothing to release here: the bitmap is still held in colorizeBitmap and in the
                // after/before view.
                override fun onLoadCleared(placeholder: Drawable?) {}

                // A result URL that cannot be loaded counts as a failed task, so the credit is
                // returned.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showError(getString(R.string.error_occ))
                    refundCredits()
                }
            })
    }

    /**
     * Logs the message, then on the UI thread hides the animation, shows the message and clears
     * isProcess, so callers on any thread can use it.
     */
    private fun showError(message: String) {
        Log.e(TAG, message)
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this, message)
            isProcess = false
        }
    }

    // ========================================
// API CALLS
// ========================================

    private fun createTask() {
        // Without a file nothing is uploaded and the credit just taken is refunded.
        val file = imageFile ?: run {
            showError(getString(R.string.original_file_is_null))
            refundCredits()
            return
        }

        // Sends the image as the multipart part "image_file" with the file's own name and an
        // image/jpeg type.
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("image_file", file.name, requestFile)
        // Plain-text form field with the value "0", sent alongside the image.
        val colorizeType = "0".toRequestBody("text/plain".toMediaTypeOrNull())

        apiService.createColorizationTask(body, colorizeType)
            .enqueue(object : Callback<RequestModel> {
                override fun onResponse(
                    call: Call<RequestModel>,
                    response: Response<RequestModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val taskId = response.body()?.data?.taskId
                        if (taskId != null) {
                            // Polling begins with attempt count 0.
                            pollTaskResult(taskId, 0)
                        } else {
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
     * Asks for the task state, retrying one second after each still-running answer. Attempts 0 to
     * 29 each send a request; the call with pollingTime 30 sends nothing, refunds and reports a
     * timeout, so the wait is about 30 seconds plus request time.
     */
    private fun pollTaskResult(taskId: String, pollingTime: Int) {
        if (pollingTime >= 30) {
            refundCredits()
            showError(getString(R.string.polling_result_timeout))
            return
        }

        apiService.getColorizationTaskResult(taskId)
            .enqueue(object : Callback<ResponseModel> {
                override fun onResponse(
                    call: Call<ResponseModel>,
                    response: Response<ResponseModel>
                ) {
                    // An HTTP success is not enough: the body's own status field must also be 200.
                    if (response.isSuccessful && response.body() != null) {
                        val responseModel = response.body()!!

                        when {
                            responseModel.status != 200 -> {
                                refundCredits()
                                showError("API error: ${responseModel.message}")
                            }

                            // A negative state (or no data) is a task failure, state 1 is finished, and any
                            // other state means still running and is polled again.
                            (responseModel.data?.state ?: -1) < 0 -> {
                                refundCredits()
                                showError("Task error: ${responseModel.message}")
                            }

                            // data is non-null here, because a null data maps to -1 and was
                            // handled by the branch above.
                            responseModel.data!!.state == 1 -> {
                                val imageUrl = responseModel.data!!.image
                                // A finished task with a null or empty image URL is treated as a
                                // failure and refunded.
                                if (!imageUrl.isNullOrEmpty()) {
                                    displayResult(imageUrl)
                                } else {
                                    refundCredits()
                                    showError(getString(R.string.no_image_url_in_the_response))
                                }
                            }

                            else -> {
                                // Skips scheduling once the activity is destroyed; onDestroy also
                                // removes any retry already posted.
                                if (!isDestroyed) pollHandler.postDelayed({
                                    pollTaskResult(taskId, pollingTime + 1)
                                }, 1000L)
                            }
                        }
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

    override fun onDestroy() {
        // Drops pending poll retries so none runs against a destroyed activity.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu holds the save and report actions handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_report, menu)
        return true
    }

    /**
     * Returns the one credit to the type saved by startTask. Only a successful refund clears
     * isCreditsDeducted, creditType and isProcess, so a failed refund leaves them set for a later
     * attempt.
     */
    private fun refundCredits() {
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    // creditType is set together with isCreditsDeducted in startTask, so it is
                    // non-null whenever this branch runs.
                    val refundResult = firestoreManager.refundCredits(1, creditType!!)

                    refundResult.onSuccess {
                        isCreditsDeducted = false
                        creditType = null
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    }

                    refundResult.onFailure { error ->
                        Log.e(TAG, "Failed to refund credits: ${error.message}")
                    }

                } catch (e: Exception) {
                    Log.e(TAG, "Error refunding credits: ${e.message}")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            // Saving needs a loaded result; when one exists, the save runs after the interstitial
            // step.
            R.id.mSave -> {
                if (colorizeBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                } else {
                    // The save runs whether the ad is dismissed or fails to show.
                    showInter {
                        saveBitmap()
                    }
                }
                return true
            }

            R.id.mReport -> {
                // Opens the report sheet with the tag "ReportDialog".
                ReportFragment().show(supportFragmentManager, "ReportDialog")
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showInter(onSuccess: () -> Unit) {
        // The ad is skipped only when both flags are true; otherwise onSuccess runs from the ad
        // callbacks.
        if (isSubscribe() && isPurchase()) {
            onSuccess()
        } else {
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
        }
    }

    /**
     * Writes colorizeBitmap as a PNG named from the app name and a random UUID on the IO
     * dispatcher, then opens the share screen; a null file or an exception shows a generic
     * message.
     */
    private fun saveBitmap() {
        binding.lottieAnim.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    SaveFile.saveFile(
                        this@AiColorizeActivity,
                        colorizeBitmap!!,
                        "png",
                        "${getString(R.string.app_name)}_${UUID.randomUUID()}",
                        null
                    )
                }
                if (file != null) {
                    shareImage(file.absolutePath)
                } else {
                    Config.showMessage(this@AiColorizeActivity, getString(R.string.Something_went_wrong))
                }
            } catch (e: Exception) {
                Config.showMessage(this@AiColorizeActivity, getString(R.string.Something_went_wrong))
            }
            // Runs after both success and failure, so the loading animation is always hidden,
            // unless shareImage has already finished the activity.
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Hands the saved path to ShareActivity under "path" and closes this screen, so the user
     * cannot go back to it.
     */
    private fun shareImage(imagePath: String) {
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("path", imagePath)
        startActivity(intent)
        finish()
    }

    /**
     * Counts only Wi-Fi or cellular transports. For example, a device connected only by Ethernet
     * returns false even though it is online.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    companion object {
        private const val TAG = "AiColorizeActivity"
    }
}
