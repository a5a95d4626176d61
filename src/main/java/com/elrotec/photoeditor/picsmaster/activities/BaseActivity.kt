/*
 * Base activity that keeps subscription, purchase and launch flags in companion statics that any
 * screen can read. It applies the saved locale both when the context is attached and when a
 * subclass calls iStatus. iStatus must run after the layout is set, because it looks up
 * R.id.toolbar and makes it the action bar.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager

open class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Renaming the getters keeps the property getters from clashing on the JVM with the
         * explicit isSubscribe, isPurchase and isFromHome functions below.
         */
        @get:JvmName("subscribed") var isSubscribe = false
        @get:JvmName("purchased") var isPurchase = false
        @get:JvmName("fromHome") var isFromHome = false
        var openCollage = false
        internal var openFrom = ""
        fun isSubscribe() = isSubscribe
        fun isPurchase() = isPurchase
        fun isFromHome() = isFromHome
        fun getOpenFrom() = openFrom
    }


    fun iStatus() {
        isSubscribe = Cached(this).subscribe
        isPurchase = Cached(this).purchase
        LocaleManager.setLocale(this)
        // If the "open" extra is missing, toString() stores the text "null" rather than null.
        openFrom = (intent.getStringExtra("open") as String?).toString()
        isFromHome = intent.getBooleanExtra("isFromHome", false)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setTitle(null)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
    }

    /**
     * Behaves like iStatus(), but shows txt as the action bar title.
     */
    fun iStatus(txt: String) {
        isSubscribe = Cached(this).subscribe
        isPurchase = Cached(this).purchase
        LocaleManager.setLocale(this)
        openFrom = (intent.getStringExtra("open") as String?).toString()
        isFromHome = intent.getBooleanExtra("isFromHome", false)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setTitle(txt)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context makes resources resolve in the stored locale from the
        // activity's creation.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }
}
