/*
 * Lets the user paint over part of a photo, enter a prompt, and get AI replacements for the
 * painted area, which they can compare, browse and save. The photo path comes in the intent; the
 * photo is compressed and shown scaled to the view. Tapping replace charges 2 credits, after an
 * upgrade dialog for users who fail either subscription check. It then uploads the original and a
 * mask built from the strokes to Firebase Storage at the same time, and sends both URLs with the
 * prompt to an object-replacer endpoint. That order is polled until it completes, fails or times
 * out, and every failure after the charge refunds the same credit type.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.storage.FirebaseStorage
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
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiReplaceObjectBinding
import com.elrotec.photoeditor.picsmaster.dialog.ReportDialog
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.listener.PromptListener
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The numbered flag fields are shared between the main thread and the IO/Default coroutines, so
 * each one's meaning matters to the order of steps below.
 */
class AiReplaceObjectActivity : BaseActivity() {

    internal lateinit var binding: ActivityAiReplaceObjectBinding

    internal var prompt: String? = null
    /**
     * The photo scaled to fit ivImage; it sizes the ctxSave container and later becomes the left
     * side of the before/after slider.
     */
    private var resizeBitmap: Bitmap? = null
    /**
     * The last result bitmap Glide delivered; saving from the menu is refused while it is null.
     */
    internal var resultBitmap: Bitmap? = null
    internal var imageFile: File? = null
    /**
     * True from startTask until a refund succeeds; refundCredits does nothing while it is false,
     * so a refund only follows a charge.
     */
    private var isCreditsDeducted = false
    private lateinit var reportDialog: ReportDialog
    internal lateinit var adsCache: AdsCache
    private lateinit var firestoreManager: FirestoreManager
    private var promptDialog: PromptDialog? = null
    /**
     * The credit type returned by the charge, kept so the refund returns credits of the same type.
     */
    private var creditType: CreditType? = null
    /**
     * Result URLs from the completed order in server order; the four thumbnails read indexes 0 to
     * 3 of it.
     */
    private val outputUrls = mutableListOf<String>()

    private var imageUrl: String? = null
    private var maskUrl: String? = null
    /**
     * Stays true once the original is uploaded, so a later startTask skips that upload and only
     * sends a new mask.
     */
    private var isUploaded = false
    /**
     * Set once a result is shown in the slider; after that the replace button only shows a
     * message.
     */
    private var isReplace = false
    /**
     * Guards against starting a second charge or request while one is running; showError and a
     * successful refund clear it.
     */
    internal var isProcess = false
    /**
     * This flag and isMaskUploaded are the two halves of the join in checkBothUploadsAndProceed;
     * startTask resets both.
     */
    private var isOriginalUploaded = false
    private var isMaskUploaded = false
    private lateinit var storage: FirebaseStorage
    /**
     * Number of status polls done for the current order; checkOrderStatus resets it.
     */
    private var retryCount = 0

    // Coroutine Scope
    private val job = Job()
    /**
     * Uploads, the API call and polling run here rather than in lifecycleScope; onDestroy cancels
     * job, which stops any of them still running.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiReplaceObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val title = getString(R.string.replace_object)
        iStatus(title)

        adsCache = AdsCache(this)
        firestoreManager = FirestoreManager(this)
        storage = FirebaseStorage.getInstance()
        // A missing "image_path" extra leaves imageFile null.
        imageFile =
            intent.getStringExtra("image_path")?.let { File(it) }
        isUploaded = false
       // Listeners are set before this finishes, so the controls work while the photo is still
       // loading.
       lifecycleScope.launch {
            initBitmap()
        }
        setupListeners()
    }

   /**
    * The compressed copy of the image_path file read in onCreate replaces it, and it is the one
    * later uploaded. On any failure the activity shows a toast and finishes.
    */
   private suspend fun initBitmap() {
        withContext(Dispatchers.Main) { binding.lottieAnim.visibility = View.VISIBLE }
        try {
            val file = withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher; the file it returns replaces imageFile, and an
                // exception goes to the catch below, which ends the activity.
                CompressImageFileTask(this@AiReplaceObjectActivity).execute()
            }
            imageFile = file
            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@AiReplaceObjectActivity,
                    getString(R.string.unable_to_processing) + e.message,
                    Toast.LENGTH_SHORT
                ).show()
                binding.lottieAnim.visibility = View.GONE
                finish()
            }
        }
        // Reached after both the success and the failure path, so the report dialog can appear
        // even while the activity is finishing.
        showReport()
    }

    fun showReport() {
        // The dialog keeps appearing each time until its onClose sets the cached flag.
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this@AiReplaceObjectActivity, object : OnCloseListener {
                override fun onClose() {
                    Cached.setReportDialogShown(this@AiReplaceObjectActivity, true)
                }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    private suspend fun updateUI(file: File) {
        withContext(Dispatchers.Main) {
            // Waits for ImageUtils.awaitSize before reading width and height; those sizes feed the
            // resize below.
            ImageUtils.awaitSize(binding.ivImage)
            val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)
            // The bitmap is fitted to the view's measured size; for example, a view of 1080x1400
            // sets the bounds the resized photo must fit.
            resizeBitmap = ImageUtils.getBitmapResize(
                originalBitmap,
                binding.ivImage.width,
                binding.ivImage.height
            )

            // Match the container dimensions to the resized bitmap
            val params = binding.ctxSave.layoutParams
            // The container takes the resized bitmap's exact size, so the painting view and the
            // photo cover the same area.
            params.width = resizeBitmap!!.width
            params.height = resizeBitmap!!.height
            binding.ctxSave.layoutParams = params

            binding.ivImage.setImageBitmap(resizeBitmap!!)
            // The slider stays hidden until a result arrives; displayResult shows it.
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        binding.apply {
            val activity = this@AiReplaceObjectActivity
            tvEditor.setOnClickListener {
                // The entered text is kept in prompt and shown on tvEditor;
                // sendRemoveObjectRequest later sends prompt as is.
                promptDialog = PromptDialog(activity, object : PromptListener {
                    override fun onPrompt(promptText: String) {
                        prompt = promptText
                        tvEditor.text = promptText
                    }
                }
                )

                promptDialog?.show()
            }
            tvReplace.setOnClickListener {
                // Checks run in order: a shown result blocks reprocessing, a running task is
                // ignored silently, and no network shows an error before any charge.
                if (isReplace) {
                    Config.showMessage(activity, getString(R.string.image_is_processed))
                } else {
                    if (isProcess) return@setOnClickListener
                    if (!Config.isNetworkConnected(activity)) {
                        showError(getString(R.string.network_is_unavailable))
                        return@setOnClickListener
                    }
                    // processCredits is suspend and may show a dialog, so it runs in a coroutine
                    // tied to the activity's lifecycle.
                    activity.lifecycleScope.launch {
                        processCredits()
                    }
                }
            }

            ivImage1.setOnClickListener {
                // Before results arrive getOrNull gives null, so a tap ends in displayResult's "No
                // image URL available" path instead of an index error.
                displayResult(outputUrls.getOrNull(0), false)
            }

            ivImage2.setOnClickListener {
                displayResult(outputUrls.getOrNull(1), false)
            }

            ivImage3.setOnClickListener {
                displayResult(outputUrls.getOrNull(2), false)
            }

            ivImage4.setOnClickListener {
                displayResult(outputUrls.getOrNull(3), false)
            }

            ivUndo.setOnClickListener {
                ivImage.undo()
            }

            // The seek bar value is passed to the painting view unchanged as the brush size; a
            // progress of 40 gives a brush size of 40f.
            sbErase.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    ivImage.setBrushSize(progress.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Applies the current value as soon as the thumb is touched, even before it
                    // moves.
                    if (seekBar?.isPressed == true) {
                        ivImage.setBrushSize(seekBar.progress.toFloat())
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
    }

    /**
     * If isSubscribe() or isPurchase() is false, nothing is charged until the upgrade dialog
     * reports onShow. Only when both are true are credits deducted at once. Any exception here
     * hides the loader and clears isProcess.
     */
    internal suspend fun processCredits() {
        val activity = this@AiReplaceObjectActivity
        try {
                when {
                    // Anyone failing either check gets the upgrade dialog; the charge waits for
                    // its onShow callback.
                    !isSubscribe() || !isPurchase() -> {
                        withContext(Dispatchers.Main) {
                            val upgradeDialog = UpgradeDialog(activity, true,
                                object : OnAdShowListener {
                                    override fun onShow() {
                                        binding.lottieAnim.visibility = View.VISIBLE
                                        // onShow is not a suspend function, so the charge starts
                                        // in a new lifecycleScope coroutine.
                                        lifecycleScope.launch {
                                            deductCreditsAndStartTask()
                                        }
                                    }
                                })
                            upgradeDialog.show()
                            upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                        }
                    }

                    else -> {
                        deductCreditsAndStartTask()
                    }
                }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                binding.lottieAnim.visibility = View.GONE
                isProcess = false
            }
        }
    }

    internal suspend fun deductCreditsAndStartTask() {
        val activity = this@AiReplaceObjectActivity
        // A second request while one is already running is ignored, so only one charge is taken.
        if (isProcess) return
        isProcess = true
        // Charges 2 credits; refundCredits later returns the same 2 of the type saved here.
        val value = firestoreManager.updateCredits(2)
        value.onSuccess {
            // The success value is cast to a Triple whose third part is the credit type passed on
            // to startTask.
            it as Triple<String, Int, CreditType>
            withContext(Dispatchers.Main) {
                startTask(it.third)
            }
        }
        value.onFailure {
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                binding.lottieAnim.visibility = View.GONE
                isProcess = false
            }
        }
    }

    /**
     * isCreditsDeducted and creditType are set before any upload starts. This lets every later
     * failure path refund the same credit type through refundCredits. The upload flags are reset
     * so that a fresh pair of uploads (a retry: the mask alone) is needed before the request goes out.
     */
    internal fun startTask(type: CreditType) {
        isCreditsDeducted = true
        creditType = type
        // The loader stays up until a result is shown or showError hides it.
        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true
        binding.ctxReplace.visibility = View.VISIBLE
        binding.tvEditor.visibility = View.GONE
        isOriginalUploaded = false
        isMaskUploaded = false

        // uploadOriginal starts its own coroutine and returns at once, so the original and the
        // mask upload at the same time; whichever finishes last starts the request.
        lifecycleScope.launch(Dispatchers.Default) {
            if (!isUploaded) {
                uploadOriginal()
                processPaintedImage()
            } else {
                // A retry keeps the uploaded original and uploads the mask again.
                isOriginalUploaded = true
                processPaintedImage()
            }
        }
    }

    private suspend fun processPaintedImage() {
        val activity = this@AiReplaceObjectActivity
        // Both bitmaps come from the painting view; if either is null the task ends through
        // showError with no mask upload.
        val originalImage = binding.ivImage.getOriginalBitmap()
        val whiteMask = binding.ivImage.getDrawnBitmap()

        if (originalImage == null || whiteMask == null) {
            withContext(Dispatchers.Main) {
                showError("Error: Image not loaded properly")
            }
            return
        }

        val result = withContext(Dispatchers.Default) {
            processImage(originalImage, whiteMask)
        }

        val tempFile = withContext(Dispatchers.IO) {
            // Written on the IO dispatcher to the fixed cache file, then uploaded from the main
            // thread, which only starts another coroutine.
            activity.bitmapToFile(result)
        }

        withContext(Dispatchers.Main) {
            uploadProcessedImageToFirebase(tempFile)
        }
    }

    // Draws the painted strokes over a black canvas the size of the original image
    private suspend fun processImage(originalImage: Bitmap, whiteMask: Bitmap): Bitmap {
        return withContext(Dispatchers.Default) {
            // The mask is the size of the original bitmap, not the on-screen size.
            val mask = Bitmap.createBitmap(originalImage.width, originalImage.height, Bitmap.Config.ARGB_8888)
            Canvas(mask).apply {
                drawColor(Color.BLACK)
                // A null source rect takes the whole drawn bitmap and stretches it to the
                // destination; a 540x720 drawing on a 1080x1440 original is scaled by 2 in each
                // direction.
                drawBitmap(whiteMask, null, Rect(0, 0, originalImage.width, originalImage.height), null)
            }
            mask
        }
    }

    /**
     * Stores the file under a new random name in the images/ folder, so uploads never overwrite
     * each other.
     */
    private fun uploadOriginal() {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val randomId = UUID.randomUUID().toString()
                val storageRef = storage.reference.child("images/$randomId")
                storageRef.putFile(Uri.fromFile(imageFile)).await()
                val downloadUrl = storageRef.downloadUrl.await()
                imageUrl = downloadUrl.toString()
                // Both flags are set before the join check; isUploaded lets a retry reuse
                // imageUrl.
                isOriginalUploaded = true
                isUploaded = true
                checkBothUploadsAndProceed()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The refund and the error are run on the main thread; the refund itself does
                    // nothing unless a charge is recorded.
                    refundCredits()
                    showError("Upload failed: ${e.message}")
                }
            }
        }
    }

    internal fun uploadProcessedImageToFirebase(imageFile: File) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val randomId = UUID.randomUUID().toString()
                val storageRef = storage.reference.child("images/$randomId")
                storageRef.putFile(Uri.fromFile(imageFile)).await()
                val downloadUrl = storageRef.downloadUrl.await()
                // maskUrl is kept in a field so onDestroy can delete the file as well as send it.
                maskUrl = downloadUrl.toString()
                isMaskUploaded = true
                checkBothUploadsAndProceed()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    refundCredits()
                    showError("Mask upload failed: ${e.message}")
                }
            }
        }
    }

    @Synchronized
    private fun checkBothUploadsAndProceed() {
        // Called by both uploads; only the call that sees both flags set starts the request.
        if (isOriginalUploaded && isMaskUploaded) {
            // Clearing the flag first makes a second call see an incomplete pair, so a single pair
            // of uploads sends only one request.
            isMaskUploaded = false
            removeObject(maskUrl!!)
        }
    }

    internal suspend fun bitmapToFile(bitmap: Bitmap): File {
        return withContext(Dispatchers.IO) {
            // Always the same cache file, so each new mask overwrites the previous one before it
            // is uploaded.
            val file = File(cacheDir, "temp_mask.jpg")
            file.createNewFile()
            val bos = ByteArrayOutputStream()
            // Encoded as JPEG at quality 80, which is the format the uploaded mask has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            val bitmapdata = bos.toByteArray()
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(bitmapdata)
            }
            file
        }
    }

    private fun removeObject(imageData: String) {
        coroutineScope.launch(Dispatchers.IO) { // Run API call and parsing in background
            try {
                // Returns the raw response body; any HTTP or network failure throws and lands in
                // the catch, which refunds.
                val result = sendRemoveObjectRequest(imageData) // Initial API call
                Log.d(TAG, "Initial response: $result")
                handleInitialResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
                refundCredits()
                showError("Error: ${e.message}")
            }
        }
    }

    /**
     * A POST with a JSON body of the uploaded original's URL, the given mask URL and the prompt,
     * authenticated by the x-api-key header from adsCache.photoAi.
     */
    private suspend fun sendRemoveObjectRequest(imageData: String): String {
        return withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            val mediaType = "application/json".toMediaTypeOrNull()
            val json = JSONObject().apply {
                put("source_url", imageUrl)
                put("mask_url", imageData)
                put("prompt", prompt)
            }
            val body = json.toString().toRequestBody(mediaType)
            val request = Request.Builder()
                .url(AiEndpoints.photAiBase + "v3/user_activity/object-replacer")
                .post(body)
                .addHeader("x-api-key", adsCache.photoAi)
                .addHeader("Content-Type", "application/json")
                .build()

            // A non-2xx reply throws an IOException carrying the status code and body; a 2xx reply
            // with no body becomes an empty string.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP error ${response.code}: ${response.body?.string()}")
                response.body?.string() ?: ""
            }
        }
    }

    private suspend fun handleInitialResult(result: String) {
        try {
            val jsonResponse = JSONObject(result)
            // The order id is required; if it is missing or the body is not JSON, the
            // JSONException leads to a refund instead of polling.
            val orderId = jsonResponse.getString("order_id")
            checkOrderStatus(orderId)
        } catch (e: JSONException) {
            e.printStackTrace()
            refundCredits()
            showError("Error parsing initial result: ${e.message}")
        }
    }

    /**
     * Polls up to 24 times, 5 s apart, which is about 24 × 5 = 120 s before the timeout refund.
     * retryCount is reset here, so the limit counts the polls of this order only.
     */
    private suspend fun checkOrderStatus(orderId: String) {
        // Any exception from a request or from delay ends polling at once with a refund.
        try {
            retryCount = 0
            // Each pass sends one status request and stops as soon as handleFinalResult reports a
            // final state.
            while (retryCount < 24) {
                val sendStatusResult = sendStatusCheckRequest(orderId)
                val shouldStop = handleFinalResult(sendStatusResult)
                if (shouldStop) return
                retryCount++
                delay(5000)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                refundCredits()
                showError("Error checking order status: ${e.message}")
            }
            return
        }
        // Polling limit reached without a final result
        withContext(Dispatchers.Main) {
            refundCredits()
            showError("Error: Request timed out")
        }
    }

    /**
     * A GET with the order id in the query string and the same API key header; non-2xx and empty
     * replies are handled as in sendRemoveObjectRequest.
     */
    private suspend fun sendStatusCheckRequest(orderId: String): String {
        return withContext(Dispatchers.IO) {
            val activity = this@AiReplaceObjectActivity
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(AiEndpoints.photAiBase + "v1/user_activity/order-status?order_id=$orderId")
                .get()
                .addHeader("x-api-key", activity.adsCache.photoAi)
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP error ${response.code}: ${response.body?.string()}")
                response.body?.string() ?: ""
            }
        }
    }

    /**
     * Returns true when polling should stop: on completion, on a status code of 400 or above, or
     * on a parse error. Any other code, such as 100, returns false and polling goes on.
     */
    private suspend fun handleFinalResult(result: String): Boolean {
        return try {
            val jsonResponse = JSONObject(result)
            val orderStatusCode = jsonResponse.getInt("order_status_code")
            val orderStatus = jsonResponse.getString("order_status")
            when {
                orderStatusCode == 200 && orderStatus == "order_complete" -> {
                    val outputUrlsArray = jsonResponse.getJSONArray("output_urls")
                    // Clearing first keeps only this order's URLs, so thumbnail indexes match this
                    // result.
                    outputUrls.clear()

                    var index = 0
                    while (index < outputUrlsArray.length()) {
                        val url = outputUrlsArray.getString(index)
                        outputUrls.add(url)
                        index++
                    }
                    withContext(Dispatchers.Main) {
                        loadOutputImages()
                        // An empty output_urls array makes this index throw; the catch below then
                        // refunds and stops polling.
                        displayResult(outputUrls[0], true)
                    }
                    true
                }

                // Server errors are final: the status text is only logged, and the user sees the
                // generic message from showError.
                orderStatusCode >= 400 -> {
                    withContext(Dispatchers.Main) {
                        showError("API Error: $orderStatus")
                        refundCredits()
                    }
                    true
                }

                else -> false
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                refundCredits()
                showError("Error parsing final result: ${e.message}")
            }
            true
        }
    }

    /**
     * At most four URLs are loaded, each into the thumbnail at the same index; any beyond the
     * fourth are ignored.
     */
    private fun loadOutputImages() {
        binding.apply {
            val imageViews = listOf(ivImage1, ivImage2, ivImage3, ivImage4)
            outputUrls.take(4).forEachIndexed { index, url ->
                Glide.with(this@AiReplaceObjectActivity)
                    .load(url)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            imageViews[index].setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

    /**
     * showSlider is true only for the first result of a completed order; thumbnail taps pass
     * false.
     */
    private fun displayResult(imageUrl: String?, showSlider: Boolean) {
        if (imageUrl == null) {
            showError("No image URL available")
            return
        }

        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    showError("Failed to load image")
                    // Returning false lets Glide also report the failure to the target below.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets the bitmap reach the target's onResourceReady.
                    return false
                }
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    resultBitmap = bitmap

                    if (showSlider) {
                        isReplace = true
                        // Show slider comparison (original vs result)
                        binding.ivImage.visibility = View.GONE
                        binding.lottieAnim.visibility = View.GONE
                        binding.afterBefore.visibility = View.VISIBLE
                        // The left side is the scaled photo from updateUI, so both sides match the
                        // on-screen size, not the uploaded original.
                        binding.afterBefore.setDrawableLeft(
                            BitmapDrawable(
                                resources,
                                resizeBitmap!!
                            )
                        )
                        binding.afterBefore.setDrawableRight(
                            BitmapDrawable(
                                resources,
                                bitmap
                            )
                        )
                    } else {
                        // Show result bitmap when an outputUrl is clicked
                        binding.afterBefore.setDrawableRight(
                            BitmapDrawable(
                                resources,
                                bitmap
                            )
                        )
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Runs only after a recorded charge; the Firestore call runs on lifecycleScope, so it can be
     * called from any thread.
     */
    internal fun refundCredits() {
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    val result = firestoreManager.refundCredits(2, creditType!!)
                    result.onSuccess {
                        // Only a successful refund clears the charge flags, so later calls skip
                        // the refund; after a failed refund the flags stay set.
                        isCreditsDeducted = false
                        creditType = null
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    }
                    result.onFailure { exception ->
                        Log.e(TAG, "Failed to refund credits: ${exception.message}")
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
            // Saving requires a loaded result. Without both subscription checks passing, the save
            // runs after the interstitial is dismissed or fails to show.
            R.id.mSave -> {
                // resultBitmap is set by displayResult, so saving needs at least one loaded
                // result.
                if (resultBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                    return true
                }
                showInter {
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
        // Users who pass both checks save at once with no ad.
        if (isSubscribe() && isPurchase()) {
            onSuccess()
        } else {
            AdsController.showInterAd(this@AiReplaceObjectActivity,
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // Both dismissal and a failure to show lead to the save, so an ad problem
                        // never blocks saving.
                        onSuccess()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onSuccess()
                    }
                })
        }
    }

    private fun saveBitmap() {
        val activity = this@AiReplaceObjectActivity
        lifecycleScope.launch {
            binding.lottieAnim.visibility = View.VISIBLE
            try {
                val savedFile = withContext(Dispatchers.IO) {
                    // Gives null when there is no result bitmap, which leads to the "something
                    // went wrong" message.
                    resultBitmap?.let { activity.saveResultBitmap() }
                }
                if (savedFile != null) {
                    shareImage(savedFile.absolutePath)
                } else {
                    Config.showMessage(this@AiReplaceObjectActivity,
                        getString(R.string.Something_went_wrong))
                }
            } catch (e: Exception) {
                Config.showMessage(activity, getString(R.string.Something_went_wrong))
            }
            // Runs after success and failure alike, so the loader never stays on.
            binding.lottieAnim.visibility = View.GONE
        }
    }

    private fun shareImage(imagePath: String) {
        val intent = Intent(this@AiReplaceObjectActivity, ShareActivity::class.java)
        intent.putExtra("path", imagePath)
        startActivity(intent)
    }

    /**
     * The detailed message only goes to the log; the user sees the generic processing message.
     * Posting to the UI thread lets this be called from the IO and Default coroutines.
     */
    internal fun showError(message: String) {
        Log.e(TAG, message)
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this@AiReplaceObjectActivity, getString(R.string.unable_to_processing))
            isProcess = false
        }
    }

    // Delete uploaded images from Firebase Storage
    private fun deleteUploadedImage() {
        // Not a child of job, so cancelling job in onDestroy does not stop the deletion
        coroutineScope.launch(Dispatchers.IO + NonCancellable) {
            // Both deletions share one try, so if deleting the original fails the mask is not
            // deleted.
            try {
                // Delete original image if uploaded
                imageUrl?.let { url ->
                    storage.getReferenceFromUrl(url)
                        .delete()
                        .await()

                }

                // Delete mask image if uploaded
                maskUrl?.let { url ->
                    storage.getReferenceFromUrl(url)
                        .delete()
                        .await()

                }

            } catch (e: Exception) {
                Log.e(TAG, "Failed to delete uploaded images: ${e.message}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Delete uploaded images when activity is destroyed
        deleteUploadedImage()
        // The deletion was launched just before this cancel; the polling, upload and request
        // coroutines in job stop here.
        job.cancel()
    }

    companion object {
        private const val TAG = "AiReplaceObjectActivity"
    }

}
