/*
 * Asks the scan API through RetrofitInstance how many scans have been used, and routes one of two
 * scanning activities on the answer; each activity gets its own extension with the same flow. If
 * the count is 3 or more, it stores el_status 2 and opens NoScansBottomSheetFragment with the
 * activity as listener. A lower count is saved as scan_count with el_status 1, and then image
 * preparation starts. A non-2xx response, a body without success true, or any exception ends in
 * the activity's error dialog. Network, logging and the else-branch preference writes run on the
 * caller's dispatcher, while UI steps switch to Dispatchers.Main.
 */
package com.melsafen.apps.textscanner.views.activities

import android.os.Bundle
import android.util.Log
import com.melsafen.apps.textscanner.apis.RetrofitInstance
import com.melsafen.apps.textscanner.utils.PreferenceManager
import com.melsafen.apps.textscanner.views.fragments.NoScansBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine; params reach getScans unchanged.
 */
internal suspend fun MultipleScanActivity.checkEligibilityStatus(params: HashMap<String, String>) {
    try {
        val response = RetrofitInstance.api.getScans(params)
        Log.d("text-scanner", response.body().toString())
        if (response.isSuccessful) {
            // A null body or a success value other than true falls to the error branch.
            if (response.body()?.success == true) {
                val scans = response.body()?.scans ?: ""
                // Three or more used scans: no scans left, show the no-scans sheet
                if (scans.isNotEmpty() && scans != "0" && scans.toLong() >= 3L) {
                    // Example: scans "5" parses to 5, which is at least 3, so this block runs.
                    withContext(Dispatchers.Main) {
                        PreferenceManager.getInstance(this@checkEligibilityStatus).putInt("el_status", 2)
                        hideLoadingDialog()
                        val noScanBottomSheet = NoScansBottomSheetFragment.newInstance(
                            Bundle(),
                            this@checkEligibilityStatus
                        )
                        noScanBottomSheet.show(supportFragmentManager, noScanBottomSheet.tag)
                    }
                } else {
                    // Example: scans "0" or "2" lands here and is stored as 0 or 2.
                    PreferenceManager.getInstance(this@checkEligibilityStatus).putLong(
                        "scan_count", scans.toLong()
                    )
                    PreferenceManager.getInstance(this@checkEligibilityStatus).putInt("el_status", 1)
                    withContext(Dispatchers.Main) {
                        prepareImagesForScan()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    showScanErrorDialog()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                showScanErrorDialog()
            }
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            showScanErrorDialog()
        }
    }
}

/**
 * Same flow as the MultipleScanActivity version, but it ends in prepareImageForScan or
 * showGenericError.
 */
internal suspend fun ScanActivity.checkEligibilityStatus(params: HashMap<String, String>) {
    try {
        val response = RetrofitInstance.api.getScans(params = params)
        Log.d("text-scanner", response.body().toString())
        if (response.isSuccessful) {
            if (response.body()?.success ?: false) {
                val scans = response.body()?.scans ?: ""
                // Three or more scans already used: no free scans left
                if (scans.isNotEmpty() && scans != "0" && scans.toLong() >= 3) {
                    withContext(Dispatchers.Main) {
                        PreferenceManager.getInstance(this@checkEligibilityStatus).putInt("el_status", 2)
                        hideLoadingDialog()
                        val fragment = NoScansBottomSheetFragment.newInstance(
                            bundle = Bundle(),
                            listener = this@checkEligibilityStatus
                        )
                        fragment.show(supportFragmentManager, fragment.tag)
                    }
                } else {
                    PreferenceManager.getInstance(this@checkEligibilityStatus).putLong("scan_count", scans.toLong())
                    PreferenceManager.getInstance(this@checkEligibilityStatus).putInt("el_status", 1)
                    withContext(Dispatchers.Main) {
                        prepareImageForScan()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    showGenericError()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                showGenericError()
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showGenericError()
        }
    }
}
