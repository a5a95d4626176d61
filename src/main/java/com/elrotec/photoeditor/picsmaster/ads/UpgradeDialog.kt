/*
 * Shows a bottom-anchored dialog that offers either watching a rewarded ad or opening
 * UpgradeActivity. Tapping watch checks connectivity, switches the dialog to a spinning loading
 * state, and loads a rewarded ad. The ad unit ID comes from rotating through five IDs held in
 * AdsCache, and the rotation index is kept in SharedPreferences so it carries over to later dialog
 * instances. On a successful load the ad is shown and the dialog dismissed; the dismiss listener
 * restores the idle UI, and when the ad closes the caller's OnAdShowListener is notified. An
 * AtomicBoolean keeps a second load from starting while one is in flight.
 */
package com.elrotec.photoeditor.picsmaster.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.DialogProBinding
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * isTxt only chooses which description string the dialog shows; onAdShowListener is called each
 * time a loaded ad's full-screen content is dismissed.
 */
class UpgradeDialog(private val activity: Activity, isTxt: Boolean, val onAdShowListener: OnAdShowListener) :
    Dialog(activity) {

    private val tag = "UpgradeDialog"

    /**
     * Property initializers run before the init block in declaration order, so the binding already
     * exists when init sets it as the content view.
     */
    private val binding = DialogProBinding.inflate(layoutInflater)

    private var rewardedAd: RewardedAd? = null
    private var isRewardEarned = false

    private val adsCache = AdsCache(activity)
    /**
     * Set to true when a load starts and set back to false on every exit path: no network, no unit
     * ID, loaded, failed to load, and failed to show.
     */
    private val isAdLoading = AtomicBoolean(false)

    /**
     * The starting 0 is replaced in init by the value stored in preferences; only 0 to 4 map to an
     * ad unit.
     */
    private var currentAdIndex = 0 // To track the index of the ad to load

    /**
     * Posts dismiss and toast work onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        setContentView(binding.root)
        val window: Window? = window
        val background = ColorDrawable(Color.TRANSPARENT)
        // Full width, wrap-content height, bottom gravity and a transparent window background
        // replace the default centered dialog frame.
        window?.run {
            setBackgroundDrawable(background)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        } ?: Log.e(tag, "Window is null")

        if (isTxt){
            binding.tvDesc.text = activity.getString(R.string.use_ai_tool)
        }else{
            binding.tvDesc.text = activity.getString(R.string.use_for_free)
        }

        setupInitialState()
        setupClickListeners()

        // Reset loading state when dialog is dismissed
        setOnDismissListener {
            // Every dismiss path runs this, including close, upgrade, a successful load and a
            // failed load, so the next showing starts from the idle UI.
            resetLoadingState()
        }

        // Initialize the current ad index from preferences
        val sharedPreferences = activity.getSharedPreferences("ProDialogPrefs", Context.MODE_PRIVATE)
        // Same preferences file and key that getNextAdUnitId writes, so the rotation continues
        // where the last dialog left off.
        currentAdIndex = sharedPreferences.getInt("current_ad_index", 0)
    }

    private fun setupInitialState() {
        binding.ivLoading.setImageResource(R.drawable.ic_play)
        binding.tvLoading.text = activity.getString(R.string.watch_short_ad)
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.eWatch.setOnClickListener {
            // loadRewardedAd checks connectivity again, but this check also dismisses the dialog.
            if (Config.isInternetAvailable(activity)) {
                showLoadingState()
                // onClose runs only from the ad's full-screen dismissal callback, not when loading
                // fails.
                loadRewardedAd(object : OnCloseListener {
                    override fun onClose() {
                        dismiss()
                    }
                })
            }else{
                Config.showMessage(activity,activity.getString(R.string.network_is_unavailable))
                dismiss()
            }
        }
        binding.eUpgrade.setOnClickListener {
            // The dialog is dismissed after starting UpgradeActivity, which also runs the dismiss
            // listener.
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
            dismiss()
        }
    }

    private fun showLoadingState() {
        binding.ivLoading.setImageResource(R.drawable.img_rotate)
        binding.ivLoading.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate))
        binding.tvLoading.text = activity.getString(R.string.loading_ad)
        // While loading, the close and upgrade buttons are hidden; resetLoadingState shows them
        // again when the dialog is dismissed.
        binding.ivClose.visibility = View.GONE
        binding.eUpgrade.visibility = View.GONE
    }

    private fun resetLoadingState() {
        binding.ivLoading.setImageResource(R.drawable.ic_play)
        binding.ivLoading.clearAnimation()
        binding.tvLoading.text = activity.getString(R.string.watch_short_ad)
        binding.ivClose.visibility = View.VISIBLE
        binding.eUpgrade.visibility = View.VISIBLE
    }

    /**
     * Returns the ID for the current index and advances it modulo 5 before saving, e.g. index 4
     * returns getAdmobReward5() and stores 0, so the next call uses getAdmobReward1().
     */
    private fun getNextAdUnitId(): String? {
        val adUnitId = when (currentAdIndex) {
            0 -> adsCache.getAdmobReward1()
            1 -> adsCache.getAdmobReward2()
            2 -> adsCache.getAdmobReward3()
            3 -> adsCache.getAdmobReward4()
            4 -> adsCache.getAdmobReward5()
            else -> null
        }

        // Update the index for the next ad
        currentAdIndex = (currentAdIndex + 1) % 5

        // Save the updated index to preferences
        val sharedPreferences = activity.getSharedPreferences("ProDialogPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt("current_ad_index", currentAdIndex).apply()
        return adUnitId
    }

    private fun loadRewardedAd(onDismissed: OnCloseListener) {
        // getAndSet returns the previous value, so a second tap during a load sees true and
        // returns without doing anything.
        if (isAdLoading.getAndSet(true)) return // Prevent multiple ad loading

        if (!Config.isInternetAvailable(activity)) {
            isAdLoading.set(false) // Reset loading state
            Config.showMessage(activity, activity.getString(R.string.network_is_unavailable))
            return // Exit if there is no internet
        }


        val adRequest = AdRequest.Builder().build()
        // The index advances and is saved before the load, so if this unit fails the next attempt
        // tries the next unit.
        val currentAdUnitId = getNextAdUnitId() // Get current ad unit ID based on the index

        if (currentAdUnitId == null) {
            isAdLoading.set(false) // Reset loading state
                // The dialog is dismissed and the message shown on the main thread.
                mainHandler.post {
                    dismiss()
                    Config.showMessage(activity, activity.getString(R.string.ad_unavailable))
                }
            return // No ad available, exit the function
        }

        // The load is asynchronous; exactly one of onAdLoaded or onAdFailedToLoad reports the
        // result.
        RewardedAd.load(activity, currentAdUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                isAdLoading.set(false) // Reset loading state

                // Set fullscreen callback before showing the ad
                rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        rewardedAd = null // Dismissed content
                        onAdShowListener.onShow() // Notify that the ad was shown
                        onDismissed.onClose()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        rewardedAd = null // Failed to show content
                        isAdLoading.set(false) // Reset loading state
                        mainHandler.post {
                            Config.showMessage(activity,activity.getString(R.string.ad_unavailable))
                        }
                    }
                }

                // The ad is shown first and then the dialog is dismissed, which resets its loading
                // UI underneath the full-screen ad.
                showRewardedAd()
                dismiss() // Dismiss the dialog after success
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                isAdLoading.set(false) // Reset loading state
                mainHandler.post {
                    dismiss()
                    Config.showMessage(activity,activity.getString(R.string.ad_unavailable))
                }
            }
        })
    }

    // Show rewarded ad
    private fun showRewardedAd() {
        // The reward lambda only sets isRewardEarned; the listener is notified from
        // onAdDismissedFullScreenContent.
        rewardedAd?.let { ad ->
            ad.show(activity) { rewardItem ->
                isRewardEarned = true // Set reward earned state
            }
        } ?: Config.showMessage(activity,activity.getString(R.string.ad_unavailable)) // If rewardedAd is null, show a message
    }
}
