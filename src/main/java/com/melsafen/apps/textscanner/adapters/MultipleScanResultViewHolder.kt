package com.melsafen.apps.textscanner.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketMultipleScanResultBinding

/**
 * Holds the generated binding so binds skip view lookups.
 */
class MultipleScanResultViewHolder(v: TicketMultipleScanResultBinding) : RecyclerView.ViewHolder(v.root) {
    val itemBinding = v
}
