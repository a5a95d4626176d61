/*
 * Sells AI subscriptions and credit packs through Google Play Billing and records each grant in
 * Firestore through FirestoreManager. onCreate checks the Firebase login, refreshes the
 * subscription state, connects the billing client and wires the clicks. Once the client connects,
 * details for three subscription and four one-time products are loaded into productDetailsList,
 * which the click handlers search by product id before launching a purchase flow. Play results
 * come back through onPurchasesUpdated, where each purchased, unacknowledged item is acknowledged,
 * mapped to a credit amount, written to Firestore and mirrored in Cached flags.
 * isBillingClientReady gates every purchase launch and is flipped only by the connection
 * callbacks.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.auth.FirebaseAuth
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.ai.dialog.AccountLoginDialog
import com.elrotec.photoeditor.picsmaster.constants.BillingClientSetup
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityUpgradeBinding
import kotlinx.coroutines.launch

/**
 * Both arguments passed to BillingClientSetup.getInstance are this activity, which implements
 * PurchasesUpdatedListener so that completed or failed purchases arrive in onPurchasesUpdated.
 */
class UpgradeActivity : BaseActivity(), PurchasesUpdatedListener {

    private lateinit var binding: ActivityUpgradeBinding
    /**
     * Read from the "openUpgrade" intent extra in onCreate, and false when the extra is absent.
     */
    private var openUpgrade = false

    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var billingClient: BillingClient
    /**
     * Stays empty until both product queries in querySubscriptionProducts have answered, and is
     * then replaced whole. Until then, every lookup by product id returns null, so subscription
     * taps show billing_not_ready and credit taps only log.
     */
    private var productDetailsList: List<ProductDetails> = emptyList()
    /**
     * Kept so that onDestroy can dismiss the dialog. Each showLoginDialog call replaces it with a
     * new instance.
     */
    private var accountLoginDialog: AccountLoginDialog? = null
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Created in initComponents. It must exist before checkSubscriptionStatus or
     * checkCreditsStatus run, or the lateinit access throws.
     */
    lateinit var firestoreManager: FirestoreManager
    /**
     * Set true only when a connection attempt reports OK. It is reset to false on a failed setup
     * or a disconnect.
     */
    private var isBillingClientReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        openUpgrade = intent.getBooleanExtra("openUpgrade",false)
        setupStatusBar()
        // initComponents must come before the login and subscription checks, because it assigns
        // the lateinit firebaseAuth and firestoreManager those checks read.
        initComponents()
        checkLoginStatus()
        checkSubscriptionStatus()
        setupBillingClient()
        setupClickListeners()
    }

    private fun setupStatusBar() {
        window.apply {
            // The layout flags let the content draw behind the status bar, and the transparent
            // colour lets it show through.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // Masking with the inverse clears only FLAG_TRANSLUCENT_STATUS and keeps the other
            // flags. The statusBarColor set next has no effect while that flag is set.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun initComponents() {
        firebaseAuth = FirebaseAuth.getInstance()
        firestoreManager = FirestoreManager(this)

        binding.ivBack.setOnClickListener { finish() }

        // Initialize credits and price labels
        binding.apply {
            // credits_display joins two strings, here an amount resource and the plural unit, to
            // build each pack label.
            tvCredits100.text = getString(R.string.credits_display,
                getString(R.string.credits_100),
                getString(R.string.credits))
            tvCredits200.text = getString(R.string.credits_display,
                getString(R.string.credits_200),
                getString(R.string.credits))
            tvCredits500.text = getString(R.string.credits_display,
                getString(R.string.credits_500),
                getString(R.string.credits))
            tvCredits1000.text = getString(R.string.credits_display,
                getString(R.string.credits_1000),
                getString(R.string.credits))

            // The per-credit price labels reuse the same format with the singular unit. They come
            // from string resources, not from Play prices.
            tvPer100.text = getString(R.string.credits_display,
                getString(R.string.price_per_100),
                getString(R.string.credit))
            tvPer200.text = getString(R.string.credits_display,
                getString(R.string.price_per_200),
                getString(R.string.credit))
            tvPer500.text = getString(R.string.credits_display,
                getString(R.string.price_per_500),
                getString(R.string.credit))
            tvPer1000.text = getString(R.string.credits_display,
                getString(R.string.price_per_1000),
                getString(R.string.credit))
        }

        // The callback is created enabled, so every back press finishes the activity, just as
        // ivBack does. Registering it with this lifecycle owner removes it when the activity is
        // destroyed.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }

    /**
     * With no signed-in user, it caches the unverified state and stops. Otherwise it reloads the
     * user from the server: a verified email caches true, an unverified email caches false and
     * signs out silently, and a failed reload signs out and opens the login dialog.
     */
    private fun checkLoginStatus() {
        val currentUser = firebaseAuth.currentUser
        if (currentUser == null) {
            Cached.setVerifiedUser(this, false)
            return
        }

        // The reload refreshes isEmailVerified, which on the locally cached user can lag behind a
        // verification done elsewhere.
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
                showLoginDialog()
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled with the activity. When the Firestore check
     * succeeds and isSubscribe() is true, the subscription section and its tab are hidden and the
     * credits section is shown with its tab highlighted. When isSubscribe() is false, the
     * subscription views are only made visible and the credit views are left as they were. A
     * failed result changes nothing. It is called from onCreate, onResume and after a new
     * subscription.
     */
    fun checkSubscriptionStatus() {
        lifecycleScope.launch {
            val result = firestoreManager.checkAndUpdateSubscriptionStatus(this@UpgradeActivity)
            if (result.isSuccess) {
                binding.subContent.visibility =
                    if (isSubscribe()) View.GONE else View.VISIBLE
                binding.subInfo.visibility =
                    if (isSubscribe()) View.GONE else View.VISIBLE
                binding.tvSubscriptionPlan.visibility =
                    if (isSubscribe()) View.GONE else View.VISIBLE

                if(isSubscribe()){
                    binding.creditContent.visibility = View.VISIBLE
                    binding.crtInfo.visibility = View.VISIBLE
                    binding.tvCreditsPlan.visibility = View.VISIBLE
                    binding.tvCreditsPlan.setBackgroundResource(R.drawable.bg_circle_main)

                    binding.tvExp.text = getString(R.string.ai_experience)
                }
            }
        }
    }

    /**
     * Reads the credit count from userInfo.third.second. Only a count of exactly 0 clears the
     * cached purchase flag; any other count, or a failed read, leaves the flag unchanged.
     */
    private fun checkCreditsStatus() {
        lifecycleScope.launch {
            val result = firestoreManager.getUserInfo()
            if (result.isSuccess) {
                val userInfo = result.getOrThrow()
                val credits = userInfo.third.second
                if (credits == 0) {
                    Cached(this@UpgradeActivity).setPurchase(false)
                }
            }
        }
    }

    /**
     * Subscription cards pass only a product id. Credit cards also pass the pack size, but the
     * amount actually granted is decided later by the product-id mapping in handlePurchase.
     */
    private fun setupClickListeners() {
        // Subscription purchases
        binding.ctxWeekly.setOnClickListener {
            handlePurchaseClick(getString(R.string.a_weekly_package))
        }

        binding.ctxMonthly.setOnClickListener {
            handlePurchaseClick(getString(R.string.b_monthly_package))
        }

        binding.ctxYearly.setOnClickListener {
            handlePurchaseClick(getString(R.string.c_yearly_package))
        }

        // Credits purchases
        binding.ctx100.setOnClickListener {
            handleCreditsPackagePurchase(100, getString(R.string.credits_100_package))
        }

        binding.ctx200.setOnClickListener {
            handleCreditsPackagePurchase(200, getString(R.string.credits_200_package))
        }

        binding.ctx500.setOnClickListener {
            handleCreditsPackagePurchase(500, getString(R.string.credits_500_package))
        }

        binding.ctx1000.setOnClickListener {
            handleCreditsPackagePurchase(1000, getString(R.string.credits_1000_package))
        }

        // Shows the subscription views and highlights this tab. For subscribers,
        // checkSubscriptionStatus has already hidden this tab, so it cannot be tapped.
        binding.tvSubscriptionPlan.setOnClickListener {
            binding.tvSubscriptionPlan.setBackgroundResource(R.drawable.bg_circle_main)
            binding.tvCreditsPlan.setBackgroundResource(R.drawable.bg_circle_gray)

            binding.subContent.visibility = View.VISIBLE
            binding.subInfo.visibility = View.VISIBLE

            binding.creditContent.visibility = View.GONE
            binding.crtInfo.visibility = View.GONE

            binding.tvExp.text = getString(R.string.experience)
        }

        // The mirror of the subscription tab. It hides the subscription views, shows the credit
        // views and switches the headline text.
        binding.tvCreditsPlan.setOnClickListener {
            binding.tvSubscriptionPlan.setBackgroundResource(R.drawable.bg_circle_gray)
            binding.tvCreditsPlan.setBackgroundResource(R.drawable.bg_circle_main)

            binding.subContent.visibility = View.GONE
            binding.subInfo.visibility = View.GONE

            binding.creditContent.visibility = View.VISIBLE
            binding.crtInfo.visibility = View.VISIBLE

            binding.tvExp.text = getString(R.string.ai_experience)
        }

    }

    /**
     * Checks run in this order: client ready, user signed in, email verified, product details
     * loaded. Only when all four pass does it call launchSubscriptionFlow, which checks readiness
     * again. For example, tapping weekly before the queries return finds no details and shows
     * billing_not_ready.
     */
    private fun handlePurchaseClick(product: String) {
        Log.d("Billing", "Attempting subscription purchase - Product: $product")

        if (!isBillingClientReady) {
            Log.e("Billing", "Billing client not ready for subscription")
            Config.showMessage(this, getString(R.string.billing_not_ready))
            // Retry billing setup
            retryBillingConnection()
            return
        }

        val currentUser = firebaseAuth.currentUser
        if (currentUser == null) {
            showLoginDialog()
            return
        }
        if (!currentUser.isEmailVerified) {
            Config.showMessage(this, getString(R.string.please_verify_email))
            return
        }

        val productDetails = productDetailsList.find { it.productId == product }
        if (productDetails == null) {
            Log.e("Billing", "Subscription product details not found for ID: $product")
            Config.showMessage(this, getString(R.string.billing_not_ready))
            return
        }

        Log.d("Billing", "Found product details for subscription: ${productDetails.productId}")
        launchSubscriptionFlow(productDetails)
    }
    /**
     * Used only for one-time credit packs, so no offer token is set. Any non-OK launch code and
     * any thrown exception both show developer_error.
     */
    private fun launchBillingFlow(purchaseData: PurchaseData) {
        if (!isBillingClientReady) {
            Log.e("Billing", "Billing client not ready during launch")
            Config.showMessage(this, getString(R.string.billing_not_ready))
            return
        }

        try {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(purchaseData.productDetails)
                            .build()
                    )
                ).build()

            val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
            Log.d("Billing", "Launch billing flow response: ${billingResult.responseCode}")

            if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.e("Billing", "Failed to launch billing flow: ${billingResult.responseCode}")
                Config.showMessage(this, getString(R.string.developer_error))
            }
        } catch (e: Exception) {
            Log.e("Billing", "Error launching billing flow", e)
            Config.showMessage(this, getString(R.string.developer_error))
        }
    }
    /**
     * Runs the same gates as handlePurchaseClick, with two differences: a client that is not ready
     * triggers no reconnect, and a missing product is only logged, with no message shown to the
     * user.
     */
    private fun handleCreditsPackagePurchase(credits: Int, productId: String) {
        if (!isBillingClientReady) {
            Config.showMessage(this, getString(R.string.billing_not_ready))
            return
        }

        val currentUser = firebaseAuth.currentUser
        if (currentUser == null) {
            showLoginDialog()
            return
        }
        if (!currentUser.isEmailVerified) {
            Config.showMessage(this, getString(R.string.please_verify_email))
            return
        }

        // Find the product details
        val productDetails = productDetailsList.find { it.productId == productId }
        // A PurchaseData is built only when the product id was found; otherwise this is null and
        // the elvis branch below logs the miss.
        val purchaseData = productDetails?.let {
            PurchaseData(credits, it)
        }

        Log.d("Billing", "Purchase attempt - Credits: $credits, ProductId: $productId")
        Log.d("Billing", "Found product details: ${productDetails != null}")
        purchaseData?.let { launchBillingFlow(it) } ?: run {
            Log.e("Billing", "Product details not found for ID: $productId")
        }
    }
    /**
     * On an OK setup it marks the client ready and then loads product details and existing
     * subscription purchases. A disconnect triggers one retryBillingConnection, whose own
     * disconnect handler does not retry again.
     */
    private fun setupBillingClient() {
        Log.d("Billing", "Setting up billing client")
        billingClient = BillingClientSetup.getInstance(this, this)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("Billing", "Billing setup finished. Response code: ${billingResult.responseCode}")
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    isBillingClientReady = true
                    Log.d("Billing", "Billing client is ready")
                    querySubscriptionProducts()
                    checkExistingPurchases()
                } else {
                    Log.e("Billing", "Billing setup failed with code: ${billingResult.responseCode}")
                    isBillingClientReady = false
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Billing", "Billing service disconnected")
                isBillingClientReady = false
                retryBillingConnection()
            }
        })
    }
    /**
     * Reuses the same client. On success it reloads product details but does not check existing
     * purchases again. A non-OK setup code leaves isBillingClientReady unchanged.
     */
    private fun retryBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    isBillingClientReady = true
                    querySubscriptionProducts()
                }
            }
            override fun onBillingServiceDisconnected() {
                isBillingClientReady = false
            }
        })
    }
    /**
     * Pairs a pack size with its Play product details for launchBillingFlow, which reads only the
     * details.
     */
    private data class PurchaseData(
        val credits: Int,
        val productDetails: ProductDetails
    )

    /**
     * An OK code with a null list falls through to the generic error toast. A user cancel gets its
     * own message, and every other code shows error_occ.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            showToast(R.string.cancel_billing)
        } else {
            showToast(R.string.error_occ)
        }
    }

    /**
     * Acts only on purchases that are PURCHASED and not yet acknowledged, so pending purchases and
     * already-acknowledged ones are ignored here. The Firestore grant runs only after Play
     * confirms the acknowledgment.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    lifecycleScope.launch {
                        // Only the first product id is read. For example, the weekly id maps to 25
                        // credits as a subscription and the yearly id to 1200. An unrecognised id
                        // yields (0, false) and goes down the one-time path with 0 credits.
                        val (creditsToAdd, isSubscription) = when (purchase.products[0]) {
                            getString(R.string.credits_100_package) -> Pair(100, false)
                            getString(R.string.credits_200_package) -> Pair(200, false)
                            getString(R.string.credits_500_package) -> Pair(500, false)
                            getString(R.string.credits_1000_package) -> Pair(1000, false)
                            getString(R.string.a_weekly_package) -> Pair(25, true)
                            getString(R.string.b_monthly_package) -> Pair(100, true)
                            getString(R.string.c_yearly_package) -> Pair(1200, true)
                            else -> Pair(0, false)
                        }

                        // A subscription is recorded together with its credits. On success it sets
                        // the subscribe flag, refreshes the views, then returns RESULT_OK and
                        // closes the screen. A failed result shows nothing.
                        if (isSubscription) {
                            val subResult = firestoreManager.handleNewSubscription(
                                this@UpgradeActivity,
                                purchase.products[0],
                                creditsToAdd
                            )
                            if (subResult.isSuccess) {
                                Cached(this@UpgradeActivity).setSubscribe(true)
                                checkSubscriptionStatus()
                                runOnUiThread {
                                    showToast(R.string.purchase_successful)
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        } else {
                            // A one-time pack adds credits and sets the purchase flag, but the
                            // activity stays open for more purchases.
                            val creditsResult = firestoreManager.addOneTimeCredits(creditsToAdd)
                            if (creditsResult.isSuccess) {
                                Cached(this@UpgradeActivity).setPurchase(true)
                                runOnUiThread {
                                    showToast(R.string.purchase_successful)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Queries only subscription purchases and ignores the billing result. Any non-empty list shows
     * already_owned and then passes each purchase to handlePurchase, which acts only on
     * unacknowledged ones.
     */
    private fun checkExistingPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { _, purchases ->
            if (purchases.isNotEmpty()) {
                runOnUiThread { Config.showMessage(this@UpgradeActivity, getString(R.string.already_owned)) }
                purchases.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
        }
    }
    /**
     * Loads both subscription and one-time products. The second query starts inside the first
     * one's callback, so productDetailsList is set only after both have answered. A failed query
     * contributes an empty list. For example, 3 subscription details plus a failed one-time query
     * leaves only the 3 subscriptions, and credit taps then find nothing.
     */
    private fun querySubscriptionProducts() {
        Log.d("Billing", "Starting to query products")

        // Query subscriptions
        val subscriptionProducts = listOf(
            getString(R.string.a_weekly_package),
            getString(R.string.b_monthly_package),
            getString(R.string.c_yearly_package)
        ).map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        // Query one-time products
        val oneTimeProducts = listOf(
            getString(R.string.credits_100_package),
            getString(R.string.credits_200_package),
            getString(R.string.credits_500_package),
            getString(R.string.credits_1000_package)
        ).map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        // Query both types of products
        queryProducts(subscriptionProducts) { subDetails ->
            queryProducts(oneTimeProducts) { inAppDetails ->
                productDetailsList = subDetails + inAppDetails
                // updatePrices writes to binding views, so it is posted to the UI thread.
                runOnUiThread {
                    updatePrices()
                }
            }
        }
    }

    /**
     * Calls onResult with the returned details on an OK code, and with an empty list on any other
     * code or if building or sending the query throws.
     */
    private fun queryProducts(
        products: List<QueryProductDetailsParams.Product>,
        onResult: (List<ProductDetails>) -> Unit
    ) {
        try {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()

            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                Log.d("Billing", "Query response code: ${billingResult.responseCode}")
                Log.d("Billing", "Query debug message: ${billingResult.debugMessage}")

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Log.d("Billing", "Products found: ${productDetailsList.size}")
                    productDetailsList.forEach { details ->
                        Log.d("Billing", "Found product - ID: ${details.productId}, Type: ${details.productType}")
                        // Only subscription products carry offer details. Their offer tokens are
                        // logged here, and launchSubscriptionFlow later needs the first one.
                        if (details.productType == BillingClient.ProductType.SUBS) {
                            details.subscriptionOfferDetails?.forEach { offer ->
                                Log.d("Billing", "Subscription offer - Token: ${offer.offerToken}")
                            }
                        }
                    }
                    onResult(productDetailsList)
                } else {
                    Log.e("Billing", "Failed to query products: ${billingResult.responseCode}")
                    onResult(emptyList())
                }
            }
        } catch (e: Exception) {
            Log.e("Billing", "Error querying product details", e)
            onResult(emptyList())
        }
    }

    /**
     * A subscription price comes from the first pricing phase of its first offer, and a one-time
     * price from its single offer; a missing value becomes "N/A". Only the three subscription ids
     * match a label, so credit pack prices are computed but no view shows them.
     */
    private fun updatePrices() {
        productDetailsList.forEach { productDetails ->
            val price = when (productDetails.productType) {
                BillingClient.ProductType.SUBS -> {
                    productDetails.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                }
                else -> {
                    productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                }
            } ?: "N/A"

            when (productDetails.productId) {
                getString(R.string.a_weekly_package) -> binding.tvWeeklyPrice.text = price
                getString(R.string.b_monthly_package) -> binding.tvMonthlyPrice.text = price
                getString(R.string.c_yearly_package) -> binding.tvYearlyPrice.text = price
            }
        }
    }

    /**
     * Builds a new dialog on every call and sets its window animation only after show.
     */
    private fun showLoginDialog() {
        accountLoginDialog = AccountLoginDialog(this)
        accountLoginDialog?.show()
        accountLoginDialog?.window?.setWindowAnimations(R.style.BottomSheetAnimation)
    }

    /**
     * Resolves the string resource and shows it through Config.showMessage.
     */
    fun showToast(messageResId: Int) {
        Config.showMessage(this, getString(messageResId))
    }
    /**
     * Subscription products must be launched with an offer token, and the first offer's token is
     * used. A product with no offers shows billing_not_ready instead of launching.
     */
    private fun launchSubscriptionFlow(productDetails: ProductDetails) {
        if (!isBillingClientReady) {
            Log.e("Billing", "Billing client not ready during subscription launch")
            Config.showMessage(this, getString(R.string.billing_not_ready))
            return
        }

        try {
            val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            if (offerToken == null) {
                Log.e("Billing", "No offer token found for subscription")
                Config.showMessage(this, getString(R.string.billing_not_ready))
                return
            }

            Log.d("Billing", "Launching subscription flow with offer token: $offerToken")
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                ).build()

            val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
            Log.d("Billing", "Launch subscription flow response: ${billingResult.responseCode}")

            if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.e("Billing", "Failed to launch subscription flow: ${billingResult.responseCode}")
                Config.showMessage(this, getString(R.string.developer_error))
            }
        } catch (e: Exception) {
            Log.e("Billing", "Error launching subscription flow", e)
            Config.showMessage(this, getString(R.string.developer_error))
        }
    }

    /**
     * Runs after onCreate as well, so on first launch the login and subscription checks each run
     * twice. The credit check runs only from here.
     */
    override fun onResume() {
        super.onResume()
        checkLoginStatus()
        checkSubscriptionStatus()
        checkCreditsStatus()
    }

    /**
     * Dismissing the dialog keeps its window from outliving the activity, and endConnection
     * releases the billing service connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        accountLoginDialog?.dismiss()
        billingClient.endConnection()
    }
}
