package com.melsafen.apps.textscanner

import android.content.Intent
import android.widget.TextView
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.views.activities.ScanActivity
import com.melsafen.apps.textscanner.views.activities.ScanResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ScanTest : AppTest() {
    @Test
    fun aPictureWithALineOfTextComesBackAsThatText() {
        val scan = launch(ScanActivity::class.java, Intent().putExtra("image_uri", picture("HELLO WORLD").toString()))
        waitFor { scan.findViewById<android.view.View>(R.id.actions_ll).visibility == android.view.View.VISIBLE }
        scan.findViewById<android.view.View>(R.id.scan_iv).performClick()
        waitFor { shadowOf(scan).peekNextStartedActivity() != null || dialogTexts().contains(scan.getString(R.string.error)) }
        println(dialogTexts())
        val result = next(scan, ScanResultActivity::class.java)
        assertEquals("HELLO WORLD", result.findViewById<TextView>(R.id.scanned_text_et).text.toString())
    }
}
