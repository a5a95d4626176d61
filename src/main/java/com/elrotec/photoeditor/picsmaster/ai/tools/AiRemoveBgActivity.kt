/*
 * Lets the user remove the background from an image passed in by file path, preview the result
 * over chosen backgrounds, and save it for sharing. A tap on the remove button runs a chain of
 * calls: processCredits, then deductCreditsAndStartTask, startTasks, createTask, pollTaskResult
 * and finally displayResult. Each failure after a credit has been taken calls refundCredits. The
 * flags isProcess, isRemoved and isCreditsDeducted, together with creditType, are shared across
 * these steps and the network callbacks. They stop a second removal from starting and decide
 * whether a refund is due. Saving writes the result to a PNG in the cache directory and hands its
 * path to ShareActivity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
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
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiRemoveBgBinding
import com.elrotec.photoeditor.picsmaster.dialog.ReportDialog
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.io.File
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

class AiRemoveBgActivity : BaseActivity() {
    companion object {
        private const val TAG = "AiRemoveBgActivity"
    }

    private lateinit var binding: ActivityAiRemoveBgBinding
    private lateinit var firestoreManager: FirestoreManager
    private lateinit var reportDialog: ReportDialog
    private lateinit var apiService: ApiService

    /**
     * Comes from the "image_path" intent extra and is null when that extra is missing, in which
     * case initBitmap reports an error and createTask refuses to upload.
     */
    internal var imageFile: File? = null
    /**
     * The original image scaled to fit ivImage. It is shown before removal and becomes the left
     * side of the before/after view.
     */
    private var resizeBitmap: Bitmap? = null
    /**
     * The processed image delivered by Glide. Saving stays blocked until this is non-null.
     */
    internal var resultBitmap: Bitmap? = null

    // State variables
    internal var isProcess = false

    /**
     * isRemoved turns true only once a result is displayed and then blocks further removals.
     * isCreditsDeducted and creditType are set together in startTasks and cleared together only
     * after a successful refund.
     */
    private var isRemoved = false
    private var isCreditsDeducted = false
    private var creditType: CreditType? = null

    // UI parameters
    private var width: Int = 0
    /**
     * width and height are written by a background coroutine in onCreate, so a background tap made
     * before that finishes uses the stored zeros. colorIndex points at the next entry of colors
     * for the cycling color button.
     */
    private var height: Int = 0
    private var colorIndex = 0
    /**
     * Hex strings that are parsed with toColorInt on each tap of ctxColor5 rather than once up
     * front.
     */
    private val colors = listOf("#FF5050", "#AC88FF", "#FF9A96", "#7EAA4C", "#38A7FF", "#FFEB3B", "#009688", "#F950FF")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiRemoveBgBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and consumes them, so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.remove_background))

        imageFile = intent.getStringExtra("image_path")?.let { File(it) }

        // Initialize API and Firestore
        apiService = ApiClient(this).getClientService()
        firestoreManager = FirestoreManager(this)

        // Window metrics are computed off the main thread. height leaves out 200 dp converted to
        // pixels, and the tiled backgrounds are built to this width and reduced height. initBitmap
        // switches back to Main itself for every view change.
        lifecycleScope.launch(Dispatchers.Default) {
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this@AiRemoveBgActivity)

            width = metrics.bounds.width()
            height = metrics.bounds.height() - ImageUtils.dpToPx(this@AiRemoveBgActivity, 200)
            initBitmap()
        }

        // Color click listeners
        binding.ctxColor1.setOnClickListener {
            // The first two buttons show a tiled pattern and clear the background color, so only
            // the pattern shows behind the cut-out image.
            binding.ivBackground.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.img_tbg1, width, height))
            binding.ivBackground.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.ctxColor2.setOnClickListener {
            binding.ivBackground.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.img_tbg2, width, height))
            binding.ivBackground.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.ctxColor3.setOnClickListener {
            binding.ivBackground.setImageBitmap(null)
            binding.ivBackground.setBackgroundColor(Color.WHITE)
        }
        binding.ctxColor4.setOnClickListener {
            binding.ivBackground.setImageBitmap(null)
            binding.ivBackground.setBackgroundColor(Color.BLACK)
        }
        // Each tap applies the next color and advances the index modulo the list size. With eight
        // colors, the ninth tap shows #FF5050 again.
        binding.ctxColor5.setOnClickListener {
            val color = colors[colorIndex].toColorInt()
            binding.ivBackground.setImageBitmap(null)
            binding.ivBackground.setBackgroundColor(color)
            colorIndex = (colorIndex + 1) % colors.size
        }

        // Back finishes the activity right away, whatever isProcess says.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Once a result exists the user only gets a message. While isProcess is true, taps do
        // nothing. The network check runs before any credit work is launched.
        binding.tvRemove.setOnClickListener {
            if (isRemoved) {
                Config.showMessage(this, getString(R.string.image_is_processed))
            } else if (!isProcess) {
                if (!Config.isNetworkConnected(this)) {
                    showError(getString(R.string.network_is_unavailable))
                } else {
                    lifecycleScope.launch {
                        // Check and process credits
                        processCredits()
                    }
                }
            }
        }

        // Called on every create, but the dialog only appears while the stored report flag is
        // unset.
        showReport()
    }

    /**
     * The shown flag is saved only from the dialog's onClose callback, so the dialog keeps
     * appearing on later launches until that callback runs.
     */
    fun showReport() {
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this, object : OnCloseListener {
                override fun onClose() {
                    Cached.setReportDialogShown(this@AiRemoveBgActivity, true)
                }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    /**
     * Unless both isSubscribe and isPurchase return true, an UpgradeDialog is shown and the method
     * returns. The credit is then charged only from that dialog's onShow callback, not here. Users
     * for whom both checks are true are charged directly. Any exception ends in a generic error
     * message.
     */
    suspend fun processCredits() {
        try {
            if (!isSubscribe() || !isPurchase()) {
                withContext(Dispatchers.Main) {
                    UpgradeDialog(
                        this@AiRemoveBgActivity,
                        true, object : OnAdShowListener {
                            // For this path the credit is deducted and the task started only once
                            // the dialog reports onShow.
                            override fun onShow() {
                                lifecycleScope.launch { deductCreditsAndStartTask() }
                            }
                        }
                    ).also {
                        it.show()
                        it.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                    }
                }
                return
            }

            deductCreditsAndStartTask()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError(getString(R.string.Something_went_wrong))
            }
        }
    }

    /**
     * The isProcess guard is set before the suspending updateCredits call, so a second caller that
     * arrives while the first is still waiting returns at once instead of charging again. On
     * success the third element of the result is taken as the CreditType used for any later
     * refund. On failure showError clears isProcess, so the user can try again.
     */
    suspend fun deductCreditsAndStartTask() {
        if (isProcess) return
        isProcess = true
        val result = firestoreManager.updateCredits(1)
        result.onSuccess {
            withContext(Dispatchers.Main) {
                startTasks(it.third)
            }
        }

        result.onFailure {
            withContext(Dispatchers.Main) {
                showError(it.message ?: getString(R.string.Something_went_wrong))
            }
        }
    }

    /**
     * Records that a credit was taken and of which type, so every later failure path in
     * createTask, pollTaskResult and displayResult can return it.
     */
    fun startTasks(creditType: CreditType) {
        isCreditsDeducted = true
        this.creditType = creditType

        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true
        createTask()
    }


    /**
     * requireNotNull throws IllegalArgumentException carrying the given text when imageFile is
     * null. The catch block shows that text as the error.
     */
    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) { binding.lottieAnim.visibility = View.VISIBLE }

        try {
            val file = withContext(Dispatchers.IO) {
                requireNotNull(imageFile) { getString(R.string.original_file_is_null) }
            }
            imageFile = file
            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError(e.message ?: getString(R.string.Something_went_wrong))
            }
        }
    }

    /**
     * Waits until ivImage has a measured size, then decodes the full file and scales it to that
     * size. The ctxSave container is sized to the scaled bitmap, so the before/after view later
     * matches the image bounds.
     */
    private suspend fun updateUI(file: File) {
        withContext(Dispatchers.Main) {
            ImageUtils.awaitSize(binding.ivImage)
            resizeBitmap = ImageUtils.getBitmapResize(BitmapFactory.decodeFile(file.absolutePath), binding.ivImage.width, binding.ivImage.height)
            binding.ctxSave.layoutParams = LinearLayout.LayoutParams(resizeBitmap!!.width, resizeBitmap!!.height)
            binding.ivImage.setImageBitmap(resizeBitmap)
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }


    }

    /**
     * Returns early once the activity is destroyed, since the callback may arrive after the user
     * has left. On success the single image view is swapped for the before/after view: the scaled
     * original goes on the left, the processed bitmap on the right, and the first tiled pattern
     * becomes the default background.
     */
    private fun displayResult(imageUrl: String) {
        if (isDestroyed) return
        Glide.with(this).asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // Update your view with the processed image
                    resultBitmap = bitmap
                    isRemoved = true
                    isProcess = false
                    binding.ivImage.isGone = true
                    binding.lottieAnim.isGone = true
                    binding.afterBefore.isVisible = true
                    binding.ivBackground.isVisible = true
                    binding.ivBackground.setImageBitmap(ImageUtils.getTiledBitmap(this@AiRemoveBgActivity, R.drawable.img_tbg1, width, height))
                    binding.afterBefore.setDrawableLeft(BitmapDrawable(resources, resizeBitmap))
                    binding.afterBefore.setDrawableRight(BitmapDrawable(resources, bitmap))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // A failed download of the finished image still refunds the credit, because
                // isCreditsDeducted is still true at this point.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    refundCredits() // Refund credits if the result image cannot be loaded
                    showError(getString(R.string.Something_went_wrong))
                }
            })
    }

    /**
     * Safe to call from network callbacks because the view work is posted to the UI thread.
     * Clearing isProcess there re-enables the remove button; "please try again" is appended to
     * every message.
     */
    fun showError(message: String) {
        Log.e(TAG, message)
        runOnUiThread {
            binding.lottieAnim.isGone = true
            Config.showMessage(this, "$message ${getString(R.string.please_try_again)}")
            isProcess = false
        }
    }

    /**
     * Uploads the file as a multipart part named "image_file", labelled image/jpeg whatever its
     * real format, along with a plain text body of "0". A returned task id starts polling at count
     * 0. Every other branch refunds the credit.
     */
    private fun createTask() {
        val imgFile = imageFile
        if (imgFile == null) {
            showError(getString(R.string.original_file_is_null))
            refundCredits() // Refund credits if the process fails
            return
        }

        val requestBody = imgFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val imagePart = MultipartBody.Part.createFormData("image_file", imgFile.name, requestBody)
        val bgRequestBody = "0".toRequestBody("text/plain".toMediaTypeOrNull())

        apiService.createBackgroundRemovalTask(imagePart, bgRequestBody).enqueue(object : Callback<RequestModel> {
            override fun onResponse(call: Call<RequestModel>, response: Response<RequestModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val taskId = response.body()?.data?.taskId
                    if (taskId != null) {
                        pollTaskResult(taskId, 0)
                    } else {
                        showError(getString(R.string.task_id_is_null))
                        refundCredits() // Refund credits if task ID is null
                    }
                } else {
                    refundCredits() // Refund credits if the API call fails
                    showError(getString(R.string.failed_to_create_task))
                }
            }

            override fun onFailure(call: Call<RequestModel>, t: Throwable) {
                Log.e(TAG, "Network error", t)
                refundCredits() // Refund credits on network failure
                showError(getString(R.string.network_is_unavailable))
            }
        })
    }

    /**
     * Polls at most 30 times, one second apart, so a task that never finishes times out after
     * roughly 30 seconds plus request time. A call with pollingTime 29 still sends a request, and
     * the rescheduled call with 30 stops with a timeout and a refund.
     */
    private fun pollTaskResult(taskId: String, pollingTime: Int) {
        if (isDestroyed) return
        if (pollingTime >= 30) {
            showError(getString(R.string.polling_result_timeout))
            refundCredits() // Refund credits if polling times out
            return
        }

        apiService.getBackgroundRemovalTaskResult(taskId).enqueue(object : Callback<ResponseModel> {
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    // The status field in the body is checked separately from HTTP success. A 2xx
                    // reply carrying any other status is treated as an API error.
                    if (responseBody.status == 200) {
                        // A negative state (or no data) means the task failed and 1 means it is finished. Any
                        // other state, such as 0, is treated as still running and is polled again.
                        if ((responseBody.data?.state ?: -1) < 0) {
                            showError("Task error: ${responseBody.message}")
                            refundCredits() // Refund credits if the task fails
                        } else if (responseBody.data?.state == 1) {
                            // Task is completed, get the URL of the processed image
                            val imageUrl = responseBody.data?.image

                            if (!imageUrl.isNullOrEmpty()) {
                                displayResult(imageUrl)
                            } else {
                                showError(getString(R.string.no_image_url_in_the_response))
                                refundCredits() // Refund credits if the image URL is missing
                            }
                        } else {
                            // Task is still processing, poll again after some time
                            val handler = android.os.Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                pollTaskResult(taskId, pollingTime + 1)
                            }, 1000L) // Poll every second
                        }
                    } else {
                        showError("API error: ${responseBody.message}")
                        refundCredits() // Refund credits if the API returns an error
                    }
                } else {
                    // The error body is read only for logging; the user sees a generic message.
                    Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
                    showError(getString(R.string.failed_to_get_task_result))
                    refundCredits() // Refund credits if the API call fails
                }
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                Log.e(TAG, "Network error", t)
                refundCredits() // Refund credits on network failure
                showError(getString(R.string.network_is_unavailable))
            }
        })
    }

    /**
     * Does nothing unless a credit was recorded as taken. The flags are reset only on a successful
     * refund, so after a failed refund they stay set and a later failure can try again.
     * creditType!! relies on startTasks having set it together with isCreditsDeducted.
     */
    private fun refundCredits() {
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    val result = firestoreManager.refundCredits(1, creditType!!)
                    result.onSuccess {
                        isCreditsDeducted = false // Reset the flag after refunding
                        creditType = null // Clear the credit type
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    }
                    result.onFailure { error ->
                        Log.e(TAG, "Failed to refund credits: ${error.message}")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error refunding credits: ${e.message}")
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Saving needs a processed result. Otherwise a message is shown and the menu event is
            // still consumed.
            R.id.mSave -> {
                if (resultBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                    return true
                }

                showInter {
                    saveBitmap()
                }
            }

            // The report sheet is opened from the menu regardless of processing state.
            R.id.mReport -> ReportFragment().show(supportFragmentManager, "ReportDialog")
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Runs onSuccess at once only when both isSubscribe and isPurchase return true. Otherwise it
     * runs after the interstitial ad is dismissed or fails to show.
     */
    private fun showInter(onSuccess: () -> Unit) {
        if (isSubscribe() && isPurchase()) {
            onSuccess()
        } else {
            AdsController.showInterAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onSuccess()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onSuccess()
                }
            })
        }
    }

    private fun saveBitmap() {
        binding.lottieAnim.visibility = View.VISIBLE
        // Runs in a new Main scope that is not tied to the activity lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The bitmap is compressed on the IO dispatcher. A missing result yields null,
                // which the caller reports as an error.
                val file = withContext(Dispatchers.IO) {
                    val bitmap = resultBitmap ?: return@withContext null
                    // The timestamp in the name keeps each save from overwriting an earlier one in
                    // the cache directory. PNG keeps the transparency of the cut-out, and the
                    // quality value has no effect for this lossless format.
                    val output = File(cacheDir, "remove_bg_${System.currentTimeMillis()}.png")
                    output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    output
                }

                if (file != null)
                    shareImage(file.absolutePath)
                else
                    Config.showMessage(this@AiRemoveBgActivity, getString(R.string.Something_went_wrong))

            } catch (e: Exception) {
                Config.showMessage(this@AiRemoveBgActivity, getString(R.string.Something_went_wrong))
            }
            // Runs after both the success and failure paths, though after a successful share the
            // activity is already finishing.
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Passes the absolute path as the "path" extra, then finishes, so going back from the share
     * screen does not return here.
     */
    private fun shareImage(imagePath: String) {
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("path", imagePath)
        startActivity(intent)
        finish()
    }
}
