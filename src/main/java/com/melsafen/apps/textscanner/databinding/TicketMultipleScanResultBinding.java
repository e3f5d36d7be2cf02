/*
 * Wraps an inflated scan-result row whose root is a RelativeLayout and exposes its scan image,
 * inner layout and text as fields. inflate builds the view tree and then hands it to bind, which
 * looks up each child by id and fails at the first one that is missing.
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

public final class TicketMultipleScanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final RelativeLayout scanRl;

  @NonNull
  public final TextView scanTv;

  private TicketMultipleScanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scanIv, @NonNull RelativeLayout scanRl, @NonNull TextView scanTv) {
    this.rootView = rootView;
    this.scanIv = scanIv;
    this.scanRl = scanRl;
    this.scanTv = scanTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketMultipleScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketMultipleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the parent still provides layout
    // params, and it is added afterwards. This means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_multiple_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketMultipleScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      // The cast requires the given root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new TicketMultipleScanResultBinding((RelativeLayout) rootView, scanIv, scanRl,
          scanTv);
    }
    // The resource name of the failing id goes into the message, which makes a layout that does
    // not match easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
