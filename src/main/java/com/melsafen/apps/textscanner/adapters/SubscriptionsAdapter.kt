/*
 * Lists Subscription plans as rows showing a title and a price with a billing-period suffix, and
 * forwards taps to the ItemClickListener. The item's selected flag picks an outlined or a plain
 * rounded background, so the caller marks a choice by updating that flag and rebinding.
 */
package com.melsafen.apps.textscanner.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.R
import com.melsafen.apps.textscanner.databinding.TicketSubscriptionBinding
import com.melsafen.apps.textscanner.interfaces.ItemClickListener
import com.melsafen.apps.textscanner.models.Subscription

class SubscriptionsAdapter(private val context: Context, private val items: List<Subscription>, private val listener: ItemClickListener) :
    RecyclerView.Adapter<SubscriptionsViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionsViewHolder {
        val itemBinding = TicketSubscriptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubscriptionsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SubscriptionsViewHolder, position: Int) {
        holder.itemBinding.titleTv.text = items[position].title
        // Only subscriptionId "blx_ts_m" gets the per_month string, and every other id, including
        // unknown ones, is labeled per_year. For example, price "9.99" with another id shows
        // "9.99", a space, then the per_year text.
        if (items[position].subscriptionId == "blx_ts_m")
            holder.itemBinding.priceTv.text =
                items[position].price + " " + context.getString(R.string.per_month)
        else
            holder.itemBinding.priceTv.text =
                items[position].price + " " + context.getString(R.string.per_year)

        holder.itemBinding.subscriptionRl.setOnClickListener {
            listener.onItemClicked(position, items[position])
        }

        // Setting the background in both branches keeps a recycled row from showing another plan's
        // selection.
        if (items[position].selected)
            holder.itemBinding.subscriptionRl.setBackgroundResource(R.drawable.background_curved_solid_white_outline_blue)
        else
            holder.itemBinding.subscriptionRl.setBackgroundResource(R.drawable.background_curved_solid_white)
    }

}
