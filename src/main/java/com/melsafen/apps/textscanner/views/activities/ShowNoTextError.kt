/*
 * Hides the loading dialog, then shows a one-button error dialog saying the image contains no
 * text, under the "api_error" tag.
 */
package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.utils.Helper

fun ScanActivity.showNoTextError() {
    hideLoadingDialog()
    Helper.showOneButtonDialog(
        this,
        getString(R.string.error), // Title
        getString(R.string.this_image_does_not_contain_any_text), // Message
        getString(R.string.ok), // Button text
        "api_error",
        this
    )
}
