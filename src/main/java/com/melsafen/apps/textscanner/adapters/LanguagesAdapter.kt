/*
 * Shows a fixed list of Language items in a RecyclerView. Each row gets its own
 * TicketLanguagesBinding, and its item, position and the shared ItemClickListener are passed in as
 * data binding variables.
 */
package com.melsafen.apps.textscanner.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketLanguagesBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.Language

class LanguagesAdapter(private val items: List<Language>, private val listener: ItemClickListener) :
    RecyclerView.Adapter<LanguagesViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesViewHolder {
        val itemBinding = TicketLanguagesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguagesViewHolder(itemBinding)
    }

    /**
     * All three variables are set first, then executePendingBindings applies them at once, so a
     * recycled row shows the new item right away instead of after the next frame.
     */
    override fun onBindViewHolder(holder: LanguagesViewHolder, position: Int) {
        holder.itemBinding.language = items[position]
        holder.itemBinding.listener = listener
        holder.itemBinding.position = position
        holder.itemBinding.executePendingBindings()
    }

}
