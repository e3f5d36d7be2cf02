/*
 * Wraps an inflated subscription row whose root is a RelativeLayout and exposes its price text,
 * inner layout and title text as fields. inflate builds the view tree and passes it to bind, which
 * checks price, layout and title in that order and throws on the first id it cannot find.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class TicketSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout subscriptionRl;

  @NonNull
  public final TextView titleTv;

  private TicketSubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView priceTv,
      @NonNull RelativeLayout subscriptionRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.priceTv = priceTv;
    this.subscriptionRl = subscriptionRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the parent still provides layout
    // params, and it is added afterwards. This means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.subscription_rl;
      RelativeLayout subscriptionRl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new TicketSubscriptionBinding((RelativeLayout) rootView, priceTv, subscriptionRl,
          titleTv);
    }
    // The resource name of the failing id goes into the message, which makes a layout that does
    // not match easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
