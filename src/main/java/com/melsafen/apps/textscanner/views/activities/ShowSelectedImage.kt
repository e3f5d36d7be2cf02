/*
 * Replaces the loading spinner with the current bitmap and its actions. The next arrow shows only
 * when there is more than one image. For batch_scan, the title gets the 1-based index and the
 * total, e.g. 2 and 5.
 */
package com.melsafen.apps.textscanner.views.activities

import android.view.View
import com.melsafen.apps.textscanner.R

internal suspend fun MultipleScanActivity.showSelectedImage() {
    binding.loadImagePb.visibility = View.GONE
    binding.actionsLl.visibility = View.VISIBLE
    binding.selectedImageRl.visibility = View.VISIBLE
    if (selectedBitmaps.size > 1) {
        binding.nextIv.visibility = View.VISIBLE
    }
    binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
    if (type == "batch_scan") {
        binding.titleTv.text =
            getString(R.string.image_number_of, (currentBitmapIndex + 1), selectedBitmaps.size)
    }
}
