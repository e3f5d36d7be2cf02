/*
 * Robolectric tests for the scan result screen. It is opened on a scan saved to the database
 * first, so edits update a real row. The first test edits the text, leaves and answers the save
 * dialog, then checks the result code, the stored rows and whether an interstitial was logged
 * under the "text-scanner" tag. The second covers copy, share, translation through a language
 * picker and the full-size image dialog.
 */
package com.melsafen.apps.textscanner

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.views.activities.ScanResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ScanResultTest : AppTest() {
    private val dao get() = AppDatabase.getDatabase(app).scanHistoryDao()

    private fun open(from: String): ScanResultActivity {
        val scan = ScanHistory(0, "HELLO", "en", picture("HELLO").toString(), "1")
        // The DAO's returned id is copied into the scan, so saving an edit updates this row
        // instead of adding one.
        scan.id = runBlocking { dao.saveScanHistory(scan) }
        return launch(ScanResultActivity::class.java, Intent().putExtra("from", from).putExtra("scan_model", scan))
    }

    /**
     * Leaving after a change must raise the save confirmation; the given button answers it.
     */
    private fun edited(r: ScanResultActivity, text: String, button: Int) {
        r.findViewById<TextView>(R.id.scanned_text_et).text = text
        r.findViewById<View>(R.id.back_rl).performClick()
        assertTrue(dialogTexts().contains(r.getString(R.string.save_changes_confirmation)))
        dialog()!!.findViewById<View>(button).performClick()
        waitFor { r.isFinishing }
    }

    /**
     * An interstitial counts as shown only through its log line.
     */
    private fun adShown() = ShadowLog.getLogsForTag("text-scanner").any { it.msg.startsWith("showing interstitial") }

    @Test
    fun leavingAfterAnEditAsksToSaveIt() {
        val r = open("history")
        edited(r, "HELLO THERE", R.id.positive_button_tv)
        assertEquals(Activity.RESULT_OK, shadowOf(r).resultCode)
        // The result carries the edited scan back to the caller.
        assertEquals("HELLO THERE", shadowOf(r).resultIntent.getParcelableExtra<ScanHistory>("scan_model")!!.text)
        // Only one row exists and it holds the edited text, so the save updated the row.
        assertEquals(listOf("HELLO THERE"), runBlocking { dao.getAllScanHistory() }.map { it.text })
        assertTrue(adShown())

        ShadowLog.clear()
        prefs.putInt("el_status", 3)
        // This scan is inserted as a second row. After "no", the last row keeps HELLO and the
        // result is cancelled.
        val paid = open("scan")
        edited(paid, "BYE", R.id.negative_button_tv)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paid).resultCode)
        assertEquals("HELLO", runBlocking { dao.getAllScanHistory() }.last().text)
        assertTrue(!adShown())

        // With history saving off, an edit is dropped and back leaves at once, with no dialog.
        prefs.putBoolean("save_scan_history", false)
        val unsaved = open("scan")
        unsaved.findViewById<TextView>(R.id.scanned_text_et).text = "BYE"
        unsaved.findViewById<View>(R.id.back_rl).performClick()
        assertTrue(unsaved.isFinishing && dialog() == null)
    }

    @Test
    fun copyShareTranslateAndViewTheImage() {
        val r = open("scan")
        r.findViewById<View>(R.id.copy_rl).performClick()
        assertEquals("HELLO", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        r.findViewById<View>(R.id.share_rl).performClick()
        val share = shadowOf(r).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "HELLO", share.action to share.getStringExtra(Intent.EXTRA_TEXT))

        r.findViewById<View>(R.id.translate_rl).performClick()
        val picker = dialog()!!.window!!.decorView
        // The row containing the language name is clicked, not the name view itself.
        all(picker, R.id.language_tv).first { (it as TextView).text == "Burmese" }.let { it.parent as View }.performClick()
        picker.findViewById<View>(R.id.done_tv).performClick()
        val view = shadowOf(r).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The URL combines the scan's language "en", the code "my" for the picked language and the
        // scan text.
        assertEquals("https://translate.google.com/#en/my/HELLO", view.dataString)

        r.findViewById<View>(R.id.scanned_image_cv).performClick()
        assertNotNull(dialog()!!.findViewById<ImageView>(R.id.scanned_image_iv).drawable)
    }
}
