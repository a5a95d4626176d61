/*
 * Lets the user send a photo to a remote enhancement service, paying two credits per run, and
 * compare the result with the original. On creation the image path from the intent is compressed
 * and shown. Tapping the enhance button checks the network, may show UpgradeDialog, and deducts
 * credits through FirestoreManager; createTask then uploads the file, and pollTaskResult polls
 * once a second until Glide can load the returned image URL into the before/after view. Every
 * failure after the deduction calls refundCredits, which relies on the isCreditsDeducted and
 * creditType values set in startTask. The isProcess and isEnhance flags are shared by the button,
 * the network callbacks and showError to block duplicate runs.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Context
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

class AiEnhanceActivity : BaseActivity() {
    companion object {
        private const val TAG = "AiEnhanceActivity"
    }

    private lateinit var binding: ActivityAiEnhanceBinding
    private lateinit var apiService: ApiService
    private lateinit var firestoreManager: FirestoreManager
    private lateinit var reportDialog: ReportDialog

    /**
     * Starts as the file from the "image_path" extra and is replaced by the compressed copy in
     * initBitmap, so createTask uploads the compressed file.
     */
    var imageFile: File? = null
    /**
     * Set only once an enhanced bitmap has been loaded; afterwards the enhance button just shows a
     * message instead of starting another paid run.
     */
    private var isEnhance = false
    /**
     * True from the start of credit deduction until showError, a failed deduction or a successful
     * refund clears it; while true, further taps and deduction calls return early.
     */
    var isProcess = false
    var enhanceBitmap: Bitmap? = null
    /**
     * The original scaled to the image view's bounds; it is both the displayed preview and the
     * "before" side of the comparison.
     */
    private var resizeBitmap: Bitmap? = null

    /**
     * Set in startTask so that refundCredits knows a charge was made; creditType tells
     * refundCredits which kind of credit to return.
     */
    private var isCreditsDeducted = false
    private var creditType: CreditType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiEnhanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.enhance_image))

        val path = intent.getStringExtra("image_path")
        imageFile = path?.let { File(it) }

        apiService = ApiClient(this).getClientService()
        firestoreManager = FirestoreManager(this)

        binding.tvNote.text = getString(R.string.cost_2_credits)
        binding.tvEnhance.text = getString(R.string.enhance_image)

        // Compression and decoding run off the main thread; initBitmap switches back to Main only
        // for view updates.
        lifecycleScope.launch(Dispatchers.Default) { initBitmap() }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // The checks run in order: an already enhanced image, a run in progress, then
        // connectivity; credits are processed only if all three pass.
        binding.tvEnhance.setOnClickListener {
            if (isEnhance) {
                Config.showMessage(this, getString(R.string.image_is_processed))
                return@setOnClickListener
            }
            if (isProcess) return@setOnClickListener
            if (!isNetworkAvailable()) {
                showError(getString(R.string.network_is_unavailable))
                return@setOnClickListener
            }
            lifecycleScope.launch { processCredits() }
        }

        showReport()
    }

    /**
     * The dialog is shown on every launch until its close listener stores the shown flag in
     * Cached.
     */
    fun showReport() {
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this, object : OnCloseListener {
                override fun onClose() {
                     Cached.setReportDialogShown(this@AiEnhanceActivity, true)
                }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    /**
     * Unless isSubscribe() and isPurchase() both return true, the deduction waits until
     * UpgradeDialog reports onShow; otherwise credits are deducted at once on the calling
     * coroutine. Exceptions thrown here are reported and reset isProcess.
     */
    internal suspend fun processCredits() {
        try {
            if (!isSubscribe() || !isPurchase()) {
                withContext(Dispatchers.Main) {
                    UpgradeDialog(this@AiEnhanceActivity, true, object : OnAdShowListener {
                        override fun onShow() {
                            lifecycleScope.launch { deductCreditsAndStartTask() }
                        }
                    }).apply {
                        show()
                        window?.setWindowAnimations(R.style.BottomSheetAnimation)
                    }
                }
            } else {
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
     * isProcess is set before the suspending Firestore call, so a second tap or a second onShow
     * during that call returns at the first line instead of charging twice.
     */
    internal suspend fun deductCreditsAndStartTask() {
        if (isProcess) return
        isProcess = true
        firestoreManager.updateCredits(2)
            .onSuccess {
                // The third element of the success value is the credit type that was charged, kept
                // for a later refund.
                withContext(Dispatchers.Main) { startTask(it.third) }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    // These two failure messages are matched by exact text; any other failure
                    // message only shows the generic error.
                    when (it.message) {
                        "Insufficient credits", "User not authenticated" ->
                            startActivity(Intent(this@AiEnhanceActivity, UpgradeActivity::class.java))
                        else -> showError(getString(R.string.error_occ))
                    }
                    isProcess = false
                }
            }
    }

    /**
     * Runs on the main thread because it touches views; from here on, every failure path in
     * createTask, pollTaskResult and displayResult calls refundCredits.
     */
    internal fun startTask(creditType: CreditType) {
        isCreditsDeducted = true
        this.creditType = creditType
        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true
        createTask()
    }

    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) { binding.lottieAnim.visibility = View.VISIBLE }

        try {
            val file = withContext(Dispatchers.IO) {

                // Scales the image down to fit within 1920 by 1920 and writes a JPEG at quality
                // 100; if the intent carried no path, imageFile!! throws and the catch shows the
                // exception message.
                PerfectCompress.Builder(this@AiEnhanceActivity).setMaxWidth(1920f).setMaxHeight(1920f)
                    .setQuality(100).setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .build().compressToFile(imageFile!!)
            }
            imageFile = file

            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showError(e.message.toString()) }
        }
    }

    private suspend fun updateUI(imageFile: File) {
        withContext(Dispatchers.Main) {
            // The view's width and height are read right after this call and used as the bounds
            // for the scaled preview.
            ImageUtils.awaitSize(binding.ivImage)
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            resizeBitmap = ImageUtils.getBitmapResize(bitmap,binding.ivImage.width,binding.ivImage.height)
            // The container takes the scaled bitmap's exact pixel size, so it matches the preview
            // rather than the whole view.
            binding.ctxSave.layoutParams = LinearLayout.LayoutParams(resizeBitmap!!.width,resizeBitmap!!.height)
            binding.ivImage.setImageBitmap(resizeBitmap)
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Glide downloads the result as a bitmap; only on success is isEnhance set and the
     * before/after view shown, with the scaled original on the left and the enhanced image on the
     * right.
     */
    private fun displayResult(imageUrl: String) {
        Glide.with(this).asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    enhanceBitmap = resource
                    isEnhance = true
                    binding.ivImage.visibility = View.GONE
                    binding.lottieAnim.visibility = View.GONE
                    binding.afterBefore.visibility = View.VISIBLE
                    binding.afterBefore.setDrawableLeft(BitmapDrawable(resources,resizeBitmap))
                    binding.afterBefore.setDrawableRight(BitmapDrawable(resources,resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                // A failed download refunds the credits, since the charge was already made in
                // startTask.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showError(getString(R.string.error_occ))
                    refundCredits()
                }
            })
    }

    /**
     * Can be called from Retrofit and Glide callbacks, so the view and flag changes are posted to
     * the UI thread; clearing isProcess lets the user tap enhance again.
     */
    internal fun showError(message: String) {
        Log.e(TAG, message)
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this, "$message ${getString(R.string.please_try_again)}")
            isProcess = false
        }
    }

    private fun createTask() {
        val imageFile = this.imageFile
        if (imageFile == null) {
            showError(getString(R.string.original_file_is_null))
            refundCredits()
            return
        }

        // The file is uploaded as a multipart part named "image_file" with an image/jpeg body,
        // next to a plain-text part holding "0".
        val imagePart = MultipartBody.Part.createFormData(
            "image_file", imageFile.name, imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        val value = "0".toRequestBody("text/plain".toMediaTypeOrNull())

        apiService.createEnhanceTask(imagePart, value).enqueue(object : Callback<RequestModel> {
            override fun onResponse(call: Call<RequestModel>, response: Response<RequestModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val taskId = response.body()?.data?.taskId
                    if (taskId != null) {
                        // Polling starts with the attempt count at 0.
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
                showError(getString(R.string.network_is_unavailable))
                refundCredits()
            }
        })
    }

    /**
     * Each call makes one result request, and pollingTime counts the attempts. With one-second
     * gaps, a task still running after the request at count 29 ends with a timeout at count 30,
     * about 30 seconds after the first poll.
     */
    private fun pollTaskResult(taskId: String, pollingTime: Int) {
        if (pollingTime >= 30) {
            showError(getString(R.string.polling_result_timeout))
            refundCredits()
            return
        }

        apiService.getEnhanceTaskResult(taskId).enqueue(object : Callback<ResponseModel> {
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                // Responses that arrive after the activity has started closing are dropped, so no
                // views are touched and no refund is attempted.
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful && response.body() != null) {
                    val resultResponse = response.body()!!
                    // A non-200 status means an API-level failure, and a negative state (or no data) means a
                    // task failure. State 1 means the task is done; any other state means it is
                    // still running, so the task is polled again a second later.
                    if (resultResponse.status != 200) {
                        showError("API error: ${resultResponse.message}")
                        refundCredits()
                    } else if ((resultResponse.data?.state ?: -1) < 0) {
                        showError("Task error: ${resultResponse.message}")
                        refundCredits()
                    } else if (resultResponse.data!!.state == 1) {
                        val imageUrl = resultResponse.data!!.image
                        if (!imageUrl.isNullOrEmpty()) {
                            displayResult(imageUrl)
                        } else {
                            showError(getString(R.string.no_image_url_in_the_response))
                            refundCredits()
                        }
                    } else {
                        // The retry is posted on the main looper, so the next request is enqueued
                        // from the main thread one second later.
                        Handler(Looper.getMainLooper()).postDelayed({
                            pollTaskResult(taskId, pollingTime + 1)
                        }, 1000)
                    }
                } else {
                    showError("Error response: ${response.errorBody()}")
                    showError(getString(R.string.failed_to_get_task_result))
                    refundCredits()
                }
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                showError(getString(R.string.network_is_unavailable))
                refundCredits()
            }
        })
    }

    /**
     * Does nothing unless startTask recorded a deduction, so failures before the charge never
     * refund. On success the flags are cleared and a later call returns early; on failure they
     * stay set and the error is only logged.
     */
    private fun refundCredits() {
        if (!isCreditsDeducted) return

        lifecycleScope.launch {
            try {
                // creditType is non-null here because startTask sets it in the same step as
                // isCreditsDeducted.
                firestoreManager.refundCredits(2, creditType!!)
                    .onSuccess {
                        isCreditsDeducted = false
                        creditType = null
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    }.onFailure {
                        Log.e(TAG, "Failed to refund credits: ${it.message}")
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Error refunding credits: ${e.message}")
            }
        }
    }

    // Menu action
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.mSave -> {
                // Saving is offered only after an enhanced bitmap exists; the interstitial is
                // shown first and saveBitmap runs once it ends.
                if (enhanceBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                    return true
                }
                showInter { saveBitmap() }
            }
            R.id.mReport -> {
                val reportFragment = ReportFragment()
                reportFragment.show(supportFragmentManager, "ReportDialog")
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // Show interstitial and call onSuccess when ad is dismissed
    private fun showInter(onSuccess: () -> Unit) {
        // The ad is skipped only when both isSubscribe() and isPurchase() return true; otherwise
        // onSuccess runs when the ad is dismissed or fails to show.
        if (isSubscribe() && isPurchase()) {
            onSuccess.invoke()
        } else {
            AdsController.showInterAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    onSuccess.invoke() // Ad closed, do your original task
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    onSuccess.invoke() // Ad not available, do your work anyway
                }
            })
        }
    }


    /**
     * Writes the enhanced bitmap on the IO dispatcher as a PNG named after the app name plus a
     * random UUID. A null result or an exception shows a message, and the loading animation is
     * hidden in every case.
     */
    private fun saveBitmap() {
        binding.lottieAnim.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val file: File? = withContext(Dispatchers.IO) {
                     SaveFile.saveFile(this@AiEnhanceActivity, enhanceBitmap!!,
                        "png", "${getString(R.string.app_name)}_${UUID.randomUUID()}", null)
                }
                if (file != null) shareImage(file.absolutePath) else {
                    Config.showMessage(this@AiEnhanceActivity, getString(R.string.Something_went_wrong))
                }
            } catch (e: Exception) {
                Config.showMessage(this@AiEnhanceActivity, getString(R.string.Something_went_wrong))
            }
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Passes the saved file's absolute path under "path", starts ShareActivity and then closes
     * this screen.
     */
    private fun shareImage(imagePath: String) {
        Intent(this, ShareActivity::class.java).apply {
            putExtra("path", imagePath)
            startActivity(this)
            finish()
        }
    }

    /**
     * Counts a network as available only if the active network has Wi-Fi or cellular transport;
     * any other transport, or no active network, returns false.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
