/*
 * Runs the app's home screen, from which the user starts editing, the AI tools, the quick effects,
 * the utility tools and the camera. Each entry point sets `mode`, asks for gallery permission
 * through Dexter, and opens `PickerActivity` with that mode and an image limit. The camera path
 * goes through `currentPhotoPath` to `EditorActivity` instead. Billing callbacks and `onResume`
 * re-sync the subscription state with `FirestoreManager`, and `updatePremiumUI` then shows or
 * hides the premium icon. A rating dialog is shown on a fixed rhythm of resumes.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.auth.FirebaseAuth
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.IconAdapter
import com.elrotec.photoeditor.picsmaster.adapters.SliderAdapterExample
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.Gdpr
import com.elrotec.photoeditor.picsmaster.ai.adapter.AiToolsAdapter
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.ai.data.CarouselModel
import com.elrotec.photoeditor.picsmaster.ai.dialog.AccountLoginDialog
import com.elrotec.photoeditor.picsmaster.ai.user.UserLoginActivity
import com.elrotec.photoeditor.picsmaster.ai.user.UserSettingsActivity
import com.elrotec.photoeditor.picsmaster.constants.BillingClientSetup
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityHomeBinding
import com.elrotec.photoeditor.picsmaster.dialog.RatingAppDialog
import com.elrotec.photoeditor.picsmaster.dialog.SettingsDialog
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.model.SliderItem
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home screen activity; reads the subscription flag `isSubscribe` from `BaseActivity` to decide
 * what to show.
 */
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    /**
     * Tool key sent to the picker as the "open" extra; every tile click overwrites it before
     * `permission()` reads it, and unknown positions fall back to "Editor".
     */
    private var mode: String = "Editor"
    /**
     * Null until `appBilling` succeeds; every use goes through `?.` so a failed setup simply skips
     * billing work.
     */
    private var billingClient: BillingClient? = null

    lateinit var firestoreManager: FirestoreManager
    private lateinit var settingsDialog: SettingsDialog
    /**
     * Kept in a field so the login dialog shown from the AI carousel can be reached after
     * creation; a new instance is made on each blocked tap.
     */
    private var accountLoginDialog: AccountLoginDialog? = null

    private lateinit var adsCache: AdsCache
    private lateinit var onBack: OnBackPressedCallback
    /**
     * Absolute path of the file the camera writes into, set by `createImageFile` and read by
     * `takePictureLauncher`; it is saved and restored so it survives activity recreation while the
     * camera app is in front.
     */
    private var currentPhotoPath: String = ""
    /**
     * Content URI handed to the camera for `currentPhotoPath`; only `startCamera` sets it.
     */
    private var photoURI: Uri? = null

    private lateinit var firebaseAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera file path before any result callback can fire, so a
        // recreated activity still knows where the photo was written.
        currentPhotoPath = savedInstanceState?.getString("current_photo_path") ?: ""
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and consumes them so content is not drawn under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Must run before the steps below, since it creates `firebaseAuth`, `firestoreManager` and
        // `adsCache`, which the later setup steps use.
        initializeComponents()

        if (!isSubscribe) {
            AdsController.loadInter(this)
        }
        setupListeners()
        setupAdapters()
        // These two checks also run in `onResume`, so on first launch each runs twice.
        checkLoginStatus()
        checkLifetimeCredits()
        setupBackPressed()
    }

    /**
     * Syncs the subscription record through `FirestoreManager` and refreshes the premium UI only
     * when that call succeeds; a failure leaves the UI as it was.
     */
    private fun checkSubscriptionStatus() {
        lifecycleScope.launch {
            val result = firestoreManager.checkAndUpdateSubscriptionStatus(this@HomeActivity)
            if (result.isSuccess) {
                updatePremiumUI()
            }
        }
    }

    /**
     * Refetches the user info and then sets the premium icon from `isSubscribe`; nothing changes
     * if the fetch fails.
     */
    fun updatePremiumUI() {
        lifecycleScope.launch {
            val result = firestoreManager.getUserInfo()
            if (result.isSuccess) {
                runOnUiThread {
                    // Non-subscribers see the upgrade icon and get an interstitial loaded again,
                    // so losing a subscription brings ads back without a restart.
                    if (!isSubscribe) {
                        binding.ivPremium.visibility = View.VISIBLE
                        AdsController.loadInter(this@HomeActivity)

                    } else {
                        binding.ivPremium.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun initializeComponents() {

        // Applies the stored locale before any `getString` calls below and in the adapters, so
        // tile labels come out in the chosen language.
        LocaleManager.setLocale(this)
        firebaseAuth = FirebaseAuth.getInstance()
        firestoreManager = FirestoreManager(this)
        adsCache = AdsCache(this)
        Gdpr(this).setGdpr()
        appBilling()

        // The AI section is hidden unless the cached choice is exactly true, so a null choice
        // hides it too.
        if (adsCache.getAiToolChoice() != true) {
            binding.apply {

                rvCarousel.isVisible = false
                tvAi.isVisible = false
            }

        }

        val imageSlider = findViewById<SliderView>(R.id.image_slider)
        val sliderAdapter = SliderAdapterExample(this)
        // Builds the slider list in order, with `SliderItem(true)` entries placed between image
        // pairs only for non-subscribers. For example, a non-subscriber with the AI choice on gets
        // 15 items (11 images and 4 flagged entries), while a subscriber with it off gets only
        // slider1, slider5, slider6 and slider11.
        val arrayList = ArrayList<SliderItem>()
        arrayList.add(SliderItem(R.drawable.slider1))
        arrayList.add(SliderItem(R.drawable.slider5))
        if (!isSubscribe) {
            arrayList.add(SliderItem(true))
        }
        arrayList.add(SliderItem(R.drawable.slider6))
        arrayList.add(SliderItem(R.drawable.slider11))
        if (adsCache.getAiToolChoice() == true) {
            arrayList.add(SliderItem(R.drawable.slider7))
            arrayList.add(SliderItem(R.drawable.slider8))
            if (!isSubscribe) {
                arrayList.add(SliderItem(true))
            }
            arrayList.add(SliderItem(R.drawable.slider9))
            arrayList.add(SliderItem(R.drawable.slider10))
            if (!isSubscribe) {
                arrayList.add(SliderItem(true))
            }
            arrayList.add(SliderItem(R.drawable.slider2))
            arrayList.add(SliderItem(R.drawable.slider3))
            if (!isSubscribe) {
                arrayList.add(SliderItem(true))
            }
            arrayList.add(SliderItem(R.drawable.slider4))

        }
        sliderAdapter.renewItems(arrayList)
        imageSlider.setSliderAdapter(sliderAdapter)
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        imageSlider.autoCycleDirection = 2
        imageSlider.indicatorSelectedColor = Color.WHITE
        imageSlider.indicatorUnselectedColor = Color.GRAY
        imageSlider.scrollTimeInSec = 5
        // Auto-cycling starts only after the adapter and all display options are set.
        imageSlider.startAutoCycle()

    }

    /**
     * Marks the cached user as verified only when a signed-in account reloads and reports a
     * verified email; no user, a failed reload or an unverified email all store false. The last
     * two cases also sign the user out.
     */
    private fun checkLoginStatus() {
        val currentUser = firebaseAuth.currentUser

        if (currentUser == null) {
            Cached.setVerifiedUser(this, false)
            return
        }

        // The reload is asynchronous, so `Cached.isVerifiedUser` keeps its old value until this
        // listener runs; an AI tap made before then sees the previous state.
        currentUser.reload().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (currentUser.isEmailVerified) {
                    Cached.setVerifiedUser(this, true)
                } else {
                    Cached.setVerifiedUser(this, false)
                    firebaseAuth.signOut()
                }
            } else {
                Cached.setVerifiedUser(this, false)
                firebaseAuth.signOut()
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            ivPremium.setOnClickListener {
                startActivity(Intent(this@HomeActivity, UpgradeActivity::class.java))
            }

            ivSettings.setOnClickListener {
                startActivity(Intent(this@HomeActivity, UserSettingsActivity::class.java))
            }
            ivCamera.setOnClickListener {
                openCamera()
            }

            // The main editor tile resets `mode` to "Editor", because a mode left over from an
            // earlier tile would otherwise be sent to the picker.
            ctxEditor.setOnClickListener {
                mode = "Editor"
                permission()
            }

            ivFolder.setOnClickListener {
                startActivity(Intent(this@HomeActivity, WorkActivity::class.java))
            }

        }
    }

    /**
     * Attaches the AI carousel, the quick-effects carousel and the adjust tools list;
     * `setupToolsAdapter` has no body.
     */
    private fun setupAdapters() {
        setupAiAdapter()
        setupQuickAdapter()
        setupAdjustAdapter()
        setupToolsAdapter()
    }

    private fun setupToolsAdapter() {

    }

    /**
     * Builds the nine AI tool cards with before and after images, and binds each card id to the
     * mode string that the picker receives.
     */
    private fun setupAiAdapter() {
        val toolsData = arrayOf(
            CarouselModel(
                1,
                getString(R.string.enhance_image),
                R.drawable.img_upscale_before,
                R.drawable.img_upscale_after
            ),
            CarouselModel(
                2,
                getString(R.string.remove_object),
                R.drawable.img_object_before,
                R.drawable.img_object_after
            ),
            CarouselModel(
                3,
                getString(R.string.remove_background),
                R.drawable.img_bg_before,
                R.drawable.img_bg_after
            ),
            CarouselModel(
                4,
                getString(R.string.colorize_image),
                R.drawable.img_colorize_before,
                R.drawable.img_colorize_after
            ),
            CarouselModel(
                5,
                getString(R.string.image_restoration),
                R.drawable.img_old_before,
                R.drawable.img_old_after
            ),
            CarouselModel(
                6,
                getString(R.string.replace_object),
                R.drawable.img_replace_before,
                R.drawable.img_replace_after
            ),
            CarouselModel(
                7,
                getString(R.string.upscale_image),
                R.drawable.img_enhance_before,
                R.drawable.img_enhance_after
            ),
            CarouselModel(
                8,
                getString(R.string.fix_light),
                R.drawable.img_light_before,
                R.drawable.img_light_after
            ),
            CarouselModel(
                9,
                getString(R.string.replace_background),
                R.drawable.img_background_before,
                R.drawable.img_background_after
            ),

        )

        // While the user drags the carousel horizontally, the parent scroll view is told not to
        // intercept touches, so the gesture is not taken over as a vertical scroll; the idle state
        // gives control back.
        binding.rvCarousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        disableScrollView()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Re-enable ScrollView when scrolling stops
                        enableScrollView()
                    }
                }
            }
        })

        binding.rvCarousel.apply {
            layoutManager = LinearLayoutManager(
                this@HomeActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            ).apply {
                // Prefetches as many cards as `toolsData` holds, and the view cache size below
                // matches it, so all cards stay bound and are not rebuilt while scrolling.
                initialPrefetchItemCount = 9
            }
            setHasFixedSize(true)
            setItemViewCacheSize(toolsData.size)
            isNestedScrollingEnabled = false
            adapter = AiToolsAdapter(this@HomeActivity, toolsData.toList()) { selectedEffect ->

                mode = when (selectedEffect.id) {
                    1 -> "Enhance"
                    2 -> "Unwanted"
                    3 -> "RemoveBg"
                    4 -> "Colorize"
                    5 -> "Restore"
                    6 -> "Object"
                    7 -> "Upscale"
                    8 -> "FixLight"
                    9 -> "Replace"
                    else -> "Editor"
                }

                // AI tools need a verified account: verified users go on to the permission check,
                // while everyone else gets the login dialog and `mode` keeps the value just set.
                if (Cached.isVerifiedUser(this@HomeActivity)) {
                    permission()

                } else {
                    accountLoginDialog = AccountLoginDialog(this@HomeActivity)
                    accountLoginDialog!!.show()
                    accountLoginDialog?.window?.setWindowAnimations(R.style.BottomSheetAnimation)

                }

            }
        }
    }

    /**
     * Builds the five quick-effect cards; unlike the AI carousel, these go straight to the
     * permission check without a login gate.
     */
    private fun setupQuickAdapter() {
        val toolsData = arrayOf(
            CarouselModel(
                1,
                getString(R.string.change_background),
                R.drawable.img_change_before,
                R.drawable.img_change_after
            ),
            CarouselModel(
                2,
                getString(R.string.sky_replace),
                R.drawable.img_sky_before,
                R.drawable.img_sky_after
            ),
            CarouselModel(
                3,
                getString(R.string.double_exposure),
                R.drawable.img_exposure_before,
                R.drawable.img_exposure_after
            ),
            CarouselModel(
                4,
                getString(R.string.silhouette),
                R.drawable.img_silhouette_before,
                R.drawable.img_silhouette_after
            ),
            CarouselModel(
                5,
                getString(R.string.overlay),
                R.drawable.img_blend_before,
                R.drawable.img_blend_after
            )
        )

        // Same touch hand-off as the AI carousel: dragging stops the outer scroll view from
        // intercepting, and the idle state restores it.
        binding.rvTry.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        disableScrollView()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Re-enable ScrollView when scrolling stops
                        enableScrollView()
                    }
                }
            }
        })

        binding.rvTry.apply {
            layoutManager = LinearLayoutManager(
                this@HomeActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            ).apply {
                initialPrefetchItemCount = 6
            }
            setHasFixedSize(true)
            setItemViewCacheSize(toolsData.size)
            isNestedScrollingEnabled = false
            adapter = AiToolsAdapter(this@HomeActivity, toolsData.toList()) { selectedEffect ->

                mode = when (selectedEffect.id) {
                    1 -> "Background"
                    2 -> "Sky"
                    3 -> "Exposure"
                    4 -> "Silhouette"
                    5 -> "Overlay"
                    else -> "Editor"
                }

                permission()

            }
        }
    }

    /**
     * Calling `requestDisallowInterceptTouchEvent` on `scrolling` also passes the request up to
     * its own parents.
     */
    private fun disableScrollView() {
        binding.scrolling.requestDisallowInterceptTouchEvent(true)
    }

    private fun enableScrollView() {
        binding.scrolling.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * `IconAdapter` reports a position instead of a model, so the mode depends on the adapter's
     * item order; for example, position 0 gives "Collage" and positions above 3 fall back to
     * "Editor".
     */
    private fun setupAdjustAdapter() {

        binding.rvAdjust.adapter = IconAdapter(true, object : ItemListener {
            override fun onItemListener(position: Int) {
                mode = when (position) {
                    0 -> "Collage"
                    1 -> "Resize"
                    2 -> "Convert"
                    3 -> "Compress"
                    else -> "Editor"
                }

                permission()

            }
        })
    }

    /**
     * Runs on every return to the screen, so login, the rating counter, credits and subscription
     * are re-checked after visiting the login, upgrade or settings screens.
     */
    override fun onResume() {
        super.onResume()
        checkLoginStatus()
        checkRatingDialog()
        checkLifetimeCredits()
        checkSubscriptionStatus()
    }

    /**
     * Creates a new dialog on each call and replaces the field.
     */
    private fun showSettingsDialog() {
        settingsDialog = SettingsDialog(this)
        settingsDialog.show()
        settingsDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
    }

    /**
     * Starts the picker with request code 200; this class does not override `onActivityResult`, so
     * the picker's result is handled elsewhere.
     */
    private fun selectImage(max: Int, mode: String?) {
        val intent = Intent(this, PickerActivity::class.java)
        intent.putExtra("max_image", max)
        intent.putExtra("open", mode)
        startActivityForResult(intent, 200)
    }

    /**
     * Reads the second value of the user info's third component. Only when it is 0 does it write
     * to the purchase cache, and then it always writes false; any other value leaves the cache
     * unchanged.
     */
    private fun checkLifetimeCredits() {
        lifecycleScope.launch {
            val result = firestoreManager.getUserInfo()
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    if (it.third.second == 0)
                        Cached(this@HomeActivity).setPurchase(it.third.second != 0)
                }
            }
        }
    }

    /**
     * Registers a purchase listener that, for each purchase in the PURCHASED state, re-syncs the
     * subscription in Firestore and then refreshes the UI; pending or other states are ignored.
     * Any exception during setup is printed, and `billingClient` may then stay null.
     */
    private fun appBilling() {
        try {
            billingClient = BillingClientSetup.getInstance(this) { billingResult, purchases ->
                purchases?.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        lifecycleScope.launch {
                            val result =
                                firestoreManager.checkAndUpdateSubscriptionStatus(this@HomeActivity)
                            if (result.isSuccess) {
                                updatePremiumUI()
                            }
                        }
                    }
                }
            }
            setupBillingConnection()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupBillingConnection() {
        // Both follow-up calls run on every setup finish whatever the result code;
        // `subscribePackage` then skips its work unless the client reports ready.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                try {
                    subscribePackage()
                    queryPurchases()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A dropped connection is not retried here, so product details and purchases are not
            // refreshed until the activity is created again.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Checks only subscription products. If the user owns any, Firestore is re-synced first and
     * the UI is refreshed only when that succeeds; if the user owns none, the UI is refreshed
     * directly from the current Firestore user info.
     */
    private fun queryPurchases() {
        billingClient?.queryPurchasesAsync(
            BillingClient.ProductType.SUBS
        ) { billingResult, purchases ->
            if (purchases.isNotEmpty()) {
                lifecycleScope.launch {
                    val result = firestoreManager.checkAndUpdateSubscriptionStatus(this@HomeActivity)
                    if (result.isSuccess) {
                        updatePremiumUI()
                    }
                }
            } else {
                updatePremiumUI()
            }
        }
    }

    /**
     * Asks for details of the weekly, monthly and yearly subscription IDs stored in string
     * resources, and stores the returned list in `Config` without checking the result code.
     */
    private fun subscribePackage() {
        if (billingClient?.isReady == true) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.a_weekly_package))
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.b_monthly_package))
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.c_yearly_package))
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
                Config.setSkuDetailsList(productDetailsList)
            }
        }
    }

    private fun setupBackPressed() {
        // Back always finishes this activity, so the usual default back handling never runs here.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@HomeActivity.finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    /**
     * On Android 13 and later, gallery access needs `READ_MEDIA_IMAGES`; on older versions it
     * needs `READ_EXTERNAL_STORAGE`. When the permission is granted the picker opens with the
     * current `mode`.
     */
    private fun permission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        Dexter.withContext(this)
            .withPermissions(*permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        // Collage allows up to 20 images; every other mode sends a limit of 1.
                        if (mode.equals("Collage")) {
                            selectImage(20, mode)
                        } else {
                            selectImage(1, mode)
                        }
                    }
                    // This is checked on its own, not as an else branch: a permanent denial opens
                    // the settings dialog, while a plain denial does nothing.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        showSettingsDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    // Continues the request without showing an explanation, so the system dialog
                    // appears again at once.
                    permissionToken.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Counts every resume before reading the counter, and shows the rating dialog on counts 1, 7,
     * 13, 19 and so on, since (count − 1) % 6 == 0 there; once the user rates, the counter keeps
     * rising but no dialog appears.
     */
    private fun checkRatingDialog() {
        Cached.incrementShareActivityOpens(applicationContext)
        val hasRated = Cached.hasRated(applicationContext)

        if (!hasRated) {
            val shareOpens = Cached.getShareActivityOpens(applicationContext)
            if (shareOpens == 1 || (shareOpens > 1 && (shareOpens - 1) % 6 == 0)) {
                showRateDialog()
            }
        }
    }

    private fun showRateDialog() {
        val dialog = RatingAppDialog(this)
        // The rated flag is set only when the dialog closes after its rate button was pressed; any
        // other dismissal lets the dialog come back six opens later.
        dialog.setOnDismissListener {
            if (dialog.wasRateButtonClicked()) {
                Cached.setHasRated(applicationContext, true)
            }
        }
        dialog.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_photo_path", currentPhotoPath)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back callback, then closes the billing connection so the client releases the
        // service along with this activity.
        onBack.remove()
        billingClient?.endConnection()
    }

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, which the Activity Result API requires. The callback only gets a success flag, so
     * it relies on `currentPhotoPath`, not on the URI.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            val intent = Intent(this, EditorActivity::class.java)
            intent.putExtra("image_path", currentPhotoPath)
            intent.putExtra("open", "Editor")
            startActivity(intent)
        } else {
            Config.showMessage(this, getString(R.string.error_occ))
        }
    }

    /**
     * Asks for gallery and camera permissions together, and the camera starts only if both are
     * granted. The error listener covers Dexter failures, and `onSameThread` delivers the
     * callbacks on the calling thread.
     */
    private fun openCamera() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

        Dexter.withContext(this)
            .withPermissions(*permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        startCamera()
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showSettingsDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            })
            .withErrorListener {
                Config.showMessage(this, getString(R.string.error_occ))
            }
            .onSameThread()
            .check()
    }

    /**
     * Creates the target file, wraps it in a content URI and launches the camera. Any failure,
     * such as an authority with no matching FileProvider declaration, ends in the generic error
     * message.
     */
    private fun startCamera() {
        try {
            val photoFile = createImageFile()
            photoURI = FileProvider.getUriForFile(
                this, "${applicationContext.packageName}.provider", photoFile
            )

            takePictureLauncher.launch(photoURI!!)
        } catch (ex: Exception) {
            Config.showMessage(this, getString(R.string.error_occ))
        }
    }
    /**
     * Names the file `JPEG_` followed by a `yyyyMMdd_HHmmss` timestamp, a random suffix added by
     * `createTempFile`, and `.jpg`. It sits in the app's external Pictures folder, and its path is
     * stored as a side effect for the camera result.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }

}
