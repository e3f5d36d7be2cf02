/*
 * Runs every activity that extends this class under a saved app language: attachBaseContext reads
 * it from PreferenceManager, then passes a context wrapped by LanguageUtils.updateLocale to super.
 */
package com.melsafen.apps.textscanner

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.melsafen.apps.textscanner.utils.LanguageUtils
import com.melsafen.apps.textscanner.utils.PreferenceManager
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val appLanguage =
            PreferenceManager.getInstance(newBase).getString("app_language", "")
        var language = appLanguage ?: ""
        // With no saved choice, a device language of "ar" stores "ar" and any other, such as "fr",
        // stores "en", so later launches skip this step.
        if (language.isEmpty()) {
            if (Locale.getDefault().language == "ar") {
                PreferenceManager.getInstance(newBase).putString("app_language", "ar")
                language = "ar"
            } else {
                PreferenceManager.getInstance(newBase).putString("app_language", "en")
                language = "en"
            }
        }
        val locale = Locale(language)
        super.attachBaseContext(LanguageUtils.updateLocale(newBase, locale))

    }
}
