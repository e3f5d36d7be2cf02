/*
 * The bitmap rotation runs in the caller's coroutine context, and only the view updates switch to
 * Dispatchers.Main. On entry, currentBitmapIndex is expected to be at least 1.
 */
package com.melsafen.apps.textscanner.views.activities

import android.view.View
import com.melsafen.apps.textscanner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Applies the pending rotation to the current bitmap, then steps back to the previous image.
suspend fun MultipleScanActivity.rotateAndShowPreviousImage() {
    selectedBitmaps[currentBitmapIndex] = selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
    withContext(Dispatchers.Main) {
        rotationCount = 0
        rotationAngle = 0f
        // The angle is now in the pixels, so leaving the view rotated would turn the image twice.
        binding.selectedImageIv.rotation = rotationAngle
        binding.loadImagePb.visibility = View.GONE
        currentBitmapIndex--
        if (currentBitmapIndex == 0) {
            binding.previousIv.visibility = View.GONE
        }
        if (binding.nextIv.visibility == View.GONE) {
            binding.nextIv.visibility = View.VISIBLE
        }
        binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
        if (type == "batch_scan") {
            // The arguments are the 1-based position and the total: index 1 of 3 bitmaps gives 2
            // and 3.
            binding.titleTv.text =
                getString(R.string.image_number_of, currentBitmapIndex + 1, selectedBitmaps.size)
        }
    }
}
