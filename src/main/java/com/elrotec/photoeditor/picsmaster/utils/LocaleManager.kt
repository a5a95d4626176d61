/*
 * Keeps the app's chosen UI language in default shared preferences and builds Contexts configured
 * for it. setNewLocale saves a code and changes the JVM default locale. setLocale reads the saved
 * code back through getLanguagePref and returns a new Context using it. Codes are checked at
 * runtime against SUPPORTED_LOCALES and at lint time against the LocaleDef set, so both lists must
 * hold the same codes.
 */
package com.elrotec.photoeditor.picsmaster.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringDef
import androidx.preference.PreferenceManager
import java.util.Locale
import kotlin.annotation.AnnotationRetention

object LocaleManager {

    private const val LANGUAGE_KEY = "language_key"

    // Supported language codes
    const val ENGLISH = "en"
    const val SPANISH = "es"
    const val PORTUGUESE = "pt"
    const val RUSSIAN = "ru"
    const val GERMAN = "de"
    const val INDONESIAN = "in"
    const val ITALIAN = "it"
    const val POLISH = "pl"
    const val PERSIAN = "fa"
    const val ARABIC = "ar"
    const val FRENCH = "fr"
    const val HUNGARIAN = "hu"
    const val GREEK = "el"
    const val DANISH = "da"
    const val UKRAINIAN = "uk"
    const val HINDI = "hi"
    const val JAPANESE = "ja"
    const val KOREAN = "ko"
    const val MALAY = "ms"
    const val DUTCH = "nl"
    const val ROMANIAN = "ro"
    const val SLOVAK = "sk"
    const val SWEDISH = "sv"
    const val TRADITIONAL_CHINESE = "zh"
    const val THAI = "th"
    const val VIETNAMESE = "vi"
    const val CZECH = "cs"
    const val BENGALI = "bn"
    const val SERBIAN = "sr"
    const val CROATIAN = "hr"
    const val BULGARIAN = "bg"


    /**
     * SOURCE retention makes this a lint-only check on String parameters and returns; it has no
     * effect at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        ENGLISH, SPANISH, PORTUGUESE,
        RUSSIAN, GERMAN, INDONESIAN
        , ITALIAN, POLISH, PERSIAN,
        ARABIC, FRENCH, HUNGARIAN,
        GREEK, DANISH, UKRAINIAN,
        HINDI, JAPANESE, KOREAN,
        MALAY, DUTCH, ROMANIAN,
        SLOVAK, SWEDISH, TRADITIONAL_CHINESE,
        THAI, VIETNAMESE, CZECH,
        BENGALI, SERBIAN, CROATIAN, BULGARIAN
    )

    internal annotation class LocaleDef {
        companion object {
            /**
             * Runtime copy of the annotation's codes; getLanguagePref accepts a stored value only
             * if it appears here.
             */
            val SUPPORTED_LOCALES = arrayOf(
                ENGLISH, SPANISH, PORTUGUESE,
                RUSSIAN, GERMAN, INDONESIAN, ITALIAN,
                POLISH, PERSIAN, ARABIC, FRENCH, HUNGARIAN,
                GREEK, DANISH, UKRAINIAN, HINDI, JAPANESE, KOREAN,
                MALAY, DUTCH, ROMANIAN, SLOVAK, SWEDISH,
                TRADITIONAL_CHINESE, THAI, VIETNAMESE, CZECH,
                BENGALI, SERBIAN ,CROATIAN, BULGARIAN
            )
        }
    }

    /**
     * The returned Context carries the saved language; the passed Context is not changed, so
     * callers must use the result.
     */
    fun setLocale(mContext: Context): Context {
        return updateResources(mContext, getLanguagePref(mContext))
    }

    /**
     * The Context built by updateResources is dropped here, so the effect is the saved preference
     * and the new default locale; resources change once a Context is built through setLocale.
     */
    fun setNewLocale(mContext: Context, @LocaleDef language: String) {
        setLanguagePref(mContext, language)
        updateResources(mContext, language)
    }


    @LocaleDef
    internal fun getLanguagePref(mContext: Context): String {
        var lang = ""

        try {
            lang = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(LANGUAGE_KEY, "")
                ?: ""
            // An empty or unknown stored code falls through to the default-locale check.
            if (lang in LocaleDef.SUPPORTED_LOCALES) {
                return lang
            }
            // Because updateResources calls Locale.setDefault, after the first call this reflects
            // the last applied app language rather than the device setting. Any exception here
            // falls back to English.
            lang = if (Locale.getDefault().language == ARABIC) {
                ARABIC
            } else {
                ENGLISH
            }
        } catch (e: Exception) {
            e.printStackTrace()
            lang = ENGLISH
        }

        return lang
    }

    private fun setLanguagePref(mContext: Context, localeKey: String) {
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // an immediate getLanguagePref sees the new code.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(LANGUAGE_KEY, localeKey).apply()
    }


    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // This changes the default for the whole process, which affects later Locale.getDefault
        // calls and locale-sensitive formatting.
        Locale.setDefault(locale)

        val res = context.resources
        // A copy is configured so the shared Resources configuration is not changed in place.
        val config: Configuration = Configuration(res.configuration)
        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }
}
