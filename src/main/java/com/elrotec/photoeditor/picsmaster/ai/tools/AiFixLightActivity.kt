/*
 * Runs a light-fixing step on one local image whose path arrives in the intent. The image is
 * decoded and scaled to fit the view. A tap on the action button charges one credit, either at
 * once or after the upgrade dialog reports onShow. The file is then uploaded to Firebase Storage,
 * and its download URL is posted to a remote endpoint; the returned image is shown beside the
 * original in a before/after view. Failures after startTask call refundCredits, and the flags
 * isProcess and isFixed decide what a tap does, while a non-null fixBitmap allows saving a PNG
 * that is handed to ShareActivity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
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
import com.google.firebase.storage.StorageReference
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

class AiFixLightActivity : BaseActivity() {

    private lateinit var binding: ActivityAiEnhanceBinding
    private lateinit var adsCache: AdsCache
    private lateinit var reportDialog: ReportDialog

    /**
     * Root reference of the default bucket; each upload goes under "images/" plus a random UUID.
     */
    private val storage = Firebase.storage
    private val storageReference: StorageReference = storage.getReference()

    /**
     * Scaled copy of the input, shown before processing and later used as the left ("before")
     * drawable, so updateUI must have set it before displayResult runs.
     */
    private var resizeBitmap: Bitmap? = null
    /**
     * Set only when the processed image has loaded; the save menu item works only while this is
     * non-null.
     */
    internal var fixBitmap: Bitmap? = null
    internal var imageFile: File? = null
    /**
     * Empty until uploadOriginal runs, and deleteUploadedImage does nothing while it is empty.
     */
    private var uploadedImagePath: String = ""
    /**
     * Once true, a tap on the button only shows a message, so each activity processes its image at
     * most once.
     */
    private var isFixed: Boolean = false
    /**
     * True from the credit charge until the result shows or showError runs; taps are ignored while
     * it is set.
     */
    internal var isProcess: Boolean = false

    // Credit management
    private lateinit var firestoreManager: FirestoreManager
    /**
     * Set only by startTask, so refundCredits returns a credit only when a charge really went
     * through; it is cleared after a successful refund so a second refund call does nothing.
     */
    private var isCreditsDeducted = false
    /**
     * Credit type returned by the charge; refundCredits passes it back to the refund call.
     */
    private var creditType: CreditType? = null

    companion object {
        private const val TAG = "FixLightActivity"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiEnhanceBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Pads the root by the system bar insets and returns CONSUMED, so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot()) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        iStatus(getString(R.string.fix_light))
        adsCache = AdsCache(this)
        firestoreManager = FirestoreManager(this)

        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        val path = getIntent().getStringExtra("image_path")
        // A missing extra leaves imageFile null, which makes requireNotNull in initBitmap throw
        // and show an error.
        imageFile = if (path != null) File(path) else null

        binding.tvNote.text = getString(R.string.cost_1_credit)
        binding.tvEnhance.text = getString(R.string.fix_light)

        // Load image using lifecycleScope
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

        binding.tvEnhance.setOnClickListener {
            // Branch order matters: a processed image always gets the "already processed" message,
            // a running task ignores the tap silently, and the network is checked only when idle.
            when {
                isFixed -> {
                    Config.showMessage(this, getString(R.string.image_is_processed))
                }

                isProcess -> return@setOnClickListener

                !Config.isNetworkConnected(this) -> {
                    Config.showMessage(this, getString(R.string.network_is_unavailable))
                }

                else -> {
                    lifecycleScope.launch {
                        processCredits()
                    }
                }
            }
        }

        showReport()
    }

    fun showReport() {
        // The shown flag is stored only when the dialog calls onClose, so the dialog keeps
        // appearing on each launch until it has been closed once.
        if (!Cached.isReportDialogShown(this)) {
            reportDialog = ReportDialog(this, object : OnCloseListener {
                override fun onClose() {
                    Cached.setReportDialogShown(this@AiFixLightActivity, true)
                }
            })
            reportDialog.show()
            reportDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    /**
     * Exceptions thrown while building or showing the dialog, or by the direct charge path, end up
     * in the catch block, which resets isProcess so the user can tap again.
     */
    internal suspend fun processCredits() {
        try {
            // Users who are both subscribed and purchased are charged straight away. Everyone else
            // is charged only after the upgrade dialog reports onShow.
            if (isSubscribe() && isPurchase()) {
                deductCreditsAndStartTask()
            } else {
                // The dialog is built and shown on the main thread.
                withContext(Dispatchers.Main) {
                    UpgradeDialog(
                        this@AiFixLightActivity,
                        true,
                        object : OnAdShowListener {
                            override fun onShow() {
                                // onShow is a plain callback, so the charge runs in a new
                                // coroutine whose exceptions are not caught by the surrounding
                                // try.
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
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                isProcess = false
                Config.showMessage(this@AiFixLightActivity, getString(R.string.Something_went_wrong))
            }
        }
    }

    internal suspend fun deductCreditsAndStartTask() {
        // A second request while one is already running is ignored, so only one credit is taken.
        if (isProcess) return
        // Set before the suspending Firestore call, so a second tap during the call reaches the
        // isProcess branch of the click listener.
        isProcess = true
        // The successful value is a triple whose third component is the credit type used later for
        // a refund.
        val result = firestoreManager.updateCredits(1)

        if (result.isSuccess) {
            val (_, _, type) = result.getOrThrow()
            withContext(Dispatchers.Main) {
                startTask(type)
            }
        }

        // On failure nothing is refunded, because isCreditsDeducted is still false; showError
        // hides the spinner and clears isProcess.
        result.exceptionOrNull()?.let {
            withContext(Dispatchers.Main) {
                showError("Failed to deduct credits: ${it.message}")
            }
        }
    }

    /**
     * Marks the credit as deducted before the upload starts, so every later failure path can
     * refund it.
     */
    internal fun startTask(creditType: CreditType) {
        isCreditsDeducted = true
        this.creditType = creditType
        binding.lottieAnim.visibility = View.VISIBLE
        isProcess = true
        uploadOriginal()
    }

    /**
     * Shows the spinner, which is hidden either by updateUI or by showError.
     */
    private suspend fun initBitmap() {
        withContext(Dispatchers.Main) {
            binding.lottieAnim.visibility = View.VISIBLE
        }

        try {
            // The IO block only checks that the file is set; decoding happens later in updateUI on
            // the main thread.
            val file = withContext(Dispatchers.IO) {
                requireNotNull(imageFile)
            }

            updateUI(file)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError("Failed to load image: ${e.message}")
            }
        }
    }

    private suspend fun updateUI(file: File) {
        withContext(Dispatchers.Main) {
            // Width and height are read only after ImageUtils.awaitSize returns, so scaling uses
            // the laid-out size of the view.
            ImageUtils.awaitSize(binding.ivImage)
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            resizeBitmap = ImageUtils.getBitmapResize(bitmap, binding.ivImage.width, binding.ivImage.height)
            // The save container is sized to the scaled bitmap so it matches the displayed image
            // exactly.
            binding.ctxSave.layoutParams = LinearLayout.LayoutParams(resizeBitmap!!.width, resizeBitmap!!.height)
            binding.ivImage.setImageBitmap(resizeBitmap)
            binding.afterBefore.visibility = View.GONE
            binding.lottieAnim.visibility = View.GONE
        }
    }

    private fun uploadOriginal() {
        // The path is kept so the uploaded copy can be deleted once the result has loaded.
        uploadedImagePath = "images/" + UUID.randomUUID()
        val fileRef = storageReference.child(uploadedImagePath)
        fileRef.putFile(Uri.fromFile(imageFile))
            .addOnSuccessListener {
                // Upload and URL lookup are two steps; the endpoint receives the download URL, not
                // the file.
                fileRef.downloadUrl.addOnSuccessListener { uri ->
                    enhanceImage(uri.toString())
                }.addOnFailureListener { e ->
                    showError("Failed to get image URL: ${e.message}")
                    // showError also hides the spinner and clears isProcess here.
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

    /**
     * Moves to Dispatchers.IO because sendEnhanceRequest blocks on the network call.
     */
    private fun enhanceImage(imageUrl: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = sendEnhanceRequest(imageUrl)
                handleResult(result)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showError("Failed to enhance image: ${e.message}")
                    refundCredits()
                }
            }
        }
    }


    /**
     * Blocking POST with body {"source_url": imageUrl}. A non-2xx status throws an IOException
     * carrying the code and the body, and enhanceImage then refunds the credit.
     */
    private fun sendEnhanceRequest(imageUrl: String): String {
        val client = OkHttpClient()
        val jsonBody = JSONObject().apply { put("source_url", imageUrl) }

        val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(AiEndpoints.photAiBase + "v3/user_activity/light-fixer-4k")
            .post(requestBody)
            .addHeader("x-api-key", adsCache.photoAi)
            .addHeader("Content-Type", "application/json")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP error ${response.code}: ${response.body?.string()}")
            }
            // Returning inside use still closes the response.
            return response.body?.string() ?: throw IOException("Empty response body")
        }
    }

    /**
     * Expects a shape like {"data":{"4k":{"url":"..."}}}; a missing key throws a JSONException,
     * which leads to an error and a refund.
     */
    private suspend fun handleResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val imageUrl = jsonObject.getJSONObject("data").getJSONObject("4k").getString("url")

            withContext(Dispatchers.Main) {
                displayResult(imageUrl)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError("Failed to process result: ${e.message}")
                refundCredits()
            }
        }
    }

    /**
     * Glide delivers the bitmap on the main thread. On success the uploaded copy is deleted and
     * isProcess is cleared; on failure the credit is refunded.
     */
    private fun displayResult(imageUrl: String) {
        Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                deleteUploadedImage()
                fixBitmap = resource
                isFixed = true
                isProcess = false

                binding.ivImage.visibility = View.GONE
                binding.lottieAnim.visibility = View.GONE
                binding.afterBefore.visibility = View.VISIBLE
                // The left side gets the scaled original, and the right side gets the full image
                // Glide returned.
                binding.afterBefore.setDrawableLeft(BitmapDrawable(resources, resizeBitmap!!))
                binding.afterBefore.setDrawableRight(BitmapDrawable(resources, resource))
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                showError("Failed to load enhanced image")
                refundCredits()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }



    /**
     * Runs in lifecycleScope, so it is cancelled if the activity is destroyed first. Only a
     * successful refund clears the flags; a failed one is just logged and leaves isCreditsDeducted
     * true.
     */
    internal fun refundCredits() {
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
                    result.exceptionOrNull()?.let { exception ->
                        Log.e(TAG, "Failed to refund credits: ${exception.message}")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error refunding credits: ${e.message}")
                }
            }
        }
    }

    /**
     * Always inflates the report/save menu and returns true so it is shown.
     */
    public override fun onCreateOptionsMenu(menu: Menu) = true.also {
        menuInflater.inflate(R.menu.menu_report, menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> finish().let { true }
        R.id.mSave -> {
            if (fixBitmap != null) {
                binding.lottieAnim.visibility = View.VISIBLE
                // The spinner is shown before the ad and hidden at the end of saveBitmap.
                showInter { saveBitmap() }
                true
            } else {
                Config.showMessage(this, getString(R.string.image_is_not_processed_yet))
                true
            }
        }

        R.id.mReport -> {
            val bottomSheetFragment = ReportFragment()
            bottomSheetFragment.show(getSupportFragmentManager(), "ReportDialog")
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Uses the same subscription check as processCredits. Both dismissal and a failed show call
     * onSuccess, so the save goes ahead whether or not the ad appears.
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

    /**
     * Compresses on IO into the app's external pictures folder, or into filesDir when that folder
     * is unavailable; the name carries a millisecond timestamp so saves do not overwrite each
     * other.
     */
    private fun saveBitmap() {
        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    fixBitmap?.let { bitmap ->
                        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
                        val outFile = File(dir, "fix_light_${System.currentTimeMillis()}.png")
                        outFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        outFile
                    }
                }

                // The file is null only if fixBitmap was cleared before the IO block ran.
                if (file != null) {
                    shareImage(file.absolutePath)
                } else {
                    Config.showMessage(
                        this@AiFixLightActivity,
                        getString(R.string.Something_went_wrong)
                    )
                }
            } catch (e: Exception) {
                Config.showMessage(
                    this@AiFixLightActivity,
                    getString(R.string.Something_went_wrong)
                )
            }
            // Reached after both success and failure, so the spinner is always hidden.
            binding.lottieAnim.visibility = View.GONE
        }
    }

    /**
     * Passes the saved path under the "path" extra and finishes this activity, so Back does not
     * return to the editor.
     */
    private fun shareImage(imagePath: String) {
        val shareIntent = Intent(this, ShareActivity::class.java).apply {
            putExtra("path", imagePath)
        }
        startActivity(shareIntent)
        finish()
    }

    // Utility method to show errors
    internal fun showError(message: String) {
        Log.e(TAG, message)
        runOnUiThread {
            binding.lottieAnim.visibility = View.GONE
            Config.showMessage(this, getString(R.string.unable_to_processing))
            isProcess = false
        }
    }

    /**
     * Removes the uploaded input from storage; a failed delete is only logged.
     */
    private fun deleteUploadedImage() {
        if (uploadedImagePath.isNotEmpty()) {
            val fileRef: StorageReference = storageReference.child(uploadedImagePath)
            fileRef.delete().addOnFailureListener { exception ->
                Log.e(TAG, "Failed to delete uploaded image: ${exception.message}")
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        imageFile = null
        // The resized bitmap is released on destroy; the enhanced bitmap belongs to Glide and is
        // only dropped. Setting the fields to null keeps later code from using a recycled bitmap.
        fixBitmap = null
        resizeBitmap?.recycle()
        resizeBitmap = null
    }
}
