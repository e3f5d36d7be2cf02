/*
 * Holds one TicketScanHistoryBinding row so ScanHistoryAdapter can set its views, listeners and
 * background.
 */
package com.melsafen.apps.textscanner.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketScanHistoryBinding

class ScanHistoryViewHolder(val itemBinding: TicketScanHistoryBinding) : RecyclerView.ViewHolder(itemBinding.root)
