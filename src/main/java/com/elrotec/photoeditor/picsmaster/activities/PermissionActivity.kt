/*
 * Asks the user to accept the terms and then requests photo-access permission, routing to
 * HomeActivity once it is granted. The confirm button starts the Dexter request only when the
 * agreement checkbox is ticked; otherwise it shows a message. The terms text carries two clickable
 * spans that open the privacy URL held by AdsCache. A full grant is stored through PermissionUtils
 * before leaving, and a permanent denial opens a SettingsDialog instead.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.Manifest
import com.elrotec.photoeditor.picsmaster.utils.PermissionUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityPermissionBinding
import com.elrotec.photoeditor.picsmaster.dialog.SettingsDialog
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager

class PermissionActivity : BaseActivity() {
    private lateinit var binding: ActivityPermissionBinding
    /**
     * Created anew on each permanent denial and never assigned before that, so reading it earlier
     * would throw.
     */
    private lateinit var settingsDialog: SettingsDialog
    /**
     * Assigned in onCreate before the terms spans exist, so openUrl can rely on it from any span
     * click.
     */
    private lateinit var adsCache: AdsCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        LocaleManager.setLocale(this)
        setupStatusBar()
        adsCache = AdsCache(this)

        setupTermsAndConditions()

        binding.tvConfirm.setOnClickListener {
            if (binding.iBox.isChecked) {
                permission()
            } else {
                Config.showMessage(this, getString(R.string.agree_allow))
            }
        }
    }

    private fun setupStatusBar() {
        // Layout stable + layout fullscreen, and clear FLAG_FULLSCREEN
        window.decorView.systemUiVisibility = 0x00000500
        window.attributes.flags = window.attributes.flags and (0xfbffffff.toInt())
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setupTermsAndConditions() {
        val spannable = SpannableString(getString(R.string.agree))
        // The agree string must contain the terms and privacy strings verbatim; otherwise indexOf
        // returns -1 and the span ranges passed to setSpan below would be invalid.
        val termsStart = spannable.indexOf(getString(R.string.terms))
        val termsEnd = termsStart + getString(R.string.terms).length
        val privacyStart = spannable.indexOf(getString(R.string.privacy_policy))
        val privacyEnd = privacyStart + getString(R.string.privacy_policy).length

        // Both spans call openUrl, so the terms link and the privacy link open the same address
        // from AdsCache.
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl()
            }
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl()
            }
        }

        spannable.setSpan(termsClick, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacyClick, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The colour spans cover the same ranges as the click spans, so the linked words stand
        // out.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColor)), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColor)), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTerms.text = spannable
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun permission() {
        // API 33 and up asks for the media-specific READ_MEDIA_IMAGES permission; older versions
        // request read and write external storage together.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        Dexter.withContext(this)
            .withPermissions(*permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        PermissionUtils.setPermissionGranted(this@PermissionActivity)
                        startActivity(Intent(this@PermissionActivity, HomeActivity::class.java))
                        finish()
                    }
                    // A permanent denial means the system prompt will not appear again, so the
                    // SettingsDialog is shown instead.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        settingsDialog = SettingsDialog(this@PermissionActivity)
                        settingsDialog.show()
                        settingsDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                    }
                }

                // No rationale UI is shown; the request simply continues to the system prompt.
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }
            )
            .check()
    }

    /**
     * Wraps the base context with the locale from LocaleManager before resources are first loaded,
     * so strings read in onCreate use that locale.
     */
    override fun attachBaseContext(base: Context) {
        val context = LocaleManager.setLocale(base)
        super.attachBaseContext(context)
    }

    private fun openUrl() {
        // Trimmed so that a value of only whitespace counts as empty.
        val urlString = adsCache.getPrivacy()?.trim()
        if (urlString.isNullOrEmpty()) {
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        // resolveActivity checks for a URL that no installed app can handle, which would otherwise
        // make startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, "No app found to open the link.", Toast.LENGTH_SHORT).show()
        }
    }

}
