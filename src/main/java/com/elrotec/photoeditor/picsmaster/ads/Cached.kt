/*
 * Keeps app flags, counters and a short-lived user profile in one private SharedPreferences file
 * named by CACHE_NAME. The instance side covers the subscription and purchase flags: it reads them
 * on each property access and writes through an editor it holds. Every other operation is a
 * companion function that reopens the same file from the Context it is given, so instance and
 * companion calls share the same keys. Writes use apply(), which updates the in-memory preferences
 * at once and saves to disk in the background. The user profile expires after
 * CACHE_VALIDITY_PERIOD, while the other flags and counters stay until they are removed or
 * overwritten.
 */
package com.elrotec.photoeditor.picsmaster.ads

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.elrotec.photoeditor.picsmaster.model.UserModel

/**
 * The Context is used only to open the preferences file; the instance keeps the preferences and an
 * editor, not the Context.
 */
class Cached(context: Context) {

    /**
     * MODE_PRIVATE limits the file to the calling app, and asking for the same name again returns
     * the same shared preferences the companion functions use.
     */
    private val sharedPreference = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
    /**
     * One Editor is created per instance and reused by both setters; each apply() commits whatever
     * has been put on this editor so far, then the editor can take further puts.
     */
    private val editor = sharedPreference.edit()

    /**
     * A getter with no backing field, so every access reads the file again and sees any newer
     * value written through another instance; false until a value is stored.
     */
    val subscribe: Boolean get() = sharedPreference.getBoolean(SUBSCRIBE, false)
    /**
     * Returns the Unit from apply(); the new value is readable through subscribe right away,
     * before the disk write finishes.
     */
    fun setSubscribe(value: Boolean) = editor.putBoolean(SUBSCRIBE, value).apply()

    /**
     * Works like subscribe but under its own key, so the two flags are independent; false until
     * setPurchase stores a value.
     */
    val purchase: Boolean get() = sharedPreference.getBoolean(PURCHASE, false)
    fun setPurchase(value: Boolean) = editor.putBoolean(PURCHASE, value).apply()

    /**
     * Turns on AppCompat's global switch for loading vector drawables from resources each time a
     * Cached is built; repeating the call sets the same value again.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    companion object {
        /**
         * The single file name behind every read and write here; setHasRated and hasRated pass an
         * identical string literal, so they use the same file.
         */
        private const val CACHE_NAME = "perfect_photo_editor_app"
        private const val SUBSCRIBE = "key_subscribe"
        private const val PURCHASE = "key_purchase"
        /**
         * Holds only 0, 1 or 2 once incrementClickCounter has run, because that function stores
         * the count modulo 3.
         */
        private const val KEY_CLICK_COUNTER = "key_click_counter"
        private const val KEY_EDITOR_BANNER = "key_editor_banner"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_NAME = "user_name"
        /**
         * Milliseconds, so 5 * 60 * 1000 = 300,000; getUserData compares the elapsed time since
         * KEY_LAST_UPDATE against this value.
         */
        private const val CACHE_VALIDITY_PERIOD = 5 * 60 * 1000 // 5 minute
        private const val KEY_LAST_UPDATE = "last_update_time"
        private const val KEY_MONTHLY_CREDITS = "monthly_credits"
        private const val KEY_LIFETIME_CREDITS = "lifetime_credits"
        private const val KEY_IS_VERIFIED_USER = "key_is_verified_user"
        private const val KEY_REPORT_DIALOG_SHOWN = "key_report_dialog_shown"
        private const val KEY_SHARE_ACTIVITY_OPENS = "key_share_activity_opens"
        private const val KEY_FILTER = "key_filter"
        private const val KEY_PORTRAIT = "key_portrait"
        private const val KEY_BACKDROP = "key_backdrop"
        private const val KEY_PIX = "key_pix"
        private const val KEY_FRAME = "key_frame"
        private const val KEY_BACKGROUND = "key_background"
        private const val KEY_DRIP = "key_drip"
        private const val KEY_EXPOSURE = "key_exposure"
        private const val KEY_MOSAIC = "key_mosaic"
        private const val KEY_NEON = "key_neon"
        private const val KEY_OVERLAY = "key_overlay"
        private const val KEY_PATTERN = "key_pattern"
        private const val KEY_PROFILE = "key_profile"
        private const val KEY_RATIO = "key_ratio"
        private const val KEY_SILHOUETTE = "key_silhouette"
        private const val KEY_STICKER = "key_sticker"
        private const val KEY_COLLAGE = "key_collage"
        private const val KEY_COLLAGE_BANNER = "key_collage_banner"
        private const val KEY_HAS_RATED = "key_has_rated"

        /**
         * True when the stored count is 0, which includes first use when no count exists yet; the
         * function only reads, so the answer changes only after incrementClickCounter runs.
         */
        fun shouldShowAd(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            val clickCount = sharedPreferences.getInt(KEY_CLICK_COUNTER, 0)
            return clickCount == 0
        }

        /**
         * Trace: stored 0 becomes 1, 1 becomes 2, and 2 becomes (2 + 1) % 3 = 0, so every third
         * call leaves shouldShowAd returning true.
         */
        fun incrementClickCounter(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            // Counter cycles 0..2; an ad is due whenever it wraps back to 0
            val clickCount = (sharedPreferences.getInt(KEY_CLICK_COUNTER, 0) + 1) % 3
            sharedPreferences.edit().putInt(KEY_CLICK_COUNTER, clickCount).apply()
        }

        /**
         * All four values and the timestamp are put on one editor and applied together, so a
         * reader sees them as one update; the timestamp starts the validity window that
         * getUserData checks.
         */
        fun saveUserData(context: Context, email: String, userName: String, monthlyCredits: Int, lifetimeCredits: Int) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME,
                Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(KEY_USER_EMAIL, email)
            editor.putString(KEY_USER_NAME, userName)
            editor.putInt(KEY_MONTHLY_CREDITS, monthlyCredits)
            editor.putInt(KEY_LIFETIME_CREDITS, lifetimeCredits)
            // Wall-clock time in milliseconds, compared later with System.currentTimeMillis() in
            // getUserData.
            editor.putLong(KEY_LAST_UPDATE, System.currentTimeMillis())
            editor.apply()
        }

        /**
         * Returns the saved profile only while it is fresh. Example: saved at 1,000,000 ms and
         * read at 1,250,000 gives 250,000, which is not above 300,000, so a model is built; read
         * at 1,300,001 gives 300,001, so the result is null.
         */
        fun getUserData(context: Context): UserModel? {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            // Defaults to 0 when nothing was saved or after clearUserData, which makes the elapsed
            // time equal to the current epoch time, far above the period, so the result is null.
            val lastUpdateTime = sharedPreferences.getLong(KEY_LAST_UPDATE, 0)
            val currentTime = System.currentTimeMillis()
            // Strictly greater than: a difference of exactly 300,000 ms still counts as valid.
            if (currentTime - lastUpdateTime > CACHE_VALIDITY_PERIOD) {
                return null
            }
            // SharedPreferences getters throw ClassCastException when a key holds a different
            // type; the catch turns such a failure into null instead of an exception.
            return try {
                // The elvis return exits the whole function, so a missing email or name gives null
                // even inside the validity window.
                val email = sharedPreferences.getString(KEY_USER_EMAIL, null) ?: return null
                val userName = sharedPreferences.getString(KEY_USER_NAME, null) ?: return null
                // Unlike the strings, missing credit counts fall back to 0 and do not make the
                // result null.
                val monthlyCredits = sharedPreferences.getInt(KEY_MONTHLY_CREDITS, 0)
                val lifetimeCredits = sharedPreferences.getInt(KEY_LIFETIME_CREDITS, 0)
                UserModel(email, userName, monthlyCredits, lifetimeCredits)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Removes exactly the five keys that saveUserData writes; with KEY_LAST_UPDATE gone,
         * getUserData returns null on its next call.
         */
        fun clearUserData(context: Context) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.remove(KEY_USER_EMAIL)
            editor.remove(KEY_USER_NAME)
            editor.remove(KEY_MONTHLY_CREDITS)
            editor.remove(KEY_LIFETIME_CREDITS)
            editor.remove(KEY_LAST_UPDATE)
            editor.apply()
        }

        /**
         * Stores the flag through the shared setBoolean helper; isVerifiedUser reads it back with
         * a false default.
         */
        fun setVerifiedUser(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_IS_VERIFIED_USER, value)
        }

        fun isVerifiedUser(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_IS_VERIFIED_USER)
        }

        /**
         * Removing the key differs from storing false only in that the key is absent from the
         * file; isVerifiedUser returns false either way.
         */
        fun cleanVerifiedUser(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_IS_VERIFIED_USER)
        }

        /**
         * Same set/read/remove pattern as the verified-user flag, under KEY_REPORT_DIALOG_SHOWN.
         */
        fun setReportDialogShown(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_REPORT_DIALOG_SHOWN, value)
        }

        fun isReportDialogShown(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_REPORT_DIALOG_SHOWN)
        }

        fun cleanReportDialog(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_REPORT_DIALOG_SHOWN)
        }

        /**
         * Read, add one, write back: the first call stores 1 because a missing count reads as 0.
         * Unlike the click counter it never wraps and only grows.
         */
        fun incrementShareActivityOpens(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            val currentOpens = sharedPreferences.getInt(KEY_SHARE_ACTIVITY_OPENS, 0)
            sharedPreferences.edit().putInt(KEY_SHARE_ACTIVITY_OPENS, currentOpens + 1).apply()
        }

        /**
         * Returns 0 when the counter has never been incremented.
         */
        fun getShareActivityOpens(context: Context): Int {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getInt(KEY_SHARE_ACTIVITY_OPENS, 0)
        }

        /**
         * The literal is the same string as CACHE_NAME, so this flag shares the file and can be
         * read by hasRated.
         */
        fun setHasRated(context: Context, hasRated: Boolean){
            val sharedPreferences = context.getSharedPreferences("perfect_photo_editor_app", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean(KEY_HAS_RATED, hasRated).apply()
        }

        /**
         * False until setHasRated stores a value; nothing in this class removes the key.
         */
        fun hasRated(context: Context) : Boolean{
            val sharedPreferences = context.getSharedPreferences("perfect_photo_editor_app", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(KEY_HAS_RATED, false)
        }

        /**
         * Stored under a plain string key rather than a companion constant, and read back by
         * getKeyboard.
         */
        fun setHeightOfKeyboard(context: Context, heightOfKeyboard: Int) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt("height_of_keyboard", heightOfKeyboard)
            editor.apply()
        }

        /**
         * Returns -1 when no height has been stored, so callers can check for that value before
         * using it.
         */
        fun getKeyboard(context: Context): Int {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getInt("height_of_keyboard", -1)
        }

        /**
         * The value passed as heightOfKeyboard is written under the notch key and is what
         * getHeightOfNotch returns.
         */
        fun setHeightOfNotch(context: Context, heightOfKeyboard: Int) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt("height_of_notch", heightOfKeyboard)
            editor.apply()
        }

        /**
         * Returns -1 until setHeightOfNotch has stored a value.
         */
        fun getHeightOfNotch(context: Context): Int {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getInt("height_of_notch", -1)
        }

        /**
         * Shared by the flag functions: each public caller opens the file and passes it in, and
         * the helper puts one boolean and applies it at once.
         */
        private fun setBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
            val editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        /**
         * The false default is why every "is" function returns false both for a flag that was
         * never set and for one that was cleaned.
         */
        private fun getBoolean(preferences: SharedPreferences, key: String) : Boolean {
            return preferences.getBoolean(key, false)
        }

        /**
         * Deletes one key and applies; later reads through getBoolean then return false.
         */
        private fun removeKey(preferences: SharedPreferences, key: String) {
            val editor = preferences.edit()
            editor.remove(key)
            editor.apply()
        }

        /**
         * From here on each feature has a set/is/clean trio over its own key, all built from
         * setBoolean, getBoolean and removeKey, so the flags are independent of one another.
         */
        fun setFilterAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_FILTER, value)
        }

        fun isFilter(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_FILTER)
        }

        fun cleanFilter(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_FILTER)
        }

        /**
         * Portrait flag: setting true here leaves every other feature flag unchanged.
         */
        fun setPortraitAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_PORTRAIT, value)
        }

        fun isPortrait(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_PORTRAIT)
        }

        fun cleanPortrait(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_PORTRAIT)
        }

        fun setBackdropAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_BACKDROP, value)
        }

        fun isBackdrop(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_BACKDROP)
        }

        fun cleanBackdrop(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_BACKDROP)
        }

        /**
         * Pix flag, stored under KEY_PIX and read with the same false default.
         */
        fun setPixAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_PIX, value)
        }

        fun isPix(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_PIX)
        }

        fun cleanPix(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_PIX)
        }

        fun setFrameAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_FRAME, value)
        }

        fun isFrame(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_FRAME)
        }

        fun cleanFrame(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_FRAME)
        }

        /**
         * Background flag; cleanBackground removes only KEY_BACKGROUND.
         */
        fun setBackgroundAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_BACKGROUND, value)
        }

        fun isBackground(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_BACKGROUND)
        }

        fun cleanBackground(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_BACKGROUND)
        }

        fun setDripAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_DRIP, value)
        }

        fun isDrip(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_DRIP)
        }

        fun cleanDrip(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_DRIP)
        }

        /**
         * Exposure flag, following the same pattern as the flags above.
         */
        fun setExposureAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_EXPOSURE, value)
        }

        fun isExposure(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_EXPOSURE)
        }

        fun cleanExposure(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_EXPOSURE)
        }

        fun setMosaicAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_MOSAIC, value)
        }

        fun isMosaic(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_MOSAIC)
        }

        fun cleanMosaic(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_MOSAIC)
        }

        fun setNeonAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_NEON, value)
        }

        fun isNeon(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_NEON)
        }

        fun cleanNeon(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_NEON)
        }

        fun setOverlayAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_OVERLAY, value)
        }

        fun isOverlay(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_OVERLAY)
        }

        fun cleanOverlay(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_OVERLAY)
        }

        fun setPatternAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_PATTERN, value)
        }

        fun isPattern(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_PATTERN)
        }

        fun cleanPattern(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_PATTERN)
        }

        /**
         * Profile flag under KEY_PROFILE; it is separate from the user profile data stored by
         * saveUserData.
         */
        fun setProfileAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_PROFILE, value)
        }

        fun isProfile(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_PROFILE)
        }

        fun cleanProfile(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_PROFILE)
        }

        fun setRatioAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_RATIO, value)
        }

        fun isRatio(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_RATIO)
        }

        fun cleanRatio(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_RATIO)
        }

        /**
         * Silhouette flag; isSilhouette reads it fresh on each call.
         */
        fun setSilhouetteAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_SILHOUETTE, value)
        }

        fun isSilhouette(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_SILHOUETTE)
        }

        fun cleanSilhouette(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_SILHOUETTE)
        }

        fun setStickerAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_STICKER, value)
        }

        fun isSticker(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_STICKER)
        }

        fun cleanSticker(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_STICKER)
        }

        /**
         * Collage flag under KEY_COLLAGE, the last trio in the class.
         */
        fun setCollageAd(context: Context, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            setBoolean(sharedPreferences, KEY_COLLAGE, value)
        }

        fun isCollage(context: Context) : Boolean {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            return getBoolean(sharedPreferences, KEY_COLLAGE)
        }

        /**
         * Removes only KEY_COLLAGE; after this isCollage returns false until setCollageAd stores a
         * value again.
         */
        fun cleanCollage(context: Context) {
            val sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
            removeKey(sharedPreferences, KEY_COLLAGE)
        }
    }
}
