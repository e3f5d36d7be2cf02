package com.melsafen.apps.textscanner.views.activities

/**
 * Passing all nulls to scan repeats the scan without new input.
 */
suspend fun MultipleScanActivity.scanRetry() {
    scan(null, null, null, null)
}
