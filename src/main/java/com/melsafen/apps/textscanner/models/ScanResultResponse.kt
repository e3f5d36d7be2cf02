/*
 * Immutable holder pairing a text string with its language value.
 */
package com.melsafen.apps.textscanner.models

data class ScanResultResponse(val text: String, val lang: String)
