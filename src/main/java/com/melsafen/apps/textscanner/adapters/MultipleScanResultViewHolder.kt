/*
 * Holds one TicketMultipleScanResultBinding row so MultipleScanResultAdapter can fill its views
 * and listeners.
 */
package com.melsafen.apps.textscanner.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketMultipleScanResultBinding

class MultipleScanResultViewHolder(val itemBinding: TicketMultipleScanResultBinding) : RecyclerView.ViewHolder(itemBinding.root)
