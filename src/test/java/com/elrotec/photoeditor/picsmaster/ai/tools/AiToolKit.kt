package com.elrotec.photoeditor.picsmaster.ai.tools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.config.FirestoreManager
import com.elrotec.photoeditor.picsmaster.views.PaintImageView
import com.android.providers.media.MediaProvider
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** What the AI screen tests share: the server, a signed-in user, the network, a photo, waiting. */
object AiToolKit {
    val ctx get() = RuntimeEnvironment.getApplication()

    /** Starts the stand-in server; a Wi-Fi network with internet; a verified user with [credits]. */
    fun setUp(credits: Int, subscribed: Boolean = true) {
        StubServer.start()
        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)

        val email = "user${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, "Secret123")
        auth.currentUser!!.sendEmailVerification()
        FirebaseAuth.followVerificationLink(email)
        Cached.setVerifiedUser(ctx, true)
        val manager = FirestoreManager(ctx)
        runBlocking {
            manager.createUserCredits(email, "tester").getOrThrow()
            if (credits > 0) manager.addOneTimeCredits(credits).getOrThrow()
        }
        Cached.setReportDialogShown(ctx, true)
        Cached(ctx).setSubscribe(subscribed)
        Cached(ctx).setPurchase(subscribed)
    }

    /** Monthly plus lifetime credits of the signed-in user. */
    fun credits(): Int = runBlocking { FirestoreManager(ctx).getUserInfo().getOrThrow().third.let { it.first + it.second } }

    /** A JPEG the picker would hand over: a [border] frame around a [centre] square. */
    fun photo(w: Int = 60, h: Int = 40, border: Int, centre: Int = border): File {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(border)
        for (x in w / 4 until w * 3 / 4) for (y in h / 4 until h * 3 / 4) bmp.setPixel(x, y, centre)
        val file = File(ctx.cacheDir, "photo${System.nanoTime()}.jpg")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    /** Starts a screen as PickerActivity does: one extra, image_path. */
    fun <T : Activity> start(type: Class<T>, photo: File): ActivityController<T> =
        Robolectric.buildActivity(type, Intent(ctx, type).putExtra("image_path", photo.absolutePath)).setup()

    /** On Android Retrofit hands its callbacks to the main thread; it tells Android by the VM's name. */
    fun androidRetrofit() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }

    /** Runs the main looper (its clock too) and lets the other threads work, until [done]. */
    fun waitUntil(seconds: Long = 20, step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Each channel of [actual] within [tolerance] of [expected] (the photo travels as JPEG). */
    fun assertNear(expected: Int, actual: Int, tolerance: Int = 16) {
        val ok = (0..2).all { Math.abs((expected shr (8 * it) and 0xff) - (actual shr (8 * it) and 0xff)) <= tolerance }
        check(ok) { "expected %08x, was %08x".format(expected, actual) }
    }

    /** Draws horizontal strokes over the part [from]..[to] (fractions) of the picture a PaintImageView shows. */
    fun paintOver(view: View, picture: Bitmap, from: Float, to: Float) {
        val scale = minOf(view.width / picture.width.toFloat(), view.height / picture.height.toFloat())
        val left = (view.width - picture.width * scale) / 2
        val top = (view.height - picture.height * scale) / 2
        var y = from
        while (y <= to) {
            val py = top + y * picture.height * scale
            val x0 = left + from * picture.width * scale
            val x1 = left + to * picture.width * scale
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to x0, MotionEvent.ACTION_MOVE to (x0 + x1) / 2,
                    MotionEvent.ACTION_MOVE to x1, MotionEvent.ACTION_UP to x1)) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, py, 0))
            }
            y += 0.05f
        }
    }

    /** Watches the rewarded ad the upgrade dialog offers. */
    fun watchAd() {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.eWatch).performClick()
    }

    /** The text of the app's last message (Config.showMessage), or null. */
    fun lastMessage(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.msg)?.text?.toString()

    /** Waits, as a user does before tapping, until the screen shows the picked photo. */
    fun photoShown(screen: Activity) = waitUntil {
        when (val picture = screen.findViewById<View>(R.id.ivImage)) {
            is PaintImageView -> picture.getOriginalBitmap() != null
            else -> (picture as ImageView).drawable != null
        }
    }

    /** The intent ShareActivity was started with, once the screen has saved. */
    fun shareIntent(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The file ShareActivity was given, once the screen has saved. */
    fun sharedFile(activity: Activity): Bitmap = BitmapFactory.decodeFile(shareIntent(activity).getStringExtra("path")!!)

    /**
     * A server on 127.0.0.1 that answers each request with [answer] (status and JSON, by path)
     * and counts them. The settings named are pointed at it.
     */
    fun testServer(vararg settings: String, answer: (String) -> Pair<Int, String>): AtomicInteger {
        val hits = AtomicInteger()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { ex ->
            hits.incrementAndGet()
            val (status, body) = answer(ex.requestURI.path)
            val bytes = body.toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
        settings.forEach { System.setProperty(it, "http://127.0.0.1:${http.address.port}/") }
        return hits
    }
}
