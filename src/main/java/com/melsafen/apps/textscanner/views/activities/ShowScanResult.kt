/*
 * Both variants hide the loading dialog and open their result screen, and the single-scan variant
 * updates the scan count first.
 */
package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.utils.Helper

fun MultipleScanActivity.showScanResult() {
    hideLoadingDialog()
    startMultipleScanResultActivity()
}

fun ScanActivity.showScanResult() {
    // Update the number of scans
    Helper.updateScansCount(this)
    hideLoadingDialog()
    startScanResultActivity()
}
