/*
 * Downloads the image at url as a Bitmap with Glide inside a non-cancelable dialog that shows
 * download percentage, then hands the bitmap to OnSaveBitmap. onCreate inflates the binding, sets
 * up the window, registers a progress callback with ProgressAppGlideModule for the url, and only
 * then starts the load. The RequestListener handles both outcomes: it drops the progress
 * registration, dismisses and resets the bar, and on failure it also shows a network message. The
 * bitmap reaches the caller through the CustomTarget, which Glide calls after the listener.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.DialogDownloadBinding
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import com.elrotec.photoeditor.picsmaster.views.ProgressAppGlideModule

class DownloadDialog(
    private val ctx: Activity,
    private var url: String,
    private val listener: OnSaveBitmap
) : Dialog(ctx) {

    /**
     * Assigned in onCreate before the progress callback is registered, so progress updates never
     * read it uninitialised.
     */
    private lateinit var binding: DialogDownloadBinding
    private val tag = "DownloadDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDownloadBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setupDialog()
        // Registered before loadImage so that progress from the first bytes received is already
        // reported.
        setupProgressListener()
        loadImage()
    }

    private fun setupDialog() {
        LocaleManager.setLocale(ctx)
        setCancelable(false)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        } ?: Log.e(tag, "Window is null")
    }

    private fun setupProgressListener() {
        ProgressAppGlideModule.expect(url, object : ProgressAppGlideModule.UIonProgressListener {
            override fun onProgress(bytesRead: Long, expectedLength: Long) {
                // The percentage is bytes read over expected length, for example 512 of 2048 bytes
                // gives 0.25 × 100 = 25.
                val progress = ((bytesRead.toFloat() / expectedLength) * 100).toInt()
                Log.d(tag, "Download progress: $progress%")
                // post runs the update on the view's UI thread, so views are changed safely
                // whichever thread reports progress.
                binding.eProgress.post {
                    binding.eProgress.progress = progress
                    binding.tvProgress.text = "$progress %"
                }
            }

            override fun getGranualityPercentage(): Float = 1.0f
        })
    }

    private fun loadImage() {
        // The application context ties the request to the app's lifecycle rather than the
        // Activity's.
        Glide.with(ctx.applicationContext)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(createRequestListener())
            .into(createCustomTarget())
    }

    private fun createRequestListener(): RequestListener<Bitmap> {
        return object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                handleLoadFailure()
                // Returning false lets Glide still call the target's failure handling instead of
                // treating the failure as consumed.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                handleLoadSuccess()
                // Returning false lets Glide go on to deliver the bitmap to the CustomTarget,
                // which is the only path to listener.onGetBitmap.
                return false
            }
        }
    }

    private fun createCustomTarget(): CustomTarget<Bitmap> {
        return object : CustomTarget<Bitmap>() {
            override fun onResourceReady(btm: Bitmap, transition: Transition<in Bitmap>?) {
                listener.onGetBitmap(btm)
            }

            /**
             * Nothing to clear, since this target does not keep the bitmap in any view.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
    }

    private fun handleLoadFailure() {
        // Pairs with the expect call in setupProgressListener for the same url.
        ProgressAppGlideModule.forget(url)
        dismiss()
        // The binding views still exist after dismiss, so the bar resets to 0 for any later
        // showing.
        resetProgress()
        Config.showMessage(ctx, ctx.resources.getString(R.string.network_is_unavailable))
    }

    private fun handleLoadSuccess() {
        // Success takes the same cleanup as failure but shows no message; the bitmap arrives
        // separately through the target.
        ProgressAppGlideModule.forget(url)
        dismiss()
        resetProgress()
    }

    private fun resetProgress() {
        binding.eProgress.progress = 0
        binding.tvProgress.text = "0 %"
    }
}
