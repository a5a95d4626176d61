/*
 * Runs a one-credit image upscale. The file named by the "image_path" extra is decoded, scaled to
 * the image view and shown. A tap on the enhance button takes a credit, uploads the original to
 * Firebase Storage under a random path, posts its download URL to the upscaler endpoint with
 * OkHttp, and loads the returned 4k or 2k URL with Glide into a before/after view. The flags
 * isProcess, isFixed and isCreditsDeducted, together with creditType and uploadedImagePath, carry
 * state between these asynchronous steps. Saving writes the result as a PNG in the cache directory
 * and opens ShareActivity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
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
import com.elrotec.photoeditor.picsmaster.ai.fragment.ReportFragment
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityAiEnhanceBinding
import com.elrotec.photoeditor.picsmaster.dialog.ReportDialog
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.UUID

class AiUpscaleActivity : BaseActivity() {
    private lateinit var binding: ActivityAiEnhanceBinding
    private lateinit var adsCache: AdsCache
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Set only when startTask runs after a successful deduction. refundCredits does nothing while
     * this is false, so a failure before deduction never refunds anything.
     */
    private var isCreditsDeducted = false
    /**
     * Credit kind returned by the deduction, passed back to refundCredits so the same kind is
     * returned; cleared after a successful refund.
     */
    private var creditType: CreditType? = null

    /**
     * Storage path of the uploaded original, in the form "images/<random UUID>". It stays empty
     * until uploadOriginal runs, and deleteUploadedImage skips the delete while it is empty.
     */
    private var uploadedImagePath = ""

    /**
     * Full upscaled bitmap from Glide; it stays null until a result loads, and the Save menu item
     * only shows a message while it is null.
     */
    var fixBitmap: Bitmap? = null
    /**
     * Original scaled to fit the image view; shown before processing and reused as the left side
     * of the comparison.
     */
    private var resizeBitmap: Bitmap? = null
    private var reportDialog: ReportDialog? = null

    /**
     * True from the start of a deduction until a result is shown, showError runs or a refund
     * succeeds; the enhance button ignores taps while it is set.
     */
    var isProcess = false
    /**
     * Set once a result is displayed; after that the enhance button only shows a message, so an
     * image is upscaled at most once per screen.
     */
    private var isFixed = false
    var imageFile: File? = null

    companion object {
        private const val TAG = "AiUpscaleActivity"
    }

    /**
     * Uploads and deletes both resolve their paths against this root reference.
     */
    private val storage = Firebase.storage
    private val storageReference = storage.reference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiEnhanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and consumes them, so content is not drawn under
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.upscale_image))


        adsCache = AdsCache(this)
        firestoreManager = FirestoreManager(this)


        setupViews()
        setupListeners()
        showReport()
    }

    fun showReport() {
        // The dialog appears on each visit until it has been closed once; that closed state is
        // stored through Cached.
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this, object : OnCloseListener {
                override fun onClose() {
                    Cached.setReportDialogShown(this@AiUpscaleActivity, true)
                }
            })
            reportDialog?.show()
            reportDialog?.window?.setWindowAnimations(R.style.BottomSheetAnimation)

        }

    }

    private fun setupViews() {

        // A missing extra leaves imageFile null; initBitmap then fails on its non-null assertion
        // and shows the exception message as an error.
        imageFile = intent.getStringExtra("image_path")?.let { File(it) }
        binding.tvNote.text = getString(R.string.cost_1_credit)
        binding.tvEnhance.text = getString(R.string.upscale_image)
        // Decoding waits on ImageUtils.awaitSize for the view's size, so it runs in a coroutine
        // instead of inside onCreate.
        lifecycleScope.launch {
            initBitmap()
        }

    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

        // Checks run in this order: an already upscaled image, a running task, then the network.
        // The credit step starts only when all three pass.
        binding.tvEnhance.setOnClickListener {

            if (isFixed) {
                Config.showMessage(this, getString(R.string.image_is_processed))
                return@setOnClickListener
            }
            if (isProcess) return@setOnClickListener
            if (!Config.isNetworkConnected(this)) {
                showError(getString(R.string.network_is_unavailable))
                return@setOnClickListener
            }

            lifecycleScope.launch {
                processCredits()
            }

        }
    }

    suspend fun processCredits() {
        try {
            // Unless both isSubscribe and isPurchase are true, the upgrade dialog is shown and the
            // credit step runs only from its OnAdShowListener callback. When both are true it runs
            // at once.
            if (!BaseActivity.isSubscribe() || !BaseActivity.isPurchase())
                withContext(Dispatchers.Main) {
                    UpgradeDialog(
                        this@AiUpscaleActivity,
                        true,
                        OnAdShowListener {
                            lifecycleScope.launch { deductCreditsAndStartTask() }
                        }
                    ).apply {
                        show()
                        window?.setWindowAnimations(R.style.BottomSheetAnimation)
                    }
                }
            else deductCreditsAndStartTask()
        } catch (e: Exception) {
            // Any exception clears the busy flag. refundCredits returns a credit only if startTask
            // had already marked one as taken.
            withContext(Dispatchers.Main) {
                isProcess = false
                refundCredits()
            }
        }
    }

    suspend fun deductCreditsAndStartTask() {
        // A second request while one is already running is ignored, so only one credit is taken.
        if (isProcess) return
        isProcess = true
        // Asks FirestoreManager to take one credit. On success, the third element of the returned
        // value is the credit type that a later refund needs.
        val creditResult = firestoreManager.updateCredits(1)
        if (creditResult.isSuccess) {
            withContext(Dispatchers.Main) {
                startTask(creditResult.getOrThrow().third)
            }
        } else {
            // On failure, showError also clears isProcess, which lets the user tap again.
            creditResult.exceptionOrNull()?.let {
                withContext(Dispatchers.Main) {
                    showError(it.message.orEmpty())
                }
            }
        }
    }

    fun startTask(creditType: CreditType) {
        // Marks the credit as taken before any network work, so each later failure path that calls
        // refundCredits can give it back.
        isCreditsDeducted = true
        this.creditType = creditType
        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true

        uploadOriginal()
    }

    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) {
            binding.lottieAnim.visibility = View.VISIBLE
        }
        try {
            // The non-null assertion throws when no path was passed in, and the catch below turns
            // that into an error message.
            val file = withContext(Dispatchers.IO) { imageFile!! }
            this.imageFile = file
            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showError(e.message.orEmpty()) }
        }
    }

    private suspend fun updateUI(file: File) {
        withContext(Dispatchers.Main) {
            ImageUtils.awaitSize(binding.ivImage)
            // decodeFile reads the full-size image. Only the copy resized to the view's width and
            // height, read after awaitSize returns, is kept.
            val rawBitmap = BitmapFactory.decodeFile(file.absolutePath)
            resizeBitmap =
                ImageUtils.getBitmapResize(rawBitmap, binding.ivImage.width, binding.ivImage.height)

            // The save container is sized to the resized bitmap's exact dimensions, so the
            // before/after view lines up with the image shown before.
            binding.ctxSave.layoutParams =
                LinearLayout.LayoutParams(resizeBitmap!!.width, resizeBitmap!!.height)
            binding.ivImage.setImageBitmap(resizeBitmap)
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE

        }
    }

    private fun uploadOriginal() {
        val photoId = UUID.randomUUID()
        uploadedImagePath = "images/$photoId"
        val originalImageRef = storageReference.child(uploadedImagePath)
        val uploadTask = originalImageRef.putFile(Uri.fromFile(imageFile))
        // Each stage starts from the previous stage's success listener: upload, then fetch the
        // download URL, then call the upscaler. If the URL fetch fails, the uploaded object is
        // deleted; if the upload itself fails, only the credit is refunded.
        uploadTask.addOnSuccessListener {
            originalImageRef.downloadUrl.addOnSuccessListener { uri ->
                enhanceImage(uri.toString())
            }.addOnFailureListener { e ->
                deleteUploadedImage()
                showError("Failed to upload image: ${e.message}")
                refundCredits()
            }
        }.addOnFailureListener { e ->
            showError("Failed to upload image: ${e.message}")
            refundCredits()
        }
    }

    private fun enhanceImage(imageUrl: String) {
        // Runs on the IO dispatcher because sendEnhanceRequest makes a blocking OkHttp call, and
        // handleResult is then entered from that IO coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = sendEnhanceRequest(imageUrl)
                handleResult(result)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    deleteUploadedImage()
                    reportEnhanceError(e)
                }
            }
        }
    }

    private fun sendEnhanceRequest(imageUrl: String): String {
        val client = OkHttpClient()
        // The body is {"source_url": "<download URL>"}, and adsCache.photoAi is sent in the
        // x-api-key header.
        val json = JSONObject().apply { put("source_url", imageUrl) }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request =
            Request.Builder().url(AiEndpoints.photAiBase + "v3/user_activity/create-upscaler-4k")
                .post(requestBody)
                .addHeader("x-api-key", adsCache.photoAi).addHeader("Content-Type", "application/json")
                .build()
        // use closes the response once it is read. A non-2xx code becomes an IOException with the
        // code and body text, for example "HTTP error 401: ..."; a success with no body also
        // throws.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP error ${response.code}: ${response.body?.string()}")
            return response.body?.string() ?: throw IOException("Empty response body")
        }
    }

    private suspend fun handleResult(result: String) {
        try {
            val json = JSONObject(result)
            // Fall back to the 2k result when no 4k one is present
            val url = try {
                json.getJSONObject("data").getJSONObject("4k").getString("url")
            } catch (e: Exception) {
                json.getJSONObject("data").getJSONObject("2k").getString("url")
            }
            // An empty URL is treated like a missing one, and both cases reach reportResultError
            // on the main thread. For {"data":{"2k":{"url":"u"}}} the 4k lookup throws and "u" is
            // displayed. If neither key exists, the 2k lookup's exception goes to the outer catch.
            if (url.isNotEmpty()) withContext(Dispatchers.Main) { displayResult(url) }
            else throw Exception("No valid URL found in response")
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { reportResultError(e) }
        }
    }

    private fun displayResult(imageUrl: String) {
        // Glide loads the full-size upscaled bitmap. Both the success and the failure callbacks
        // delete the uploaded original once loading has ended.
        Glide.with(this).asBitmap().load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    deleteUploadedImage()
                    fixBitmap = resource
                    isFixed = true
                    isProcess = false
                    binding.ivImage.visibility = View.GONE
                    binding.lottieAnim.visibility = View.GONE
                    binding.afterBefore.visibility = View.VISIBLE

                    // The left side shows the view-sized original and the right side shows the
                    // full upscaled result.
                    binding.afterBefore.setDrawableLeft(
                        BitmapDrawable(
                            resources,
                            resizeBitmap!!
                        )
                    )
                    binding.afterBefore.setDrawableRight(
                        BitmapDrawable(
                            resources,
                            resource
                        )
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load takes the same cleanup as other late failures: delete the
                    // upload, show an error, then refund.
                    deleteUploadedImage()
                    showError(getString(R.string.Something_went_wrong))
                    refundCredits()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Acts only when a credit was taken. creditType is set together with isCreditsDeducted in
     * startTask, so the non-null assertion holds while the flag is true. The flags are cleared
     * only on success, so after a failed refund isCreditsDeducted stays true and a later call can
     * try again.
     */
    fun refundCredits() {
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    val refundResult = firestoreManager.refundCredits(1, creditType!!)
                    if (refundResult.isSuccess) {
                        isCreditsDeducted = false
                        creditType = null
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    }
                    refundResult.exceptionOrNull()
                        ?.let { Log.e(TAG, "Failed to refund credits: ${it.message}") }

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
                finish();true
            }

            R.id.mSave -> {
                if (fixBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                } else showInter { saveBitmap() }
                true
            }

            R.id.mReport -> {
                ReportFragment().show(
                    supportFragmentManager,
                    "ReportDialog"
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun showInter(onSuccess: () -> Unit) {


        // onSuccess runs straight away only when both checks are true. Otherwise it runs after the
        // interstitial is dismissed or fails to show, so the save happens either way.
        if (BaseActivity.isSubscribe() && BaseActivity.isPurchase()) {
            onSuccess.invoke()
        } else {
            AdsController.showInterAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onSuccess.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onSuccess.invoke()
                }
            })
        }

    }

    private fun saveBitmap() {
        binding.lottieAnim.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    // Writes fixBitmap as a PNG into cacheDir, named by the current time in
                    // milliseconds; PNG is lossless, so the quality value of 100 is ignored. If
                    // fixBitmap is null here, the block yields null and the error message below is
                    // shown.
                    fixBitmap?.let { bitmap ->
                        File(cacheDir, "${System.currentTimeMillis()}.png").also { out ->
                            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        }
                    }
                }
                file?.let { shareImage(it.absolutePath) } ?: run {
                    Config.showMessage(this@AiUpscaleActivity, getString(R.string.Something_went_wrong))
                }
            } catch (e: Exception) {
                Config.showMessage(this@AiUpscaleActivity, getString(R.string.Something_went_wrong))
            }
            // Runs after both success and failure, so the loading animation is hidden in every
            // case.
            binding.lottieAnim.visibility = View.GONE
        }
    }

    private fun shareImage(imagePath: String) {
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("path", imagePath)
        startActivity(intent)
        // Finishing after the hand-off means going back from ShareActivity does not return to this
        // screen.
        finish()
    }

    /**
     * Shared by the error paths. It clears isProcess so the enhance button accepts taps again, but
     * it does not refund; callers call refundCredits separately.
     */
    fun showError(message: String) {
        binding.lottieAnim.visibility = View.GONE
        Config.showMessage(this, message)
        Log.e(TAG, message)
        isProcess = false
    }

    private fun deleteUploadedImage() {
        // The delete is not awaited, and only a failure is logged.
        if (uploadedImagePath.isNotEmpty()) {
            storageReference.child(uploadedImagePath).delete()
                .addOnFailureListener { e -> Log.e(TAG, "Failed to delete uploaded image: ${e.message}") }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        imageFile = null
        // The resized bitmap is recycled so its memory is released without waiting for garbage
        // collection; the upscaled one belongs to the image loader and is only dropped.
        fixBitmap = null
        resizeBitmap?.recycle();
        resizeBitmap = null
    }
}
