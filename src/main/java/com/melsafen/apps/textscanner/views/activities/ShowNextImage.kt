/*
 * Moves the preview to the next selected bitmap, clearing the rotation state and updating the
 * navigation arrows and, for batch scans, the title.
 */
package com.melsafen.apps.textscanner.views.activities

import android.view.View
import com.melsafen.apps.textscanner.R

fun MultipleScanActivity.showNextImage() {
    rotationCount = 0
    rotationAngle = 0f
    binding.selectedImageIv.rotation = rotationAngle
    binding.loadImagePb.visibility = View.GONE
    // Callers must make sure a next bitmap exists, or the lookup below goes out of range.
    currentBitmapIndex++
    if (currentBitmapIndex == selectedBitmaps.size - 1) {
        binding.nextIv.visibility = View.GONE
    }
    if (binding.previousIv.visibility == View.GONE) {
        binding.previousIv.visibility = View.VISIBLE
    }
    binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
    if (type == "batch_scan") {
        // The index is shown one-based, so index 1 of 3 bitmaps reads as 2 of 3.
        binding.titleTv.text = getString(R.string.image_number_of, currentBitmapIndex+1, selectedBitmaps.size)
    }
}
