/*
 * Ties the scan history screen's layout, R.layout.activity_scan_history, to typed view references.
 * inflate builds the view tree and hands its root to bind, which finds each of the twelve required
 * children by id, one after another, and stops at the first one that is absent. When every lookup
 * succeeds, bind casts the root to RelativeLayout and passes it with the children to the private
 * constructor, which keeps them in final fields for the caller to read. Instances come only from
 * inflate or bind, so every field has already passed a null check.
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

public final class ActivityScanHistoryBinding implements ViewBinding {
  /**
   * The layout's top container, kept private and exposed only through getRoot; bind casts it, so a
   * root of any other type fails with ClassCastException.
   */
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

  @NonNull
  public final RecyclerView scansRv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final RelativeLayout sortRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that bind is the only builder; it stores each reference as given and does no checks
   * of its own.
   */
  private ActivityScanHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout backRl, @NonNull RelativeLayout headerRl, @NonNull TextView msgTv,
      @NonNull ImageView noScansIv, @NonNull ImageView optionsIv, @NonNull RelativeLayout optionsRl,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView scansRv, @NonNull ImageView sortIv,
      @NonNull RelativeLayout sortRl, @NonNull TextView titleTv) {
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
    // Returns the same RelativeLayout that bind cast from the inflated or supplied root.
    return rootView;
  }

  @NonNull
  public static ActivityScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root comes back unattached and parent.addView
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false and done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a layout missing a view throws with its root already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; each result is checked against its declared type on assignment, so an id bound to
      // another view class throws ClassCastException here rather than giving null.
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

      // Reached only when all twelve lookups succeed; the cast fails if the layout's root is not a
      // RelativeLayout.
      return new ActivityScanHistoryBinding((RelativeLayout) rootView, backIv, backRl, headerRl,
          msgTv, noScansIv, optionsIv, optionsRl, progressBar, scansRv, sortIv, sortRl, titleTv);
    }
    // Example: if msg_tv is absent, the first three lookups pass, id holds R.id.msg_tv, and
    // getResourceName gives its package:type/entry name ending in id/msg_tv; the later ids are
    // never checked, so only the first missing view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
