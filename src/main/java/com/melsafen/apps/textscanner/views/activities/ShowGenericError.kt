/*
 * Hides the loading dialog, then shows a one-button error dialog with the generic try-again
 * message under the "api_error" tag.
 */
package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.utils.Helper

fun ScanActivity.showGenericError() {
    hideLoadingDialog()
    Helper.showOneButtonDialog(
        this,
        getString(R.string.error), // Title
        getString(R.string.something_went_wrong_try_again), // Message
        getString(R.string.ok), // Button text
        "api_error",
        this
    )
}
