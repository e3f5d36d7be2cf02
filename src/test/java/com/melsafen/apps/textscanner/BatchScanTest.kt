package com.melsafen.apps.textscanner

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.views.activities.MultipleScanActivity
import com.melsafen.apps.textscanner.views.activities.MultipleScanResultActivity
import com.melsafen.apps.textscanner.views.activities.ScanResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.ScanService

class BatchScanTest : AppTest() {
    private fun open(vararg words: String): MultipleScanActivity {
        val uris = words.mapTo(ArrayList()) { picture(it).toString() }
        val scan = launch(MultipleScanActivity::class.java, Intent().putExtra("type", "batch_scan").putStringArrayListExtra("image_uri", uris))
        // The progress bar goes away once the pictures are loaded.
        waitFor { scan.v(R.id.load_image_pb).visibility == View.GONE }
        return scan
    }

    private fun Activity.v(id: Int) = findViewById<View>(id)
    private fun Activity.title() = findViewById<TextView>(R.id.title_tv).text.toString()
    private fun Activity.shown(id: Int) = ((findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap).let { it.width to it.height }
    private fun Activity.arrows() = listOf(v(R.id.previous_iv).visibility, v(R.id.next_iv).visibility)

    @Test
    fun batchOfTwoOpensBothResultsInOrderAndTakesBackAnEditedRow() {
        val scan = open("HELLO", "WORLD")
        assertEquals("Image 1 of 2", scan.title())
        scan.v(R.id.scan_iv).performClick()
        // Scanning runs in the background, so the test waits until the result screen is started.
        waitFor { shadowOf(scan).peekNextStartedActivity() != null }
        assertEquals(1, prefs.getInt("el_status", 0))
        val results = next(scan, MultipleScanResultActivity::class.java)
        val rv = results.v(R.id.scans_rv)
        assertEquals(listOf("HELLO", "WORLD"), all(rv, R.id.scan_tv).map { (it as TextView).text.toString() })
        // One database row per image, each with language "en".
        assertEquals(setOf("HELLO" to "en", "WORLD" to "en"), runBlocking { AppDatabase.getDatabase(app).scanHistoryDao().getAllScanHistory() }.map { it.text to it.lang }.toSet())

        // Rows share the scan_rl id, so index 1 is the second image's row.
        all(rv, R.id.scan_rl)[1].performClick()
        val detail = shadowOf(results).nextStartedActivityForResult
        assertEquals(ScanResultActivity::class.java.name, detail.intent.component?.className)
        val model = detail.intent.getParcelableExtra("scan_model", ScanHistory::class.java)!!
        assertEquals("WORLD", model.text)
        model.text = "EDITED"
        // RESULT_OK with the edited model replaces that row in place and keeps the order.
        shadowOf(results).receiveResult(detail.intent, Activity.RESULT_OK, Intent().putExtra("scan_model", model))
        assertEquals(listOf("HELLO", "EDITED"), all(rv, R.id.scan_tv).map { (it as TextView).text.toString() })
    }

    @Test
    fun arrowsTitleAndRemoval() {
        val scan = open("A", "B", "C")
        assertEquals("Image 1 of 3", scan.title())
        assertEquals(listOf(View.GONE, View.VISIBLE), scan.arrows())
        scan.v(R.id.next_iv).performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), scan.arrows())
        scan.v(R.id.next_iv).performClick()
        assertEquals("Image 3 of 3", scan.title())
        assertEquals(listOf(View.VISIBLE, View.GONE), scan.arrows())

        // Rotating, then cancelling, removes the third image and drops its pending rotation; the
        // screen moves to the new last image.
        scan.v(R.id.rotate_iv).performClick()
        scan.v(R.id.cancel_iv).performClick()
        assertEquals(0f, scan.v(R.id.selected_image_iv).rotation)
        assertEquals("Image 2 of 2", scan.title())
        assertEquals(listOf(View.VISIBLE, View.GONE), scan.arrows())
        assertEquals(scan.getString(R.string.cancel), scan.findViewById<TextView>(R.id.cancel_tv).text.toString())
        scan.v(R.id.previous_iv).performClick()
        assertEquals("Image 1 of 2", scan.title())
        assertEquals(listOf(View.GONE, View.VISIBLE), scan.arrows())
        // With two images left, cancelling finishes the screen instead of removing one, and the
        // title is left as it was.
        scan.v(R.id.cancel_iv).performClick()
        assertTrue(scan.isFinishing)
        assertEquals("Image 1 of 2", scan.title())
    }

    @Test
    fun rotationIsBakedInBeforeNavigatingAndCropCutsTheCurrentImage() {
        val scan = open("HELLO", "WORLD")
        assertEquals(900 to 220, scan.shown(R.id.selected_image_iv))
        scan.v(R.id.rotate_iv).performClick()
        assertEquals(90f, scan.v(R.id.selected_image_iv).rotation)
        // Leaving an image applies its 90° to the bitmap: back on it, 900×220 has become 220×900
        // and the view rotation is 0 again.
        scan.v(R.id.next_iv).performClick()
        waitFor { scan.title() == "Image 2 of 2" }
        scan.v(R.id.previous_iv).performClick()
        assertEquals(220 to 900, scan.shown(R.id.selected_image_iv))
        assertEquals(0f, scan.v(R.id.selected_image_iv).rotation)

        scan.v(R.id.rotate_iv).performClick()
        // Cropping applies the pending rotation first: 220×900 turned again gives 900×220.
        scan.v(R.id.crop_iv).performClick()
        waitFor { scan.v(R.id.crop_image_rl).visibility == View.VISIBLE }
        assertEquals(900 to 220, scan.shown(R.id.crop_image_iv))
        // While cropping, both arrows and the action bar are hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), scan.arrows() + scan.v(R.id.actions_ll).visibility)
        val crop = scan.v(R.id.crop_image_iv)
        val t = SystemClock.uptimeMillis()
        // Dragging from the top-left corner to the middle of the bottom edge keeps about half the
        // width (900 / 2 = 450) and the full 220 height, hence the range 400..500.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, crop.width / 2f, crop.height.toFloat(), 0))
        scan.v(R.id.done_crop_iv).performClick()
        val (w, h) = scan.shown(R.id.selected_image_iv)
        assertTrue("$w x $h", w in 400..500 && h == 220)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), scan.arrows() + scan.v(R.id.actions_ll).visibility)
    }

    @Test
    fun aDeviceWithoutScansLeftGetsTheNoScansSheet() {
        // With the service's count for this device set to 3, the scan is refused: the watch-ad
        // sheet shows, el_status becomes 2 and no result screen starts.
        ScanService.setScans(deviceId, 3)
        val scan = open("HELLO", "WORLD")
        scan.v(R.id.scan_iv).performClick()
        waitFor { dialogTexts().contains(scan.getString(R.string.watch_ad)) }
        assertEquals(2, prefs.getInt("el_status", 0))
        assertNull(shadowOf(scan).peekNextStartedActivity())
    }
}
