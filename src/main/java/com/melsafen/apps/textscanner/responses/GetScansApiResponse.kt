package com.melsafen.apps.textscanner.responses

/**
 * scans is the number of scans the device has already made, sent as a string.
 */
data class GetScansApiResponse(val success: Boolean, val scans: String?)
