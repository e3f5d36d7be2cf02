/*
 * Lets the user review a set of page bitmaps, decoded from a list of image URIs (type
 * "batch_scan") or rendered from a page range of a PDF, then rotate, crop or drop them and send
 * them all for text recognition. getAndDisplayBitmaps runs once from init, fills selectedBitmaps
 * on Dispatchers.IO and then shows the first one. The buttons share currentBitmapIndex and a
 * pending rotation held in rotationCount and rotationAngle, which only turns the ImageView until
 * next, previous, crop or scan bakes it into the bitmap with rotate. A scan goes through
 * checkEligibilityStatus or prepareImagesForScan, which writes JPEGs and hands off to
 * prepareRequestData and then scan; scan pairs each result with an image URI by index, can store
 * the results, and opens MultipleScanResultActivity. The rewarded-ad callbacks offer another way
 * into prepareImagesForScan, and the subscription callback rereads the stored eligibility.
 */
package com.melsafen.apps.textscanner.views.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.apis.RetrofitInstance
import com.melsafen.apps.textscanner.databinding.ActivityMultipleScanBinding
import com.melsafen.apps.textscanner.databinding.LayoutLoadingDialogBinding
import com.melsafen.apps.textscanner.interfaces.AdListener
import com.melsafen.apps.textscanner.interfaces.DialogButtonClickListener
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AdManager
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Serves as its own listener for one-button dialogs, for the "watch_ad" and "subscribe" item
 * actions, and for rewarded-ad events.
 */
class MultipleScanActivity : BaseActivity(), DialogButtonClickListener, ItemClickListener,
    AdListener {

    lateinit var binding: ActivityMultipleScanBinding

    /**
     * Set anew by each showLoadingDialog call. hideLoadingDialog checks isInitialized, so hiding
     * before any dialog was shown does nothing.
     */
    lateinit var dialog: AlertDialog
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the source image URIs in batch mode. prepareRequestData clears it and refills it with
     * FileProvider URIs of the written JPEGs, in the same order as imagesFiles, and scan reads
     * those URIs by index.
     */
    lateinit var imagesUri: MutableList<Uri>
    /**
     * Set only when type is not "batch_scan", and read only on that same branch.
     */
    lateinit var pdfUri: Uri
    /**
     * Pages in display order. currentBitmapIndex always points into this list while it is shown.
     */
    lateinit var selectedBitmaps: MutableList<Bitmap>
    /**
     * Filled only by prepareImagesForScan. While it is empty, a scan tap writes the files before
     * sending.
     */
    lateinit var imagesFiles: MutableList<File>
    lateinit var directory: File
    /**
     * scan appends one entry per returned result, and the whole list is handed to the result
     * screen.
     */
    lateinit var scanHistoryList: MutableList<ScanHistory>
    var type: String? = null

    var pdfFileName = ""

    /**
     * Index of the bitmap shown in selectedImageIv. The next and previous buttons are hidden at
     * the ends, so taps can't move it out of range.
     */
    var currentBitmapIndex = 0
    /**
     * Ranges 0 to 3, and rotationAngle is always 90 times this count. The rotation is only applied
     * to the view until something calls rotate on the bitmap.
     */
    var rotationCount = 0
    var rotationAngle = 0F
    /**
     * Cached "el_status" preference. A value of 0 sends a scan tap through checkEligibilityStatus
     * instead of straight to the upload.
     */
    var eligibilityStatus = 0
    /**
     * A 1-based, inclusive PDF page range from the intent, so from 2 to 4 renders page indices 1,
     * 2 and 3.
     */
    var fromPage = 0
    var toPage = 0

    /**
     * Stays empty if the ANDROID_ID lookup throws. It is sent as device_id in both the eligibility
     * body and the scan request.
     */
    var androidDeviceId = ""

    /**
     * Set by onRewardEarned and checked when the rewarded ad is dismissed.
     */
    var isRewardEarned = false


    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because init already toggles views on the error
        // paths.
        binding = ActivityMultipleScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        setUpListeners()
    }

    private fun init() {
        imagesUri = mutableListOf()
        selectedBitmaps = mutableListOf()
        imagesFiles = mutableListOf()
        scanHistoryList = mutableListOf()


        HomeActivity.isFirstTime = false
        type = intent.getStringExtra("type")
        // Any type other than "batch_scan" is treated as a PDF request.
        if (type == "batch_scan") {
            // A missing extra is treated like an empty list, which shows the error views at once
            // without starting a load.
            val uriListStrings = intent.getStringArrayListExtra("image_uri") ?: arrayListOf()
            if (uriListStrings.isNotEmpty()) {
                for (uriString in uriListStrings) {
                    imagesUri.add(uriString.toUri())
                }
                getAndDisplayBitmaps()
            } else {
                binding.loadImagePb.visibility = View.GONE
                binding.errorIv.visibility = View.VISIBLE
                binding.msgTv.visibility = View.VISIBLE
            }
        } else {
            try {
                // A missing "pdf_uri" extra makes the !! throw, and the catch below turns that
                // into the error views.
                pdfUri = intent.getStringExtra("pdf_uri")!!.toUri()
                pdfFileName = intent.getStringExtra("file_name") ?: ""
                // Missing page extras default to 0. Page 0 maps to PdfRenderer index -1, which
                // throws during loading, so nothing is added and the error views appear.
                fromPage = intent.getIntExtra("from", 0)
                toPage = intent.getIntExtra("to", 0)
                getAndDisplayBitmaps()
            } catch (e: Exception) {
                binding.loadImagePb.visibility = View.GONE
                binding.errorIv.visibility = View.VISIBLE
                binding.msgTv.visibility = View.VISIBLE
            }
        }

        eligibilityStatus = PreferenceManager.getInstance(this).getInt("el_status", 0)
        // This overrides the `= true` initializer of saveScanHistory. Property initializers run at
        // construction, before onCreate, whatever their position in the class.
        saveScanHistory = PreferenceManager.getInstance(this).getBoolean("save_scan_history", true)

        try {
            androidDeviceId =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } catch (ex: java.lang.Exception) {
            Log.d("text-scanner", "Android_ID exception -> $ex")
        }

    }

    private fun setUpListeners() {
        binding.backRl.setOnClickListener {
            finish()
        }

        binding.cancelIv.setOnClickListener {
            // Removal needs more than two bitmaps. With two or fewer, this button closes the
            // screen, so the icon switches to the close drawable once the count falls to two.
            if (selectedBitmaps.size > 2) {
                selectedBitmaps.removeAt(index = currentBitmapIndex)
                // A rotation pending on the removed bitmap is dropped with it.
                rotationCount = 0
                rotationAngle = 0F
                binding.selectedImageIv.rotation = rotationAngle
                // When the first bitmap is removed the index stays 0 and now shows the former
                // second one. Otherwise it steps back one: removing index 2 of 3 leaves index 1 of
                // 2.
                if (currentBitmapIndex != 0) {
                    currentBitmapIndex--
                }
                if (selectedBitmaps.size == 2) {
                    binding.cancelIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_close
                        )
                    )
                    binding.cancelTv.text = getString(R.string.cancel)
                }
                if (currentBitmapIndex == selectedBitmaps.size - 1) {
                    binding.nextIv.visibility = View.GONE
                }
                if (currentBitmapIndex == 0) {
                    binding.previousIv.visibility = View.GONE
                }
                binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
                if (type == "batch_scan") {
                    binding.titleTv.text = getString(
                        R.string.image_number_of,
                        currentBitmapIndex + 1,
                        selectedBitmaps.size
                    )
                }
            } else {
                finish()
            }
        }

        binding.cropIv.setOnClickListener {
            startCrop()
        }

        binding.rotateIv.setOnClickListener {
            // Cycles through 90, 180, 270 and back to 0 degrees. A fourth tap resets the counters
            // and does not grow the angle to 360.
            if (rotationCount == 3) {
                rotationCount = 0
                rotationAngle = 0F

            } else {
                rotationCount++
                rotationAngle += 90F

            }
            binding.selectedImageIv.rotation = rotationAngle
        }

        binding.scanIv.setOnClickListener {
            // The loading dialog opened here stays up until a scan path reaches hideLoadingDialog.
            if (Helper.checkInternet(this)) {
                showLoadingDialog(this, getString(R.string.scanning_image_please_wait))
                // el_status 0 means eligibility was never fetched: the server check decides first.
                // JPEG files are written only on the first scan. Later taps reuse imagesFiles as
                // they are, so edits made after that first scan are not written again.
                if (eligibilityStatus == 0) {
                    checkEligibilityStatus()
                } else if (imagesFiles.isEmpty()) {
                    prepareImagesForScan()
                } else {
                    // prepareRequestData is a suspend function that ends in a network call, so it
                    // runs on the IO dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        prepareRequestData()
                    }
                }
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


        binding.doneCropIv.setOnClickListener {
            // The result replaces the current page in selectedBitmaps, so the crop carries into
            // later navigation and into the JPEG written for a scan.
            val croppedImage = binding.cropImageIv.getCroppedImage(
                selectedBitmaps[currentBitmapIndex].width,
                selectedBitmaps[currentBitmapIndex].height
            )
            selectedBitmaps[currentBitmapIndex] = croppedImage!!
            binding.cropImageIv.setImageBitmap(null)
            binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
            // This undoes the layout startCrop set up, and shows next or previous only when a
            // neighbour exists on that side.
            binding.headerRl.visibility = View.VISIBLE
            binding.selectedImageRl.visibility = View.VISIBLE
            binding.cropImageRl.visibility = View.GONE
            binding.actionsLl.visibility = View.VISIBLE
            binding.cropActionsLl.visibility = View.GONE
            if (currentBitmapIndex != selectedBitmaps.size - 1) {
                binding.nextIv.visibility = View.VISIBLE
            }
            if (currentBitmapIndex != 0) {
                binding.previousIv.visibility = View.VISIBLE
            }
        }

        // Leaves the bitmap as it was. A rotation that startCrop baked in before cropping still
        // stays.
        binding.cancelCropIv.setOnClickListener {
            binding.cropImageIv.setImageBitmap(null)
            binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
            binding.headerRl.visibility = View.VISIBLE
            binding.selectedImageRl.visibility = View.VISIBLE
            binding.cropImageRl.visibility = View.GONE
            binding.actionsLl.visibility = View.VISIBLE
            binding.cropActionsLl.visibility = View.GONE
            if (currentBitmapIndex != selectedBitmaps.size - 1) {
                binding.nextIv.visibility = View.VISIBLE
            }
            if (currentBitmapIndex != 0) {
                binding.previousIv.visibility = View.VISIBLE
            }
        }

        binding.nextIv.setOnClickListener {
            // A pending rotation is baked in first, and then the button clicks itself again so the
            // else branch advances with rotationCount at 0. For example, rotationCount 1 at index
            // 0 rotates that bitmap by 90 degrees, then moves to index 1.
            if (rotationCount != 0) {
                binding.loadImagePb.visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.IO) {
                    // Apply the pending rotation to the bitmap before moving on
                    selectedBitmaps[currentBitmapIndex] =
                        selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
                    withContext(Dispatchers.Main) {
                        rotationCount = 0
                        rotationAngle = 0F
                        binding.selectedImageIv.rotation = rotationAngle
                        binding.loadImagePb.visibility = View.GONE
                        binding.nextIv.performClick()
                    }
                }
            } else {
                // No bounds check is done here, because the button is hidden whenever the current
                // index is the last one.
                currentBitmapIndex++
                if (currentBitmapIndex == selectedBitmaps.size - 1) {
                    binding.nextIv.visibility = View.GONE
                }
                if (binding.previousIv.visibility == View.GONE) {
                    binding.previousIv.visibility = View.VISIBLE
                }
                binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
                if (type == "batch_scan") {
                    binding.titleTv.text = getString(
                        R.string.image_number_of,
                        currentBitmapIndex + 1,
                        selectedBitmaps.size
                    )
                }
            }
        }

        binding.previousIv.setOnClickListener {
            // Mirrors the next button: bake any pending rotation, then re-click to step back.
            if (rotationCount != 0) {
                binding.loadImagePb.visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.IO) {
                    // Apply the pending rotation to the bitmap before moving back
                    selectedBitmaps[currentBitmapIndex] =
                        selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
                    withContext(Dispatchers.Main) {
                        rotationCount = 0
                        rotationAngle = 0F
                        binding.selectedImageIv.rotation = rotationAngle
                        binding.loadImagePb.visibility = View.GONE
                        binding.previousIv.performClick()
                    }
                }
            } else {
                // Relies on the button being hidden at index 0.
                currentBitmapIndex--
                if (currentBitmapIndex == 0) {
                    binding.previousIv.visibility = View.GONE
                }
                if (binding.nextIv.visibility == View.GONE) {
                    binding.nextIv.visibility = View.VISIBLE
                }
                binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
                if (type == "batch_scan") {
                    binding.titleTv.text = getString(
                        R.string.image_number_of,
                        currentBitmapIndex + 1,
                        selectedBitmaps.size
                    )
                }
            }
        }
    }

    /**
     * Whether scan writes results to the local database. init sets it from the "save_scan_history"
     * preference, which defaults to true.
     */
    var saveScanHistory = true

    /**
     * Bitmaps are decoded or rendered on the IO dispatcher and added to selectedBitmaps there. The
     * view is touched only inside withContext(Main) after the loop.
     */
    private fun getAndDisplayBitmaps() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (type == "batch_scan") {
                    for (uri in imagesUri) {
                        // A URI whose stream can't be opened, or whose data doesn't decode, is
                        // skipped. This can leave fewer bitmaps than URIs.
                        contentResolver.openInputStream(uri)?.use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)?.let { selectedBitmaps.add(it) }
                        }
                    }
                } else {
                    // The PDF is first copied to a local File, because ParcelFileDescriptor.open
                    // works on a File and PdfRenderer needs such a seekable descriptor.
                    val pdfFile = getPdfFileFromUri(pdfUri, pdfFileName)
                    if (pdfFile != null) {
                        ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
                            .use { descriptor ->
                                val renderer = PdfRenderer(descriptor)
                                try {
                                    // Page numbers are inclusive and start at 1
                                    for (pageNumber in fromPage..toPage) {
                                        // An index past the last page throws. Pages rendered
                                        // before that point stay in the list, and the outer catch
                                        // ends the loop.
                                        val page = renderer.openPage(pageNumber - 1)
                                        val bitmap = Bitmap.createBitmap(
                                            page.width,
                                            page.height,
                                            Bitmap.Config.ARGB_8888
                                        )
                                        // The pixels start white, so areas the page leaves
                                        // transparent come out white rather than see-through,
                                        // including after JPEG compression.
                                        bitmap.eraseColor(Color.WHITE)
                                        page.render(
                                            bitmap,
                                            null,
                                            null,
                                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                                        )
                                        // PdfRenderer lets only one page be open at a time, so
                                        // each page is closed before the next openPage.
                                        page.close()
                                        selectedBitmaps.add(bitmap)
                                    }
                                } finally {
                                    renderer.close()
                                }
                            }
                    }
                }
            } catch (e: Exception) {
                Log.d("text-scanner", "exception -> $e")
            }
            // Runs after success and after a caught exception alike, so a failed load with nothing
            // decoded ends on the error views.
            withContext(Dispatchers.Main) {
                binding.loadImagePb.visibility = View.GONE
                if (selectedBitmaps.isEmpty()) {
                    binding.errorIv.visibility = View.VISIBLE
                    binding.msgTv.visibility = View.VISIBLE
                } else {
                    // currentBitmapIndex is still 0 here, so this shows the first page.
                    binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
                    if (selectedBitmaps.size > 1) {
                        binding.nextIv.visibility = View.VISIBLE
                    }
                    if (type == "batch_scan") {
                        binding.titleTv.text = getString(
                            R.string.image_number_of,
                            currentBitmapIndex + 1,
                            selectedBitmaps.size
                        )
                    }
                }
            }
        }
    }


    /**
     * Copies the content into getExternalFilesDir(DOCUMENTS)/pdf under displayName and returns
     * that file. It returns null when the stream can't be opened or the name resolves outside that
     * folder.
     */
    fun getPdfFileFromUri(uri: Uri, displayName: String?): File? {
        return contentResolver.openInputStream(uri)?.use { inputStream ->
            val outputDir = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "pdf")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            val tempFile = File(outputDir, displayName)
            // The separator is appended so that a sibling folder with a longer name can't pass.
            // ".../pdf/../pdfx/a.pdf" resolves to ".../pdfx/a.pdf", which starts with ".../pdf"
            // but not with ".../pdf/".
            if (!tempFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                return@use null
            }
            // A file with the same name left from an earlier load is replaced rather than appended
            // to.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            tempFile.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            tempFile
        }
    }

    private fun startCrop() {
        // Like next and previous, this bakes the pending rotation on IO and then calls itself
        // again, now with rotationCount 0, to open the crop view.
        if (rotationCount != 0) {
            binding.loadImagePb.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                // Apply the pending rotation so the crop view shows the rotated bitmap
                selectedBitmaps[currentBitmapIndex] =
                    selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
                withContext(Dispatchers.Main) {
                    rotationCount = 0
                    rotationAngle = 0F
                    binding.selectedImageIv.rotation = rotationAngle
                    binding.loadImagePb.visibility = View.GONE
                    startCrop()
                }
            }

        } else {
            // The crop view gets the current bitmap, and header, actions and navigation are hidden
            // until done or cancel restores them.
            binding.cropImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
            binding.cropImageRl.visibility = View.VISIBLE

            binding.headerRl.visibility = View.GONE
            binding.selectedImageRl.visibility = View.GONE
            binding.selectedImageRl.visibility = View.GONE
            binding.cropImageRl.visibility = View.VISIBLE
            binding.actionsLl.visibility = View.GONE
            binding.nextIv.visibility = View.GONE
            binding.previousIv.visibility = View.GONE
            binding.cropActionsLl.visibility = View.VISIBLE
        }
    }


    /**
     * Returns a new bitmap rotated about its origin, with filtering on. createBitmap sizes it to
     * the rotated bounds, so a 400×300 bitmap turned by 90 degrees becomes 300×400.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    /**
     * Runs entirely on the IO dispatcher, and the caller must already have shown the loading
     * dialog. Any exception while baking or writing only hides that dialog.
     */
    fun prepareImagesForScan() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Only the page on screen can carry a pending rotation. The others had theirs
                // baked in when the user navigated away.
                if (rotationCount != 0) {
                    selectedBitmaps[currentBitmapIndex] =
                        selectedBitmaps[currentBitmapIndex].rotate(rotationAngle)
                    withContext(Dispatchers.Main) {
                        rotationCount = 0
                        rotationAngle = 0F
                        binding.selectedImageIv.rotation = rotationAngle
                        binding.selectedImageIv.setImageBitmap(selectedBitmaps[currentBitmapIndex])
                    }
                }
                directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
                // Cleared first, so repeated runs (such as after a rewarded ad) replace the file
                // list instead of adding to it.
                imagesFiles.clear()
                val timestamp = System.currentTimeMillis()
                for ((index, bitmap) in selectedBitmaps.withIndex()) {
                    // All files from one run share one timestamp and differ by index, T_0.jpg,
                    // T_1.jpg and so on, so the names keep page order.
                    val imageFile = File(directory, "${timestamp}_$index.jpg")
                    imageFile.outputStream().use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                    imagesFiles.add(imageFile)
                }
                // Called inside the same coroutine, so the upload starts only after every file has
                // been written.
                prepareRequestData()
            } catch (e: Exception) {
                Log.d("text-scanner", "exception -> $e")
                withContext(Dispatchers.Main) {
                    hideLoadingDialog()
                }
            }
        }
    }

    suspend fun prepareRequestData() {
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        // imagesUri is refilled in the same loop that builds the parts, so imagesUri[i] always
        // names the file sent as the i-th "images[]" part.
        imagesUri.clear()
        for (file in imagesFiles) {
            // Each URI is a content URI from the app's FileProvider authority, stored with the
            // results so the result screen can open the image.
            val uri =
                FileProvider.getUriForFile(this, "com.melsafen.apps.textscanner.fileprovider", file)
            imagesUri.add(uri)
            val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
            val part = MultipartBody.Part.createFormData("images[]", file.name, requestFile)
            parts.add(part)
        }
        val packageNamePart = RequestBody.create(MediaType.parse("text/plain"), packageName)
        val deviceIdPart = RequestBody.create(MediaType.parse("text/plain"), androidDeviceId)
        val deviceTypePart = RequestBody.create(MediaType.parse("text/plain"), "android")
        // The shown callers run this on Dispatchers.IO, so scan's network and database work stays
        // off the main thread.
        scan(parts, packageNamePart, deviceIdPart, deviceTypePart)
    }

    /**
     * Every path out of this method hides the loading dialog. Only a successful response with at
     * least one result moves on to the result screen, while an empty or unsuccessful response
     * closes the dialog with no message.
     */
    suspend fun scan(
        imageParts: MutableList<MultipartBody.Part>,
        packageNamePart: RequestBody,
        deviceIdPart: RequestBody,
        deviceTypePart: RequestBody
    ) {
        try {
            val response = RetrofitInstance.api.scan(packageNamePart, deviceIdPart, deviceTypePart, imageParts)
            Log.d("text-scanner", response.body().toString())
            if (response.isSuccessful) {
                val scanApiResponse = response.body()
                if (scanApiResponse!!.data.isNotEmpty()) {

                    // Result i is paired with imagesUri[i], so the server's results must match the
                    // order of the uploaded images. An index past imagesUri throws, and the catch
                    // below handles it.
                    for (i in scanApiResponse.data.indices) {
                        val model = ScanHistory(
                            0,
                            scanApiResponse.data[i].text,
                            scanApiResponse.data[i].lang,
                            imagesUri[i].toString(),
                            System.currentTimeMillis().toString(),
                        )
                        scanHistoryList.add(model)
                    }

                    if (saveScanHistory) {
                        val db = AppDatabase.getDatabase(application)
                        // The DAO's returned ids are copied onto the list entries in order, so the
                        // result screen gets entries that carry their stored ids.
                        val ids = db.scanHistoryDao().saveScanHistoryList(scanHistoryList)
                        if (ids.isNotEmpty()) {
                            for (i in ids.indices) {
                                Log.d("text-scanner", "IDS -> ${ids[i]}")
                                scanHistoryList[i].id = ids[i]
                            }
                        } else {
                            Log.d("text-scanner", "IDS EMPTY")
                        }
                    }


                    // The dialog and the activity switch must run on the main thread, and the rest
                    // of scan runs on IO.
                    withContext(Dispatchers.Main) {
                        hideLoadingDialog()
                        startMultipleScanResultActivity()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        hideLoadingDialog()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    hideLoadingDialog()
                }
            }
        } catch (e: Exception) {
            Log.d("text-scanner", "exception -> $e")
            withContext(Dispatchers.Main) {
                hideLoadingDialog()
            }
        }
    }

    /**
     * Builds the device_id and device_type body and passes it, on the IO dispatcher, to the
     * checkEligibilityStatus overload that takes a map.
     */
    private fun checkEligibilityStatus() {
        val body = HashMap<String, String>()
        body["device_id"] = androidDeviceId
        body["device_type"] = "android"
        lifecycleScope.launch(Dispatchers.IO) {
            checkEligibilityStatus(body)
        }
    }


    /**
     * Passes a copy of scanHistoryList as an ArrayList, which putParcelableArrayListExtra needs.
     * finish() then removes this screen, so Back from the results does not return here.
     */
    fun startMultipleScanResultActivity() {
        startActivity(
            Intent(this, MultipleScanResultActivity::class.java)
                .putExtra("from", "scan")
                .putParcelableArrayListExtra("scan_model", ArrayList(scanHistoryList))
        )
        finish()
    }

    private fun showLoadingDialog(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        // This local binding is for the dialog layout and shadows the activity's own binding
        // inside this method.
        val binding = LayoutLoadingDialogBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(binding.root)
        dialog = builder.create()
        // The dialog can't be cancelled, so only hideLoadingDialog closes it; the transparent
        // window background leaves only the inflated layout visible.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.messageTv.text = message
        dialog.show()
    }


    fun hideLoadingDialog() {
        if (this::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    override fun onItemClicked(action: Any, data: Any?) {
        if (action is String) {
            when (action) {
                "watch_ad" -> {
                    // The activity registers as the ad listener under the "rewarded" tag, which
                    // onAdDismissed and onAdFailedToShow compare against.
                    if (AdManager.getInstance(this).isRewardedAdLoaded) {
                        AdManager.getInstance(this).showRewardedAd(this, this, "rewarded")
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

                "subscribe" -> {
                    try {
                        subscriptionActivityLauncher
                            .launch(
                                Intent(this, SubscriptionActivity::class.java)
                            )
                    } catch (e: Exception) {
                        Log.d("text-scanner", "exception -> $e")
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, as
     * registerForActivityResult requires before the activity starts. When the subscription screen
     * returns, el_status is reread whatever its result code.
     */
    private val subscriptionActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            eligibilityStatus = PreferenceManager.getInstance(this).getInt("el_status", 0)
        }


    override fun onItemLongClicked(action: Any, data: Any?) {

    }

    /**
     * Both dialog types used on this screen only need dismissing, and they trigger no follow-up
     * action.
     */
    override fun onDialogButtonClicked(button: String, type: String?, dialog: AlertDialog) {
        if (type == "network_error") {
            dialog.dismiss()
        } else if (type == "api_error") {
            dialog.dismiss()
        }
    }

    /**
     * The scan resumes only when the user both earned the reward and closed the ad. This path goes
     * straight to prepareImagesForScan, skipping the eligibility check and rewriting the JPEG
     * files.
     */
    override fun onAdDismissed(adType: String) {
        if (adType == "rewarded") {
            if (isRewardEarned) {
                if (Helper.checkInternet(this)) {
                    showLoadingDialog(this, getString(R.string.scanning_image_please_wait))
                    prepareImagesForScan()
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
    }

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

    /**
     * Only records the reward. The scan waits for onAdDismissed, so it starts after the ad has
     * closed.
     */
    override fun onRewardEarned(rewardAmount: Int, rewardType: String, action: String) {
        isRewardEarned = true
    }




}
