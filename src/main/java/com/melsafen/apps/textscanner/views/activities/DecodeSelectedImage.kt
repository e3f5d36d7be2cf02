package com.melsafen.apps.textscanner.views.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

internal suspend fun MultipleScanActivity.decodeSelectedImage(imageUri: Uri): Bitmap? {
    // openInputStream can return null or throw. The stream is closed after the decode, and a failed
    // decode returns null.
    val imageStream = contentResolver.openInputStream(imageUri)
    return imageStream.use { BitmapFactory.decodeStream(it) }
}
