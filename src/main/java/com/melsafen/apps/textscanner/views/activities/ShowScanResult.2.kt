package com.melsafen.apps.textscanner.views.activities

import com.melsafen.apps.textscanner.utils.Helper

fun ScanActivity.showScanResult() {
    // Update the number of scans
    Helper.updateScansCount(this)
    hideLoadingDialog()
    startScanResultActivity()
}
