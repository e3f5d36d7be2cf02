package com.melsafen.apps.textscanner.views.activities

/**
 * Rebuilds the request from the files already written and sends it again, without new input.
 */
suspend fun MultipleScanActivity.scanRetry() {
    prepareRequestData()
}
