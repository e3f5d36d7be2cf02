/*
 * Hides the loading dialog and shows a one-button error dialog with a generic retry message, typed
 * api_error, that reports back to this activity.
 */
package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.utils.Helper

fun MultipleScanActivity.showScanErrorDialog2() {
    hideLoadingDialog()
    Helper.showOneButtonDialog(
        this@showScanErrorDialog2,
        getString(R.string.error),
        message = getString(R.string.something_went_wrong_try_again),
        buttonTitle = getString(R.string.ok),
        type = "api_error",
        listener = this@showScanErrorDialog2
    )
}
