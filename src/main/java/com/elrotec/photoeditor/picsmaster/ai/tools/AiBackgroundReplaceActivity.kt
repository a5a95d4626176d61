/*
 * Lets the user replace the background of a local image with AI-generated versions, then save and
 * share a chosen result. Tapping replace checks credits, which may go through an upgrade dialog,
 * deducts two credits, and starts the task. The task uploads the original to Firebase Storage,
 * posts its download URL and the prompt to the remote service, and polls the order status every
 * five seconds. Up to four result URLs fill the thumbnails, and a chosen one can be saved and
 * shared. Each failure after the deduction goes through showError and refundCredits, and isProcess
 * guards against starting a second run while one is active.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BaseActivity
import com.elrotec.photoeditor.picsmaster.activities.ShareActivity
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.ai.dialog.PromptDialog
import com.elrotec.photoeditor.picsmaster.ai.fragment.ReportFragment
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiReplaceBackgroundBinding
import com.elrotec.photoeditor.picsmaster.dialog.ReportDialog
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.listener.PromptListener
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class AiBackgroundReplaceActivity : BaseActivity() {
    /**
     * Inflated in onCreate before setupViews, because every listener and coroutine below reads
     * views through it.
     */
    internal lateinit var binding: ActivityAiReplaceBackgroundBinding
    private lateinit var adsCache: AdsCache
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Bitmap of the last result chosen in displayResult; the Save menu refuses to act while it is
     * null, and saveBitmap writes it out.
     */
    internal var selectedBitmap: Bitmap? = null
    internal lateinit var originalFile: File
    internal var reBtm: Bitmap? = null
    /**
     * True from the replace tap until a result arrives or showError runs; the prompt and replace
     * listeners return early while it is set.
     */
    internal var isProcess = false
    private var retryCount = 0
    /**
     * With the five-second delay in checkOrderStatus, 24 polls give the service about two minutes
     * before the run times out.
     */
    private val maxRetries = 24
    /**
     * Filled only when an order completes; displayResult uses its size to tell processed
     * thumbnails from unprocessed ones.
     */
    private val outputUrls: ArrayList<String> = ArrayList()
    private lateinit var reportDialog: ReportDialog
    private lateinit var promptDialog: PromptDialog
    /**
     * Set by the prompt dialog and sent as is in the background request.
     */
    internal var prompt: String = ""
    /**
     * Once true, startTask skips the upload and reuses imageUrl, so a second run in the same
     * screen does not upload the file again.
     */
    private var isUploaded = false
    private val storage = Firebase.storage
    private val storageReference = storage.reference
    private var imageUrl: String = ""
    /**
     * Storage path of the upload; onDestroy deletes this object when the path is set.
     */
    private var uploadedImagePath: String = ""
    /**
     * Together with creditType, records a deduction that has not been refunded yet; refundCredits
     * acts only while it is true.
     */
    private var isCreditsDeducted = false
    private var creditType: CreditType? = null

    companion object {
        private const val TAG = "AiBackgroundReplaceActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiReplaceBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and returns CONSUMED, so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.replace_background))

        // Created before setupViews so the listeners registered there can use them later.
        adsCache = AdsCache(this)
        firestoreManager = FirestoreManager(this)

        setupViews()
        initializeImage()
    }

    private fun setupViews() {
        // Resets the upload flag so a new screen always uploads its own file before the first
        // request.
        isUploaded = false
        binding.promptTxt.setOnClickListener {
            if (isProcess) {
                Config.showMessage(this, getString(R.string.processing_in_progress))
                return@setOnClickListener
            }
            // Builds a new dialog on each tap; its listener only stores the text, and the request
            // is sent separately from the replace button.
            promptDialog = PromptDialog(this, object : PromptListener {
                override fun onPrompt(text: String) {
                    prompt = text
                }
            })
            promptDialog.show()
        }

        // Each thumbnail shows the result at its index; before results arrive, displayResult only
        // shows a message.
        binding.ivImage1.setOnClickListener { displayResult(0) }
        binding.ivImage2.setOnClickListener { displayResult(1) }
        binding.ivImage3.setOnClickListener { displayResult(2) }
        binding.ivImage4.setOnClickListener { displayResult(3) }

        // Checks the busy flag and the network before claiming isProcess, so a second tap during
        // credit processing is ignored.
        binding.tvReplace.setOnClickListener click@{
            if (isProcess) return@click
            if (Config.isNetworkConnected(this).not()) {
                Config.showMessage(this, getString(R.string.network_is_unavailable))
                return@click
            }
            isProcess = true
            lifecycleScope.launch { processCredits() }
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        showReport()
    }

    fun showReport() {
        // Shows the report dialog once per install: the shown flag is saved only when the dialog
        // is closed, so it returns until then.
        if (Cached.isReportDialogShown(this).not()) {
            reportDialog = ReportDialog(this, object : OnCloseListener {
                override fun onClose() {
                    Cached.setReportDialogShown(this@AiBackgroundReplaceActivity, true)
                }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    /**
     * Decides between deducting directly and showing the upgrade dialog. Any exception here resets
     * isProcess on the main thread, so the replace button works again.
     */
    internal suspend fun processCredits() {
        try {
            // Users without an active subscription and purchase get the upgrade dialog
            if (!isSubscribe() || !isPurchase()) {
                    withContext(Dispatchers.Main) {
                        // Cleared before the dialog is shown, so the user can tap replace again if
                        // they dismiss the dialog without acting.
                        isProcess = false
                        val upgradeDialog =
                            UpgradeDialog(
                                this@AiBackgroundReplaceActivity,
                                true,
                                object : OnAdShowListener {
                                    override fun onShow() {
                                        // Deducting after the dialog's show callback runs on IO;
                                        // deductCreditsAndStartTask switches to Main itself before
                                        // touching views.
                                        lifecycleScope.launch(Dispatchers.IO) { deductCreditsAndStartTask() }
                                    }
                                }
                            )
                        upgradeDialog.show()
                        upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                    }
            } else deductCreditsAndStartTask()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@AiBackgroundReplaceActivity,
                    "Insufficient credits or an error occurred",
                    Toast.LENGTH_SHORT
                ).show()
                isProcess = false
            }
        }
    }

    internal suspend fun deductCreditsAndStartTask() {
        // Asks the manager to deduct two credits; the third element of the success value is the
        // credit type later needed for the refund.
        val result = firestoreManager.updateCredits(2)
        result.onSuccess { purchaseDetails ->
            (purchaseDetails.third).let { creditType ->
                withContext(Dispatchers.Main) {
                    // Resuming inside onSuccess is allowed because Result.onSuccess is inline, so
                    // the suspend call runs in this coroutine.
                    startTask(creditType)
                }
            }
        }
        result.onFailure { error ->
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@AiBackgroundReplaceActivity,
                    "Failed to process credits: ${error.message}",
                    Toast.LENGTH_LONG
                ).show()
                // On a failed deduction nothing was taken, so only the busy flag is reset and no
                // refund is attempted.
                this@AiBackgroundReplaceActivity.isProcess = false
            }
        }
    }

    internal fun startTask(type: CreditType) {
        // Remember the credit type so it can be refunded on failure
        isCreditsDeducted = true
        creditType = type
        binding.lottieAnim.visibility = View.VISIBLE
        binding.ctxReplace.visibility = View.VISIBLE
        isProcess = true
        // Either path ends in replaceBackground; the upload is needed first because the request
        // sends a URL, not the file.
        if (isUploaded.not()) uploadOriginal() else replaceBackground()
    }

    private fun initializeImage() {
        // A missing or empty image_path both end in showError, so the screen stays up with no
        // image loaded.
        intent.getStringExtra("image_path")?.let { imagePath ->
            if (imagePath.isNotEmpty()) {
                originalFile = File(imagePath)
                // Waits for layout so the view has a real width and height to resize the bitmap to
                // before decoding.
                binding.ivImage.doOnLayout { lifecycleScope.launch(Dispatchers.Default) {initBitmap() } }
            } else showError("No image selected")
        } ?: showError("No image selected")
    }

    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) { binding.lottieAnim.visibility = View.VISIBLE }
        try {
            // Prepare the working file off the main thread, then decode it
            originalFile = withContext(Dispatchers.IO) { originalFile }
            // If decoding returns null, the !! below throws, and the catch turns that into the
            // error path.
            val bitmap = BitmapFactory.decodeFile(originalFile.absolutePath)
            // Resize to the preview's size
            reBtm = ImageUtils.getBitmapResize(bitmap!!, binding.ivImage.width, binding.ivImage.height)
            withContext(Dispatchers.Main) {
                binding.ivImage.setImageBitmap(reBtm)
                binding.lottieAnim.visibility = View.GONE
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showError("Error loading image: ${e.message}") }
        }
    }

    private fun uploadOriginal() {
        // A random UUID name keeps uploads from separate runs or devices from overwriting each
        // other.
        uploadedImagePath = "images/${UUID.randomUUID()}"
        val imageRef = storageReference.child(uploadedImagePath)

        val uploadTask = imageRef.putFile(Uri.fromFile(originalFile))

        // The download URL must be fetched in a second call after the upload succeeds. Only then
        // is the upload marked done and the request sent.
        uploadTask.addOnSuccessListener {
            imageRef.downloadUrl.addOnSuccessListener { downloadUri ->
                isUploaded = true
                imageUrl = downloadUri.toString()
                replaceBackground()
            }.addOnFailureListener { exception ->
                showError("Failed to get image URL: ${exception.message}")
                // Credits were already deducted in startTask, so every failure on this path
                // refunds them as well as showing the error.
                refundCredits()
            }
        }.addOnFailureListener { exception ->
            showError("Failed to upload image: ${exception.message}")
            refundCredits()
        }
    }

    private fun replaceBackground() {
        // Runs on IO because both network calls below block their thread with execute().
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = sendBackgroundReplaceRequest(imageUrl)
                Log.d("Image", "API Response: $result")
                handleInitialResult(result)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showError("Replace background failed: ${e.message}")
                    refundCredits()
                }
            }
        }
    }

    /**
     * Sends a blocking JSON POST with the source URL and prompt. A non-success status throws with
     * the error body; otherwise it returns the raw body for handleInitialResult.
     */
    private fun sendBackgroundReplaceRequest(imageUrl: String): String {
        val client = OkHttpClient()
        val mediaType = "application/json".toMediaType()
        val json = JSONObject().apply {
            put("source_url", imageUrl)
            put("prompt", prompt)
        }
        val body = json.toString().toRequestBody(mediaType)
        val request = Request.Builder().url(AiEndpoints.photAiBase + "v3/user_activity/background-generator")
            .post(body).addHeader("x-api-key", adsCache.photoAi)
            .addHeader("Content-Type", "application/json").build()

        // use closes the response on both the throw and the return path.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                val errorBody = response.body?.string()
                Log.e("API", "Error response: $errorBody")
                throw Exception("HTTP error ${response.code}: $errorBody")
            }
            return response.body?.string() ?: throw Exception("Empty response body")
        }
    }

    /**
     * The service answers with an order id, not the images; a missing order_id throws inside
     * getString and leads to the refund path.
     */
    private suspend fun handleInitialResult(result: String) {
        try {
            val jsonResponse = JSONObject(result)
            val orderId = jsonResponse.getString("order_id")
            checkOrderStatus(orderId)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError("Parse response failed: ${e.message}")
                refundCredits()
            }
        }
    }

    private suspend fun checkOrderStatus(orderId: String) {
        // Reset on every run so an earlier run's polls do not shorten this one.
        retryCount = 0
        while (retryCount < maxRetries) {
            try {
                val statusResult = sendStatusCheckRequest(orderId)
                // handleFinalResult returns true for any final outcome, including errors it has
                // already reported, so this loop only continues while the order is still pending.
                if (handleFinalResult(statusResult)) return
                retryCount++
                delay(5000)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showError("Status check failed: ${e.message}")
                    refundCredits()
                }
                return
            }
        }

        // Reached only after 24 pending answers in a row, which is roughly 120 seconds of delays.
        withContext(Dispatchers.Main) {
            showError("Processing timeout - max retries reached")
            refundCredits()
        }
    }

    /**
     * Blocking GET of the order status, passing the order id as a query parameter; the caller is
     * already on IO.
     */
    private fun sendStatusCheckRequest(orderId: String): String {
        val client = OkHttpClient()
        val request =
            Request.Builder().url(AiEndpoints.photAiBase + "v1/user_activity/order-status?order_id=$orderId")
                .get().addHeader("x-api-key", adsCache.photoAi).build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw Exception("HTTP error ${response.code}")
            }
            return response.body?.string() ?: throw Exception("Empty response body")
        }
    }

    /**
     * Returns whether polling should stop. Only code 200 with order_complete counts as success;
     * any code of 400 or more, or a body that fails to parse, refunds and stops. Anything else,
     * such as 200 with another status, keeps polling.
     */
    private suspend fun handleFinalResult(result: String): Boolean {
        return try {
            val jsonResponse = JSONObject(result)
            val statusCode = jsonResponse.getInt("order_status_code")
            val status = jsonResponse.getString("order_status")

            when {
                statusCode == 200 && status == "order_complete" -> {
                    val output = jsonResponse.getJSONArray("output_urls")
                    // Cleared first so the list holds only this order's URLs, in the service's
                    // order.
                    outputUrls.clear()
                    for (i in 0..<output.length()) {
                        outputUrls.add(output.getString(i))
                    }
                    withContext(Dispatchers.Main) {
                        loadOutputImages()
                        isProcess = false
                        binding.lottieAnim.visibility = View.GONE
                        // Shows the first result at once and, through isInitial, also makes it the
                        // new reBtm.
                        displayResult(0, true)
                    }
                    true
                }

                statusCode >= 400 -> {
                    withContext(Dispatchers.Main) {
                        showError("API Error: $status")
                        refundCredits()
                    }
                    true
                }

                else -> false // Still processing
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError("Final result error: ${e.message}")
                refundCredits()
            }
            true
        }
    }

    private fun loadOutputImages() {
        val imageViews = listOf(
            binding.ivImage1, binding.ivImage2, binding.ivImage3, binding.ivImage4
        )

        // At most four URLs are used because there are four thumbnail views; extra URLs stay only
        // in outputUrls, and views without a URL are not changed.
        outputUrls.take(4).forEachIndexed { index, url ->
            Glide.with(this).load(url).into(imageViews[index])
            imageViews[index].visibility = View.VISIBLE
        }
    }

    /**
     * Any index beyond the received URLs only shows a message, which covers taps before processing
     * ends. With isInitial the first result also becomes reBtm.
     */
    private fun displayResult(index: Int, isInitial: Boolean = false) {
        if (index >= outputUrls.size) {
            Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
            return
        }

        // Loads the full result as a Bitmap instead of straight into the view, so the same object
        // can become selectedBitmap for saving.
        Glide.with(this).asBitmap().load(outputUrls[index]).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivImage.setImageBitmap(resource)
                selectedBitmap = resource
                if (isInitial) reBtm = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    // Refund credits if processing fails
    internal fun refundCredits() {
        // Only refunds after a recorded deduction. The flags are cleared only when the refund
        // succeeds, so after a failed refund a later error path tries again.
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    // Refunds the same two credits deducted in deductCreditsAndStartTask, to the
                    // credit type stored in startTask.
                    val refundResult = firestoreManager.refundCredits(2, creditType!!)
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

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.mSave -> {
                // Saving needs a chosen result; the original preview in reBtm is never saved here.
                if (selectedBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                } else showInter {
                    saveBitmap()
                }
                true
            }

            R.id.mReport -> {
                ReportFragment().show(supportFragmentManager, "ReportDialog")
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showInter(onSuccess: () -> Unit) {
        // Skips the ad only when both checks pass. Dismissing the ad and failing to show it both
        // run onSuccess, so the save is not lost if the ad fails.
        if (isSubscribe() && isPurchase()) onSuccess()
        else AdsController.showInterAd(this, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onSuccess()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onSuccess()
            }
        })
    }

    private fun saveBitmap() {
        binding.lottieAnim.visibility = View.VISIBLE
        // Runs in its own scope, not lifecycleScope, so the write is not tied to this activity's
        // lifecycle, and shareImage finishes the activity afterwards.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Save the bitmap off the main thread
                val savedFile = withContext(Dispatchers.IO) {
                    try {
                        // The timestamp only goes down to seconds, so two saves within the same
                        // second would produce the same file name and the second would overwrite
                        // the first.
                        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        val imageFileName = "AI_REPLACE_$timestamp.png"
                        // Writes under the app's external files folder, which needs no storage
                        // permission, creating the folder on first use.
                        val storageDir = File(getExternalFilesDir(null), "AiRemoveBgImage")
                        if (!storageDir.exists()) {
                            storageDir.mkdirs()
                        }

                        val imageFile = File(storageDir, imageFileName)
                        FileOutputStream(imageFile).use { outputStream ->
                            selectedBitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        }
                        imageFile
                    } catch (e: IOException) {
                        // An IOException while writing comes back as null, and the code below
                        // shows the save failed message for it.
                        null
                    }
                }

                if (savedFile != null) {
                    // Hands the saved path to the share screen, which then replaces this one.
                    shareImage(savedFile.absolutePath)
                } else {
                    Config.showMessage(this@AiBackgroundReplaceActivity, getString(R.string.save_failed))
                }
            } catch (e: Exception) {
                Config.showMessage(this@AiBackgroundReplaceActivity, getString(R.string.save_failed))
            }

            binding.lottieAnim.visibility = View.GONE
        }
    }


    private fun shareImage(imagePath: String) {
        val intent = Intent(this, ShareActivity::class.java).apply {
            putExtra("path", imagePath)
        }
        startActivity(intent)
        // Finishing here runs onDestroy, which deletes the uploaded copy in storage.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the uploaded copy from storage so it does not stay behind after the screen
        // closes.
        deleteUploadedImage()
    }

    private fun deleteUploadedImage() {
        if (uploadedImagePath.isNotEmpty()) {
            val imageRef = storageReference.child(uploadedImagePath)
            // The empty listeners mean a failed delete is silently ignored.
            imageRef.delete().addOnSuccessListener {
            }.addOnFailureListener {
            }
        }
    }

    /**
     * Callable from any thread: it logs the detailed message, but the user sees only a generic
     * message. It also hides the loader and clears isProcess on the UI thread, so a new run can
     * start.
     */
    internal fun showError(message: String) {
        Log.e("AiBackgroundReplaceActivity", message)
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this, getString(R.string.unable_to_processing))
            isProcess = false
        }
    }
}
