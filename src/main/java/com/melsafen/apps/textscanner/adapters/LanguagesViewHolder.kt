/*
 * Holds one TicketLanguagesBinding row so LanguagesAdapter can set its binding variables.
 */
package com.melsafen.apps.textscanner.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketLanguagesBinding

class LanguagesViewHolder(val itemBinding: TicketLanguagesBinding) : RecyclerView.ViewHolder(itemBinding.root)
