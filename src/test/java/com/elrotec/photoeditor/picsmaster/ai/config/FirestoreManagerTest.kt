/*
 * Checks how FirestoreManager spends credits for a new account. Before each test, the active
 * network reports internet capability, a user with a unique email is created, and
 * createUserCredits makes that user's credit record. Each test then calls the manager's suspending
 * methods inside runBlocking and reads back the results they return.
 */
package com.elrotec.photoeditor.picsmaster.ai.config

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.model.CreditType
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirestoreManagerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val manager = FirestoreManager(ctx)

    @Before
    fun newVerifiedAccount() {
        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Marks the active network as having internet capability for this test.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val email = "user${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "Secret123")
        // getOrThrow makes setup fail at once if the credit record cannot be made.
        runBlocking { manager.createUserCredits(email, "tester").getOrThrow() }
    }

    @Test
    fun withoutCreditsNothingIsSpent() = runBlocking {
        assertEquals("Insufficient credits", manager.updateCredits(1).exceptionOrNull()?.message)
        // A refused spend leaves both counts in the third element of getUserInfo at 0.
        assertEquals(Pair(0, 0), manager.getUserInfo().getOrThrow().third)
    }

    @Test
    fun monthlyCreditsGoBeforeLifetime() = runBlocking {
        manager.handleNewSubscription(ctx, ctx.getString(R.string.a_weekly_package), 25).getOrThrow()
        manager.addOneTimeCredits(3).getOrThrow()
        // Spending 2 takes them from the monthly credits: 25 becomes 23, the lifetime credits stay
        // at 3, and the type reported is MONTHLY.
        assertEquals(Triple(23, 3, CreditType.MONTHLY), manager.updateCredits(2).getOrThrow())
    }
}
