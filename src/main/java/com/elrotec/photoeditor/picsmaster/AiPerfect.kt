/*
 * Sets up app-wide services when the process starts: Firebase database and analytics, the saved
 * locale, Remote Config, OneSignal push and, for users without a subscription, the AdMob SDK, then
 * calls every Cached clean routine. Remote Config is fetched asynchronously, and only a successful
 * fetch pushes contact links, ad unit IDs and the tool-access flag into AdsCache. The companion
 * object keeps one process-wide Bitmap reference that other code can read and replace.
 */
package com.elrotec.photoeditor.picsmaster

import android.app.Application
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints
import com.elrotec.photoeditor.picsmaster.ai.config.AiPerfectDecrypt
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel

class AiPerfect : Application() {

    private lateinit var database: FirebaseDatabase
    private lateinit var aiConfig: DatabaseReference
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var adsCache: AdsCache
    /**
     * Copied from Cached.subscribe in onCreate; when true, the AdMob SDK is never initialized
     * during this process.
     */
    private var isActive: Boolean = false
    private lateinit var remoteConfig: FirebaseRemoteConfig
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        database = FirebaseDatabase.getInstance()
        aiConfig = database.getReference("AiConfig")
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Must be assigned before initializeFirebaseRemoteConfig runs, because its completion
        // callback writes into adsCache and would otherwise hit an uninitialized lateinit
        // property.
        adsCache = AdsCache(this)

        LocaleManager.setLocale(applicationContext)
        initializeFirebaseRemoteConfig()
        initNotification()
        val cached = Cached(this)
        isActive = cached.subscribe
        // Subscribers skip MobileAds.initialize entirely, and the empty callback ignores the
        // initialization status.
        if (!isActive) {
            MobileAds.initialize(applicationContext) { initializationStatus -> }
        }
        // Runs on every process start, after the subscription check.
        removeAdCache()
    }

    /**
     * Calls each Cached clean method, one per category, always in this fixed order.
     */
    private fun removeAdCache() {
        Cached.cleanFilter(this@AiPerfect);
        Cached.cleanBackdrop(this@AiPerfect);
        Cached.cleanBackground(this@AiPerfect);
        Cached.cleanDrip(this@AiPerfect);
        Cached.cleanExposure(this@AiPerfect);
        Cached.cleanPortrait(this@AiPerfect);
        Cached.cleanMosaic(this@AiPerfect);
        Cached.cleanNeon(this@AiPerfect);
        Cached.cleanOverlay(this@AiPerfect);
        Cached.cleanFrame(this@AiPerfect);
        Cached.cleanPattern(this@AiPerfect);
        Cached.cleanProfile(this@AiPerfect);
        Cached.cleanPix(this@AiPerfect);
        Cached.cleanRatio(this@AiPerfect);
        Cached.cleanSilhouette(this@AiPerfect);
        Cached.cleanSticker(this@AiPerfect);
        Cached.cleanCollage(this@AiPerfect)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the saved locale after any configuration change, such as rotation or a system
        // language switch.
        LocaleManager.setLocale(this)
    }

    fun initializeFirebaseRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Values are read only after activation succeeds; on failure nothing is
                    // written to adsCache.
                    loadAdIdsFromRemoteConfig()
                } else {
                    Log.e(TAG, "Failed to fetch remote config")
                }
            }
    }

    private fun decryptSafely(encryptedValue: String, defaultValue: String = ""): String {
        return try {
            AiPerfectDecrypt.decrypt(this, encryptedValue)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load and decrypt values", e)
            defaultValue
        }
    }

    /**
     * Any exception is logged and ends the method, so if setAdmob completes but a later step
     * throws, setInfo is never called.
     */
    private fun loadAdIdsFromRemoteConfig() {
        try {
            val emailId = remoteConfig.getString("contact_email")
            val supportUrl = remoteConfig.getString("privacy_link")
            val moreUrl = remoteConfig.getString("apps_link")

            // AdMob IDs
            val openAppId = remoteConfig.getString("admob_app_open_id")
            val bannerId = remoteConfig.getString("admob_banner_id")
            // The list exists only to be indexed below: key admob_inter_1_id lands at index 0 and
            // admob_inter_5_id at index 4, in the same order setAdmob takes them.
            val interstitialAdIds: MutableList<String> = mutableListOf(
                remoteConfig.getString("admob_inter_1_id"),
                remoteConfig.getString("admob_inter_2_id"),
                remoteConfig.getString("admob_inter_3_id"),
                remoteConfig.getString("admob_inter_4_id"),
                remoteConfig.getString("admob_inter_5_id")
            )
            val rewardAdIds: MutableList<String> = mutableListOf(
                remoteConfig.getString("admob_rewarded_1_id"),
                remoteConfig.getString("admob_rewarded_2_id"),
                remoteConfig.getString("admob_rewarded_3_id"),
                remoteConfig.getString("admob_rewarded_4_id"),
                remoteConfig.getString("admob_rewarded_5_id")
            )
            // Read as a Boolean and passed last to setInfo.
            val toolAccess = remoteConfig.getBoolean("ai_tool_access")

            adsCache.setAdmob(
                openAppId,
                bannerId,
                interstitialAdIds[0],
                interstitialAdIds[1],
                interstitialAdIds[2],
                interstitialAdIds[3],
                interstitialAdIds[4],
                rewardAdIds[0],
                rewardAdIds[1],
                rewardAdIds[2],
                rewardAdIds[3],
                rewardAdIds[4]
            )

            // The image base comes from AiEndpoints rather than Remote Config, so it does not
            // change with a fetch.
            adsCache.setInfo(
                emailId,
                supportUrl,
                moreUrl,
                AiEndpoints.imageBase,
                toolAccess
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load and decrypt values", e)
        }
    }

    fun initNotification() {
        // Verbose logging to help debug OneSignal initialization
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        val onesignal_id = getString(R.string.onesignal_id)
        // The app ID comes from string resources, and initialization runs on every process start.
        OneSignal.initWithContext(this, onesignal_id)
    }

    companion object {
        const val TAG: String = "AiPerfect"
        /**
         * The JvmName annotations rename the property accessors to mainBitmap, because their
         * default JVM names would be getMainBitmap and setMainBitmap, the same signatures as the
         * two explicit functions below.
         */
        @get:JvmName("mainBitmap") @set:JvmName("mainBitmap")
        var mainBitmap: Bitmap? = null
        fun getMainBitmap() = mainBitmap
        fun setMainBitmap(bitmap: Bitmap?) { mainBitmap = bitmap }
    }

}
