package com.melsafen.apps.textscanner

import android.graphics.Bitmap
import android.graphics.Canvas
import com.melsafen.apps.textscanner.views.activities.HomeActivity
import org.junit.Test
import java.io.File

/**
 * The README's start command (not part of the test suite): boots the app's host with the scan
 * service on loopback and a Wi-Fi network, launches HomeActivity, prints what the screen shows and
 * writes it to target/home.png.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val home = launch(HomeActivity::class.java)
        println("Text Scanner is running; the scan service is at ${System.getProperty("text_scanner.api_url")}")
        println("Home screen: " + texts(home.window.decorView).joinToString(" | "))
        println("Dialog on top: " + dialogTexts().joinToString(" | "))
        val root = home.window.decorView
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must exist for the
        // write to succeed.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png")
    }
}
