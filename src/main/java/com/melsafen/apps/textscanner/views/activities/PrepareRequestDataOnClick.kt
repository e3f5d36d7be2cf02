/*
 * Hands the click straight to prepareRequestData and suspends until it returns.
 */
package com.melsafen.apps.textscanner.views.activities

suspend fun MultipleScanActivity.prepareRequestDataOnClick() {
    prepareRequestData()
}
