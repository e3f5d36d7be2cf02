/*
 * Lists ScanHistory results in a RecyclerView, each row showing the scan text and an image that
 * Glide loads from imageUri. Taps go to the ItemClickListener with the position and the item, and
 * long presses are swallowed.
 */
package com.melsafen.apps.textscanner.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketMultipleScanResultBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.ScanHistory
import com.bumptech.glide.Glide

class MultipleScanResultAdapter(
    private val items: List<ScanHistory>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<MultipleScanResultViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleScanResultViewHolder {
        val itemBinding = TicketMultipleScanResultBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MultipleScanResultViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MultipleScanResultViewHolder, position: Int) {
        holder.itemBinding.scanTv.text = items[position].text
        // Glide loads asynchronously into scanIv, and because the load is tied to the view, it
        // replaces any load still pending for the row's earlier item.
        Glide.with(holder.itemBinding.scanIv.context)
            .load(items[position].imageUri)
            .into(holder.itemBinding.scanIv)

        holder.itemBinding.scanRl.setOnClickListener {
            listener.onItemClicked(position, items[position])
        }

        // Returning true marks the long press as handled, so it triggers no further action on this
        // row.
        holder.itemBinding.scanRl.setOnLongClickListener { true }
    }

}
