/*
 * Shows the image passed in by URI, lets the user rotate it in quarter turns and crop it, then
 * uploads it for text recognition and opens the result screen. onCreate reads the intent extras
 * and preferences, wires the buttons, and loads the bitmap on the IO dispatcher. A scan tap with a
 * nonzero eligibility status shows the loading dialog and goes through prepareImageForScan to
 * scan. With a status of zero, the eligibility check runs first. Rotation stays a view property
 * until a crop writes it into selectedBitmap, and ad and subscription results come back through
 * the listener callbacks.
 */
package com.melsafen.apps.textscanner.views.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.apis.RetrofitInstance
import com.melsafen.apps.textscanner.databinding.ActivityScanBinding
import com.melsafen.apps.textscanner.databinding.LayoutLoadingDialogBinding
import com.melsafen.apps.textscanner.interfaces.AdListener
import com.melsafen.apps.textscanner.interfaces.DialogButtonClickListener
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AdManager
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.PreferenceManager
import com.melsafen.apps.textscanner.views.fragments.NoScansBottomSheetFragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ScanActivity : BaseActivity(), DialogButtonClickListener, ItemClickListener, AdListener {

    lateinit var binding: ActivityScanBinding
    /**
     * Parsed from the required "image_uri" extra in init, and stored as a string in the saved
     * history record.
     */
    lateinit var imageUri: Uri
    var from: String? = null
    /**
     * rotationCount runs 0..3 and rotationAngle always equals 90 times it; both are reset
     * together.
     */
    var rotationCount = 0
    var rotationAngle = 0f
    /**
     * Working image: replaced by a rotated copy in prepareCropImage and by the crop result when a
     * crop is confirmed.
     */
    lateinit var selectedBitmap: Bitmap
    lateinit var scaledBitmap: Bitmap
    var androidDeviceId = ""
    /**
     * Read from the "el_status" preference. When it is 0, a scan tap runs the eligibility request
     * instead of scanning directly.
     */
    var eligibilityStatus = 0
    /**
     * Set only by onRewardEarned; onAdDismissed starts a scan only when it is true.
     */
    var isRewardEarned = false
    /**
     * Built in scan from a successful response; it must be assigned before startScanResultActivity
     * runs, or the lateinit access throws.
     */
    lateinit var scanHistory: ScanHistory
    /**
     * Reference to the most recent loading dialog; each showLoadingDialog call replaces it.
     */
    lateinit var dialog: AlertDialog
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Re-reads "el_status" whatever result SubscriptionActivity returns, so the next scan tap uses
     * the value stored at that moment.
     */
    private val subscriptionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            eligibilityStatus =
                PreferenceManager.getInstance(this@ScanActivity)
                    .getInt("el_status", 0)
        }

    /**
     * init must run before getAndDisplayBitmap because it sets imageUri, and the listeners are
     * attached before the image load starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setUpListeners()
        getAndDisplayBitmap()
    }

    private fun init() {
        HomeActivity.isFirstTime = false
        imageUri = Uri.parse(intent.getStringExtra("image_uri"))
        from = intent.getStringExtra("from")
        eligibilityStatus =
            PreferenceManager.getInstance(this@ScanActivity).getInt("el_status", 0)
        // If the ANDROID_ID lookup throws, the exception is only logged and androidDeviceId keeps
        // its initial value.
        try {
            androidDeviceId =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            Log.d("text-scanner", "Android_ID exception -> $e")
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ScanActivity)
    }

    private fun setUpListeners() {
        binding.cancelIv.setOnClickListener {
            finish()
        }

        binding.cropIv.setOnClickListener {
            startCrop()
        }

        // Cycles the angle 0, 90, 180, 270 and back to 0: the tap at count 3 resets instead of
        // reaching 360. Only the view's rotation changes here, not the bitmap.
        binding.rotateIv.setOnClickListener {
            if (rotationCount == 3) {
                rotationCount = 0
                rotationAngle = 0f
            } else {
                rotationCount++
                rotationAngle += 90f
            }

            binding.selectedImageIv.rotation = rotationAngle
        }

        // A nonzero status scans directly after the internet check. Zero shows the loading dialog
        // and requests eligibility first. No connection gives a "network_error" dialog, which
        // onDialogButtonClicked dismisses.
        binding.scanIv.setOnClickListener {

            if (eligibilityStatus != 0) {

                // Eligibility already checked
                if (3 == 0) {
                    if (isRewardEarned) {
                        if (Helper.checkInternet(this)) {
                            showLoadingDialog(this, getString(R.string.scanning_image_please_wait))
                            prepareImageForScan()
                        } else {
                            Helper.showOneButtonDialog(
                                this,
                                getString(R.string.no_internet),
                                getString(R.string.please_check_your_internet_and_try_again),
                                getString(R.string.ok),
                                "network_error",
                                this
                            )
                        }
                    } else {
                        val fragment = NoScansBottomSheetFragment.newInstance(Bundle(), this)
                        fragment.show(supportFragmentManager, fragment.tag)
                    }
                } else {
                    if (Helper.checkInternet(this)) {

                        // Proceed to scan
                        showLoadingDialog(this, getString(R.string.scanning_image_please_wait))
                        prepareImageForScan()
                    } else {
                        Helper.showOneButtonDialog(
                            this,
                            getString(R.string.no_internet),
                            getString(R.string.please_check_your_internet_and_try_again),
                            getString(R.string.ok),
                            "network_error",
                            this
                        )
                    }
                }
            } else {

                // Eligibility not checked yet

                if (Helper.checkInternet(this)) {
                    showLoadingDialog(this, getString(R.string.scanning_image_please_wait))
                    // The loading dialog is shown before the request starts, so it stays up while
                    // the request runs.
                    checkEligibilityStatus()
                } else {
                    Helper.showOneButtonDialog(
                        this,
                        getString(R.string.no_internet),
                        getString(R.string.please_check_your_internet_and_try_again),
                        getString(R.string.ok),
                        "network_error",
                        this
                    )
                }
            }
        }

        // Asks the crop view for a result sized to the current bitmap's width and height; the !!
        // throws if it returns null. Then the crop view is cleared and the preview layout comes
        // back.
        binding.doneCropIv.setOnClickListener {
            selectedBitmap =
                binding.cropImageIv.getCroppedImage(selectedBitmap.width, selectedBitmap.height)!!
            binding.cropImageIv.setImageBitmap(null)
            binding.selectedImageIv.setImageBitmap(selectedBitmap)
            binding.selectedImageRl.visibility = View.VISIBLE
            binding.cropImageRl.visibility = View.GONE
            binding.actionsLl.visibility = View.VISIBLE
            binding.cropActionsLl.visibility = View.GONE
        }

        // Leaves selectedBitmap as it was, including any rotation prepareCropImage already wrote
        // into it.
        binding.cancelCropIv.setOnClickListener {
            binding.cropImageIv.setImageBitmap(null)
            binding.selectedImageIv.setImageBitmap(selectedBitmap)
            binding.selectedImageRl.visibility = View.VISIBLE
            binding.cropImageRl.visibility = View.GONE
            binding.actionsLl.visibility = View.VISIBLE
            binding.cropActionsLl.visibility = View.GONE
        }
    }

    private fun getAndDisplayBitmap() {
        lifecycleScope.launch(Dispatchers.IO) {
            loadAndDisplayBitmap()
        }
    }

    /**
     * The crop view receives the raw bitmap, so any pending view rotation is first applied to the
     * pixels on the IO dispatcher while the progress bar shows.
     */
    private fun startCrop() {
        if (rotationCount != 0) {

            // Image is rotated
            binding.loadImagePb.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                prepareCropImage()
            }

        } else {
            binding.cropImageIv.setImageBitmap(selectedBitmap)
            binding.cropImageRl.visibility = View.VISIBLE
            binding.selectedImageRl.visibility = View.GONE
            binding.selectedImageRl.visibility = View.GONE
            binding.cropImageRl.visibility = View.VISIBLE
            binding.actionsLl.visibility = View.GONE
            binding.cropActionsLl.visibility = View.VISIBLE
        }
    }

    /**
     * After rotating on IO, it switches to Main to reset the rotation state and view rotation to
     * 0, so the preview is not turned twice. For example, count 2 yields a 180° bitmap shown at
     * view rotation 0.
     */
    private suspend fun prepareCropImage() {
        selectedBitmap = selectedBitmap.rotate(rotationAngle)
        withContext(Dispatchers.Main) {
            rotationCount=0
            rotationAngle=0f
            binding.selectedImageIv.rotation=rotationAngle
            binding.loadImagePb.visibility=View.GONE
            binding.cropImageIv.setImageBitmap(selectedBitmap)
            binding.cropImageRl.visibility=View.VISIBLE
            binding.selectedImageRl.visibility=View.GONE
            binding.cropImageRl.visibility=View.VISIBLE
            binding.actionsLl.visibility=View.GONE
            binding.cropActionsLl.visibility=View.VISIBLE
        }
    }

    /**
     * Returns a new filtered bitmap. For 90 or 270 degrees the width and height swap, so 400x300
     * becomes 300x400.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    /**
     * Callers show the loading dialog before calling this; the upload then runs on the IO
     * dispatcher.
     */
    fun prepareImageForScan() {
        lifecycleScope.launch(Dispatchers.IO) {
            sendImageForScan()
        }
    }

    /**
     * Runs on the IO dispatcher and switches to Main for every UI call. A non-2xx response goes to
     * showGenericError and a null body to showEmptyResponseError. success false goes to
     * showNoTextError when code is "2", else to showScanFailedError. Otherwise it builds and
     * optionally saves the history record, then calls showScanResult. Any exception goes to
     * showScanExceptionError.
     */
    suspend fun scan(
        imagePart: MultipartBody.Part,
        packageNamePart: RequestBody,
        deviceIdPart: RequestBody,
        deviceTypePart: RequestBody
    ) {
        // Make API call
        try {
            val response =
                RetrofitInstance.api.scan(packageNamePart, deviceIdPart, deviceTypePart, imagePart)
            // Logged before the status check, so a failed call logs "null".
            Log.d("text-scanner", response.body().toString())
            if (!response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    showGenericError()
                }
                return
            }

            val apiResponse = response.body()
            if (apiResponse == null) {
                withContext(Dispatchers.Main) {
                    showEmptyResponseError()
                }
                return
            }

            if (!apiResponse.success) {
                if (apiResponse.code == "2") {
                    withContext(Dispatchers.Main) {
                        showNoTextError()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showScanFailedError()
                    }
                }
                return
            }

            // The id starts as 0. Null text or lang become empty strings, and the timestamp is
            // epoch milliseconds as a string.
            scanHistory = ScanHistory(
                0,
                apiResponse.text ?: "",
                apiResponse.lang ?: "",
                imageUri.toString(),
                System.currentTimeMillis().toString()
            )

            // Same key and default (true) as the switch in SettingsActivity. When saving, the id
            // is replaced by the value saveScanHistory returns, so the result screen gets that id.
            if (PreferenceManager.getInstance(this@ScanActivity)
                    .getBoolean("save_scan_history", true)
            ) {
                val scanHistoryDao = AppDatabase.getDatabase(application).scanHistoryDao()
                scanHistory.id = scanHistoryDao.saveScanHistory(scanHistory)
            }

            // Start scan result activity
            withContext(Dispatchers.Main) {
                showScanResult()
            }
        } catch (e: Exception) {
            Log.d("text-scanner", "exception -> $e")
            withContext(Dispatchers.Main) {
                showScanExceptionError()
            }
        }
    }

    /**
     * Sends the device id with device type "android" to the suspend overload on the IO dispatcher.
     */
    private fun checkEligibilityStatus() {

        val requestBody = HashMap<String, String>()
        requestBody["device_id"] = androidDeviceId
        requestBody["device_type"] = "android"

        lifecycleScope.launch(Dispatchers.IO) {
            checkEligibilityStatus(requestBody)
        }
    }

    /**
     * The record travels as the "scan_model" extra with "from" set to "scan". finish() removes
     * this screen so Back does not return to it.
     */
    fun startScanResultActivity() {
        startActivity(
            Intent(this@ScanActivity, ScanResultActivity::class.java)
                .putExtra("from", "scan")
                .putExtra("scan_model", scanHistory)
        )
        finish()
    }

    /**
     * Not cancelable, with a transparent window background so only the inflated layout shows.
     */
    private fun showLoadingDialog(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        val binding = LayoutLoadingDialogBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(binding.root)

        dialog = builder.create()
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.messageTv.text = message

        dialog.show()
    }

    fun hideLoadingDialog() {
        // The guard covers calls made before any loading dialog was created, which would otherwise
        // throw on the lateinit access.
        if (::dialog.isInitialized) dialog.dismiss()
    }

    /**
     * Handles string actions only. "watch_ad" shows the rewarded ad if one is loaded, else an
     * "api_error" dialog. "subscribe" opens SubscriptionActivity through the launcher, so
     * eligibility is re-read on return. Other values are ignored.
     */
    override fun onItemClicked(item: Any, extra: Any?) {
        if (item is String) {
            when {
                item == "watch_ad" -> {
                    if (AdManager.getInstance(this).isRewardedAdLoaded) {
                        AdManager.getInstance(this)
                            .showRewardedAd(this, this, "rewarded")
                    } else {
                        Helper.showOneButtonDialog(
                            this,
                            getString(R.string.error),
                            getString(R.string.ad_is_not_available_right_now_please_try_again_later),
                            getString(R.string.ok),
                            "api_error",
                            this
                        )
                    }
                }

                item == "subscribe" -> {
                    try {
                        subscriptionActivityLauncher.launch(
                            Intent(
                                this,
                                SubscriptionActivity::class.java
                            )
                        )
                    } catch (e: Exception) {
                        Log.d("text-scanner", "exception -> $e")
                    }
                }
            }
        }
    }

    override fun onItemLongClicked(item: Any, extra: Any?) {
    }

    /**
     * Both known dialog types are simply dismissed; other types leave the dialog open.
     */
    override fun onDialogButtonClicked(button: String, type: String?, dialog: AlertDialog) {
        if (type == "network_error") {
            dialog.dismiss()
        } else if (type == "api_error") {
            dialog.dismiss()
        }
    }

    // AdListener
    // Rewarded ad
    override fun onAdDismissed(adType: String) {
        // The scan starts only if onRewardEarned ran before the rewarded ad was dismissed;
        // otherwise closing the ad does nothing.
        if (adType == "rewarded" && isRewardEarned) {

            // Proceed to scan
            if (Helper.checkInternet(this)) {
                showLoadingDialog(this, getString(R.string.scanning_image_please_wait))
                prepareImageForScan()
            } else {
                Helper.showOneButtonDialog(
                    this,
                    getString(R.string.no_internet),
                    getString(R.string.please_check_your_internet_and_try_again),
                    getString(R.string.ok),
                    "network_error",
                    this
                )
            }
        }
    }

    /**
     * Only rewarded-ad failures produce the "ad not available" dialog.
     */
    override fun onAdFailedToShow(adType: String) {
        if (adType == "rewarded") {
            Helper.showOneButtonDialog(
                this,
                getString(R.string.error),
                getString(R.string.ad_is_not_available_right_now_please_try_again_later),
                getString(R.string.ok),
                "api_error",
                this
            )
        }
    }

    // Rewarded ad
    override fun onRewardEarned(rewardAmount: Int, rewardType: String, action: String) {
        isRewardEarned = true
    }
}
