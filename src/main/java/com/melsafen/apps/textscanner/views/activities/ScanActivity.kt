package com.melsafen.apps.textscanner.views.activities

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanActivity  {

    fun startCrop() {
        CoroutineScope(Dispatchers.IO).launch {
            // The rotation runs on the IO dispatcher, so only the bitmap work leaves the main
            // thread. All view changes wait for the Main context below.
            selectedBitmap = rotate(selectedBitmap, rotationAngle)
            withContext(Dispatchers.Main) {
                // The angle is reset to zero after it has been applied to the bitmap, so the
                // preview rotation matches the rotated bitmap and the angle is not applied twice.
                rotationCount=0
                rotationAngle=0f
                binding.selectedImageIv.rotation=rotationAngle
                binding.loadImagePb.visibility=View.GONE
                binding.cropImageIv.setImageBitmap(selectedBitmap)
                binding.cropImageRl.visibility=View.VISIBLE
                binding.selectedImageRl.visibility=View.GONE
                binding.cropImageRl.visibility=View.VISIBLE
                binding.actionsLl.visibility=View.GONE
                binding.cropActionsLl.visibility=View.VISIBLE
            }
        }

    }
}
