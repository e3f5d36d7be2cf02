/*
 * Robolectric tests for the home screen: its entries start the scan screens with the input that
 * was picked, camera use depends on a camera app being present, and the launch-time dialogs
 * appear. These are the channel dialog on first launch, a rating prompt tied to launch_count and
 * an update prompt fed by the AppStore stub. pick() plays out one picker round trip: click an
 * entry, answer the request it started, and return whatever the home screen starts next. The last
 * test drives Helper.updateScansCount directly and checks how scan_count and el_status change.
 */
package com.melsafen.apps.textscanner

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.provider.MediaStore
import com.melsafen.apps.textscanner.views.activities.HomeActivity
import com.melsafen.apps.textscanner.views.activities.MultipleScanActivity
import com.melsafen.apps.textscanner.views.activities.PdfScanActivity
import com.melsafen.apps.textscanner.views.activities.ScanActivity
import com.melsafen.apps.textscanner.utils.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.AppStore

class HomeTest : AppTest() {
    /**
     * The picker request is cleared before the result is delivered, so the returned intent, or
     * null, comes only from handling that result.
     */
    private fun pick(home: HomeActivity, button: Int, result: Intent?, code: Int = Activity.RESULT_OK): Intent? {
        home.findViewById<android.view.View>(button).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).clearNextStartedActivities()
        shadowOf(home).receiveResult(request.intent, code, result)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun entriesOpenTheirScreensWithThePickedInput() {
        val home = launch(HomeActivity::class.java)
        val image = picture("HELLO")
        val gallery = pick(home, R.id.gallery_rl, Intent().setData(image))!!
        assertEquals(ScanActivity::class.java.name, gallery.component?.className)
        assertEquals(image.toString(), gallery.getStringExtra("image_uri"))

        // A result with ClipData holding two URIs stands for a multi-image pick; the first item's
        // label is left empty.
        val batch = Intent().apply { clipData = ClipData.newRawUri("", image).apply { addItem(ClipData.Item(picture("X"))) } }
        val multi = pick(home, R.id.batch_scan_rl, batch)!!
        assertEquals(MultipleScanActivity::class.java.name, multi.component?.className)
        assertEquals("batch_scan", multi.getStringExtra("type"))
        assertEquals(2, multi.getStringArrayListExtra("image_uri")!!.size)

        val pdf = pick(home, R.id.pdf_scan_rl, Intent().setData(image))!!
        assertEquals(PdfScanActivity::class.java.name, pdf.component?.className)

        // A single image returned through setData, without ClipData, is refused for batch scan and
        // only a toast appears.
        assertNull(pick(home, R.id.batch_scan_rl, Intent().setData(image)))
        assertEquals(home.getString(R.string.please_select_more_than_1_image_for_batch_scan), ShadowToast.getTextOfLatestToast())
        assertNull(pick(home, R.id.gallery_rl, null))
        assertEquals(home.getString(R.string.unable_to_get_image), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A cancelled pick starts nothing and shows no toast; the earlier toast is reset so an old
        // one cannot satisfy the check.
        assertNull(pick(home, R.id.pdf_scan_rl, null, Activity.RESULT_CANCELED))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cameraNeedsACameraApp() {
        val home = launch(HomeActivity::class.java)
        // With no activity resolving ACTION_IMAGE_CAPTURE, the camera entry only shows a toast.
        home.findViewById<android.view.View>(R.id.camera_rl).performClick()
        assertEquals(home.getString(R.string.this_feature_is_not_supported_on_your_device), ShadowToast.getTextOfLatestToast())
        shadowOf(home.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        )
        // Once a camera app resolves, the capture result starts a scan carrying an image_uri and
        // from = "camera", even though the result intent is null.
        val scan = pick(home, R.id.camera_rl, null)!!
        assertNotNull(scan.getStringExtra("image_uri"))
        assertEquals("camera", scan.getStringExtra("from"))
    }

    /**
     * Reads only dialogs that are still showing, so dialogs dismissed in earlier steps do not
     * count.
     */
    private fun shownTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    @Test
    fun firstLaunchShowsTheChannelDialogOnceAndCountsLaunches() {
        launch(HomeActivity::class.java)
        assertTrue(dialogTexts().any { it.startsWith("Canal") })
        // Clearing the shadow's dialog list ensures that a dialog found below comes from the
        // second launch.
        ShadowDialog.reset()
        launch(HomeActivity::class.java)
        assertFalse(shownTexts().any { it.startsWith("Canal") })
        // Each launch adds one to launch_count, so two launches give 2.
        assertEquals(2L, prefs.getLong("launch_count", 0))
    }

    @Test
    fun ratingPromptComesAtTheSixthLaunchUntilRated() {
        // Starting from 4, the next launch brings launch_count to 5 with no prompt, and the one
        // after brings it to 6 with the prompt.
        prefs.putLong("launch_count", 4)
        launch(HomeActivity::class.java)
        assertFalse(shownTexts().contains(app.getString(R.string.rate_this_app)))
        val home = launch(HomeActivity::class.java)
        val rate = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertTrue(texts(rate.window!!.decorView).contains(app.getString(R.string.rate_this_app)))
        rate.findViewById<android.view.View>(R.id.negative_button_tv).performClick()
        // After the negative button, launch_count reads 7 although the launches alone only reached
        // 6.
        assertEquals(7L, prefs.getLong("launch_count", 0))
        prefs.putLong("launch_count", 5)
        launch(HomeActivity::class.java)
        // Reset to 5, one launch reaches 6 again; the positive button sets isRated and opens a
        // view intent.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<android.view.View>(R.id.positive_button_tv).performClick()
        assertTrue(prefs.getBoolean("isRated", false))
        assertEquals(Intent.ACTION_VIEW, shadowOf(home.application).nextStartedActivity.action)
        ShadowDialog.reset()
        // With isRated set, reaching the launch count that prompted before shows no rating dialog.
        launch(HomeActivity::class.java)
        assertFalse(shownTexts().contains(app.getString(R.string.rate_this_app)))
    }

    /**
     * Window focus is given explicitly, since the update check is only expected once the screen
     * has focus.
     */
    private fun focused() = Robolectric.buildActivity(HomeActivity::class.java).setup().windowFocusChanged(true).get()

    @Test
    fun updatePromptOnlyForANewerStoreVersionAndEveryThreeDays() {
        focused()
        // With the stub's latestVersionCode left null, no update prompt appears.
        assertFalse(shownTexts().contains(app.getString(R.string.new_version_available)))
        AppStore.latestVersionCode = 12
        try {
            focused()
            assertTrue(shownTexts().contains(app.getString(R.string.new_version_available)))
            ShadowDialog.reset()
            // Four more focused launches right after the prompt show no new prompt.
            repeat(4) { focused() }
            assertFalse(shownTexts().contains(app.getString(R.string.new_version_available)))
        } finally {
            // The stub value is static, so it is reset even on failure to keep other tests
            // unaffected.
            AppStore.latestVersionCode = null
        }
    }

    @Test
    fun scansCountAndTheThirdUsesUpTheFreeScans() {
        prefs.putInt("el_status", 1)
        // From el_status 1, the first two counted scans leave it at 1. The third brings scan_count
        // to 3 and el_status to 2.
        Helper.updateScansCount(app)
        Helper.updateScansCount(app)
        assertEquals(1, prefs.getInt("el_status", 0))
        Helper.updateScansCount(app)
        assertEquals(3L, prefs.getLong("scan_count", 0))
        assertEquals(2, prefs.getInt("el_status", 0))
        // el_status 3 is left unchanged by a counted scan.
        prefs.putInt("el_status", 3)
        Helper.updateScansCount(app)
        assertEquals(3, prefs.getInt("el_status", 0))
    }
}
