/*
 * Robolectric tests for the scan history screen: saved scans are listed with their date and time,
 * can be sorted by name or date, open for editing, and can be selected and deleted. Each test
 * seeds the database with save(), reaches the screen from the home screen through open(), then
 * reads rows through the recycler view. Row order, the stored sort choice and the image files on
 * disk are checked after each action. open() clears the queue of started activities, so a later
 * check on nextStartedActivity sees only what the test's own clicks started.
 */
package com.melsafen.apps.textscanner

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.views.activities.HomeActivity
import com.melsafen.apps.textscanner.views.activities.ScanHistoryActivity
import com.melsafen.apps.textscanner.views.activities.ScanResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

class HistoryTest : AppTest() {
    /**
     * A getter, so every use asks AppDatabase for the DAO again instead of keeping one from class
     * construction.
     */
    private val dao get() = AppDatabase.getDatabase(app).scanHistoryDao()
    /**
     * Base millisecond timestamp for seeded scans; it is passed as a string both to ScanHistory
     * and to Helper's date and time formatters.
     */
    private val t0 = 1_700_000_000_000L

    /** Saves scans of [words], the first the oldest, with their images shared as the app does. */
    private fun save(vararg words: String): List<File> = words.mapIndexed { i, w ->
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "scans/$w.png")
        file.parentFile!!.mkdirs()
        File(picture(w).path!!).copyTo(file)
        // The stored image URI is a FileProvider content URI, not a file path, so deletion must
        // resolve it back to the file under Pictures/scans.
        val uri = FileProvider.getUriForFile(app, "com.melsafen.apps.textscanner.fileprovider", file)
        runBlocking { dao.saveScanHistory(ScanHistory(0, w, "eng", uri.toString(), (t0 + i * 90_000_000L).toString())) }
        file
    }

    /**
     * Waiting for the progress bar to reach GONE means the list has loaded before any row is read.
     */
    private fun open(): ScanHistoryActivity {
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.history_rl).performClick()
        return next(home, ScanHistoryActivity::class.java).also { h ->
            waitFor { h.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
            // Drops anything started while the screen opened, so nextStartedActivity afterwards
            // reflects only the test's clicks.
            shadowOf(h).clearNextStartedActivities()
        }
    }

    /**
     * Every view with id scan_rl inside the recycler, in display order; words() then takes the
     * first text of each row, the scan text.
     */
    private fun rows(h: Activity) = all(h.findViewById(R.id.scans_rv), R.id.scan_rl)
    private fun words(h: Activity) = rows(h).map { texts(it)[0] }
    private fun title(h: Activity) = texts(h.findViewById(R.id.title_tv))[0]
    private fun shown(h: Activity, vararg ids: Int) = ids.map { h.findViewById<View>(it).visibility == View.VISIBLE }
    /**
     * The title in selection mode reads as the count followed by the localized "selected" string,
     * for example "2 selected".
     */
    private fun selected(h: Activity, n: Int) = assertEquals("$n ${h.getString(R.string.selected)}", title(h))
    private fun delete(h: Activity) {
        // Delete goes through the options popup, then a confirmation dialog whose positive button
        // does the deleting.
        menu(h.findViewById(R.id.options_rl), R.id.action_delete)
        assertTrue(dialogTexts().contains(h.getString(R.string.delete_scans_confirmation)))
        dialog()!!.findViewById<View>(R.id.positive_button_tv).performClick()
    }

    /**
     * The popup shown by a click on the anchor is fetched from ShadowPopupMenu, since it never
     * appears as an ordinary view.
     */
    private fun popup(anchor: View): PopupMenu = anchor.performClick().let { ShadowPopupMenu.getLatestPopupMenu() }
    /**
     * Calls the popup's click listener directly with the item found by id, the way a tap on that
     * menu entry would reach the activity.
     */
    private fun PopupMenu.pick(item: Int) = shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(item))
    private fun menu(anchor: View, item: Int) = popup(anchor).pick(item)

    @Test
    fun savedScansShowWithDateAndTimeAndOpenForEditing() {
        // BRAVO is saved first and so is the oldest; ALPHA is 25 hours later.
        save("BRAVO", "ALPHA")
        // This first visit long-clicks a row and leaves with back. The list checked below comes
        // from a second, freshly opened screen.
        open().apply { rows(this)[0].performLongClick() }.onBackPressed()
        val h = open()
        val first = t0.toString()
        // The first row shows the oldest scan with its date and time, both formatted from the t0
        // string.
        assertEquals(listOf("BRAVO", Helper.getDateFromMillis(first), Helper.getTimeFromMillis(first)), texts(rows(h)[0]))
        assertEquals("ALPHA", texts(rows(h)[1])[0])

        rows(h)[1].performClick()
        val request = shadowOf(h).nextStartedActivityForResult
        assertEquals("history", request.intent.getStringExtra("from"))
        // The row's click sends the second stored row as scan_model and marks the request as
        // coming from "history".
        assertEquals(runBlocking { dao.getAllScanHistory() }[1], request.intent.getParcelableExtra<ScanHistory>("scan_model"))
        // el_status 3 is the value ScanResultTest uses for the case that logs no interstitial.
        prefs.putInt("el_status", 3)
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, request.intent).setup().get()
        result.findViewById<EditText>(R.id.scanned_text_et).setText("ALPHA EDITED")
        result.onBackPressed()
        dialog()!!.findViewById<View>(R.id.positive_button_tv).performClick()
        waitFor { result.isFinishing }
        // The edit screen's result is fed back by hand so the history screen refreshes that row in
        // place.
        shadowOf(h).receiveResult(request.intent, shadowOf(result).resultCode, shadowOf(result).resultIntent)
        assertEquals(listOf("BRAVO", "ALPHA EDITED"), words(h))
    }

    @Test
    fun sortByNameOrDateIsRememberedAndRowsOpenTheirOwnScan() {
        save("CHARLIE", "ALPHA", "BRAVO")
        var h = open()
        // Without a stored choice the list is in date order, which here is save order: CHARLIE,
        // ALPHA, BRAVO.
        assertEquals(listOf("CHARLIE", "ALPHA", "BRAVO"), words(h))
        menu(h.findViewById(R.id.sort_rl), R.id.action_by_name)
        assertEquals(listOf("ALPHA", "BRAVO", "CHARLIE"), words(h))
        assertEquals("name", prefs.getString("sort_by", ""))
        // After sorting, row 2 must open CHARLIE; an index still tied to the old order would open
        // BRAVO.
        rows(h)[2].performClick()
        assertEquals("CHARLIE", shadowOf(h).nextStartedActivityForResult.intent.getParcelableExtra<ScanHistory>("scan_model")!!.text)

        // A new screen keeps name order because sort_by stays "name" in prefs.
        h = open()
        assertEquals(listOf("ALPHA", "BRAVO", "CHARLIE"), words(h))
        menu(h.findViewById(R.id.sort_rl), R.id.action_by_date)
        assertEquals(listOf("CHARLIE", "ALPHA", "BRAVO"), words(h))
        assertEquals(listOf("CHARLIE", "ALPHA", "BRAVO"), words(open()))
    }

    @Test
    fun selectingAndDeletingScans() {
        val files = save("ALPHA", "BRAVO", "CHARLIE")
        val h = open()
        val options = h.findViewById<View>(R.id.options_rl)
        // A long click enters selection mode with that row selected. The options button replaces
        // the sort button.
        rows(h)[0].performLongClick()
        selected(h, 1)
        assertEquals(listOf(true, false), shown(h, R.id.options_rl, R.id.sort_rl))
        // In selection mode a plain click toggles a row, here 1→2→1, and opens nothing.
        rows(h)[1].performClick()
        selected(h, 2)
        rows(h)[1].performClick()
        selected(h, 1)
        assertNull(shadowOf(h).nextStartedActivity)

        menu(options, R.id.action_select_all)
        selected(h, 3)
        popup(options).apply {
            // With everything selected the popup offers unselect instead of select all.
            assertEquals(listOf(false, true), listOf(R.id.action_select_all, R.id.action_unselect).map { menu.findItem(it).isVisible })
        }.pick(R.id.action_unselect)
        // Unselecting leaves selection mode on with 0 selected, and delete is disabled. The clicks
        // below therefore select rows instead of opening them.
        selected(h, 0)
        assertFalse(popup(options).menu.findItem(R.id.action_delete).isEnabled)

        rows(h)[0].performClick()
        rows(h)[2].performClick()
        delete(h)
        waitFor { rows(h).size == 1 }
        assertEquals(listOf("BRAVO"), words(h))
        assertEquals(listOf("BRAVO"), runBlocking { dao.getAllScanHistory() }.map { it.text })
        // Only the images of the deleted rows, ALPHA and CHARLIE, are removed; BRAVO's file stays.
        assertEquals(listOf(false, true, false), files.map { it.exists() })
        // After a delete the screen leaves selection mode: the plain title returns and sort
        // replaces options.
        assertEquals(h.getString(R.string.scan_history), title(h))
        assertEquals(listOf(false, true), shown(h, R.id.options_rl, R.id.sort_rl))

        rows(h)[0].performLongClick()
        delete(h)
        waitFor { rows(h).isEmpty() }
        assertFalse(files[1].exists())
        // Once the last scan is gone, a fresh screen shows the empty-state image and message and
        // hides sort.
        assertEquals(listOf(true, true, false), shown(open(), R.id.no_scans_iv, R.id.msg_tv, R.id.sort_rl))
    }
}
