/*
 * Connects the scan result screen's layout, R.layout.activity_scan_result, to typed view
 * references. inflate creates the tree and passes its root to bind, which looks up thirteen
 * children by id in a fixed order and stops at the first that is absent. The root itself is not
 * searched for but serves directly as mainRl. Once every lookup succeeds, the private constructor
 * stores the references in final fields, and getRoot returns the same RelativeLayout that mainRl
 * holds.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class ActivityScanResultBinding implements ViewBinding {
  /**
   * Same object as mainRl; bind casts the one root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final RelativeLayout copyRl;

  @NonNull
  public final RelativeLayout headerRl;

  /**
   * Not a child lookup: bind assigns the root here, so mainRl is never a distinct view and needs
   * no null check.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final CardView scannedImageCv;

  @NonNull
  public final ImageView scannedImageIv;

  @NonNull
  public final EditText scannedTextEt;

  @NonNull
  public final RelativeLayout scannedTextRl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final ImageView translateIv;

  @NonNull
  public final RelativeLayout translateRl;

  /**
   * Only bind calls this, after each looked-up reference has been checked for null, so the
   * constructor just copies them.
   */
  private ActivityScanResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout backRl, @NonNull ImageView copyIv, @NonNull RelativeLayout copyRl,
      @NonNull RelativeLayout headerRl, @NonNull RelativeLayout mainRl,
      @NonNull CardView scannedImageCv, @NonNull ImageView scannedImageIv,
      @NonNull EditText scannedTextEt, @NonNull RelativeLayout scannedTextRl,
      @NonNull ImageView shareIv, @NonNull RelativeLayout shareRl, @NonNull ImageView translateIv,
      @NonNull RelativeLayout translateRl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backRl = backRl;
    this.copyIv = copyIv;
    this.copyRl = copyRl;
    this.headerRl = headerRl;
    this.mainRl = mainRl;
    this.scannedImageCv = scannedImageCv;
    this.scannedImageIv = scannedImageIv;
    this.scannedTextEt = scannedTextEt;
    this.scannedTextRl = scannedTextRl;
    this.shareIv = shareIv;
    this.shareRl = shareRl;
    this.translateIv = translateIv;
    this.translateRl = translateRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while false
    // keeps the root detached until the explicit addView; attachToParent true with a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that a break leaves id naming the absent view; a
      // found view of a different class throws ClassCastException at the assignment instead.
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

      id = R.id.copy_iv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.copy_rl;
      RelativeLayout copyRl = ViewBindings.findChildViewById(rootView, id);
      if (copyRl == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      // The root needs no search and can't be null; if it is not a RelativeLayout this cast throws
      // before the remaining lookups run.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.scanned_image_cv;
      CardView scannedImageCv = ViewBindings.findChildViewById(rootView, id);
      if (scannedImageCv == null) {
        break missingId;
      }

      id = R.id.scanned_image_iv;
      ImageView scannedImageIv = ViewBindings.findChildViewById(rootView, id);
      if (scannedImageIv == null) {
        break missingId;
      }

      id = R.id.scanned_text_et;
      EditText scannedTextEt = ViewBindings.findChildViewById(rootView, id);
      if (scannedTextEt == null) {
        break missingId;
      }

      id = R.id.scanned_text_rl;
      RelativeLayout scannedTextRl = ViewBindings.findChildViewById(rootView, id);
      if (scannedTextRl == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.share_rl;
      RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
      if (shareRl == null) {
        break missingId;
      }

      id = R.id.translate_iv;
      ImageView translateIv = ViewBindings.findChildViewById(rootView, id);
      if (translateIv == null) {
        break missingId;
      }

      id = R.id.translate_rl;
      RelativeLayout translateRl = ViewBindings.findChildViewById(rootView, id);
      if (translateRl == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and mainRl refer to one
      // object.
      return new ActivityScanResultBinding((RelativeLayout) rootView, backIv, backRl, copyIv,
          copyRl, headerRl, mainRl, scannedImageCv, scannedImageIv, scannedTextEt, scannedTextRl,
          shareIv, shareRl, translateIv, translateRl);
    }
    // Example: with scanned_text_et absent, the seven lookups before it pass, id holds
    // R.id.scanned_text_et, and the message ends with its resource name in package:type/entry
    // form, id/scanned_text_et; the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
