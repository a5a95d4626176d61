/*
 * Shows a four-page onboarding pager in which each page pairs a title and description with a
 * before/after image comparison. onCreate builds the page list from four parallel resource arrays,
 * then wires a ViewPager whose adapter, dot row and next-button icon all read the shared
 * totalSteps count, so the list must be filled before the pager is set up. The next button
 * advances pages and, on the last page, stores a completion flag in shared preferences before
 * routing to HomeActivity or PermissionActivity depending on photo permission. Skip routes the
 * same way without paging, and both exits finish this activity.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ActivityIntroBinding
import com.elrotec.photoeditor.picsmaster.databinding.ItemIntroBinding
import com.elrotec.photoeditor.picsmaster.model.MenuBottomTools
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import com.elrotec.photoeditor.picsmaster.utils.PermissionUtils
import kotlin.math.abs

class IntroActivity : BaseActivity() {

    private var _binding: ActivityIntroBinding? = null
    /**
     * Non-null view of the binding; it throws once onDestroy has cleared _binding, so it must only
     * be read while the activity is alive.
     */
    private val binding get() = _binding!!

    private lateinit var viewPager: ViewPager
    private lateinit var nextButton: ImageView
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var isIntroDone = false
    /**
     * Number of pages, copied from introItems in setupIntroItems; it stays 0 until then, which
     * would give an adapter count of 0 and an empty dot row.
     */
    private var totalSteps = 0
    /**
     * Page models in display order, filled once per onCreate and indexed by pager position in
     * IntroAdapter.
     */
    private val introItems = ArrayList<MenuBottomTools>()

    companion object {
        private const val PREF_NAME = "ai_perfect_intro"
        private const val KEY_DONE = "is_done"

        // TITLES, DESCRIPTIONS, BEFORE_IMAGES and AFTER_IMAGES are parallel: entry i of each
        // describes page i, so all four must keep the same length and order.
        private val TITLES = intArrayOf(
            R.string.upscale_image,
            R.string.image_restoration,
            R.string.replace_background,
            R.string.colorize_image
        )

        private val DESCRIPTIONS = intArrayOf(
            R.string.upscale_desc,
            R.string.old_image_desc,
            R.string.bg_replace_desc,
            R.string.colorize_desc
        )

        private val BEFORE_IMAGES = intArrayOf(
            R.drawable.img_upscale_before,
            R.drawable.img_old_before,
            R.drawable.img_background_before,
            R.drawable.img_colorize_before
        )

        private val AFTER_IMAGES = intArrayOf(
            R.drawable.img_upscale_after,
            R.drawable.img_old_after,
            R.drawable.img_background_after,
            R.drawable.img_colorize_after
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Order matters: introItems and totalSteps must exist before setupViewPager builds the
        // dots and the adapter, and setupClickListeners relies on nextButton, which setupViewPager
        // assigns.
        setupInitialConfig()
        setupIntroItems()
        setupViewPager()
        setupClickListeners()
    }

    private fun setupInitialConfig() {
        LocaleManager.setLocale(this)

        val sharedPrefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE)
        // The stored completion flag is read into isIntroDone; it is written only by
        // saveIntroCompleted.
        isIntroDone = sharedPrefs.getBoolean(KEY_DONE, false)

        setupStatusBar()
    }

    private fun setupStatusBar() {
        // Layout stable + layout fullscreen, and clear FLAG_FULLSCREEN
        window.decorView.systemUiVisibility = 0x00000500
        window.attributes.flags = window.attributes.flags and (0xfbffffff.toInt())
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setupIntroItems() {
        // The count comes from AFTER_IMAGES, so a shorter TITLES, DESCRIPTIONS or BEFORE_IMAGES
        // array would throw ArrayIndexOutOfBoundsException in this loop.
        val itemCount = AFTER_IMAGES.size

        for (i in 0 until itemCount) {
            introItems.add(MenuBottomTools().apply {
                after = AFTER_IMAGES[i]
                before = BEFORE_IMAGES[i]
                // icon and brief hold string resource ids for the title and description, which
                // IntroAdapter resolves with getString.
                icon = TITLES[i]
                brief = DESCRIPTIONS[i]
            })
        }

        totalSteps = introItems.size
    }

    private fun setupViewPager() {
        viewPager = binding.viewPager
        nextButton = binding.ivDone

        // Draws the dot row for page 0 up front, since onPageSelected only fires after a page
        // change.
        updateDotIndicators(0)

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // With four pages the last index is 3, so the icon switches to the check mark only
            // there and back to the arrow when the user swipes back.
            override fun onPageSelected(position: Int) {
                updateDotIndicators(position)
                nextButton.setImageResource(
                    if (position == totalSteps - 1) R.drawable.ic_check
                    else R.drawable.ic_arrow
                )
            }
        }

        viewPager.apply {
            adapter = IntroAdapter()
            pageChangeListener?.let { addOnPageChangeListener(it) }
            // false keeps normal drawing order; the transformer fades and scales pages as they
            // move.
            setPageTransformer(false, PageAnimationTransformer())
        }
    }

    private fun setupClickListeners() {
        nextButton.setOnClickListener { handleNextButtonClick() }
        binding.tvSkip.setOnClickListener { handleSkipButtonClick() }
    }

    private fun handleNextButtonClick() {
        // Example: on the last page (index 3 of 4), nextItem is 4, which is not below totalSteps,
        // so the intro is marked done and the user leaves instead of paging.
        val nextItem = viewPager.currentItem + 1
        if (nextItem < totalSteps) {
            viewPager.currentItem = nextItem
        } else {
            saveIntroCompleted()
            navigateToNextScreen()
        }
    }

    private fun handleSkipButtonClick() {
        // The stored grant flag is checked first; the live permission state is queried only when
        // that flag is unset.
        if (PermissionUtils.wasPermissionGranted(this)) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            checkAndHandlePermissions()
        }
        // Finishes in both branches so the intro is not left on the back stack.
        finish()
    }

    /**
     * Routes the same way as navigateToNextScreen, but also records the grant when the permission
     * is already held, so later wasPermissionGranted checks pass. API 33 and up uses the
     * media-images check, and older versions use the storage check.
     */
    private fun checkAndHandlePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isGranted_33(this)) {
                PermissionUtils.setPermissionGranted(this)
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        } else {
            if (PermissionUtils.isGranted(this)) {
                PermissionUtils.setPermissionGranted(this)
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        }
    }

    /**
     * apply writes to disk asynchronously, but later getBoolean calls see the new value in memory
     * right away.
     */
    private fun saveIntroCompleted() {
        getSharedPreferences(PREF_NAME, MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_DONE, true)
            .apply()
    }

    private fun navigateToNextScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isGranted_33(this)) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        } else {
            if (PermissionUtils.isGranted(this)) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        }
        finish()
    }

    /**
     * Rebuilds the whole dot row on each call. The current page gets a wide dot (_20sdp by _3sdp)
     * in the main drawable, and the others get small gray _3sdp dots. For position 1 of 4, the
     * second dot is wide and the other three are small.
     */
    private fun updateDotIndicators(currentPosition: Int) {
        with(binding.ctxDots) {
            val smallSize = resources.getDimension(R.dimen._3sdp).toInt()
            val largeSize = resources.getDimension(R.dimen._20sdp).toInt()
            val margin = resources.getDimension(R.dimen._2sdp).toInt()

            removeAllViews()

            val dots = Array(totalSteps) { ImageView(this@IntroActivity) }

            for (i in 0 until totalSteps) {
                dots[i].layoutParams = LinearLayout.LayoutParams(
                    if (i == currentPosition) largeSize else smallSize,
                    smallSize
                ).apply {
                    setMargins(margin, 0, margin, 0)
                }

                dots[i].setImageResource(
                    if (i == currentPosition) R.drawable.bg_circle_main
                    else R.drawable.bg_circle_gray
                )

                addView(dots[i])
            }
        }
    }

    /**
     * Fades and enlarges a page as it leaves the centre: scale is 1 + |position| and alpha is 1 -
     * |position|. At position 0.5, scale is 1.5 and alpha is 0.5. Pages more than one width away
     * get alpha 0 and keep their last scale.
     */
    private class PageAnimationTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            view.alpha = when {
                position < -1f || position > 1f -> 0f
                else -> {
                    val scale = abs(position) + 1f
                    view.scaleX = scale
                    view.scaleY = scale
                    1f - (scale - 1f)
                }
            }
        }
    }

    /**
     * Builds each page from ItemIntroBinding and uses the root view itself as the page key, which
     * is why isViewFromObject compares by equality and destroyItem casts the key back to View.
     */
    private inner class IntroAdapter : PagerAdapter() {
        override fun getCount(): Int = totalSteps

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pageBinding = ItemIntroBinding.inflate(layoutInflater, container, false)

            pageBinding.tvTitle.text = getString(introItems[position].icon)
            pageBinding.tvDesc.text = getString(introItems[position].brief)
            pageBinding.afterBefore.setBeforeImage(introItems[position].before)
            pageBinding.afterBefore.setAfterImage(introItems[position].after)

            // The adapter must attach the page view itself; ViewPager does not add what
            // instantiateItem returns.
            container.addView(pageBinding.root)
            return pageBinding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    override fun onDestroy() {
        // Removes the listener while viewPager and the binding are still valid, before the binding
        // reference is dropped.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = null
        _binding = null
        super.onDestroy()
    }
}
