/*
 * Wraps one private SharedPreferences file behind typed get and put pairs, shared app-wide through
 * a lazily created singleton. Each getter returns the passed value when the key is absent. Each
 * setter writes through one reused Editor and calls apply, so the in-memory value changes at once
 * and the disk write happens in the background.
 */
package com.melsafen.apps.textscanner.utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceManager(context: Context) {
    /**
     * Opened from the application context on first access; every key in the app shares this one
     * file.
     */
    private val sharedPref: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences("text-scanner_pref", Context.MODE_PRIVATE)
    }
    /**
     * One Editor serves every put, and each apply commits all edits pending on it.
     */
    private val sharedPrefEditor: SharedPreferences.Editor by lazy {
        sharedPref.edit()
    }

    fun putString(key: String, value: String) {
        sharedPrefEditor.putString(key, value)
        sharedPrefEditor.apply()
    }

    fun getString(key: String, value: String): String? {
        return sharedPref.getString(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPrefEditor.putBoolean(key, value)
        sharedPrefEditor.apply()
    }

    fun getBoolean(key: String, value: Boolean): Boolean {
        return sharedPref.getBoolean(key, value)
    }

    fun putInt(key: String, value: Int) {
        sharedPrefEditor.putInt(key, value)
        sharedPrefEditor.apply()
    }

    fun getInt(key: String, value: Int): Int {
        return sharedPref.getInt(key, value)
    }

    fun putLong(key: String, value: Long) {
        sharedPrefEditor.putLong(key, value)
        sharedPrefEditor.apply()
    }

    /**
     * As with every getter here, reading a key stored under another type throws
     * ClassCastException, so launch_count must stay a Long and el_status an Int.
     */
    fun getLong(key: String, value: Long): Long {
        return sharedPref.getLong(key, value)
    }

    fun putFloat(key: String, value: Float) {
        sharedPrefEditor.putFloat(key, value)
        sharedPrefEditor.apply()
    }

    fun getFloat(key: String, value: Float): Float {
        return sharedPref.getFloat(key, value)
    }

    companion object {
        @Volatile
        private var instance: PreferenceManager? = null
        fun getInstance(context: Context): PreferenceManager {
            return instance ?: synchronized(this){
                return instance ?: PreferenceManager(context).also { instance = it }
            }
        }
    }
}
