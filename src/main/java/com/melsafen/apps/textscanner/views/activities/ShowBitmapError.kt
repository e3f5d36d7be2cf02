/*
 * Logs the failed image load's exception text as an analytics event, then swaps the loading
 * spinner for the error icon and message.
 */
package com.melsafen.apps.textscanner.views.activities

import android.os.Bundle
import android.view.View

internal fun ScanActivity.showBitmapError(e: Exception) {
    val params = Bundle()
    params.putString("exception", e.toString())
    mFirebaseAnalytics!!.logEvent("custom_exception", params)
    binding.loadImagePb.visibility = View.GONE
    binding.errorIv.visibility = View.VISIBLE
    binding.msgTv.visibility = View.VISIBLE
}
