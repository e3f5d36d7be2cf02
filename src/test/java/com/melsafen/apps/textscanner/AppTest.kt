package com.melsafen.apps.textscanner

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsafen.apps.textscanner.utils.AdManager
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ScanService
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The host for the app under test: the scan-service stand-in on loopback, a Wi-Fi network, a
 * device id of its own for each test, and the app's process-wide singletons reset as a new process
 * would have them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = PreferenceManager.getInstance(app)
    lateinit var deviceId: String

    @Before
    fun setUpHost() {
        ScanService.start()
        // Nulls each class's private static `instance` so the next getInstance builds a fresh one
        // on this test's application; otherwise data cached by an earlier test would carry over.
        for (c in listOf(PreferenceManager::class.java, AppDatabase::class.java, AdManager::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // A new id in each test keeps the service's per-device scan count from carrying over
        // between tests.
        deviceId = "device-${System.nanoTime()}"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        network(true)
    }

    fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Null capabilities make the active network look disconnected; "on" gives it Wi-Fi
        // transport.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, if (on) caps else null)
    }

    /** Runs the main looper until [done] holds; the app's IO work and the service run meanwhile. */
    fun waitFor(done: () -> Boolean) {
        // After 60 s the check fails with "timed out" instead of hanging on a condition that never
        // holds.
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            // Idling first delivers the callbacks that background work posted to the main thread
            // before [done] is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A picture file holding [text] in large print (blank when null), as a camera would give. */
    fun picture(text: String?, name: String = "pic${System.nanoTime()}.png"): Uri {
        val image = BufferedImage(900, 220, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 900, 220)
            color = Color.BLACK
            font = Font(Font.SANS_SERIF, Font.BOLD, 64)
            // Baseline 140 in a 220-pixel-high image leaves room for the 64-point glyphs above and
            // below.
            text?.let { drawString(it, 40, 140) }
            dispose()
        }
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    /** Opens the screen that [from] started last, checking it is [cls]. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Null when the latest dialog has been dismissed, not only when none was made.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts the view tree shows, in order. */
    fun texts(view: View?): List<String> = when {
        // Hidden subtrees add nothing, so the list matches what a user would see.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun dialogTexts() = texts(dialog()?.window?.decorView)

    /** Every view under [root] with [id] (rows of a list share one). */
    fun all(root: View, id: Int): List<View> = listOfNotNull(root.takeIf { it.id == id }) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), id) } } ?: emptyList())
}
