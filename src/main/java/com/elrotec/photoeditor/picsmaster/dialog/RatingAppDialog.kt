/*
 * Asks for a one-to-five star rating in a bottom-anchored dialog that back presses and outside
 * touches cannot cancel, then acts on the score. Four or five stars open the app's store page and
 * mark the app as rated. One to three stars open an email draft to a contact address, and zero
 * stars shakes the rating bar instead of closing. Star taps go through onClick into updateRating,
 * which stores the score and redraws the stars and submit label, and handleSubmit reads that
 * score. After dismissal, callers can check wasRateButtonClicked.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.databinding.DialogRateBinding

class RatingAppDialog(private val activity: Activity) : Dialog(activity),
    View.OnClickListener {

    /**
     * Filled in setupViews from left to right, so index i holds star i+1, which setStarBar relies
     * on.
     */
    private val stars = arrayOfNulls<ImageView>(5)
    private var starRating = 0
    private var rateButtonClicked = false

    /**
     * Initialized at its declaration, so it exists before the init block below reads binding.root.
     */
    var binding: DialogRateBinding = DialogRateBinding.inflate(layoutInflater)

    var adsCache :AdsCache

    init {
        setContentView(binding.root)
        setCancelable(false)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        } else {
            Log.e("tag", "Window is null")
        }
        adsCache = AdsCache(activity)
        setupViews()
    }

    private fun setupViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvSubmit.setOnClickListener(this)
        binding.iStar1.setOnClickListener(this)
        binding.iStar2.setOnClickListener(this)
        binding.iStar3.setOnClickListener(this)
        binding.iStar4.setOnClickListener(this)
        binding.iStar5.setOnClickListener(this)
        stars[0] = binding.iStar1
        stars[1] = binding.iStar2
        stars[2] = binding.iStar3
        stars[3] = binding.iStar4
        stars[4] = binding.iStar5
        binding.eRatingBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvSubmit -> handleSubmit()
            // Ratings 1 to 3 share the low title and text, and ratings 4 and 5 share the high
            // pair; only the emoji differs per star.
            R.id.iStar1 -> updateRating(1, R.drawable.adv_emoji_0, R.string.rating_title_1, R.string.rating_text_1)
            R.id.iStar2 -> updateRating(2, R.drawable.adv_emoji_1, R.string.rating_title_1, R.string.rating_text_1)
            R.id.iStar3 -> updateRating(3, R.drawable.adv_emoji_2, R.string.rating_title_1, R.string.rating_text_1)
            R.id.iStar4 -> updateRating(4, R.drawable.adv_emoji_3, R.string.rating_title_2, R.string.rating_text_4)
            R.id.iStar5 -> updateRating(5, R.drawable.adv_emoji_4, R.string.rating_title_2, R.string.rating_text_4)
        }
    }

    private fun updateRating(rating: Int, emojiResId: Int, titleResId: Int, textResId: Int) {
        starRating = rating
        binding.ivRate.setImageResource(emojiResId)
        binding.tvTitle.setText(titleResId)
        binding.tvRate.setText(textResId)
        setStarBar()
    }

    private fun handleSubmit() {
        // Uses the same threshold as setStarBar, so the label shown (Submit or feedback) matches
        // the action taken.
        if (starRating >= 4) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.applicationInfo.packageName))
            activity.startActivity(intent)
            Cached.setHasRated(activity,true)
            // Set only on this branch; the email path and the close button leave it false.
            rateButtonClicked = true
            dismiss()
        } else if (starRating > 0) {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(adsCache.getContact()))
                putExtra(Intent.EXTRA_TEXT, "")
                putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            }
            try {
                activity.startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("tag", "No email app found", e)
            }
            dismiss()
        } else {
            // Zero means no star has been tapped yet, so the dialog stays open.
            binding.eRatingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
        }
    }

    fun wasRateButtonClicked(): Boolean {
        return rateButtonClicked
    }

    private fun setStarBar() {
        for ((i, star) in stars.withIndex()) {
            // For example, a starRating of 3 turns stars 0 to 2 on and stars 3 and 4 off.
            star?.setImageResource(if (i < starRating) R.drawable.ic_star_on else R.drawable.ic_star_off)
        }
        binding.tvSubmit.setText(if (starRating < 4) R.string.feedback else R.string.Submit)
    }

}
