/*
 * Lets the user choose up to ten pages of a PDF given as a content URI, then passes that range on
 * to MultipleScanActivity. On create, a coroutine on the IO dispatcher reads the document's
 * display name, copies its bytes into an app-specific folder and counts its pages with
 * PdfRenderer. Only after that does it switch back to the main thread to fill in the views.
 * setUpViews and the slider listener both write fromPage and toPage, and the done button forwards
 * these with the URI string and file name. A failure while loading hides the progress bar and
 * shows the error icon and message instead.
 */
package com.melsafen.apps.textscanner.views.activities

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.databinding.ActivityPdfScanBinding
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfScanActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPdfScanBinding
    lateinit var pdfUri: Uri
    var pdfFile: File? = null
    var pdfFileName = ""
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    var pageCount = 0
    var fromPage: Int = 0
    var toPage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        setUpListeners()
    }

    /**
     * The outer catch covers failures before the coroutine starts, such as parsing the extra, and
     * can touch views directly because it still runs on the main thread.
     */
    private fun init() {
        try {
            pdfUri = Uri.parse(intent.getStringExtra("pdf_uri"))
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Falls back to a timestamp name when the provider gives no display name.
                    pdfFileName = queryDisplayName(pdfUri) ?: "${System.currentTimeMillis()}.pdf"
                    pdfFile = savePdfToFile(pdfUri, pdfFileName)
                    // A null from savePdfToFile makes the !! throw, which lands in the catch below
                    // and shows the error views.
                    pageCount = getPdfPageCount(pdfFile!!)
                    // Views may only be changed on the main thread, so the coroutine switches back
                    // to it before filling them.
                    withContext(Dispatchers.Main) {
                        setUpViews(pdfFileName)
                    }
                } catch (e: Exception) {
                    Log.d("text-scanner", "exception inside coroutine -> $e")
                    withContext(Dispatchers.Main){
                        binding.loadPdfPb.visibility = View.GONE
                        binding.errorIv.visibility = View.VISIBLE
                        binding.msgTv.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("text-scanner", "exception -> $e")
            binding.loadPdfPb.visibility = View.GONE
            binding.errorIv.visibility = View.VISIBLE
            binding.msgTv.visibility = View.VISIBLE
        }
    }

    /**
     * The default selection is the first min(pageCount, 10) pages. For example, 25 pages gives a
     * slider from 1 to 25 with thumbs at 1 and 10, while 3 pages gives 1 to 3.
     */
    fun setUpViews(pdfName: String?) {
        binding.pdfNameTv.text = pdfName
        binding.startRangeTv.text = "1"
        binding.endRangeTv.text = pageCount.toString()
        var max = pageCount
        if (max >= 10) {
            max = 10
        }
        fromPage = 1
        toPage = max
        // A slider needs two distinct ends, so a single page hides it and is scanned as it is.
        if (pageCount > 1) {
            binding.pageRangeSlider.valueFrom = 1f
            binding.pageRangeSlider.valueTo = pageCount.toFloat()
            binding.pageRangeSlider.values = mutableListOf(1f, max.toFloat())
        } else {
            binding.pageRangeSlider.visibility = View.GONE
        }
        binding.selectedPageTv.text =
            getString(
                R.string.pages_selected,
                max
            )
        binding.loadPdfPb.visibility = View.GONE
        binding.contentRl.visibility = View.VISIBLE
        binding.doneButtonTv.visibility = View.VISIBLE
    }

    private fun setUpListeners() {
        binding.backRl.setOnClickListener { finish() }
        binding.doneButtonTv.setOnClickListener {
            try {
                // The original content URI is forwarded, not the copy made in init.
                startMultipleScanActivity(pdfUri.toString(), "pdf_scan")
                finish()
            } catch (e: Exception) {
                Log.d("text-scanner", "exception ->  $e")
                Toast.makeText(
                    this,
                    getString(R.string.something_went_wrong_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Example: thumbs at 3 and 20 span 18 pages, so the start thumb is moved to 20 - 10 + 1 =
        // 11, giving pages 11 to 20.
        binding.pageRangeSlider.addOnChangeListener { slider, _, _ ->
            Log.d("text-scanner", "From ${slider.values[0].toInt()} To ${slider.values[1].toInt()}")
            // At most 10 pages can be selected; pull the start thumb up to keep the range
            if (slider.values[1] - slider.values[0] + 1 > 10) {
                slider.values = listOf(slider.values[1] - 10 + 1, slider.values[1])
            }
            // Both are 1-based and inclusive, matching the page numbers shown on the slider.
            fromPage = slider.values[0].toInt()
            toPage = slider.values[1].toInt()
            binding.selectedPageTv.text =
                getString(
                    R.string.pages_selected,
                    slider.values[1].toInt() - slider.values[0].toInt() + 1
                )
        }
    }

    /**
     * Returns null when the query gives no cursor, the cursor is empty or the name column is
     * absent. The use block closes the cursor in every case.
     */
    private fun queryDisplayName(uri: Uri): String? {
        val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) it.getString(nameIndex) else null
            } else null
        }
    }

    /**
     * Copies the document into Documents/pdf under the app's external files directory and replaces
     * any file of the same name. Returns null if the input stream can't be opened.
     */
    private fun savePdfToFile(uri: Uri, displayName: String): File? {
        val inputStream = contentResolver.openInputStream(uri)
        inputStream?.use { input ->
            val outputDir = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "pdf")
            if (!outputDir.exists()) outputDir.mkdirs()
            // Taking only the last path element turns "a/b.pdf" into "b.pdf". An empty name, "."
            // or ".." gets a timestamp name instead.
            val fileName = File(displayName).name.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "${System.currentTimeMillis()}.pdf"
            val outputFile = File(outputDir, fileName)
            // The canonical check requires the target to lie directly inside outputDir. Otherwise
            // it throws an IOException, which init reports through its error views.
            if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                throw IOException("Invalid file name: $displayName")
            }
            if (outputFile.exists()) outputFile.delete()
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
            return outputFile
        }
        return null
    }

    /**
     * The descriptor and the renderer are both closed by use once the count has been read.
     */
    private fun getPdfPageCount(pdfFile: File): Int {
        return ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY).use { fileDescriptor ->
            PdfRenderer(fileDescriptor).use { it.pageCount }
        }
    }

    private fun startMultipleScanActivity(pdfUri: String, type: String) {
        val intent = Intent(this, MultipleScanActivity::class.java)
        intent.putExtra("pdf_uri", pdfUri)
        intent.putExtra("file_name", pdfFileName)
        intent.putExtra("type", type)
        // "from" and "to" carry the inclusive page range from setUpViews or the slider.
        intent.putExtra("from", fromPage)
        intent.putExtra("to", toPage)
        startActivity(intent)
    }
}
