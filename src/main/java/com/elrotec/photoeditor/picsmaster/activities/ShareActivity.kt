/*
 * Shows a finished image and lets the user send it to other apps or go back home, while counting
 * visits to decide when to ask for a rating. onCreate reads the image path from the "path" extra,
 * loads it with Glide and stores the File, which every share button later turns into a content URI
 * through FileProvider. So onCreate must run before any share, since imageFile is lateinit. The
 * visit count and rated flag live in Cached, so they persist between launches of this screen.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.databinding.ActivityShareBinding
import com.elrotec.photoeditor.picsmaster.dialog.RatingAppDialog

import java.io.File

class ShareActivity : BaseActivity() {

    private lateinit var binding: ActivityShareBinding
    private lateinit var imageFile: File
    private var adsCache: AdsCache? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        iStatus(getString(R.string.share))

        // Handle system window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
            // Consuming the insets keeps child views from padding for the system bars a second
            // time.
            WindowInsetsCompat.CONSUMED
        }

        // Load the image
        imageFile = File(intent.getStringExtra("path") ?: "")
        Glide.with(applicationContext).load(imageFile).into(binding.ivImage)

        adsCache = AdsCache(this)

        setupListeners()
        handleBackPress()
    }

    private fun setupListeners() {

        binding.ivHome.setOnClickListener {
            startActivity(
                Intent(this, HomeActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }

        binding.ivFacebook.setOnClickListener { shareImage("com.facebook.katana") }
        binding.ivInstagram.setOnClickListener { shareImage("com.instagram.android") }
        binding.ivOther.setOnClickListener { shareImage(null) }
        binding.ivTwitter.setOnClickListener { shareImage("com.twitter.android") }
        binding.ivMessenger.setOnClickListener { shareImage("com.facebook.orca") }
        binding.ivWhatsapp.setOnClickListener { shareImage("com.whatsapp") }
        binding.ivPinterest.setOnClickListener { shareImage("com.pinterest") }
        binding.ivSnapchat.setOnClickListener { shareImage("com.snapchat.android") }
    }

    private fun handleBackPress() {
        // The callback is created enabled, so back always just finishes this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This id is the toolbar's up arrow, which is handled the same as back.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // The counter goes up on every resume, including a return from the share chooser, so
        // sharing also moves it toward the next prompt.
        Cached.incrementShareActivityOpens(applicationContext)

        if (!Cached.hasRated(applicationContext)) {
            val opens = Cached.getShareActivityOpens(applicationContext)
            // Since the increment runs first, the first resume reads 1, and the dialog appears at
            // 1, 7, 13, 19 and so on, every sixth visit after the first.
            if (opens == 1 || (opens > 1 && (opens - 1) % 6 == 0)) {
                showRateDialog()
            }
        }
    }

    private fun showRateDialog() {
        val dialog = RatingAppDialog(this)
        dialog.setOnDismissListener {
            // Only a click on the rate button stops the prompts; any other dismissal leaves the
            // schedule running.
            if (dialog.wasRateButtonClicked()) {
                Cached.setHasRated(applicationContext, true)
            }
        }
        dialog.show()
    }

    /**
     * A null package gives a chooser over every app that accepts images, while a non-null one
     * limits the intent to that app. Any exception, such as getUriForFile rejecting a file outside
     * the provider's paths, is only printed, so nothing is shared.
     */
    private fun shareImage(packageName: String?) {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.provider",
                imageFile
            )

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                packageName?.let {
                    `package` = it
                    // The text with the store link is attached for every named target except this
                    // one package.
                    if (it != "com.twitter.android") {
                        putExtra(
                            Intent.EXTRA_TEXT,
                            getString(R.string.download_this) +
                                    "\nhttps://play.google.com/store/apps/details?id=${applicationContext.packageName}"
                        )
                    }
                    if (it == "com.facebook.katana") {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            }

            startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
