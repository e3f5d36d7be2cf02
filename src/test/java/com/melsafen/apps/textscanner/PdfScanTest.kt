/*
 * Robolectric tests for the PDF scan screen. PDFBox builds a PDF with one page per word, the
 * screen is opened with its URI, and a page range is chosen on a RangeSlider. The chosen pages
 * flow into the multiple-scan screen and then its results list. The tests check the range text,
 * the limit on how many pages can be chosen, the from/to extras sent on, and the error views for a
 * file that is not a PDF.
 */
package com.melsafen.apps.textscanner

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.material.slider.RangeSlider
import com.melsafen.apps.textscanner.views.activities.MultipleScanActivity
import com.melsafen.apps.textscanner.views.activities.MultipleScanResultActivity
import com.melsafen.apps.textscanner.views.activities.PdfScanActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class PdfScanTest : AppTest() {
    /**
     * Each word gets its own page in large bold Helvetica, so the scan of page n should read
     * words[n - 1].
     */
    private fun pdf(name: String, words: List<String>): File {
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        PDDocument().use { doc ->
            for (word in words) {
                val page = PDPage().also(doc::addPage)
                // use closes the content stream before the next page is added and before the
                // document is saved.
                PDPageContentStream(doc, page).use {
                    it.beginText()
                    it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 72f)
                    it.newLineAtOffset(60f, 500f)
                    it.showText(word)
                    it.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    /**
     * The URI is passed as a string extra; the wait for the loading bar ensures the page count and
     * slider are set before any check.
     */
    private fun open(uri: Uri): PdfScanActivity {
        val screen = launch(PdfScanActivity::class.java, Intent().putExtra("pdf_uri", uri.toString()))
        waitFor { screen.findViewById<View>(R.id.load_pdf_pb).visibility == View.GONE }
        return screen
    }

    private fun PdfScanActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theChosenPagesAreScannedInPageOrder() {
        val file = pdf("doc.pdf", listOf("HELLO", "WORLD", "TEXT"))
        val screen = open(FileProvider.getUriForFile(app, "com.melsafen.apps.textscanner.fileprovider", file))
        // A three-page file starts with all pages chosen, 1 to 3.
        assertEquals(listOf("doc.pdf", "3 pages selected", "1", "3"), listOf(R.id.pdf_name_tv, R.id.selected_page_tv, R.id.start_range_tv, R.id.end_range_tv).map { screen.text(it) })
        // Setting the slider directly drives the same listener as dragging it: pages 2–3 give "2
        // pages selected".
        screen.findViewById<RangeSlider>(R.id.page_range_slider).values = listOf(2f, 3f)
        assertEquals("2 pages selected", screen.text(R.id.selected_page_tv))
        screen.findViewById<View>(R.id.done_button_tv).performClick()
        val scan = next(screen, MultipleScanActivity::class.java)
        assertEquals("pdf_scan", scan.intent.getStringExtra("type"))
        waitFor { scan.findViewById<View>(R.id.load_image_pb).visibility == View.GONE }
        scan.findViewById<View>(R.id.scan_iv).performClick()
        waitFor { shadowOf(scan).peekNextStartedActivity() != null }
        val results = next(scan, MultipleScanResultActivity::class.java)
        // Results keep page order, so pages 2 and 3 come back as WORLD and TEXT.
        assertEquals(listOf("WORLD", "TEXT"), all(results.findViewById(R.id.scans_rv), R.id.scan_tv).map { (it as TextView).text.toString() })
    }

    @Test
    fun theRangeIsLimitedToTenPages() {
        val screen = open(Uri.fromFile(pdf("long.pdf", List(12) { "P" })))
        val slider = screen.findViewById<RangeSlider>(R.id.page_range_slider)
        // With 12 pages the initial range is capped at 1–10.
        assertEquals(listOf(1f, 10f), slider.values)
        assertEquals("10 pages selected", screen.text(R.id.selected_page_tv))
        slider.values = listOf(1f, 12f)
        // Asking for 1–12 keeps the end and moves the start up to 3, so the span stays at 10 pages
        // (12 − 3 + 1).
        assertEquals(listOf(3f, 12f), slider.values)
        assertEquals("10 pages selected", screen.text(R.id.selected_page_tv))
        screen.findViewById<View>(R.id.done_button_tv).performClick()
        val started = shadowOf(screen).nextStartedActivity
        // The range is sent on as int extras "from" and "to", both inclusive page numbers.
        assertEquals(listOf(3, 12), listOf(started.getIntExtra("from", 0), started.getIntExtra("to", 0)))

        val one = open(Uri.fromFile(pdf("one.pdf", listOf("P"))))
        // A one-page file still selects that page, giving from 1 to 1; the count text is not
        // singularized.
        assertEquals("1 pages selected", one.text(R.id.selected_page_tv))
        one.findViewById<View>(R.id.done_button_tv).performClick()
        val single = shadowOf(one).nextStartedActivity
        assertEquals(listOf(1, 1), listOf(single.getIntExtra("from", 0), single.getIntExtra("to", 0)))
    }

    @Test
    fun aFileThatIsNotAPdfShowsTheErrorViews() {
        // A PNG image is handed in as the PDF, so loading fails and only the error image and
        // message remain.
        val screen = open(picture("HELLO"))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.error_iv, R.id.msg_tv, R.id.content_rl).map { screen.findViewById<View>(it).visibility })
    }
}
