/*
 * Replaces the current bitmap in selectedBitmaps with its rotated copy, then moves the preview on
 * to the next image.
 */
package com.melsafen.apps.textscanner.views.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MultipleScanActivity.rotateAndShowNextImage() {
    selectedBitmaps[currentBitmapIndex] = selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
    // showNextImage changes views, so it is switched onto the main thread.
    withContext(Dispatchers.Main) {
        showNextImage()
    }
}
