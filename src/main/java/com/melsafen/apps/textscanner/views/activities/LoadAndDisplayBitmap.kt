/*
 * Decodes the image at imageUri into selectedBitmap, then switches to Dispatchers.Main to display
 * it, or to show the error if any step throws.
 */
package com.melsafen.apps.textscanner.views.activities

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScanActivity.loadAndDisplayBitmap() {
    try {
        // Get the bitmap
        val stream = contentResolver.openInputStream(imageUri)
        // use closes the stream even when decoding throws.
        selectedBitmap = stream.use { BitmapFactory.decodeStream(it) }
        withContext(Dispatchers.Main) {
            showSelectedBitmap()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showBitmapError(e)
        }
    }
}
