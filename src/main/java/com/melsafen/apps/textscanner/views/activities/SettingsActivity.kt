/*
 * Settings screen for the app language, the store rating and sharing links, an about page and the
 * scan-history toggle. The language code lives in the "app_language" preference (default "en") and
 * is mapped to an index into a two-entry list. Picking a different entry in the dialog saves its
 * code and restarts from HomeActivity, clearing the task. The switch writes "save_scan_history",
 * which ScanActivity reads with the same default of true.
 */
package com.melsafen.apps.textscanner.views.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsafen.apps.textscanner.BaseActivity
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.adapters.LanguagesAdapter
import com.melsafen.apps.textscanner.databinding.ActivitySettingsBinding
import com.melsafen.apps.textscanner.databinding.LayoutLanguageSelectionDialogBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.Language
import com.melsafen.apps.textscanner.utils.PreferenceManager

class SettingsActivity : BaseActivity(), ItemClickListener {
    lateinit var binding: ActivitySettingsBinding
    /**
     * Fixed order: index 0 is "en" and index 1 is "ar"; selectedLanguagePosition indexes into it.
     */
    lateinit var languagesList: MutableList<Language>
    /**
     * The -1 is always replaced in init before any use.
     */
    var selectedLanguagePosition = -1
    lateinit var dialog: Dialog
    lateinit var adapter: LanguagesAdapter
    var appLanguage=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // Any stored code other than "ar" maps to position 0; for example, "fr" shows English.
        appLanguage= PreferenceManager.getInstance(this).getString("app_language","en") ?: "en"

        if (appLanguage=="ar")
            selectedLanguagePosition=1
        else
            selectedLanguagePosition=0



        languagesList=ArrayList()
        languagesList.add(Language("English","en",false))
        languagesList.add(Language("\u0627\u0644\u0639\u0631\u0628\u064a\u0629","ar",false))

        binding.languageTv.text=languagesList.get(selectedLanguagePosition).language

        binding.backRl.setOnClickListener{onBackPressed()}
        binding.rateAppRl.setOnClickListener{
            try {
                val browseIntent = Intent(Intent.ACTION_VIEW)
                // Opens the store listing for this package name. If no app can handle the intent,
                // a toast is shown instead.
                browseIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                startActivity(browseIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@SettingsActivity,
                    getString(R.string.no_app_found_to_handle_requested_action),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Plain-text share of the invite text followed by the listing address for this package.
        binding.shareAppRl.setOnClickListener {
            try {
                val shareAppIntent = Intent()
                shareAppIntent.action = Intent.ACTION_SEND
                shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                shareAppIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.invite_content) + "  https://play.google.com/store/apps/details?id=" + packageName
                )
                shareAppIntent.type = "text/plain"
                startActivity(shareAppIntent)
            }catch (e:ActivityNotFoundException){
                Toast.makeText(this, getString(R.string.no_app_found_to_handle_requested_action),
                    Toast.LENGTH_SHORT).show()
            }
        }
        binding.aboutUsRl.setOnClickListener {
            try {
                val browseIntent = Intent(Intent.ACTION_VIEW)
                browseIntent.data = Uri.parse("https://appmaker.example/about-us/")
                startActivity(browseIntent)
            }catch (e:ActivityNotFoundException){
                Toast.makeText(this, getString(R.string.no_app_found_to_handle_requested_action),
                    Toast.LENGTH_SHORT).show()
            }
        }
        binding.languageRl.setOnClickListener {
            languageSelectionDialog()
        }
        // Programmatic changes also fire this listener, including the isChecked assignment below.
        // The isPressed check makes only user touches write the preference.
        binding.saveScanHistorySwitch.setOnCheckedChangeListener(
            OnCheckedChangeListener { compoundButton, checked ->
                if (binding.saveScanHistorySwitch.isPressed()) {
                    if (checked) {
                        PreferenceManager.getInstance(this).putBoolean("save_scan_history",true)
                    } else {
                        PreferenceManager.getInstance(this).putBoolean("save_scan_history",false)
                    }
                }
            })
        val saveScanHistoryStatus=
                PreferenceManager.getInstance(this).getBoolean("save_scan_history",true)
        binding.saveScanHistorySwitch.isChecked=saveScanHistoryStatus
    }

    /**
     * A new Dialog is built on every open and replaces the field that onItemClicked dismisses. The
     * current language is flagged before the adapter is created.
     */
    private fun languageSelectionDialog() {
        val dialogBinding= DataBindingUtil.inflate<LayoutLanguageSelectionDialogBinding>(LayoutInflater.from(this),R.layout.layout_language_selection_dialog,null,false)
        dialog= Dialog(this,R.style.AppBaseTheme)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        val window: Window? = dialog.getWindow()
        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The flags persist in the shared list between openings; onItemClicked clears the old flag
        // when the choice changes.
        languagesList.get(selectedLanguagePosition).isSelected=true
        dialogBinding.doneTv.visibility=View.GONE
        dialogBinding.titleTv.text=getString(R.string.select_language)
        val layoutManager= LinearLayoutManager(this)
        dialogBinding.languagesRv.layoutManager=layoutManager
        dialogBinding.languagesRv.setHasFixedSize(true)
        adapter= LanguagesAdapter(languagesList, this)
        dialogBinding.languagesRv.adapter=adapter
        // listeners
        dialogBinding.closeRl.setOnClickListener{dialog.dismiss()}

        dialog.show()
    }

    /**
     * Acts only when data is a Language and the position differs from the current one; tapping the
     * current language leaves the dialog open. For example, current 0 and a tap on 1 saves "ar".
     * finishAffinity then clears this task so the screens are rebuilt from HomeActivity.
     */
    override fun onItemClicked(position: Any, data: Any?) {
        if ((data is Language)&&(selectedLanguagePosition!=(position as Int))){
            languagesList.get(selectedLanguagePosition).isSelected=false
            languagesList.get(position).isSelected=true
            selectedLanguagePosition= position
            adapter.notifyDataSetChanged()
            appLanguage=languagesList.get(selectedLanguagePosition).languageCode
            PreferenceManager.getInstance(this).putString("app_language",
                    appLanguage)
            dialog.dismiss()
            startActivity(Intent(this,HomeActivity::class.java))
            finishAffinity()
        }
    }

    override fun onItemLongClicked(position: Any, data: Any?) {
    }
}
