/*
 * Runs the account and settings screen. It shows any cached profile right away, then checks the
 * Firebase session. On success it fills in the profile and credits from Firestore and caches them.
 * Otherwise it drops to guest mode, which signs out and clears the cache. The other taps open the
 * language picker, share sheet, store page, privacy and more-apps links, feedback email, login,
 * upgrade and account deletion. Picking a language saves the locale and restarts the task at
 * HomeActivity, and attachBaseContext applies the saved locale to every new instance.
 */
package com.elrotec.photoeditor.picsmaster.ai.user

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BaseActivity
import com.elrotec.photoeditor.picsmaster.activities.HomeActivity
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.ai.dialog.DeleteAccountDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityUserAccountBinding
import com.elrotec.photoeditor.picsmaster.dialog.LanguageDialog
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import kotlinx.coroutines.launch

class UserSettingsActivity : BaseActivity(), LanguageDialog.OnLanguage {
    private lateinit var binding: ActivityUserAccountBinding
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var firestoreManager: FirestoreManager
    private lateinit var deleteAccountDialog: DeleteAccountDialog
    private lateinit var adsCache: AdsCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and returns CONSUMED, so child views do not apply
        // the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        iStatus()

        // Must run before setupClickListeners and checkAuthState, because both read the lateinit
        // adsCache and firebaseAuth fields that are assigned here.
        initializeComponents()
        setupClickListeners()

        // Load cached data first for immediate display
        val cachedUserData = Cached.getUserData(this)
        // The cached copy only fills the screen while checkAuthState works. That check later
        // overwrites it with fresh data or clears it through guest mode.
        if (cachedUserData != null) {
            updateUI(
                cachedUserData.email,
                cachedUserData.userName,
                cachedUserData.monthlyCredits,
                cachedUserData.lifetimeCredits
            )
        }

        checkAuthState()

        onBackPressedDispatcher.addCallback(this){
           finish()
        }

    }

    private fun initializeComponents() {
        adsCache = AdsCache(this)

        // A false choice hides the profile header views. The auth flows below still set their
        // text, so the views stay hidden but current.
        if(!adsCache.getAiToolChoice()){
            binding.cLayer.visibility=View.GONE
            binding.tvName.visibility=View.GONE
            binding.tvEmail.visibility=View.GONE
            binding.tvWelcome.visibility=View.GONE
        }
        firebaseAuth = FirebaseAuth.getInstance()
        firestoreManager = FirestoreManager(this)
    }

    private fun setupClickListeners() {
        binding.iLanguage.setOnClickListener { showLanguageFragment() }
        binding.iShare.setOnClickListener { shareApp() }
        binding.iRate.setOnClickListener {
            // Uses the market scheme. If no app handles it, openUrl catches
            // ActivityNotFoundException and shows the error toast instead of crashing.
            openUrl("market://details?id=${packageName}")
        }
        binding.iPrivacy.setOnClickListener {
            openUrl(adsCache.getPrivacy())
        }
        binding.iFeedback.setOnClickListener { sendFeedback() }
        binding.iMore.setOnClickListener {
            openUrl(adsCache.getApps())
        }

        binding.tvDelete.setOnClickListener { showDeleteDialog() }
        binding.tvLogout.setOnClickListener {
            // Signs out locally, then setGuestMode clears the cached profile so it does not come
            // back on the next launch.
            firebaseAuth.signOut()
            setGuestMode()
        }

        binding.tvLogin.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    UserLoginActivity::class.java
                )
            )
        }

        binding.ctxBuy.setOnClickListener {
            val currentUser = firebaseAuth.currentUser
            // Only a signed-in user with a verified email reaches the upgrade screen. A guest or
            // unverified user is sent to login instead.
            if (currentUser != null && currentUser.isEmailVerified) {
                startActivity(Intent(this, UpgradeActivity::class.java))
            } else {
                startActivity(Intent(this, UserLoginActivity::class.java))
            }
        }
    }

    /**
     * Has three outcomes: no user means guest mode; a verified user after reload means a profile
     * load; anything else signs out. A missing user clears the cache before setGuestMode clears it
     * again.
     */
    private fun checkAuthState() {
        val currentUser = firebaseAuth.currentUser
        if (currentUser == null) {
            Cached.clearUserData(this)
            setGuestMode()
            return
        }

        // reload refreshes isEmailVerified from the server, since the local user object may hold
        // an older value.
        currentUser.reload()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (currentUser.isEmailVerified) {
                        Cached.setVerifiedUser(this, true)
                        loadUserData()
                    } else {
                        // An unverified account is signed out and sent to the login screen, and
                        // this screen closes so back does not return to it.
                        Cached.clearUserData(this)
                        firebaseAuth.signOut()
                        setGuestMode()
                        showToast(getString(R.string.please_verify_email_first))
                        startActivity(Intent(this, UserLoginActivity::class.java))
                        finish()
                    }
                } else {
                    // A failed reload is handled like a bad session: cache cleared, signed out,
                    // guest mode shown. This screen stays open.
                    Cached.clearUserData(this)
                    firebaseAuth.signOut()
                    setGuestMode()
                    showToast(getString(R.string.error_occ))
                }
            }
    }

    private fun loadUserData() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so updateUI never
        // runs on a destroyed screen.
        lifecycleScope.launch {
            try {
                val result = firestoreManager.getUserInfo()
                if (result.isSuccess){
                    // The result destructures into email, name and a credits pair, and the credits
                    // pair splits into monthly and lifetime counts.
                    val (email, userName, credits) = result.getOrThrow()
                    val (monthly, lifetime) = credits
                    Cached.saveUserData(this@UserSettingsActivity, email, userName,monthly,lifetime)
                    updateUI(email, userName, monthly, lifetime)
                }else if (result.exceptionOrNull() != null) {
                    Cached.clearUserData(this@UserSettingsActivity)
                    firebaseAuth.signOut()
                    setGuestMode()
                }
            }catch (_:Exception){
                Cached.clearUserData(this@UserSettingsActivity)
                firebaseAuth.signOut()
                setGuestMode()
            }

        }
    }

    /**
     * Clears both the cached profile and the verified flag. The credit counters keep their old
     * text but stay hidden with ctxCredits.
     */
    private fun setGuestMode() {
        Cached.clearUserData(this)
        Cached.setVerifiedUser(this, false)
        binding.tvDelete.visibility = View.GONE
        binding.tvLogout.visibility = View.GONE
        binding.tvLogin.visibility = View.VISIBLE
        binding.ctxCredits.visibility = View.GONE
        binding.tvEmail.text = getString(R.string.login_required)
        binding.tvName.text = getString(R.string.guest)
    }

    /**
     * Sets each visibility to the opposite of setGuestMode. A null userName leaves the name view
     * empty.
     */
    private fun updateUI(email: String, userName: String?, monthly: Int, lifetime: Int) {
        binding.tvDelete.visibility = View.VISIBLE
        binding.tvLogout.visibility = View.VISIBLE
        binding.tvLogin.visibility = View.GONE
        binding.ctxCredits.visibility = View.VISIBLE
        binding.tvEmail.text = email
        binding.tvName.text = userName
        binding.tvMonthly.text = monthly.toString()
        binding.tvLifetime.text = lifetime.toString()
    }

    private fun showLanguageFragment() {
        val languageDialog =LanguageDialog(this, this)
        languageDialog.show()
        // The window exists only after show, so the bottom-sheet animation is set after that call.
        languageDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.download_this) + "\n" + "https://play.google.com/store/apps/details?id=" + packageName
        )
        startActivity(intent)
    }

    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.error_occ))
        }
    }

    private fun sendFeedback() {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient
        // comes from adsCache.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(adsCache.getContact()))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.error_occ))
        }
    }

    private fun showDeleteDialog() {
        deleteAccountDialog = DeleteAccountDialog(this, object : OnCloseListener {
            override fun onClose() {
                val intent = Intent(this@UserSettingsActivity, HomeActivity::class.java)
                // After deletion, clearing the task drops every screen that still belongs to the
                // removed account, and HomeActivity starts fresh.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }

        })
        deleteAccountDialog.showDialog()
    }

    private fun showToast(message: String) {
        Config.showMessage(this, message)
    }

    override fun setLang(position: Int) {
        // Ignores any position outside SUPPORTED_LOCALES. For example, with 5 locales, position 5
        // or -1 does nothing.
        if (position >= 0 && position < LocaleManager.LocaleDef.SUPPORTED_LOCALES.size) {
            LocaleManager.setNewLocale(this, LocaleManager.LocaleDef.SUPPORTED_LOCALES[position])
            restartApp()
        }
    }

    private fun restartApp() {
        val intent = Intent(this, HomeActivity::class.java)
        // Clearing the whole task rebuilds every activity, so each one reads the new locale in
        // attachBaseContext.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the saved locale before any resources load, so getString
        // uses the chosen language.
        val context = LocaleManager.setLocale(newBase)
        super.attachBaseContext(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar home arrow closes this screen, the same as back.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
