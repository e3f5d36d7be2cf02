/*
 * Click and long-click callbacks carrying an untyped action and an optional payload.
 */
package com.melsafen.apps.textscanner.interfaces

interface ItemClickListener {
    fun onItemClicked(action: Any, data: Any?)

    fun onItemLongClicked(action: Any, data: Any?)
}
