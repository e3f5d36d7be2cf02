/*
 * Saves one bitmap on the IO dispatcher by scaling it down with Helper.scaleBitmapDown and writing
 * it as a quality-100 JPEG into the activity's directory. It records the generated name in the
 * caller's list and the File in imagesFiles.
 */
package com.melsafen.apps.textscanner.views.activities

import android.graphics.Bitmap
import com.melsafen.apps.textscanner.utils.Helper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MultipleScanActivity.saveImageOnIo(
        image: Bitmap,
        imageFilesName: MutableList<String>
    ) =
        withContext(Dispatchers.IO) {
            val bitmap = Helper.scaleBitmapDown(image,1080)

            val fileName = "${System.currentTimeMillis()}.jpg"

            // The name is added before the file is written, so it stays in the list even if
            // writing throws.
            imageFilesName.add(fileName)

            val imageFile = File(directory, fileName)
            FileOutputStream(imageFile)
                .use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }

            imagesFiles.add(imageFile)
        }
