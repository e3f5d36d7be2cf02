/*
 * Holds one TicketSubscriptionBinding row so SubscriptionsAdapter can set its texts, listener and
 * background.
 */
package com.melsafen.apps.textscanner.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melsafen.apps.textscanner.databinding.TicketSubscriptionBinding

class SubscriptionsViewHolder(val itemBinding: TicketSubscriptionBinding) : RecyclerView.ViewHolder(itemBinding.root)
