// Stands in for Glide's with(context).load(uri).into(imageView): decodes the image at a content://,
// file:// or plain-path URI synchronously and shows it; a failed load leaves the view unchanged.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import java.io.File

object Glide {
    @JvmStatic
    fun with(context: Context) = RequestManager(context)
}

class RequestManager(private val context: Context) {
    fun load(uri: String?) = RequestBuilder(context, uri)
}

class RequestBuilder(private val context: Context, private val uri: String?) {
    fun into(view: ImageView) {
        // Returns with the old image still shown; Glide clears the view for a null model.
        if (uri.isNullOrEmpty()) return
        try {
            val u = Uri.parse(uri)
            val input = if (u.scheme == null) File(uri).inputStream() else context.contentResolver.openInputStream(u)
            input?.use { BitmapFactory.decodeStream(it) }?.let(view::setImageBitmap)
        } catch (e: Exception) {
            Log.w("text-scanner", "image load failed: $uri", e)
        }
    }
}
