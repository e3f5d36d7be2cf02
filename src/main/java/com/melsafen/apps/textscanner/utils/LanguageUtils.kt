/*
 * Switches a context's resources to one chosen locale and returns them wrapped in a LanguageUtils
 * ContextWrapper. updateLocale sets the process-wide default LocaleList and the configuration's
 * locales. Depending on API level, it then creates a new configuration context or updates the
 * existing resources in place.
 */
package com.melsafen.apps.textscanner.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class LanguageUtils(base: Context) : ContextWrapper(base) {
    companion object {
        fun updateLocale(c: Context, localeToSwitchTo: Locale): ContextWrapper {
            var cont: Context = c
            val resources: Resources = cont.resources
            val configuration: Configuration = resources.configuration
            val localeList = LocaleList(localeToSwitchTo)
            // This also changes the process-wide default locale, which affects formatting
            // elsewhere, such as default-locale SimpleDateFormat patterns.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                cont = cont.createConfigurationContext(configuration)
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            return LanguageUtils(cont)
        }
    }
}
