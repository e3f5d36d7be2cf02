/*
 * Wraps an inflated scan-history row whose root is a RelativeLayout and exposes its date text,
 * scan image, inner layout, scan text and time text as fields. inflate builds the view tree and
 * passes it to bind. bind checks the five ids in a fixed order, date first and time last, and
 * builds the holder only when every view exists.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class TicketScanHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final RelativeLayout scanRl;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final TextView timeTv;

  private TicketScanHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTv,
      @NonNull ImageView scanIv, @NonNull RelativeLayout scanRl, @NonNull TextView scanTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.scanIv = scanIv;
    this.scanRl = scanRl;
    this.scanTv = scanTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the parent still provides layout
    // params, and it is added afterwards. This means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketScanHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Because ids are checked in this order, a layout that lacks both the date and the time view
      // reports only the date id.
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.scan_rl;
      RelativeLayout scanRl = ViewBindings.findChildViewById(rootView, id);
      if (scanRl == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new TicketScanHistoryBinding((RelativeLayout) rootView, dateTv, scanIv, scanRl, scanTv,
          timeTv);
    }
    // The resource name of the failing id goes into the message, which makes a layout that does
    // not match easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
