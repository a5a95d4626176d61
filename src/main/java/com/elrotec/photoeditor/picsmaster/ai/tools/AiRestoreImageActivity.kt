/*
 * Runs the image restoration screen. It loads a local photo into a scaled preview, then charges 2
 * credits through FirestoreManager; the charge happens straight away when both isSubscribe() and
 * isPurchase() are true, and otherwise only once UpgradeDialog reports onShow. It then uploads the
 * photo to Firebase Storage under a random images/ path and posts that file's download URL to a
 * remote restore endpoint with OkHttp. The JSON reply gives a 4k image URL, which Glide loads into
 * the before/after view beside the preview, and the upload is then deleted. isProcess blocks
 * overlapping runs and isFixed blocks a second run, while isCreditsDeducted and creditType let
 * refundCredits return the charge when the upload, the URL lookup or the result load fails.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Context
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

class AiRestoreImageActivity : BaseActivity() {

    private lateinit var binding: ActivityAiEnhanceBinding
    private lateinit var adsCache: AdsCache
    private lateinit var firestoreManager: FirestoreManager
    private val storage = Firebase.storage
    /**
     * Root of the default Storage bucket; the upload and the later delete both derive their child
     * reference from it and uploadedImagePath.
     */
    private val storageReference = storage.reference

    /**
     * Set first from the image_path extra, then replaced by the file InitBitmapFile returns;
     * uploadOriginal uploads whatever it holds at that moment.
     */
    internal var imageFile: File? = null
    /**
     * Preview scaled to the image view by updateUI; it is also the left, before side of the
     * comparison, so displayResult relies on it being set.
     */
    private var resizeBitmap: Bitmap? = null
    /**
     * Restored bitmap delivered by Glide; being non-null is what lets the save menu item go ahead.
     */
    internal var fixBitmap: Bitmap? = null
    /**
     * Becomes true only when a restored bitmap arrives and is never reset, so each screen produces
     * at most one result.
     */
    private var isFixed = false
    /**
     * True from the start of the charge until a result arrives, showError runs, an upload fails or
     * a refund succeeds; taps on enhance are ignored while it is set.
     */
    internal var isProcess = false
    /**
     * Empty until uploadOriginal runs, which lets deleteUploadedImage skip the delete when nothing
     * was uploaded.
     */
    private var uploadedImagePath: String = ""
    private lateinit var reportDialog: ReportDialog
    /**
     * Set only after a successful charge and cleared only after a successful refund, so one
     * deduction can be refunded at most once.
     */
    private var isCreditsDeducted = false
    /**
     * Credit kind reported by updateCredits; refundCredits passes it back with !!, so it must be
     * set whenever isCreditsDeducted is true.
     */
    private var creditType: CreditType? = null

    companion object {
        private const val TAG = "AiRestoreImageActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiEnhanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and returns CONSUMED, so child views do not apply
        // the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        iStatus(getString(R.string.image_restoration))
        adsCache = AdsCache(this)
        firestoreManager = FirestoreManager(this)

        setupViews()
        setupListeners()

        // Runs after the views and listeners exist, so the enhance flow works while the dialog is
        // open.
        showReport()
    }

fun showReport() {
    // The dialog appears only while Cached has no shown flag, and that flag is written only when
    // the OnCloseListener fires.
    if (!Cached.isReportDialogShown(this)) {
        reportDialog = ReportDialog(this, object : OnCloseListener {
            override fun onClose() {
                Cached.setReportDialogShown(this@AiRestoreImageActivity, true)
            }
        })
        reportDialog.show()
        reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
    }
}

    private fun setupViews() {
        // The extra may be absent, which leaves imageFile null until initBitmap replaces it.
        val path = intent.getStringExtra("image_path")
        imageFile = path?.let { File(it) }
        binding.tvNote.text = getString(R.string.cost_2_credits)
        binding.tvEnhance.text = getString(R.string.image_restoration)

        // initBitmap suspends, so it runs in lifecycleScope and is cancelled together with the
        // activity.
        lifecycleScope.launch {
            initBitmap()
        }
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Checks run in this order: an already restored image shows a message, a running job is
        // ignored silently, and no network shows an error; only then is the charge attempted.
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

    /**
     * Once the rewarded ad has been shown, the credits are deducted and the task starts.
     */
    private fun upgradeAdListener(context: Context) = object : OnAdShowListener {
        override fun onShow() {
            // onShow is a plain callback, so the suspend charge is launched in lifecycleScope.
            lifecycleScope.launch { deductCreditsAndStartTask() }
        }
    }

    internal suspend fun processCredits() {
        try {
            // The upgrade dialog is shown unless both checks return true; on that path the charge
            // starts only from upgradeAdListener's onShow, while the else branch charges at once.
            if (!isSubscribe() || !isPurchase()) {
                withContext(Dispatchers.Main) {
                    UpgradeDialog(this@AiRestoreImageActivity, true, upgradeAdListener(this@AiRestoreImageActivity)).apply {
                    show()
                    window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
                }
            } else {
                deductCreditsAndStartTask()
            }
        } catch (e: Exception) {
            // Any exception from the check or the charge is handed to ProcessCreditsError on the
            // main thread.
            withContext(Dispatchers.Main) {
                ProcessCreditsError(this@AiRestoreImageActivity)()
            }
        }
    }

    internal suspend fun deductCreditsAndStartTask() {
        // A second request while one is already running is ignored, so only one charge is taken.
        if (isProcess) return
        isProcess = true
        // Charges 2 credits, the same amount refundCredits later returns.
        val result = firestoreManager.updateCredits(2)
        if (result.isSuccess) {
            // Only the third component of the success value, the credit type, is used; startTask
            // keeps it for a possible refund.
            val (_, _, type) = result.getOrThrow()
            withContext(Dispatchers.Main) {
                startTask(type)
            }
        } else {
            // On failure the exception goes to DeductCreditsAndStartTaskError on the main thread.
            result.exceptionOrNull()?.let { exception ->
                withContext(Dispatchers.Main) {
                    DeductCreditsAndStartTaskError(exception, this@AiRestoreImageActivity)()
                }
            }
        }
    }

    internal fun startTask(type: CreditType) {
        // Recorded before the upload starts, so every failure path further on can refund exactly
        // this charge.
        isCreditsDeducted = true
        creditType = type
        binding.lottieAnim.visibility = View.VISIBLE
        // Also set here, so a caller that reaches startTask directly still blocks new taps.
        isProcess = true
        uploadOriginal()
    }



    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) {
            binding.lottieAnim.visibility = View.VISIBLE
        }

        try {
            // InitBitmapFile runs on the IO dispatcher; an exception from it or from updateUI goes
            // to InitBitmapError on the main thread.
            val file = withContext(Dispatchers.IO) {
                InitBitmapFile(this@AiRestoreImageActivity)()
            }
            imageFile = file
            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
               InitBitmapError(this@AiRestoreImageActivity,e)()
            }
        }
    }



    private suspend fun updateUI(file: File) {
        withContext(Dispatchers.Main) {
            // Width and height are read only after ImageUtils.awaitSize returns, because a view
            // that is not laid out yet reports 0 for both.
            ImageUtils.awaitSize(binding.ivImage)
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            resizeBitmap = ImageUtils.getBitmapResize(bitmap, binding.ivImage.width, binding.ivImage.height)

            // The save container takes the preview's size, so a 1080 by 810 resized bitmap gives a
            // 1080 by 810 container that wraps the image exactly.
            binding.ctxSave.layoutParams = LinearLayout.LayoutParams(resizeBitmap!!.width, resizeBitmap!!.height)
            binding.ivImage.setImageBitmap(resizeBitmap)
            // The before/after view stays hidden until displayResult fills it.
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }
    }

    private fun uploadOriginal() {
        // A random UUID name keeps uploads apart, and it is stored so deleteUploadedImage removes
        // the same object later.
        uploadedImagePath = "images/${UUID.randomUUID()}"
        val reference = storageReference.child(uploadedImagePath)
        reference.putFile(Uri.fromFile(imageFile))
            .addOnSuccessListener {
                // The restore service receives the storage object's download URL, not the local
                // path.
                reference.downloadUrl.addOnSuccessListener { uri ->
                    enhanceImage(uri.toString())
                }.addOnFailureListener { e ->
                    deleteUploadedImage()
                    showError("Failed to get download URL: ${e.message}")
                    refundCredits()
                }
            }
            .addOnFailureListener { e ->
                showError("Failed to upload image: ${e.message}")
                refundCredits()
                binding.lottieAnim.visibility = View.GONE
                isProcess = false
            }
    }

    private fun enhanceImage(imageUrl: String) {
        // The HTTP call blocks, so the chain starts on the IO dispatcher; handleResult switches
        // back to Main by itself.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = sendEnhanceRequest(imageUrl)

                handleResult(result)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Network, HTTP-status and other exceptions from the request go to
                    // EnhanceImageError on the main thread.
                    EnhanceImageError(this@AiRestoreImageActivity,e)()
                }
            }
        }
    }

    private fun sendEnhanceRequest(imageUrl: String): String {
        val client = OkHttpClient()
        // The request body holds the uploaded image's URL plus color_flag set to true.
        val json = JSONObject().apply {
            put("source_url", imageUrl)
            put("color_flag", true)
        }.toString()

        val requestBody = json.toRequestBody("application/json".toMediaType())

        // The endpoint path is appended to AiEndpoints.photAiBase as plain text, so that base has
        // to end with a slash.
        val request = Request.Builder()
            .url(AiEndpoints.photAiBase + "v3/user_activity/old-photos-restore-4k")
            .post(requestBody)
            .addHeader("x-api-key", adsCache.getPhotoAi())
            .addHeader("Content-Type", "application/json")
            .build()

        // use closes the response on every path, including the throw; any status outside 200 to
        // 299 becomes an IOException carrying the code and body.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP error ${response.code}: ${response.body?.string()}")
            }
            // A missing body is also turned into an IOException, so the caller only ever receives
            // a non-null string.
            return response.body?.string() ?: throw IOException("Empty response body")
        }
    }

    private suspend fun handleResult(resultJson: String) {
        try {
            val jsonObject = JSONObject(resultJson)
            // The restored image URL must sit at data.4k.url. Any missing key throws
            // JSONException, which the catch below reports through HandleResultError.
            val imageUrl = jsonObject.getJSONObject("data")
                .getJSONObject("4k")
                .getString("url")

            withContext(Dispatchers.Main) {
                // Glide needs the main thread to start a load, hence the switch back from IO.
                displayResult(imageUrl)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                HandleResultError(this@AiRestoreImageActivity,e)()
            }
        }
    }

    private fun displayResult(imageUrl: String) {
        // Loads the restored image as a Bitmap into a CustomTarget, so the callbacks below decide
        // what the screen shows.
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The stored upload is no longer needed once the restored bitmap arrives, so
                    // it is removed from Storage.
                    deleteUploadedImage()
                    fixBitmap = resource
                    // Setting isFixed makes later taps on enhance show the already-processed
                    // message.
                    isFixed = true
                    isProcess = false

                    binding.ivImage.visibility = View.GONE
                    binding.lottieAnim.visibility = View.GONE
                    binding.afterBefore.visibility = View.VISIBLE
                    // The left side shows the scaled preview and the right side the full restored
                    // bitmap.
                    binding.afterBefore.setDrawableLeft(
                        BitmapDrawable(resources, resizeBitmap!!)
                    )
                    binding.afterBefore.setDrawableRight(
                        BitmapDrawable(resources, resource)
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Handled like a failed URL lookup: the upload is deleted, the error is shown
                    // and the charge is refunded.
                    deleteUploadedImage()
                    showError("Failed to load restored image")
                    refundCredits()
                }

                // Glide takes the bitmap back here, so fixBitmap must no longer hold it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    fixBitmap = null
                }
            })
    }

    internal fun refundCredits() {
        // Does nothing unless a charge was recorded, so a call before startTask, or a second call
        // after a successful refund, returns nothing.
        if (isCreditsDeducted) {
            lifecycleScope.launch {
                try {
                    // Returns the same 2 credits and the same type that were recorded in
                    // startTask.
                    val result = firestoreManager.refundCredits(2, creditType!!)
                    if (result.isSuccess) {
                        // The flags are cleared only on success; a failed refund is only logged
                        // and leaves isCreditsDeducted true, so a later call tries again.
                        isCreditsDeducted = false
                        creditType = null
                        isProcess = false
                        Log.d(TAG, "Credits refunded successfully")
                    } else {
                        result.exceptionOrNull()?.let {
                            Log.e(TAG, "Failed to refund credits: ${it.message}")
                        }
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
                // fixBitmap is non-null only after displayResult succeeds, so saving before a
                // result just shows a message.
                if (fixBitmap == null) {
                    Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                } else {
                    showInter {
                        saveBitmap()
                    }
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
        // The interstitial is skipped only when both isSubscribe() and isPurchase() are true;
        // otherwise saveBitmap runs through InterstitialCallback.
        if (!(isSubscribe() && isPurchase())) {
            AdsController.showInterAd(this, InterstitialCallback(onSuccess))
        } else {
            onSuccess()
        }
    }

    private fun saveBitmap() {
        // The hide after the try/catch runs on both the success and the failure path, so the
        // animation never stays on.
        binding.lottieAnim.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    SaveBitmapSavedFile(this@AiRestoreImageActivity)()
                }
                // A null file from SaveBitmapSavedFile is treated as a failure, the same as an
                // exception.
                if (file != null) {
                    shareImage(file.absolutePath)
                } else {
                    Config.showMessage(this@AiRestoreImageActivity, getString(R.string.Something_went_wrong))
                }
            } catch (e: Exception) {
                Config.showMessage(this@AiRestoreImageActivity, getString(R.string.Something_went_wrong))
            }
            binding.lottieAnim.visibility = View.GONE
        }
    }

    private fun shareImage(imagePath: String) {
        // finish follows startActivity, so going back from ShareActivity does not return to this
        // screen.
        Intent(this, ShareActivity::class.java).apply {
            putExtra("path", imagePath)
            startActivity(this)
            finish()
        }
    }

    internal fun showError(message: String) {
        // The detailed message goes only to the log; the user always sees the generic
        // unable_to_processing text.
        Log.e(TAG, message)
        // Wrapped in runOnUiThread, so callers on any thread can report errors.
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this, getString(R.string.unable_to_processing))
            // Clearing isProcess lets the user tap enhance again after an error.
            isProcess = false
        }
    }

    private fun deleteUploadedImage() {
        // An empty path means nothing was uploaded; a failed delete is only logged and does not
        // affect the flow.
        if (uploadedImagePath.isNotEmpty()) {
            storageReference.child(uploadedImagePath).delete()
                .addOnFailureListener { e ->
                    Log.e(TAG, "Failed to delete uploaded image: ${e.message}")
                }
        }
    }

    /**
     * Recycle the bitmaps this activity owns to free their pixel memory once the activity is gone,
     * then drop the references. fixBitmap is Glide's and is already released in onLoadCleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageFile = null
        fixBitmap?.recycle()
        fixBitmap = null
        resizeBitmap?.recycle()
        resizeBitmap = null
    }
}
