/*
 * Callback reporting which button was pressed on an AlertDialog.
 */
package com.melsafen.apps.textscanner.interfaces

import android.app.AlertDialog

interface DialogButtonClickListener {
    fun onDialogButtonClicked(button: String, type: String?, dialog: AlertDialog)
}
