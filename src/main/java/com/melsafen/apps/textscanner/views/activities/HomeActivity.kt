package com.melsafen.apps.textscanner.views.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.dialog.ChannelDialog
import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.databinding.ActivityHomeBinding
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.Helper.Companion.getPackageInfo
import stubs.AppStore
import java.io.File

/**
 * The launcher: camera, gallery, batch and PDF scans, history, settings and premium.
 */
class HomeActivity : BaseActivity() {
    lateinit var binding: ActivityHomeBinding
    private var photoUri: Uri? = null
    private var isUpdateChecked = false

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            photoUri?.let { uri -> startScanActivity(uri, "camera") } ?: toast(R.string.unable_to_get_image)
        }
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.data?.let { uri -> startScanActivity(uri, "gallery") } ?: toast(R.string.unable_to_get_image)
        }
    }

    private val batchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val uris = pickedUris(it)
            when {
                uris.isEmpty() -> toast(R.string.unable_to_get_images)
                uris.size < 2 -> toast(R.string.please_select_more_than_1_image_for_batch_scan)
                else -> startActivity(
                    Intent(this, MultipleScanActivity::class.java)
                        .putExtra("type", "batch_scan")
                        .putStringArrayListExtra("image_uri", ArrayList(uris.map { uri -> uri.toString() }))
                )
            }
        }
    }

    private val pdfLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.data?.let { uri ->
                startActivity(Intent(this, PdfScanActivity::class.java).putExtra("pdf_uri", uri.toString()))
            } ?: toast(R.string.unable_to_get_pdf)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpListeners()
        ChannelDialog.showChannelDialogOnce(this)
        Helper.appLaunched(this)
        Helper.checkRatingStatus(this)
    }

    /**
     * The update prompt needs window focus, so the store is asked once the screen has it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isUpdateChecked) {
            isUpdateChecked = true
            if ((AppStore.latestVersionCode ?: 0L) > getPackageInfo().longVersionCode) {
                Helper.checkAppUpdateStatus(this)
            }
        }
    }

    private fun setUpListeners() {
        binding.cameraRl.setOnClickListener { takePhoto() }
        binding.galleryRl.setOnClickListener { galleryLauncher.launch(pickIntent("image/*")) }
        binding.batchScanRl.setOnClickListener {
            batchLauncher.launch(pickIntent("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
        }
        binding.pdfScanRl.setOnClickListener { pdfLauncher.launch(pickIntent("application/pdf")) }
        binding.historyRl.setOnClickListener { startActivity(Intent(this, ScanHistoryActivity::class.java)) }
        binding.settingsRl.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.subscriptionsRl.setOnClickListener { startActivity(Intent(this, SubscriptionActivity::class.java)) }
        binding.optionsRl.setOnClickListener { optionsPopUpMenu() }
    }

    private fun pickIntent(type: String) =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)

    private fun pickedUris(result: ActivityResult): List<Uri> {
        val clipData = result.data?.clipData ?: return listOfNotNull(result.data?.data)
        return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) == null) {
            toast(R.string.this_feature_is_not_supported_on_your_device)
            return
        }
        val photoFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(this, "com.melsafen.apps.textscanner.fileprovider", photoFile)
        photoUri = uri
        cameraLauncher.launch(
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    private fun startScanActivity(uri: Uri, from: String) {
        startActivity(
            Intent(this, ScanActivity::class.java)
                .putExtra("image_uri", uri.toString())
                .putExtra("from", from)
        )
    }

    private fun optionsPopUpMenu() {
        val popupMenu = PopupMenu(this, binding.optionsRl)
        popupMenu.inflate(R.menu.home_options_menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_rate_app -> open(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )

                R.id.action_tell_a_friend -> open(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            getString(R.string.invite_content) + "  https://play.google.com/store/apps/details?id=" + packageName
                        )
                )

                R.id.action_settings -> open(Intent(this, SettingsActivity::class.java))
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popupMenu.show()
    }

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toast(R.string.no_app_found_to_handle_requested_action)
        }
    }

    private fun toast(message: Int) = Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show()

    companion object {
        /**
         * True until a scan screen opens in this process.
         */
        var isFirstTime = true
    }
}
