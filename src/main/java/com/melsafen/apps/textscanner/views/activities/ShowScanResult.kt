package com.melsafen.apps.textscanner.views.activities

/**
 * The loading dialog is hidden before the result screen opens, so it is not left showing.
 */
fun MultipleScanActivity.showScanResult() {
    hideLoadingDialog()
    startMultipleScanResultActivity()
}
