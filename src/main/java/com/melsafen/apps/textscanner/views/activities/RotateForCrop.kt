/*
 * The rotate call runs in the caller's coroutine context, and the view changes switch to
 * Dispatchers.Main. Afterwards only the crop view and its actions stay visible.
 */
package com.melsafen.apps.textscanner.views.activities

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Applies the pending rotation to the current bitmap, then switches the screen into crop mode.
suspend fun MultipleScanActivity.rotateForCrop() {
    selectedBitmaps[currentBitmapIndex] = selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
    withContext(Dispatchers.Main) {
        rotationCount = 0
        rotationAngle = 0f
        // The preview rotation is reset because the angle is now in the bitmap itself.
        binding.selectedImageIv.rotation = rotationAngle
        binding.loadImagePb.visibility = View.GONE
        // The crop view gets the rotated bitmap, so cropping starts from the orientation the user
        // saw.
        binding.cropImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
        binding.cropImageRl.visibility = View.VISIBLE
        binding.headerRl.visibility = View.GONE
        binding.selectedImageRl.visibility = View.GONE
        binding.cropImageRl.visibility = View.VISIBLE
        binding.actionsLl.visibility = View.GONE
        binding.nextIv.visibility = View.GONE
        binding.previousIv.visibility = View.GONE
        binding.cropActionsLl.visibility = View.VISIBLE
    }
}
