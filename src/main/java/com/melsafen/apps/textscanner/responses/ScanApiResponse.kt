package com.melsafen.apps.textscanner.responses

import com.melsafen.apps.textscanner.models.ScanResultResponse

/**
 * Body of both scan endpoints: the single scan fills code, text and lang, the batch scan fills
 * data in upload order.
 */
data class ScanApiResponse(
    val success: Boolean,
    val code: String?,
    val text: String?,
    val lang: String?,
    val data: List<ScanResultResponse>
)
