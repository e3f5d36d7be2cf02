package com.melsafen.apps.textscanner.views.activities

import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Picks the output folder from saveScanHistory, empties it when history is off, then saves every
 * selected bitmap in parallel before building the request.
 */
suspend fun MultipleScanActivity.prepareImagesForScan(
    scope: CoroutineScope,
    imageFilesName: MutableList<String>
) {
    directory = if (saveScanHistory) {
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "scans")
    } else {
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp")
    }
    if (!directory.exists()) {
        directory.mkdirs()
    }
    // Without scan history, leftovers from earlier temporary scans are cleared
    if (!saveScanHistory) {
        // listFiles returns null if the folder cannot be read, so nothing is deleted then;
        // subfolders are kept.
        directory.listFiles()?.let { files ->
            for (file in files) {
                if (file.isFile) {
                    file.delete()
                }
            }
        }
    }

    val deferredList = selectedBitmaps.map { bitmap ->
         scope.async {
            saveImageOnIo(bitmap, imageFilesName)
        }
    }
    // The request data is built only after every bitmap has been saved, and a failed save
    // rethrows here so the request is skipped.
    deferredList.awaitAll()
    prepareRequestData()
}
