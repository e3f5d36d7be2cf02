package com.melsafen.apps.textscanner

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.provider.MediaStore
import com.melsafen.apps.textscanner.views.activities.HomeActivity
import com.melsafen.apps.textscanner.views.activities.MultipleScanActivity
import com.melsafen.apps.textscanner.views.activities.PdfScanActivity
import com.melsafen.apps.textscanner.views.activities.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {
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

        val batch = Intent().apply { clipData = ClipData.newRawUri("", image).apply { addItem(ClipData.Item(picture("X"))) } }
        val multi = pick(home, R.id.batch_scan_rl, batch)!!
        assertEquals(MultipleScanActivity::class.java.name, multi.component?.className)
        assertEquals("batch_scan", multi.getStringExtra("type"))
        assertEquals(2, multi.getStringArrayListExtra("image_uri")!!.size)

        val pdf = pick(home, R.id.pdf_scan_rl, Intent().setData(image))!!
        assertEquals(PdfScanActivity::class.java.name, pdf.component?.className)

        assertNull(pick(home, R.id.batch_scan_rl, Intent().setData(image)))
        assertEquals(home.getString(R.string.please_select_more_than_1_image_for_batch_scan), ShadowToast.getTextOfLatestToast())
        assertNull(pick(home, R.id.gallery_rl, null))
        assertEquals(home.getString(R.string.unable_to_get_image), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        assertNull(pick(home, R.id.pdf_scan_rl, null, Activity.RESULT_CANCELED))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cameraNeedsACameraApp() {
        val home = launch(HomeActivity::class.java)
        home.findViewById<android.view.View>(R.id.camera_rl).performClick()
        assertEquals(home.getString(R.string.this_feature_is_not_supported_on_your_device), ShadowToast.getTextOfLatestToast())
        shadowOf(home.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        )
        val scan = pick(home, R.id.camera_rl, null)!!
        assertNotNull(scan.getStringExtra("image_uri"))
        assertEquals("camera", scan.getStringExtra("from"))
    }
}
