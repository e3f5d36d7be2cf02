/*
 * Closes the loading dialog, then shows a one-button dialog with a generic retry message, tagged
 * api_error, with this activity as its listener.
 */
package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.utils.Helper

fun MultipleScanActivity.showScanErrorDialog() {
    hideLoadingDialog()
    Helper.showOneButtonDialog(
        this@showScanErrorDialog,
        getString(R.string.error),
        message = getString(R.string.something_went_wrong_try_again),
        buttonTitle = getString(R.string.ok),
        type = "api_error",
        listener = this@showScanErrorDialog
    )
}
