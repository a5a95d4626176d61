/*
 * Keeps each signed-in user's credit balances and subscription state in a Firestore document in
 * the users collection, keyed by the user's email. Every public method is a suspend function that
 * moves to the IO dispatcher, looks up the current FirebaseAuth user, and returns a Result instead
 * of throwing. Changes that read and then write the monthly or lifetime counters run inside
 * transactions, while cancelling and resetting write fields directly. Subscription lengths and
 * credit amounts are chosen by matching the stored subscription type against three string
 * resources, so the type written by handleNewSubscription must be one of those same strings for
 * checkAndUpdateSubscriptionStatus to recognise it later.
 */
package com.elrotec.photoeditor.picsmaster.ai.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.model.CreditType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * The constructor context is used only for the connectivity check; methods that need string
 * resources take their own ctx parameter.
 */
class FirestoreManager(private val context: Context) {
    private val db = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()

    companion object {
        private const val COLLECTION_USERS = "users"
        private const val FIELD_MONTHLY = "monthly"
        private const val FIELD_LIFETIME = "lifetime"
        private const val FIELD_USERNAME = "userName"
        private const val FIELD_EMAIL = "email"
        private const val FIELD_SUBSCRIPTION_TYPE = "subscriptionType"
        private const val FIELD_SUBSCRIPTION_START_DATE = "subscriptionStartDate"
        private const val FIELD_SUBSCRIPTION_END_DATE = "subscriptionEndDate"
        private const val FIELD_LAST_CREDIT_UPDATE = "lastCreditUpdate"
        private const val FIELD_IS_FIRST_PURCHASE = "isFirstPurchase"

        // Missing numeric fields are read as these zero defaults, so an absent counter behaves
        // like an empty balance.
        private const val INITIAL_MONTHLY = 0
        private const val INITIAL_LIFETIME = 0
        // 7 days is 604,800,000 ms; the month is a fixed 30 days and the year a fixed 365 days,
        // not calendar periods.
        private const val WEEK_IN_MILLIS = 7 * 24 * 60 * 60 * 1000L
        private const val MONTH_IN_MILLIS = 30L * 24 * 60 * 60 * 1000L
        private const val YEAR_IN_MILLIS = 365L * 24 * 60 * 60 * 1000L
    }

    /**
     * Result holds (email, userName, (monthly, lifetime)) in that order. A user without an email
     * makes the !! throw, and the catch turns that into a failure.
     */
    suspend fun getUserInfo(): Result<Triple<String, String, Pair<Int, Int>>> = withContext(Dispatchers.IO) {
        if (!isInternetAvailable()) {
            return@withContext Result.failure(Exception("No internet connection"))
        }
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val document = db.collection(COLLECTION_USERS)
                .document(user.email!!)
                .get()
                .await()

            // A missing document is a failure, not a zero balance. A document missing only some
            // fields still succeeds, with "" or 0 in their place.
            if (document.exists()) {
                val monthly = document.getLong(FIELD_MONTHLY)?.toInt() ?: INITIAL_MONTHLY
                val lifetime = document.getLong(FIELD_LIFETIME)?.toInt() ?: INITIAL_LIFETIME
                val email = document.getString(FIELD_EMAIL) ?: ""
                val userName = document.getString(FIELD_USERNAME) ?: ""
                Result.success(Triple(email, userName, Pair(monthly, lifetime)))
            } else {
                Result.failure(Exception("User not found"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Uses the email passed in rather than the signed-in user, and needs no authentication.
     * Returns true only when it creates the document and false when one already exists, leaving
     * any existing balances untouched.
     */
    suspend fun createUserCredits(email: String, userName: String): Result<Boolean> = withContext(Dispatchers.IO) {
        if (!isInternetAvailable()) {
            return@withContext Result.failure(Exception("No internet connection"))
        }
        try {
            val docRef = db.collection(COLLECTION_USERS).document(email)
            val snapshot = docRef.get().await()
            if (!snapshot.exists()) {
                docRef.set(hashMapOf(
                    FIELD_MONTHLY to INITIAL_MONTHLY,
                    FIELD_LIFETIME to INITIAL_LIFETIME,
                    FIELD_USERNAME to userName,
                    FIELD_EMAIL to email
                )).await()
                Result.success(true)
            } else {
                Result.success(false)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike getUserInfo, this skips the connectivity check, so an offline device fails only when
     * the Firestore call fails.
     */
    suspend fun handleNewSubscription(ctx: Context, subscriptionType: String, credits: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)
            val currentTime = System.currentTimeMillis()
            
            // An unrecognised type returns a failure before anything is written.
            val durationInMillis = when (subscriptionType) {
                ctx.getString(R.string.a_weekly_package) -> WEEK_IN_MILLIS
                ctx.getString(R.string.b_monthly_package) -> MONTH_IN_MILLIS
                ctx.getString(R.string.c_yearly_package) -> YEAR_IN_MILLIS
                else -> return@withContext Result.failure(Exception("Invalid subscription type"))
            }

            // Firestore may rerun this block if the document changes during the transaction.
            // update also fails when the user document does not exist, so createUserCredits must
            // have run first.
            db.runTransaction { transaction ->
                // Get current data
                val document = transaction.get(docRef)
                // A purchase counts as the first one when the document has no subscriptionType
                // field.
                val isFirstPurchase = !document.contains(FIELD_SUBSCRIPTION_TYPE)
                
                // For example, a first weekly purchase with credits = 25 sets monthly to 25 and
                // the end date to now + 604,800,000 ms. A repeat purchase keeps the stored monthly
                // value and restarts both dates from now.
                transaction.update(docRef, mapOf(
                    FIELD_SUBSCRIPTION_TYPE to subscriptionType,
                    FIELD_SUBSCRIPTION_START_DATE to currentTime,
                    FIELD_SUBSCRIPTION_END_DATE to currentTime + durationInMillis,
                    FIELD_LAST_CREDIT_UPDATE to currentTime,
                    // Keep existing credits if not first purchase, otherwise set initial credits
                    FIELD_MONTHLY to if (isFirstPurchase) credits else document.getLong(FIELD_MONTHLY),
                    FIELD_IS_FIRST_PURCHASE to isFirstPurchase // Track first purchase status
                ))
            }.await()

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Meant to run periodically. It either clears monthly credits, ends an expired subscription,
     * or refills credits once a full interval has passed since the last refill.
     */
    suspend fun checkAndUpdateSubscriptionStatus(ctx: Context): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)
            val currentTime = System.currentTimeMillis()

            db.runTransaction { transaction ->
                val document = transaction.get(docRef)
                val subscriptionType = document.getString(FIELD_SUBSCRIPTION_TYPE)
                // A missing end date reads as 0, so any stored type without an end date is treated
                // as expired.
                val subscriptionEndDate = document.getLong(FIELD_SUBSCRIPTION_END_DATE) ?: 0
                // A missing last-update time reads as 0, so a valid subscription without one is
                // refilled straight away.
                val lastCreditUpdate = document.getLong(FIELD_LAST_CREDIT_UPDATE) ?: 0

                // If no subscription type, reset credits
                if (subscriptionType == null) {
                    transaction.update(docRef, FIELD_MONTHLY, 0)
                    return@runTransaction
                }

                // If subscription is expired, remove subscription and reset credits
                if (currentTime > subscriptionEndDate) {
                    transaction.update(docRef, mapOf(
                        FIELD_MONTHLY to 0,
                        FIELD_SUBSCRIPTION_TYPE to null,
                        FIELD_SUBSCRIPTION_START_DATE to null,
                        FIELD_SUBSCRIPTION_END_DATE to null,
                        FIELD_LAST_CREDIT_UPDATE to null,
                        FIELD_IS_FIRST_PURCHASE to null
                    ))
                    return@runTransaction
                }

                // Calculate interval based on subscription type
                val intervalInMillis = when (subscriptionType) {
                    ctx.getString(R.string.a_weekly_package) -> WEEK_IN_MILLIS
                    ctx.getString(R.string.b_monthly_package) -> MONTH_IN_MILLIS
                    ctx.getString(R.string.c_yearly_package) -> YEAR_IN_MILLIS
                    else -> return@runTransaction
                }

                // Check if it's time to add credits
                if (currentTime - lastCreditUpdate >= intervalInMillis) {
                    // These amounts are fixed here and do not depend on the credits value passed
                    // to handleNewSubscription.
                    val creditsToAdd = when (subscriptionType) {
                        ctx.getString(R.string.a_weekly_package) -> 25
                        ctx.getString(R.string.b_monthly_package) -> 100
                        ctx.getString(R.string.c_yearly_package) -> 1200
                        else -> 0
                    }

                    transaction.update(docRef, mapOf(
                        FIELD_MONTHLY to creditsToAdd,
                        FIELD_LAST_CREDIT_UPDATE to currentTime
                    ))
                }
            }.await()

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Handles immediate subscription cancellation
    suspend fun cancelSubscription(): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)

            docRef.update(mapOf(
                FIELD_MONTHLY to 0,
                FIELD_SUBSCRIPTION_TYPE to null,
                FIELD_SUBSCRIPTION_START_DATE to null,
                FIELD_SUBSCRIPTION_END_DATE to null,
                FIELD_LAST_CREDIT_UPDATE to null,
                FIELD_IS_FIRST_PURCHASE to null
            )).await()

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Takes the whole cost from one pool and never splits it, trying monthly first. With monthly
     * 3, lifetime 10 and cost 5, lifetime drops to 5 and the result is (3, 5, LIFETIME). With
     * monthly 3, lifetime 4 and cost 5, it throws inside the transaction, and the transaction
     * writes nothing. A cost of 0 matches the monthly branch and leaves both balances as they
     * were.
     */
    suspend fun updateCredits(toolCost: Int): Result<Triple<Int, Int, CreditType>> = withContext(Dispatchers.IO) {
        if (!isInternetAvailable()) {
            return@withContext Result.failure(Exception("No internet connection"))
        }
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)

            val result = db.runTransaction { transaction ->
                val snapshot = transaction.get(docRef)
                val currentMonthly = snapshot.getLong(FIELD_MONTHLY)?.toInt() ?: 0
                val currentLifetime = snapshot.getLong(FIELD_LIFETIME)?.toInt() ?: 0

                when {
                    currentMonthly >= toolCost -> {
                        val newMonthly = currentMonthly - toolCost
                        transaction.update(docRef, FIELD_MONTHLY, newMonthly)
                        // The returned CreditType records which pool was charged, so the caller
                        // can pass it to refundCredits if the tool then fails.
                        Triple(newMonthly, currentLifetime, CreditType.MONTHLY)
                    }
                    currentLifetime >= toolCost -> {
                        val newLifetime = currentLifetime - toolCost
                        transaction.update(docRef, FIELD_LIFETIME, newLifetime)
                        Triple(currentMonthly, newLifetime, CreditType.LIFETIME)
                    }
                    else -> throw Exception("Insufficient credits")
                }
            }.await()

            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Adds the amount back to the named pool inside a transaction. If the user document does not
     * exist, it returns success(false) and writes nothing.
     */
    suspend fun refundCredits(amount: Int, creditType: CreditType): Result<Boolean> = withContext(Dispatchers.IO) {
        if (!isInternetAvailable()) {
            return@withContext Result.failure(Exception("No internet connection"))
        }
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)

            val result = db.runTransaction { transaction ->
                val snapshot = transaction.get(docRef)
                if (!snapshot.exists()) {
                    return@runTransaction false
                }

                when (creditType) {
                    CreditType.MONTHLY -> {
                        val current = snapshot.getLong(FIELD_MONTHLY)?.toInt() ?: 0
                        transaction.update(docRef, FIELD_MONTHLY, current + amount)
                    }
                    CreditType.LIFETIME -> {
                        val current = snapshot.getLong(FIELD_LIFETIME)?.toInt() ?: 0
                        transaction.update(docRef, FIELD_LIFETIME, current + amount)
                    }
                }
                true
            }.await()

            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Adds lifetime credits for one-time purchases
    suspend fun addOneTimeCredits(credits: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)

            db.runTransaction { transaction ->
                val document = transaction.get(docRef)
                val currentLifetime = document.getLong(FIELD_LIFETIME)?.toInt() ?: 0
                transaction.update(docRef, FIELD_LIFETIME, currentLifetime + credits)
            }.await()

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Adds monthly credits once a week has passed since the last credit update
    suspend fun checkAndAddWeeklyCredits(credits: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)

            db.runTransaction { transaction ->
                val snapshot = transaction.get(docRef)
                // With no stored timestamp, lastUpdate equals roughly the current time, so the
                // difference is 0. No credits are added and the field stays unset, which means
                // this method never grants credits until something else has written
                // lastCreditUpdate.
                val lastUpdate = snapshot.getLong(FIELD_LAST_CREDIT_UPDATE) ?: System.currentTimeMillis()
                // Read inside the transaction, so each retry compares against a fresh time.
                val currentTime = System.currentTimeMillis()

                // Check if 7 days have passed
                if (currentTime - lastUpdate >= WEEK_IN_MILLIS) {
                    val currentMonthly = snapshot.getLong(FIELD_MONTHLY)?.toInt() ?: 0
                    transaction.update(docRef, mapOf(
                        FIELD_MONTHLY to (currentMonthly + credits),
                        FIELD_LAST_CREDIT_UPDATE to currentTime
                    ))
                }
            }.await()

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Method to reset monthly credits
    suspend fun resetMonthlyCredits(): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val user = auth.currentUser ?: return@withContext Result.failure(Exception("User not authenticated"))
            val docRef = db.collection(COLLECTION_USERS).document(user.email!!)

            docRef.update(mapOf(
                FIELD_MONTHLY to 0,
                FIELD_SUBSCRIPTION_TYPE to null,
                FIELD_LAST_CREDIT_UPDATE to null
            )).await()

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Helper method to check internet connectivity
    private fun isInternetAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
