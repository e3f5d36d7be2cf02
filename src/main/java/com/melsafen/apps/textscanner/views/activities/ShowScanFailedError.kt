package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.utils.Helper

fun ScanActivity.showScanFailedError() {
    // A reply with success false and a code other than "2"; same dialog and "api_error" tag as
    // showGenericError.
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
