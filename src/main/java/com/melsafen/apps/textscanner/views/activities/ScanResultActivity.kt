/*
 * Shows a scan result as editable text beside a draggable thumbnail of the scanned image, and lets
 * the user copy, share or translate the text. onCreate runs init, setUpListeners and setUpData in
 * that order, so the intent extras, preferences and language list are ready before the views are
 * wired and filled. Leaving goes through checkIfTextUpdated, which may ask to save; a save updates
 * the database on an IO coroutine and then calls showAdOrClose, which either shows an interstitial
 * or finishes. The closing paths in showAdOrClose and the two ad callbacks return RESULT_OK with
 * the model only when isTextUpdatedAndSaved is true, and RESULT_CANCELED otherwise. The language
 * dialog keeps a tentative pick in currentSelectedLanguagePosition and copies it to
 * selectedLanguagePosition only when done is tapped.
 */
package com.melsafen.apps.textscanner.views.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.adapters.LanguagesAdapter
import com.melsafen.apps.textscanner.databinding.ActivityScanResultBinding
import com.melsafen.apps.textscanner.databinding.LayoutLanguageSelectionDialogBinding
import com.melsafen.apps.textscanner.databinding.LayoutViewImageDialogBinding
import com.melsafen.apps.textscanner.interfaces.AdListener
import com.melsafen.apps.textscanner.interfaces.DialogButtonClickListener
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.Language
import com.melsafen.apps.textscanner.models.ScanHistory
import com.melsafen.apps.textscanner.utils.AdManager
import com.melsafen.apps.textscanner.utils.AppDatabase
import com.melsafen.apps.textscanner.utils.Helper
import com.melsafen.apps.textscanner.utils.PreferenceManager
import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Implements the dialog, item-click and ad listener interfaces so the confirmation dialog, the
 * languages adapter and AdManager all call back into this activity.
 */
class ScanResultActivity : BaseActivity(), DialogButtonClickListener, ItemClickListener, AdListener {

    lateinit var binding: ActivityScanResultBinding
    /**
     * Any value other than "scan" makes checkIfTextUpdated prompt on every text change, whatever
     * the save_scan_history preference says.
     */
    var comingFrom: String = ""

    /**
     * May be null when the extra is absent; most reads use safe calls, but saveScanResult
     * dereferences it with !!.
     */
    private var scanModel: ScanHistory? = null

    /**
     * Tentative pick while the language dialog is open; -1 means nothing picked.
     */
    var currentSelectedLanguagePosition: Int = -1
    /**
     * Committed pick that translate reads; -1 until done is first tapped with a language chosen.
     */
    var selectedLanguagePosition: Int = -1
    lateinit var languagesList: MutableList<Language>
    lateinit var adapter: LanguagesAdapter
    /**
     * Set only after the database update finishes, and it decides whether the closing result
     * carries the edited model.
     */
    var isTextUpdatedAndSaved: Boolean = false

    /**
     * Read once from "el_status" (default 1); a value of 3 makes showAdOrClose skip the
     * interstitial.
     */
    var eligibilityStatus = 1

    /**
     * dx and dy hold the offset between the view's position and the finger at ACTION_DOWN, so the
     * view keeps the same offset under the finger while dragging.
     */
    var dx = 0f
    var dy = 0f
    /**
     * Raw finger position at ACTION_DOWN, kept to measure the total travel at ACTION_UP.
     */
    var downRawX = 0f
    var downRawY = 0f


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setUpListeners()
        setUpData()
    }

    private fun init() {
        comingFrom = intent.getStringExtra("from") ?: "scan"
        scanModel = intent.getParcelableExtra("scan_model")

        // Read only here, so preference changes made while this screen is open are not seen.
        eligibilityStatus =
            PreferenceManager.getInstance(this@ScanResultActivity)
                .getInt("el_status", 1)

        // Adapter positions are indexes into this list, so both selection fields refer to this
        // order; every entry starts unselected and its code becomes the target language in
        // translate.
        languagesList = mutableListOf()
        languagesList.add(Language("Afrikaans", "af", false))
        languagesList.add(Language("Akan", "ak", false))
        languagesList.add(Language("Albanian", "sq", false))
        languagesList.add(Language("Amharic", "am", false))
        languagesList.add(Language("Arabic", "ar", false))
        languagesList.add(Language("Armenian", "hy", false))
        languagesList.add(Language("Assamese", "as", false))
        languagesList.add(Language("Aymara", "ay", false))
        languagesList.add(Language("Azerbaijani", "az", false))
        languagesList.add(Language("Bambara", "bm", false))
        languagesList.add(Language("Bangla", "bn", false))
        languagesList.add(Language("Belarusian", "be", false))
        languagesList.add(Language("Bhojpuri", "bho", false))
        languagesList.add(Language("Bosnian", "bs", false))
        languagesList.add(Language("Bulgarian", "bg", false))
        languagesList.add(Language("Burmese", "my", false))
        languagesList.add(Language("Central Kurdish", "ckb", false))
        languagesList.add(Language("Chinese (Simplified)", "zh-CN", false))
        languagesList.add(Language("Chinese (Traditional)", "zh-TW", false))
        languagesList.add(Language("Croatian", "hr", false))
        languagesList.add(Language("Czech", "cs", false))
        languagesList.add(Language("Danish", "da", false))
        languagesList.add(Language("Dutch", "nl", false))
        languagesList.add(Language("English", "en", false))
        languagesList.add(Language("Estonian", "et", false))
        languagesList.add(Language("Filipino", "tl", false))
        languagesList.add(Language("Finnish", "fi", false))
        languagesList.add(Language("French", "fr", false))
        languagesList.add(Language("Georgian", "ka", false))
        languagesList.add(Language("German", "de", false))
        languagesList.add(Language("Greek", "el", false))
        languagesList.add(Language("Hawaiian", "haw", false))
        languagesList.add(Language("Hebrew", "iw", false))
        languagesList.add(Language("Hindi", "hi", false))
        languagesList.add(Language("Hungarian", "hu", false))
        languagesList.add(Language("Indonesian", "id", false))
        languagesList.add(Language("Irish", "ga", false))
        languagesList.add(Language("Italian", "it", false))
        languagesList.add(Language("Japanese", "ja", false))
        languagesList.add(Language("Kazakh", "kk", false))
        languagesList.add(Language("Korean", "ko", false))
        languagesList.add(Language("Latin", "la", false))
        languagesList.add(Language("Latvian", "lv", false))
        languagesList.add(Language("Macedonian", "mk", false))
        languagesList.add(Language("Malay", "ms", false))
        languagesList.add(Language("Mongolian", "mn", false))
        languagesList.add(Language("Nepali", "ne", false))
        languagesList.add(Language("Norwegian", "no", false))
        languagesList.add(Language("Pashto", "ps", false))
        languagesList.add(Language("Persian", "fa", false))
        languagesList.add(Language("Polish", "pl", false))
        languagesList.add(Language("Portuguese", "pt", false))
        languagesList.add(Language("Punjabi", "pa", false))
        languagesList.add(Language("Romanian", "ro", false))
        languagesList.add(Language("Russian", "ru", false))
        languagesList.add(Language("Somali", "so", false))
        languagesList.add(Language("Spanish", "es", false))
        languagesList.add(Language("Swedish", "sv", false))
        languagesList.add(Language("Tajik", "tg", false))
        languagesList.add(Language("Thai", "th", false))
        languagesList.add(Language("Turkish", "tr", false))
        languagesList.add(Language("Turkmen", "tk", false))
        languagesList.add(Language("Ukrainian", "uk", false))
        languagesList.add(Language("Urdu", "ur", false))
        languagesList.add(Language("Uzbek", "uz", false))
        languagesList.add(Language("Vietnamese", "vi", false))
        languagesList.add(Language("Welsh", "cy", false))
    }

    /**
     * with(binding) lets the view names below resolve on the binding.
     */
    private fun setUpListeners() = with(binding) {
        backRl.setOnClickListener {
            checkIfTextUpdated()
        }

        // Copies the current, possibly edited, field text rather than the stored model text.
        copyRl.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText(
                    getString(R.string.app_name),
                    scannedTextEt.text.toString()
                )
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                this@ScanResultActivity,
                getString(R.string.copied), Toast.LENGTH_SHORT
            ).show()
        }

        // Sends a plain ACTION_SEND intent; the catch shows a toast when no app can take it.
        shareRl.setOnClickListener {
            try {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, scannedTextEt.text.toString())
                    type = "text/plain"
                }
                startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@ScanResultActivity,
                    getString(R.string.no_app_found_to_handle_requested_action),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        translateRl.setOnClickListener { languageSelectionDialog() }

        // Drags the image card inside its parent, and treats a short press with little movement as
        // a click.
        scannedImageCv.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    // Example: card at x=100 with the finger at rawX=300 gives dx=-200; moving the
                    // finger to rawX=350 then gives newX=150.
                    dx = v.x - downRawX
                    dy = v.y - downRawY
                    true // Return true to indicate that the touch event is consumed
                }
                MotionEvent.ACTION_MOVE -> {
                    val viewWidth = v.width
                    val viewHeight = v.height

                    val viewParent = v.parent as View
                    val parentWidth = viewParent.width
                    val parentHeight = viewParent.height

                    // The clamp keeps the card inside the parent: a 1080-wide parent and a
                    // 300-wide card allow x from 0 to 780.
                    var newX = event.rawX + dx
                    newX = max(0f, newX) // Don't allow the view past the left hand side of the parent
                    newX = min((parentWidth - viewWidth).toFloat(), newX)

                    var newY = event.rawY + dy
                    newY = max(0f, newY) // Don't allow the view past the top of the parent
                    newY = min((parentHeight - viewHeight).toFloat(), newY)

                    // A zero-duration animation moves the card at once on each move event.
                    v.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start()

                    true // Return true to indicate that the touch event is consumed
                }
                MotionEvent.ACTION_UP -> {
                    val upRawX = event.rawX
                    val upRawY = event.rawY

                    val upDx = upRawX - downRawX
                    val upDy = upRawY - downRawY

                    // Check if the movement is small enough to be considered a click
                    if (abs(upDx) < 10 && abs(upDy) < 10) {
                        // Because the touch listener consumes the events, this call is what fires
                        // the click listener set below.
                        v.performClick()
                    } else {
                        true // Return true to indicate that the touch event is consumed
                    }
                }
                else -> super.onTouchEvent(event)
            }
        }

        // Opens the full-size image dialog; it is reached through performClick on a short tap.
        scannedImageCv.setOnClickListener { viewScannedImageDialog() }
    }

    private fun setUpData() = with(binding) {
        // A null model or text leaves the field empty.
        scannedTextEt.setText(scanModel?.text)
        scannedImageIv.let {
            // Glide runs only when the model has an image URI, so a missing image leaves the view
            // as the layout defines it.
            if (scanModel?.imageUri != null)
                Glide.with(binding.scannedImageIv.context)
                    .load(scanModel?.imageUri)
                    .into(binding.scannedImageIv)
        }
    }

    /**
     * Compares the field with the model text; a difference shows a two-button dialog whose answer
     * comes back to onDialogButtonClicked with type "confirmation". For a result coming from a
     * scan with history saving turned off, changes are dropped without asking. A null model makes
     * the comparison differ, so the prompt appears.
     */
    private fun checkIfTextUpdated() {
        if (comingFrom == "scan") {
            if (PreferenceManager.getInstance(this).getBoolean("save_scan_history", true)) {
                if (binding.scannedTextEt.text.toString() != scanModel?.text) {
                    Helper.showTwoButtonsAlertDialog(
                        this,
                        this.getString(R.string.save_changes),
                        this.getString(R.string.save_changes_confirmation),
                        this.getString(R.string.save),
                        this.getString(R.string.cancel),
                        "confirmation",
                        this
                    )
                } else {
                    showAdOrClose()
                }
            } else {
                showAdOrClose()
            }
        } else {
            if (binding.scannedTextEt.text.toString() != scanModel?.text) {
                Helper.showTwoButtonsAlertDialog(
                    this,
                    this.getString(R.string.save_changes),
                    this.getString(R.string.save_changes_confirmation),
                    this.getString(R.string.save),
                    this.getString(R.string.cancel),
                    "confirmation",
                    this
                )
            } else {
                showAdOrClose()
            }
        }
    }

    /**
     * Writes the edited text into the model before the update so the result intent carries the new
     * text.
     */
    private fun saveScanResult() {
        scanModel?.text = binding.scannedTextEt.text.toString()
        // The DAO update runs on the IO dispatcher; state changes and finishing are switched back
        // to Main afterwards.
        lifecycleScope.launch(Dispatchers.IO) {
            AppDatabase.getDatabase(application)
                .scanHistoryDao().updateScanHistory(scanModel!!)
            withContext(Dispatchers.Main) {
                isTextUpdatedAndSaved = true
                showAdOrClose()
            }
        }
    }

    /**
     * Builds a new full-screen dialog each time, reusing languagesList so isSelected flags persist
     * between openings.
     */
    private fun languageSelectionDialog() {
        val binding = DataBindingUtil.inflate<LayoutLanguageSelectionDialogBinding>(
            LayoutInflater.from(this),
            R.layout.layout_language_selection_dialog,
            null,
            false
        )

        val dialog = Dialog(this, R.style.AppBaseTheme)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Re-marks the committed language, since closing the dialog after another pick can leave
        // it unmarked.
        if (selectedLanguagePosition != -1)
            languagesList[selectedLanguagePosition].isSelected = true

        // The tentative pick starts from the committed one, so reopening shows the previous
        // choice.
        currentSelectedLanguagePosition = selectedLanguagePosition
        val layoutManager = LinearLayoutManager(this)
        binding.languagesRv.layoutManager = layoutManager
        binding.languagesRv.setHasFixedSize(true)

        // Stored in the field so onItemClicked can refresh the rows.
        adapter = LanguagesAdapter(languagesList, this)
        binding.languagesRv.adapter = adapter

        // Commits the pick and opens the translation; with no pick it keeps the dialog open and
        // shows a toast.
        binding.doneTv.setOnClickListener {
            if (currentSelectedLanguagePosition != -1) {
                selectedLanguagePosition = currentSelectedLanguagePosition
                translate()
                dialog.dismiss()
            } else {
                Toast.makeText(
                    this@ScanResultActivity,
                    getString(R.string.please_select_a_language), Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Clears the flag of an uncommitted pick. Example: committed 5, user taps 9 (onItemClicked
        // clears 5 and marks 9), then close clears 9; row 5 is marked again at the next opening.
        binding.closeRl.setOnClickListener {
            if (currentSelectedLanguagePosition != selectedLanguagePosition)
                languagesList[currentSelectedLanguagePosition].isSelected = false

            dialog.dismiss()
        }
        // Back or a tap outside cancels the dialog; an uncommitted pick is rolled back as on close.
        dialog.setOnCancelListener { binding.closeRl.performClick() }

        dialog.show()
    }

    /**
     * Shows the scanned image in a full-screen dialog with only a close button.
     */
    private fun viewScannedImageDialog() {
        val binding = DataBindingUtil.inflate<LayoutViewImageDialogBinding>(
            LayoutInflater.from(this),
            R.layout.layout_view_image_dialog,
            null,
            false
        )
        val dialog = Dialog(this, R.style.AppBaseTheme)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        binding.scannedImageIv.let {
            if (scanModel?.imageUri != null)
                Glide.with(binding.scannedImageIv.context)
                    .load(scanModel?.imageUri)
                    .into(binding.scannedImageIv)
        }

        binding.closeRl.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The source language is the model's lang, or "en" when absent or the model is null; the
     * target is the committed language's code. Text longer than 5000 characters is cut: a
     * 6200-character text sends its first 5000. The URL opens through ACTION_VIEW, with a toast
     * when nothing handles it.
     */
    private fun translate() {
        val fromLanguageCode = scanModel?.lang ?: "en"
        val toLanguageCode = languagesList[selectedLanguagePosition].languageCode
        val uriString =
            "https://translate.google.com/#$fromLanguageCode/$toLanguageCode/${
                if (binding.scannedTextEt.text.toString().length > 5000)
                    binding.scannedTextEt.text.toString()
                        .substring(0, 5000) else binding.scannedTextEt.text.toString()
            }"

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uriString)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this@ScanResultActivity,
                getString(R.string.no_app_found_to_handle_requested_action),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * With status 3, or with no interstitial loaded, it sets the result and finishes now.
     * Otherwise it shows the ad and leaves closing to onAdDismissed or onAdFailedToShow.
     */
    fun showAdOrClose() {
        if (eligibilityStatus != 3) {
            if (AdManager.getInstance(this).isInterstitialAdLoaded()) {
                AdManager.getInstance(this).showInterstitialAd(this, this)
            } else {
                val intent: Intent = Intent()
                if (isTextUpdatedAndSaved) {
                    intent.putExtra("scan_model", scanModel)
                    setResult(RESULT_OK, intent)
                } else
                    setResult(RESULT_CANCELED, intent)

                finish()
            }
        } else {
            val intent: Intent = Intent()
            if (isTextUpdatedAndSaved) {
                intent.putExtra("scan_model", scanModel)
                setResult(RESULT_OK, intent)
            } else
                setResult(RESULT_CANCELED, intent)

            finish()
        }
    }

    /**
     * Back never calls super, so the activity finishes only through showAdOrClose.
     */
    override fun onBackPressed() {
        checkIfTextUpdated()
    }

    /**
     * "positive" saves first and closes after the write; any other button closes without saving.
     * Dialogs of other types are neither handled nor dismissed here.
     */
    override fun onDialogButtonClicked(button: String, type: String?, dialog: AlertDialog) {
        if (type == "confirmation") {
            if (button == "positive") {
                saveScanResult()
            } else {
                showAdOrClose()
            }
            dialog.dismiss()
        }
    }

    /**
     * Position arrives as Any and is cast to Int; tapping the current pick does nothing, and
     * otherwise the old flag is cleared, the new one set and every row redrawn.
     */
    override fun onItemClicked(position: Any, data: Any?) {
        if (data is Language) {
            if (currentSelectedLanguagePosition != position as Int) {
                if (currentSelectedLanguagePosition != -1)
                    languagesList[currentSelectedLanguagePosition].isSelected = false

                languagesList[position].isSelected = true
                currentSelectedLanguagePosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Long clicks have no effect on this screen.
     */
    override fun onItemLongClicked(position: Any, data: Any?) {}

    /**
     * This screen shows no rewarded ads, so rewards are ignored.
     */
    override fun onRewardEarned(rewardAmount: Int, rewardType: String, action: String) {}

    /**
     * Finishes after an interstitial closes, with the same result rules as showAdOrClose; other ad
     * types are ignored.
     */
    override fun onAdDismissed(adType: String) {
        if (adType == "interstitial") {
            val intent: Intent = Intent()
            if (isTextUpdatedAndSaved) {
                intent.putExtra("scan_model", scanModel)
                setResult(RESULT_OK, intent)
            } else
                setResult(RESULT_CANCELED, intent)

            finish()
        }
    }

    /**
     * When the interstitial cannot be shown, the screen still closes with the same result rules,
     * so the user is not left waiting.
     */
    override fun onAdFailedToShow(adType: String) {
        if (adType == "interstitial") {
            val intent: Intent = Intent()
            if (isTextUpdatedAndSaved) {
                intent.putExtra("scan_model", scanModel)
                setResult(RESULT_OK, intent)
            } else
                setResult(RESULT_CANCELED, intent)

            finish()
        }
    }
}
