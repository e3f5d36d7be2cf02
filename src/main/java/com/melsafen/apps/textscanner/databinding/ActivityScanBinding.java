/*
 * Binds the activity_scan layout to typed fields: the image preview, a CropImageView and the rows
 * of action controls around them. inflate turns the layout resource into views and always hands
 * the root to bind. bind then fetches each of the twenty-eight required children by id, one after
 * another in alphabetical id order. Only when every lookup succeeds does it call the private
 * constructor, which stores the references in final fields. Because of this, code holding an
 * instance can use any field without a null check. A layout that lacks any of these ids fails at
 * bind time with an exception naming the first absent id.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;
import com.canhub.cropper.CropImageView;

/**
 * Every field is assigned exactly once, in the private constructor, so a binding reflects the view
 * tree as it was when bind ran. Views added or replaced later are not picked up.
 */
public final class ActivityScanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLl;

  @NonNull
  public final ImageView cancelCropIv;

  @NonNull
  public final LinearLayout cancelCropLl;

  @NonNull
  public final TextView cancelCropTv;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final LinearLayout cancelLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout cropActionsLl;

  /**
   * The cropping widget from the CanHub cropper library. The element with id crop_image_iv must be
   * this type, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageIv;

  @NonNull
  public final RelativeLayout cropImageRl;

  @NonNull
  public final ImageView cropIv;

  @NonNull
  public final LinearLayout cropLl;

  @NonNull
  public final TextView cropTv;

  /**
   * Declared as plain View, so whatever widget type the layout uses for divider is accepted
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView doneCropIv;

  @NonNull
  public final LinearLayout doneCropLl;

  @NonNull
  public final TextView doneCropTv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final ProgressBar loadImagePb;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView rotateIv;

  @NonNull
  public final LinearLayout rotateLl;

  @NonNull
  public final TextView rotateTv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final LinearLayout scanLl;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final ImageView selectedImageIv;

  @NonNull
  public final RelativeLayout selectedImageRl;

  /**
   * Takes the root first and then the children in the same alphabetical order bind looks them up.
   * A new view added to the layout must be inserted at its matching place in the parameters, the
   * assignments and the call in bind.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionsLl,
      @NonNull ImageView cancelCropIv, @NonNull LinearLayout cancelCropLl,
      @NonNull TextView cancelCropTv, @NonNull ImageView cancelIv, @NonNull LinearLayout cancelLl,
      @NonNull TextView cancelTv, @NonNull LinearLayout cropActionsLl,
      @NonNull CropImageView cropImageIv, @NonNull RelativeLayout cropImageRl,
      @NonNull ImageView cropIv, @NonNull LinearLayout cropLl, @NonNull TextView cropTv,
      @NonNull View divider, @NonNull ImageView doneCropIv, @NonNull LinearLayout doneCropLl,
      @NonNull TextView doneCropTv, @NonNull ImageView errorIv, @NonNull ProgressBar loadImagePb,
      @NonNull TextView msgTv, @NonNull ImageView rotateIv, @NonNull LinearLayout rotateLl,
      @NonNull TextView rotateTv, @NonNull ImageView scanIv, @NonNull LinearLayout scanLl,
      @NonNull TextView scanTv, @NonNull ImageView selectedImageIv,
      @NonNull RelativeLayout selectedImageRl) {
    this.rootView = rootView;
    this.actionsLl = actionsLl;
    this.cancelCropIv = cancelCropIv;
    this.cancelCropLl = cancelCropLl;
    this.cancelCropTv = cancelCropTv;
    this.cancelIv = cancelIv;
    this.cancelLl = cancelLl;
    this.cancelTv = cancelTv;
    this.cropActionsLl = cropActionsLl;
    this.cropImageIv = cropImageIv;
    this.cropImageRl = cropImageRl;
    this.cropIv = cropIv;
    this.cropLl = cropLl;
    this.cropTv = cropTv;
    this.divider = divider;
    this.doneCropIv = doneCropIv;
    this.doneCropLl = doneCropLl;
    this.doneCropTv = doneCropTv;
    this.errorIv = errorIv;
    this.loadImagePb = loadImagePb;
    this.msgTv = msgTv;
    this.rotateIv = rotateIv;
    this.rotateLl = rotateLl;
    this.rotateTv = rotateTv;
    this.scanIv = scanIv;
    this.scanLl = scanLl;
    this.scanTv = scanTv;
    this.selectedImageIv = selectedImageIv;
    this.selectedImageRl = selectedImageRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction; it is never null, because bind only builds an
    // instance from a non-null root.
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent and no attachment, which leaves the caller to place
    // the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The inflater therefore
    // returns the layout's root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // Adds the root to parent by hand when requested; a null parent with attachToParent true
      // throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw that follows it.
    missingId: {
      // findChildViewById searches the views beneath rootView. If rootView is not a ViewGroup,
      // every lookup returns null, so the first id, actions_ll, is the one reported.
      id = R.id.actions_ll;
      LinearLayout actionsLl = ViewBindings.findChildViewById(rootView, id);
      if (actionsLl == null) {
        break missingId;
      }

      id = R.id.cancel_crop_iv;
      ImageView cancelCropIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelCropIv == null) {
        break missingId;
      }

      id = R.id.cancel_crop_ll;
      LinearLayout cancelCropLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelCropLl == null) {
        break missingId;
      }

      id = R.id.cancel_crop_tv;
      TextView cancelCropTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelCropTv == null) {
        break missingId;
      }

      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.cancel_ll;
      LinearLayout cancelLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelLl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.crop_actions_ll;
      LinearLayout cropActionsLl = ViewBindings.findChildViewById(rootView, id);
      if (cropActionsLl == null) {
        break missingId;
      }

      id = R.id.crop_image_iv;
      CropImageView cropImageIv = ViewBindings.findChildViewById(rootView, id);
      if (cropImageIv == null) {
        break missingId;
      }

      id = R.id.crop_image_rl;
      RelativeLayout cropImageRl = ViewBindings.findChildViewById(rootView, id);
      if (cropImageRl == null) {
        break missingId;
      }

      id = R.id.crop_iv;
      ImageView cropIv = ViewBindings.findChildViewById(rootView, id);
      if (cropIv == null) {
        break missingId;
      }

      id = R.id.crop_ll;
      LinearLayout cropLl = ViewBindings.findChildViewById(rootView, id);
      if (cropLl == null) {
        break missingId;
      }

      id = R.id.crop_tv;
      TextView cropTv = ViewBindings.findChildViewById(rootView, id);
      if (cropTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the local is typed View, this lookup can fail only by returning null, never by a
      // type mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done_crop_iv;
      ImageView doneCropIv = ViewBindings.findChildViewById(rootView, id);
      if (doneCropIv == null) {
        break missingId;
      }

      id = R.id.done_crop_ll;
      LinearLayout doneCropLl = ViewBindings.findChildViewById(rootView, id);
      if (doneCropLl == null) {
        break missingId;
      }

      id = R.id.done_crop_tv;
      TextView doneCropTv = ViewBindings.findChildViewById(rootView, id);
      if (doneCropTv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.load_image_pb;
      ProgressBar loadImagePb = ViewBindings.findChildViewById(rootView, id);
      if (loadImagePb == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.rotate_iv;
      ImageView rotateIv = ViewBindings.findChildViewById(rootView, id);
      if (rotateIv == null) {
        break missingId;
      }

      id = R.id.rotate_ll;
      LinearLayout rotateLl = ViewBindings.findChildViewById(rootView, id);
      if (rotateLl == null) {
        break missingId;
      }

      id = R.id.rotate_tv;
      TextView rotateTv = ViewBindings.findChildViewById(rootView, id);
      if (rotateTv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.scan_ll;
      LinearLayout scanLl = ViewBindings.findChildViewById(rootView, id);
      if (scanLl == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.selected_image_iv;
      ImageView selectedImageIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageIv == null) {
        break missingId;
      }

      id = R.id.selected_image_rl;
      RelativeLayout selectedImageRl = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageRl == null) {
        break missingId;
      }

      // The cast assumes the activity_scan root element is a RelativeLayout. Binding any other
      // root view throws ClassCastException here, after all twenty-eight lookups have passed.
      return new ActivityScanBinding((RelativeLayout) rootView, actionsLl, cancelCropIv,
          cancelCropLl, cancelCropTv, cancelIv, cancelLl, cancelTv, cropActionsLl, cropImageIv,
          cropImageRl, cropIv, cropLl, cropTv, divider, doneCropIv, doneCropLl, doneCropTv, errorIv,
          loadImagePb, msgTv, rotateIv, rotateLl, rotateTv, scanIv, scanLl, scanTv, selectedImageIv,
          selectedImageRl);
    }
    // For example, if rotate_ll is missing while everything before it exists, twenty lookups
    // succeed and id holds R.id.rotate_ll. The message then ends with the full resource name in
    // package:id/rotate_ll form, and later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
