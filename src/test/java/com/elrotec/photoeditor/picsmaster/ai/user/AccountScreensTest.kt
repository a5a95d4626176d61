package com.elrotec.photoeditor.picsmaster.ai.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.HomeActivity
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Register, verify, login, forget and the account settings, through the screens and the sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountScreensTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val auth get() = FirebaseAuth.getInstance()

    /**
     * Restores Locale.ENGLISH as the JVM default after every test, whether it passed or failed, so
     * a locale set during one test does not reach the next.
     */
    @After
    fun resetLocale() = Locale.setDefault(Locale.ENGLISH)

    /** The server and a network, nobody signed in. */
    private fun online() {
        // Zero credits and no subscription. setUp signs in a verified user of its own, which is
        // signed out next so the test starts with nobody signed in.
        AiToolKit.setUp(credits = 0, subscribed = false)
        auth.signOut()
    }

    /** A signed-out account with a sent verification link, followed when [verified]. */
    private fun account(verified: Boolean): String {
        val email = "u${System.nanoTime()}@gmail.com"
        auth.createUserWithEmailAndPassword(email, "Secret123")
        auth.currentUser!!.sendEmailVerification()
        // Only a followed link marks the address verified; otherwise the sent link stays pending.
        if (verified) FirebaseAuth.followVerificationLink(email)
        // Signing out leaves the account to be reached only through the login screen.
        auth.signOut()
        return email
    }

    /**
     * setup() runs create, start and resume, so views exist and listeners are attached before the
     * test touches them.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(ctx, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Runs the tasks already due on the main looper without moving its clock, unlike waitUntil.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.helper(id: Int) = findViewById<TextInputLayout>(id).helperText?.toString()

    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits for the next screen this one starts and checks its class. */
    private fun Activity.started(type: Class<*>): Intent {
        var next: Intent? = null
        // Polls because navigation follows asynchronous sign-in or database work.
        // nextStartedActivity removes the intent it returns, so the intent is kept in next as soon
        // as one appears.
        waitUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        assertEquals(type.name, next!!.component!!.className)
        return next!!
    }

    private fun userInfo() = runBlocking { FirestoreManager(ctx).getUserInfo().getOrThrow() }

    /**
     * Opens a fresh login screen, fills both fields and taps login. It returns the screen so the
     * caller can check its messages or the next screen.
     */
    private fun login(email: String, password: String) = open(UserLoginActivity::class.java).apply {
        type(R.id.inputEmail, email)
        type(R.id.inputPassword, password)
        click(R.id.tvLogin)
    }

    @Test
    fun registerThenVerifyThenLoginLandsOnHome() {
        online()
        val email = "new${System.nanoTime()}@gmail.com"
        val register = open(UserRegisterActivity::class.java)
        register.type(R.id.inputUserName, "Tester1")
        register.type(R.id.inputEmail, email)
        register.type(R.id.inputPassword, "Secret123")
        register.click(R.id.tvCreate)
        // The verification screen is built from the exact intent the register screen fired, so it
        // receives the same extras.
        val verify = open(UserVerificationActivity::class.java, register.started(UserVerificationActivity::class.java))

        verify.click(R.id.tvVerify)
        // Runs the posted callbacks so the refusal toast exists before lastMessage reads it.
        idle()
        assertEquals(verify.getString(R.string.please_verify_email_first), lastMessage())

        // Returns true here because the address has a pending link from registration.
        assertTrue(FirebaseAuth.followVerificationLink(email))
        verify.click(R.id.tvVerify)
        val toLogin = verify.started(UserLoginActivity::class.java)
        // The credits document holds the email, the user name typed at registration, and zero
        // monthly and zero lifetime credits.
        assertEquals(Triple(email, "Tester1", 0 to 0), userInfo())
        // The login screen opened with the verification screen's intent goes straight to home
        // without any credentials being typed.
        open(UserLoginActivity::class.java, toLogin).started(HomeActivity::class.java)
    }

    @Test
    fun registerRefusesShortNameForeignMailWeakPasswordAndTakenMail() {
        online()
        val register = open(UserRegisterActivity::class.java)
        register.type(R.id.inputUserName, "Bob")
        register.type(R.id.inputEmail, "bob@example.org")
        register.type(R.id.inputPassword, "secret123")
        // Each field is wrong in one way: Bob has 3 characters against the required 6, example.org
        // is not an accepted provider, and secret123 has no capital letter. All three messages
        // appear after a single click.
        register.click(R.id.tvCreate)
        idle()
        assertEquals(register.getString(R.string.username_must_be_at_least_6_characters), register.error(R.id.txtUserName))
        assertEquals(register.getString(R.string.unsupported_email_provider), register.error(R.id.txtEmail))
        assertEquals(register.getString(R.string.must_contain_at_least_one_uppercase_letter), register.helper(R.id.txtPassword))

        register.type(R.id.inputUserName, "Robert")
        // Every field is now valid, so the only error left is the address already taken by the
        // unverified account, and no screen starts.
        register.type(R.id.inputEmail, account(verified = false))
        register.type(R.id.inputPassword, "Secret123")
        register.click(R.id.tvCreate)
        idle()
        assertEquals(register.getString(R.string.email_already_registered), register.error(R.id.txtEmail))
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun verifiedLoginGetsCreditsDocumentThenHome() {
        online()
        val email = account(verified = true)
        // A verified login with no credits document creates one, using the part of the address
        // before @ as the name, and caches the verified flag.
        login(email, "Secret123").started(HomeActivity::class.java)
        assertTrue(Cached.isVerifiedUser(ctx))
        assertEquals(Triple(email, email.substringBefore("@"), 0 to 0), userInfo())
    }

    @Test
    fun unverifiedLoginGoesToVerify() {
        online()
        val email = account(verified = false)
        val next = login(email, "Secret123").started(UserVerificationActivity::class.java)
        assertEquals(email, next.getStringExtra("email"))
        // The unverified user is signed out again, and the verified flag is not cached.
        assertNull(auth.currentUser)
        assertFalse(Cached.isVerifiedUser(ctx))
    }

    @Test
    fun loginBlocksWeakPasswordAndReportsWrongOne() {
        online()
        val email = account(verified = true)
        val screen = login(email, "secret12")
        // secret12 has no capital letter, so login is blocked before any sign-in attempt, which is
        // why nobody is signed in.
        assertEquals(screen.getString(R.string.must_contain_at_least_one_uppercase_letter), screen.helper(R.id.txtPassword))
        assertNull(auth.currentUser)

        screen.type(R.id.inputPassword, "Secret999")
        screen.click(R.id.tvLogin)
        idle()
        // Secret999 passes the local rule but is the wrong password, so the incorrect message
        // shows in the same helper and no screen starts.
        assertEquals(screen.getString(R.string.email_or_password_is_incorrect), screen.helper(R.id.txtPassword))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun forgetSendsResetMailToKnownAddressOnly() {
        online()
        val email = account(verified = true)
        val login = open(UserLoginActivity::class.java)
        login.click(R.id.tvForget)
        val forget = open(UserForgetActivity::class.java, login.started(UserForgetActivity::class.java))

        forget.type(R.id.inputEmail, "nobody@gmail.com")
        forget.click(R.id.tvSend)
        idle()
        assertEquals(forget.getString(R.string.failed_to_send_reset_password_email), lastMessage())
        // An address without an account fails with a toast and leaves the screen open. The known
        // address below gets the mail and the screen finishes.
        assertFalse(forget.isFinishing)

        forget.type(R.id.inputEmail, email)
        forget.click(R.id.tvSend)
        idle()
        assertEquals(forget.getString(R.string.password_reset_email_sent), lastMessage())
        assertTrue(forget.isFinishing)
    }

    @Test
    fun settingsShowsUserAndCreditsAndLogsOut() {
        // Keeps setUp's signed-in user with 5 lifetime credits; the name tester comes from
        // createUserCredits there.
        AiToolKit.setUp(credits = 5, subscribed = false)
        val screen = open(UserSettingsActivity::class.java)
        // The figures load asynchronously, so the test waits for the lifetime count to read 5
        // before checking the other fields.
        waitUntil { screen.text(R.id.tvLifetime) == "5" }
        assertEquals(auth.currentUser!!.email, screen.text(R.id.tvEmail))
        assertEquals("tester", screen.text(R.id.tvName))
        screen.click(R.id.ctxBuy)
        screen.started(UpgradeActivity::class.java)

        screen.click(R.id.tvLogout)
        // Logout signs the user out and switches the screen in place: the login button shows and
        // the credits block hides.
        assertNull(auth.currentUser)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvLogin).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ctxCredits).visibility)
    }

    @Test
    fun settingsSendsUnverifiedUserToLogin() {
        online()
        val email = account(verified = false)
        auth.signInWithEmailAndPassword(email, "Secret123")
        val screen = open(UserSettingsActivity::class.java)
        screen.started(UserLoginActivity::class.java)
        // A signed-in but unverified user opening settings is signed out and sent to login, and
        // settings finishes itself.
        assertNull(auth.currentUser)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun languageSwitchStoresKeyAndRestartsHome() {
        AiToolKit.setUp(credits = 0, subscribed = false)
        val screen = open(UserSettingsActivity::class.java)
        screen.click(R.id.iLanguage)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvLanguage)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // Measuring and laying out the list by hand at 1000x4000 creates its view holders. Without
        // a layout pass, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rlLayer).performClick()
        dialog.findViewById<View>(R.id.ivConfirm).performClick()

        // Picking position 1 stores es under language_key in the default preferences.
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(ctx).getString("language_key", null))
        val home = screen.started(HomeActivity::class.java)
        // Home restarts with CLEAR_TASK while settings finishes.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deleteAccountNeedsTheRightPassword() {
        AiToolKit.setUp(credits = 0, subscribed = false)
        val email = auth.currentUser!!.email!!
        val screen = open(UserSettingsActivity::class.java)
        // The test waits for the delete button to become visible before tapping it.
        waitUntil { screen.findViewById<View>(R.id.tvDelete).visibility == View.VISIBLE }
        screen.click(R.id.tvDelete)
        val dialog = ShadowDialog.getLatestDialog()
        val password = dialog.findViewById<EditText>(R.id.inputPassword)
        val confirm = dialog.findViewById<View>(R.id.tvConfirm)

        password.setText("Wrong1234")
        confirm.performClick()
        idle()
        assertEquals(screen.getString(R.string.incorrect_password),
            dialog.findViewById<TextInputLayout>(R.id.txtPassword).helperText?.toString())
        // After a wrong password the account still has sign-in methods, so it was not deleted.
        assertTrue(auth.fetchSignInMethodsForEmail(email).result.signInMethods!!.isNotEmpty())

        password.setText("Secret123")
        confirm.performClick()
        val home = screen.started(HomeActivity::class.java)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // With the right password no sign-in methods remain, the user is signed out and home
        // restarts with CLEAR_TASK.
        assertTrue(auth.fetchSignInMethodsForEmail(email).result.signInMethods!!.isEmpty())
        assertNull(auth.currentUser)
    }
}
