/*
 * Renders saved ScanHistory entries as rows with text, date, time and a Glide-loaded image, and
 * forwards taps and long presses to the ItemClickListener. Each item's selected flag decides the
 * row background, so a selection change shows only after the flag is updated and that position is
 * rebound.
 */
package com.melsafen.apps.textscanner.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.databinding.TicketScanHistoryBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.ScanHistory
import com.bumptech.glide.Glide

/**
 * context is used only to resolve the white color for unselected rows.
 */
class ScanHistoryAdapter(
    private val context: Context,
    private val items: List<ScanHistory>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ScanHistoryViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanHistoryViewHolder {
        val itemBinding = TicketScanHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScanHistoryViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ScanHistoryViewHolder, position: Int) {
        holder.itemBinding.scanTv.text = items[position].text
        holder.itemBinding.dateTv.text = items[position].date
        holder.itemBinding.timeTv.text = items[position].time
        Glide.with(holder.itemBinding.scanIv.context)
            .load(items[position].imageUri)
            .into(holder.itemBinding.scanIv)

        holder.itemBinding.scanRl.setOnClickListener {
            listener.onItemClicked(position, items[position])
        }

        // The listener receives the long press first, and returning true then consumes it, so a
        // plain click does not also fire.
        holder.itemBinding.scanRl.setOnLongClickListener {
            listener.onItemLongClicked(position, items[position])
            true
        }

        // Both branches set a background, which a recycled row needs so that an earlier selected
        // outline does not carry over.
        if (items[position].selected) {
            holder.itemBinding.scanRl.setBackgroundResource(R.drawable.background_outline_blue)
        } else {
            holder.itemBinding.scanRl.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

}
