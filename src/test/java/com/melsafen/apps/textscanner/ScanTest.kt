/*
 * Robolectric tests for the single-image scan screen, which talks to the stubbed ScanService.
 * open() launches it on a generated picture and waits until its action bar is visible. A tap on
 * scan ends either in ScanResultActivity or in an error dialog, checked through error(). The tests
 * check the stored rows and the scan_count and el_status prefs after each outcome, along with the
 * rotate and crop flow and the sheet shown when no scans are left.
 */
package com.melsafen.apps.textscanner

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.views.activities.ScanActivity
import com.melsafen.apps.textscanner.views.activities.ScanResultActivity
import com.melsafen.apps.textscanner.views.activities.SubscriptionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.ScanService
import java.io.File

class ScanTest : AppTest() {
    /**
     * A null text gives a picture with no text in it.
     */
    private fun open(text: String?) = launch(ScanActivity::class.java, Intent().putExtra("image_uri", picture(text).toString())).also { s ->
        waitFor { s.findViewById<View>(R.id.actions_ll).visibility == View.VISIBLE }
    }

    private fun tap(s: ScanActivity, id: Int = R.id.scan_iv) = s.findViewById<View>(id).performClick()

    /**
     * Starting the result screen is asynchronous, so the test waits for a started activity before
     * reading it.
     */
    private fun result(s: ScanActivity): ScanResultActivity {
        waitFor { shadowOf(s).peekNextStartedActivity() != null }
        return next(s, ScanResultActivity::class.java)
    }

    private fun text(r: ScanResultActivity) = r.findViewById<TextView>(R.id.scanned_text_et).text.toString()
    private fun rows() = runBlocking { AppDatabase.getDatabase(app).scanHistoryDao().getAllScanHistory() }

    /**
     * Once the error dialog is dismissed, nothing must have been started.
     */
    private fun error(s: ScanActivity, message: Int) {
        waitFor { dialogTexts().contains(s.getString(message)) }
        dialog()!!.findViewById<View>(R.id.button_tv).performClick()
        assertNull(shadowOf(s).peekNextStartedActivity())
    }

    @Test
    fun aPictureWithALineOfTextComesBackAsThatTextSavedAndCounted() {
        val s = open("HELLO WORLD")
        tap(s)
        assertEquals("HELLO WORLD", text(result(s)))
        // The stored row has the language code "en".
        assertEquals(listOf("HELLO WORLD" to "en"), rows().map { it.text to it.lang })
        assertEquals(1L, prefs.getLong("scan_count", 0))
        // With no el_status stored beforehand, one successful scan leaves it at 1.
        assertEquals(1, prefs.getInt("el_status", 0))
    }

    @Test
    fun failuresEndInTheirDialogs() {
        val blank = open(null)
        tap(blank)
        error(blank, R.string.this_image_does_not_contain_any_text)
        // Network is switched off only for this attempt and restored before the next.
        network(false)
        tap(blank)
        error(blank, R.string.please_check_your_internet_and_try_again)
        network(true)
        // The service rejects an empty device id: first at the eligibility request, then at the scan.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "")
        prefs.putInt("el_status", 0)
        open("HELLO").let { tap(it); error(it, R.string.something_went_wrong_try_again) }
        // The eligibility request fails with the empty id, so el_status stays 0.
        assertEquals(0, prefs.getInt("el_status", 0))
        prefs.putInt("el_status", 1)
        open("HELLO").let { tap(it); error(it, R.string.something_went_wrong_try_again) }
        // None of the failed scans stored a row.
        assertEquals(0, rows().size)
    }

    @Test
    fun withHistoryOffAKnownDeviceScansUnsavedAsTempJpg() {
        prefs.putBoolean("save_scan_history", false)
        prefs.putInt("el_status", 1)
        // scan_count 2 makes this the third scan: the count becomes 3 and el_status moves from 1
        // to 2, as in HomeTest.
        prefs.putLong("scan_count", 2)
        val s = open("HELLO WORLD")
        tap(s)
        val scan = result(s).intent.getParcelableExtra<ScanHistory>("scan_model")!!
        assertEquals(0, rows().size)
        // Unsaved scans reuse one temp.jpg under Pictures/scans.
        assertTrue(scan.imageUri.endsWith("/temp.jpg"))
        assertTrue(File(app.getExternalFilesDir("Pictures"), "scans/temp.jpg").exists())
        assertEquals(3L, prefs.getLong("scan_count", 0))
        assertEquals(2, prefs.getInt("el_status", 0))
    }

    @Test
    fun rotateCyclesAndCropTakesTheRotatedImage() {
        val s = open("HELLO")
        val preview = s.findViewById<ImageView>(R.id.selected_image_iv)
        // Each tap adds 90 degrees and 360 wraps to 0, so five taps give 90, 180, 270, 0, 90.
        assertEquals(listOf(90f, 180f, 270f, 0f, 90f), List(5) { tap(s, R.id.rotate_iv); preview.rotation })
        tap(s, R.id.crop_iv)
        waitFor { s.findViewById<View>(R.id.crop_actions_ll).visibility == View.VISIBLE }
        val crop = (s.findViewById<ImageView>(R.id.crop_image_iv).drawable as BitmapDrawable).bitmap
        // The crop view gets a 220 by 900 bitmap, the image already turned by the 90 degrees left
        // after five taps.
        assertEquals(220 to 900, crop.width to crop.height)
        tap(s, R.id.done_crop_iv)
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.selected_image_rl).visibility)
        assertEquals(View.GONE, s.findViewById<View>(R.id.crop_image_rl).visibility)
        // After the crop the rotation is built into the bitmap, so the preview's rotation returns
        // to 0.
        assertEquals(0f, preview.rotation)
        assertEquals(220, (preview.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun noScansLeftOffersSubscriptionOrAnAdThatScans() {
        // The stubbed service reports 3 scans already used for this device.
        ScanService.setScans(deviceId, 3)
        val s = open("HELLO WORLD")
        // Each call taps scan again and waits for the sheet that offers the ad.
        fun sheet(button: Int) {
            tap(s)
            waitFor { dialogTexts().contains(s.getString(R.string.watch_ad)) }
            dialog()!!.findViewById<View>(button).performClick()
        }
        sheet(R.id.subscribe_btn)
        // Choosing subscribe sets el_status to 2 and opens the subscription screen.
        assertEquals(2, prefs.getInt("el_status", 0))
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(s).nextStartedActivity.component?.className)
        sheet(R.id.watch_ad_btn)
        // Watching the ad lets the same scan go through to its result.
        assertEquals("HELLO WORLD", text(result(s)))
    }
}
