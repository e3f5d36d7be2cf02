/*
 * Holds a language name, its code and a mutable selection flag.
 */
package com.melsafen.apps.textscanner.models

data class Language(var language: String, var languageCode: String, var isSelected: Boolean)
