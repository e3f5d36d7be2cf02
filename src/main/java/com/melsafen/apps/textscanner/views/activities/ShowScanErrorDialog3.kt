package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.utils.Helper

/**
 * Same dialog as showScanErrorDialog, with the same "api_error" type, so the listener cannot tell
 * the two apart.
 */
fun MultipleScanActivity.showScanErrorDialog3() {
    hideLoadingDialog()
    Helper.showOneButtonDialog(
        this@showScanErrorDialog3,
        getString(R.string.error),
        message = getString(R.string.something_went_wrong_try_again),
        cancelButton = getString(R.string.ok),
        oneButtonDialogType = "api_error",
        oneButtonDialogListener = this@showScanErrorDialog3
    )
}
