package com.melsafen.apps.textscanner.views.activities

import android.os.Bundle
import android.util.Log
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.apis.RetrofitInstance
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.PreferenceManager
import com.melsafen.apps.textscanner.views.fragments.NoScansBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the network call off the main thread; every UI step is switched to Dispatchers.Main. Any
 * failure, including a parse error from toLong, ends in the same error dialog.
 */
internal suspend fun MultipleScanActivity.checkEligibilityStatus(params: HashMap<String, String>) {
    try {
        val response = RetrofitInstance.api.getScans(params)
        Log.d("text-scanner", response.body().toString())
        if (response.isSuccessful) {
            if (response.body()?.success == true) {
                // A missing scans value becomes the empty string, so the else branch calls toLong
                // on "" and throws, which the catch turns into the error dialog.
                val scans = response.body()?.scans ?: ""
                // Three or more used scans: no scans left, show the no-scans sheet
                if (scans.isNotEmpty() && scans != "0" && scans.toLong() >= 3L) {
                    withContext(Dispatchers.Main) {
                        // el_status 2 marks the user as not eligible; scan_count is left unchanged
                        // in this branch.
                        PreferenceManager.getInstance(this@checkEligibilityStatus).putInt("el_status", 2)
                        hideLoadingDialog()
                        val noScanBottomSheet = NoScansBottomSheetFragment.newInstance(
                            Bundle(),
                            this@checkEligibilityStatus
                        )
                        noScanBottomSheet.show(supportFragmentManager, noScanBottomSheet.tag)
                    }
                } else {
                    // Only counts below 3, or "0", reach here, e.g. "2" stores 2. A non-numeric
                    // value throws before el_status is written.
                    PreferenceManager.getInstance(this@checkEligibilityStatus).putLong(
                        "scan_count", scans.toLong()
                    )
                    // Preferences are written before switching to Main, so prepareImagesForScan
                    // sees el_status 1.
                    PreferenceManager.getInstance(this@checkEligibilityStatus).putInt("el_status", 1)
                    withContext(Dispatchers.Main) {
                        prepareImagesForScan()
                    }
                }
            } else {
                // A 2xx reply with success not true is shown to the user the same way as an HTTP
                // error.
                withContext(Dispatchers.Main) {
                    hideLoadingDialog()
                    Helper.showOneButtonDialog(
                        this@checkEligibilityStatus,
                        getString(R.string.error),
                        getString(R.string.something_went_wrong_try_again),
                        getString(R.string.ok),
                        "api_error",
                        this@checkEligibilityStatus
                    )
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                hideLoadingDialog()
                Helper.showOneButtonDialog(
                    this@checkEligibilityStatus,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong_try_again),
                    getString(R.string.ok),
                    "api_error",
                    this@checkEligibilityStatus
                )
            }
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            hideLoadingDialog()
            Helper.showOneButtonDialog(
                this@checkEligibilityStatus,
                getString(R.string.error),
                getString(R.string.something_went_wrong_try_again),
                getString(R.string.ok),
                "api_error",
                this@checkEligibilityStatus
            )
        }
    }
}
