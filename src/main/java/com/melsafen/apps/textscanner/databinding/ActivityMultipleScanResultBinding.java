/*
 * Does the same for activity_multiple_scan_result: it inflates or accepts a view tree, checks that
 * 12 child views exist under a RelativeLayout root, and exposes them as final fields. Both inflate
 * overloads end in bind. bind either returns a full binding through the private constructor or
 * throws, naming the first absent id.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

/**
 * Only the root goes through getRoot; every other view is a public final field that is set once.
 */
public final class ActivityMultipleScanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView noScansIv;

  @NonNull
  public final ImageView optionsIv;

  @NonNull
  public final RelativeLayout optionsRl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as RecyclerView, so the view with id scans_rv must be a RecyclerView or a subclass,
   * otherwise bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final RecyclerView scansRv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final RelativeLayout sortRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityMultipleScanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull RelativeLayout backRl, @NonNull RelativeLayout headerRl,
      @NonNull TextView msgTv, @NonNull ImageView noScansIv, @NonNull ImageView optionsIv,
      @NonNull RelativeLayout optionsRl, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView scansRv, @NonNull ImageView sortIv, @NonNull RelativeLayout sortRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backRl = backRl;
    this.headerRl = headerRl;
    this.msgTv = msgTv;
    this.noScansIv = noScansIv;
    this.optionsIv = optionsIv;
    this.optionsRl = optionsRl;
    this.progressBar = progressBar;
    this.scansRv = scansRv;
    this.sortIv = sortIv;
    this.sortRl = sortRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; the parent, when
    // given, only shapes the layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_multiple_scan_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly
    // before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Uses the same labeled-block pattern: the first missing view breaks out with id set to the
    // failing lookup, and only the failure path reaches the code after the block.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.no_scans_iv;
      ImageView noScansIv = ViewBindings.findChildViewById(rootView, id);
      if (noScansIv == null) {
        break missingId;
      }

      id = R.id.options_iv;
      ImageView optionsIv = ViewBindings.findChildViewById(rootView, id);
      if (optionsIv == null) {
        break missingId;
      }

      id = R.id.options_rl;
      RelativeLayout optionsRl = ViewBindings.findChildViewById(rootView, id);
      if (optionsRl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scans_rv;
      RecyclerView scansRv = ViewBindings.findChildViewById(rootView, id);
      if (scansRv == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_rl;
      RelativeLayout sortRl = ViewBindings.findChildViewById(rootView, id);
      if (sortRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs after all 12 lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityMultipleScanResultBinding((RelativeLayout) rootView, backIv, backRl,
          headerRl, msgTv, noScansIv, optionsIv, optionsRl, progressBar, scansRv, sortIv, sortRl,
          titleTv);
    }
    // For example, if sort_rl is absent, the lookups through sort_iv succeed, id holds
    // R.id.sort_rl, and the message ends with ":id/sort_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
