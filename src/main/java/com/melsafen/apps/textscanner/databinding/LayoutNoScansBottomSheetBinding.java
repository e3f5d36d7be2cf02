/*
 * Binds the no-scans bottom sheet layout: a RelativeLayout root with a message TextView, an
 * ImageView and two TextViews named subscribe and watch-ad. inflate never lets the inflater attach
 * the view; it adds the root to the parent itself when asked, then calls bind. bind resolves the
 * four children by id in a fixed order and builds the binding only when all four exist.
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

public final class LayoutNoScansBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView noScanIv;

  @NonNull
  public final TextView subscribeBtn;

  @NonNull
  public final TextView watchAdBtn;

  /**
   * Private, so instances come only from bind, which guarantees all four views are non-null.
   */
  private LayoutNoScansBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTv, @NonNull ImageView noScanIv, @NonNull TextView subscribeBtn,
      @NonNull TextView watchAdBtn) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.noScanIv = noScanIv;
    this.subscribeBtn = subscribeBtn;
    this.watchAdBtn = watchAdBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoScansBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoScansBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the sheet's own root, which bind needs. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_no_scans_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoScansBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order message, image, subscribe, watch-ad, and the first null stops the
    // search. If both buttons are missing, only subscribe_btn is named in the exception.
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.no_scan_iv;
      ImageView noScanIv = ViewBindings.findChildViewById(rootView, id);
      if (noScanIv == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      TextView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.watch_ad_btn;
      TextView watchAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new LayoutNoScansBottomSheetBinding((RelativeLayout) rootView, messageTv, noScanIv,
          subscribeBtn, watchAdBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is looked up from the id that failed, so the message shows a readable id
    // name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
