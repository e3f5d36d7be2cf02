package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout batchScanRl;

  @NonNull
  public final RelativeLayout cameraRl;

  @NonNull
  public final RelativeLayout galleryRl;

  @NonNull
  public final RelativeLayout historyRl;

  @NonNull
  public final RelativeLayout optionsRl;

  @NonNull
  public final RelativeLayout pdfScanRl;

  @NonNull
  public final RelativeLayout settingsRl;

  @NonNull
  public final RelativeLayout subscriptionsRl;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout batchScanRl,
      @NonNull RelativeLayout cameraRl,
      @NonNull RelativeLayout galleryRl,
      @NonNull RelativeLayout historyRl,
      @NonNull RelativeLayout optionsRl,
      @NonNull RelativeLayout pdfScanRl,
      @NonNull RelativeLayout settingsRl,
      @NonNull RelativeLayout subscriptionsRl) {
    this.rootView = rootView;
    this.batchScanRl = batchScanRl;
    this.cameraRl = cameraRl;
    this.galleryRl = galleryRl;
    this.historyRl = historyRl;
    this.optionsRl = optionsRl;
    this.pdfScanRl = pdfScanRl;
    this.settingsRl = settingsRl;
    this.subscriptionsRl = subscriptionsRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.batch_scan_rl;
      RelativeLayout batchScanRl = ViewBindings.findChildViewById(rootView, id);
      if (batchScanRl == null) {
        break missingId;
      }

      id = R.id.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = R.id.gallery_rl;
      RelativeLayout galleryRl = ViewBindings.findChildViewById(rootView, id);
      if (galleryRl == null) {
        break missingId;
      }

      id = R.id.history_rl;
      RelativeLayout historyRl = ViewBindings.findChildViewById(rootView, id);
      if (historyRl == null) {
        break missingId;
      }

      id = R.id.options_rl;
      RelativeLayout optionsRl = ViewBindings.findChildViewById(rootView, id);
      if (optionsRl == null) {
        break missingId;
      }

      id = R.id.pdf_scan_rl;
      RelativeLayout pdfScanRl = ViewBindings.findChildViewById(rootView, id);
      if (pdfScanRl == null) {
        break missingId;
      }

      id = R.id.settings_rl;
      RelativeLayout settingsRl = ViewBindings.findChildViewById(rootView, id);
      if (settingsRl == null) {
        break missingId;
      }

      id = R.id.subscriptions_rl;
      RelativeLayout subscriptionsRl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRl == null) {
        break missingId;
      }

      return new ActivityHomeBinding((RelativeLayout) rootView, batchScanRl, cameraRl, galleryRl, historyRl, optionsRl, pdfScanRl, settingsRl, subscriptionsRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
