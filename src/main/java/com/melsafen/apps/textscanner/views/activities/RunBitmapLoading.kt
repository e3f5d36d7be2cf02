/*
 * Loads the bitmaps for a MultipleScanActivity scan. Depending on the activity's type, it either
 * decodes each URI in imagesUri concurrently on the IO dispatcher, or renders a page range of a
 * PDF into bitmaps. The results are appended to selectedBitmaps, and showSelectedImage then runs
 * on the main thread. Any exception hides the progress bar and shows the error views instead.
 */
package com.melsafen.apps.textscanner.views.activities

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private suspend fun MultipleScanActivity.runBitmapLoading() {
    try {
        // "batch_scan" selects the image path, and any other type value is handled as a PDF.
        if (type == "batch_scan") {
            selectedBitmaps.addAll(
                lifecycleScope.run {
                    // Each URI gets its own async decode. awaitAll keeps the URI order, and
                    // filterNotNull drops null results, so selectedBitmaps can gain fewer items
                    // than imagesUri holds.
                    imagesUri.map { uri ->

                        async(Dispatchers.IO) {
                            decodeSelectedImage(uri)
                        }
                    }.awaitAll().filterNotNull()
                }
            )
        } else {
            Log.d("text-scanner","pdf uri -> ${pdfUri}")

            val pdfFile = getPdfFileFromUri(pdfUri, pdfFileName)

            Log.d("text-scanner","pdf uri working nice -> ${pdfFile?.absolutePath}")
            Log.d("text-scanner","pdf uri working nice -> ${pdfFile?.name}")

            // PdfRenderer reads through a ParcelFileDescriptor opened read-only on the file
            // obtained from the URI.
            val fileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(fileDescriptor)

            // Pages are zero-indexed, so fromPage - 1 until toPage turns a 1-based inclusive range
            // into indices; for example, fromPage 2 and toPage 4 render indices 1, 2 and 3.
            Log.d("text-scanner", "here is the issue")

            // Render the requested page range into bitmaps off the main thread
            val pdfPageBitmaps = lifecycleScope.async(Dispatchers.IO) {
                (fromPage - 1 until toPage).map { i ->
                    pdfRenderer.openPage(i).use { page ->
                        val bitmap = Bitmap.createBitmap(
                            page.width,
                            page.height,
                            Bitmap.Config.ARGB_8888
                        )
                        // Null clip and transform draw the whole page into the page-sized bitmap.
                        // use closes each page before the next one opens, because PdfRenderer
                        // allows only one open page at a time.
                        page.render(
                            bitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )

                        bitmap
                    }
                }
            }
            try {
                // Bitmaps are appended only after every page has rendered, so a failure on any
                // page adds none of them.
                selectedBitmaps.addAll(pdfPageBitmaps.await())
            } finally {
                // The renderer is closed before the descriptor it reads from, also when a page
                // fails or loading is cancelled.
                pdfRenderer.close()
                fileDescriptor.close()
            }
        }

        // showSelectedImage touches views, so it must run on the main thread.
        withContext(Dispatchers.Main) {
            showSelectedImage()
        }
    } catch (e: Exception) {
        // Failures from either path end up here. The views are switched inside a Main context
        // because this coroutine may be running on another dispatcher.
        withContext(Dispatchers.Main) {
            binding.loadImagePb.visibility = View.GONE
            binding.errorIv.visibility = View.VISIBLE
            binding.msgTv.visibility = View.VISIBLE

            Log.d("text-scanner","image exception -> $e")
        }
    }
}
