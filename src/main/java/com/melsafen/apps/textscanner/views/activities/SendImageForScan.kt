/*
 * Scales selectedBitmap down, saves it as a JPEG in a "scans" folder under the app's external
 * pictures directory, and points imageUri at it through a FileProvider. It then uploads the image
 * with the package name, device id and device type as multipart parts via scan. selectedBitmap
 * must be set before this runs.
 */
package com.melsafen.apps.textscanner.views.activities

import android.graphics.Bitmap
import android.os.Environment
import androidx.core.content.FileProvider
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.PreferenceManager
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun ScanActivity.sendImageForScan() {
    // Prepare image for upload
    val scaledWidth = 1080
    scaledBitmap = Helper.scaleBitmapDown(selectedBitmap, scaledWidth)
    val date = System.currentTimeMillis().toString()
    val saveScanHistory =
        PreferenceManager.getInstance(this).getBoolean("save_scan_history", true)
    // With history off, every scan reuses temp.jpg, so each new scan replaces the previous one;
    // with history on, the millisecond timestamp gives each scan its own file.
    val imageFileName = if (saveScanHistory) "$date.jpg" else "temp.jpg"
    val scansDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "scans")
    if (!scansDir.exists()) {
        scansDir.mkdirs()
    }
    val imageFile = File(scansDir, imageFileName)
    if (imageFile.exists()) {
        imageFile.delete()
    }
    FileOutputStream(imageFile).use { imageFileStream ->
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageFileStream)
    }
    // From here on, imageUri refers to the saved, scaled copy rather than the image that was first
    // picked.
    imageUri = FileProvider.getUriForFile(
        this, "com.melsafen.apps.textscanner.fileprovider", imageFile
    )
    val imageRequestBody = RequestBody.create(MediaType.parse("image/*"), imageFile)
    val imageToScan = MultipartBody.Part.createFormData("image", imageFile.name, imageRequestBody)
    val requestBodyPackageName = RequestBody.create(MediaType.parse("text/plain"), packageName)
    val requestBodyDeviceId = RequestBody.create(MediaType.parse("text/plain"), androidDeviceId)
    val requestBodyAndroidDeviceType = RequestBody.create(MediaType.parse("text/plain"), "android")
    // Send request to API
    scan(imageToScan, requestBodyPackageName, requestBodyDeviceId, requestBodyAndroidDeviceType)
}
