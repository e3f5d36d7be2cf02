/*
 * Replaces the loading spinner with the actions bar and image panel, then shows the current
 * selectedBitmap in the image view.
 */
package com.melsafen.apps.textscanner.views.activities

import android.view.View

internal fun ScanActivity.showSelectedBitmap() {
    binding.loadImagePb.visibility = View.GONE
    binding.actionsLl.visibility = View.VISIBLE
    binding.selectedImageRl.visibility = View.VISIBLE
    binding.selectedImageIv.setImageBitmap(selectedBitmap)
}
