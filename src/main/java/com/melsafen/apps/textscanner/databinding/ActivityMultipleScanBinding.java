/*
 * Inflates or wraps the activity_multiple_scan layout and exposes its root RelativeLayout plus 34
 * child widgets as typed final fields. Callers either call an inflate overload, which inflates the
 * layout and hands the new root to bind, or call bind directly on a view tree they already hold.
 * bind looks up every child by id in a fixed order. It then either builds the whole object through
 * the private constructor or throws, so no instance ever holds a null field. The fields are
 * assigned once and never change, so one instance stays tied to one view tree.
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
 * Implements ViewBinding so generic code can ask for the root through getRoot without knowing the
 * concrete layout class.
 */
public final class ActivityMultipleScanBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the declared type to RelativeLayout;
   * the cast in bind is what fixes this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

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
   * Typed as the cropper library's CropImageView, so the view with id crop_image_iv must be that
   * class or a subclass.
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
   * Declared as plain View, so any widget type carrying the divider id satisfies the lookup.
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
  public final RelativeLayout headerRl;

  @NonNull
  public final ProgressBar loadImagePb;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView previousIv;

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

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to get an instance is bind, which passes only non-null views found
   * under rootView.
   */
  private ActivityMultipleScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsLl, @NonNull ImageView backIv, @NonNull RelativeLayout backRl,
      @NonNull ImageView cancelCropIv, @NonNull LinearLayout cancelCropLl,
      @NonNull TextView cancelCropTv, @NonNull ImageView cancelIv, @NonNull LinearLayout cancelLl,
      @NonNull TextView cancelTv, @NonNull LinearLayout cropActionsLl,
      @NonNull CropImageView cropImageIv, @NonNull RelativeLayout cropImageRl,
      @NonNull ImageView cropIv, @NonNull LinearLayout cropLl, @NonNull TextView cropTv,
      @NonNull View divider, @NonNull ImageView doneCropIv, @NonNull LinearLayout doneCropLl,
      @NonNull TextView doneCropTv, @NonNull ImageView errorIv,
      @NonNull RelativeLayout headerRl, @NonNull ProgressBar loadImagePb, @NonNull TextView msgTv,
      @NonNull ImageView nextIv, @NonNull ImageView previousIv, @NonNull ImageView rotateIv,
      @NonNull LinearLayout rotateLl, @NonNull TextView rotateTv, @NonNull ImageView scanIv,
      @NonNull LinearLayout scanLl, @NonNull TextView scanTv, @NonNull ImageView selectedImageIv,
      @NonNull RelativeLayout selectedImageRl, @NonNull TextView titleTv) {
    // Stores each argument as-is; no copying or further checks happen here.
    this.rootView = rootView;
    this.actionsLl = actionsLl;
    this.backIv = backIv;
    this.backRl = backRl;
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
    this.headerRl = headerRl;
    this.loadImagePb = loadImagePb;
    this.msgTv = msgTv;
    this.nextIv = nextIv;
    this.previousIv = previousIv;
    this.rotateIv = rotateIv;
    this.rotateLl = rotateLl;
    this.rotateTv = rotateTv;
    this.scanIv = scanIv;
    this.scanLl = scanLl;
    this.scanTv = scanTv;
    this.selectedImageIv = selectedImageIv;
    this.selectedImageRl = selectedImageRl;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same root held since construction; on the inflate path this is the freshly
   * inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root gets no layout params from
    // a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match the
    // parent type while deferring the add. Attaching here instead would make inflate return the
    // parent rather than the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_multiple_scan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The add happens before bind, so a later bind failure still leaves the view
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks here as for a view supplied from outside, so a layout lacking any
    // required id fails at inflation time.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and whose descendants include every
   * required id. ViewBindings.findChildViewById searches the children of rootView, so rootView's
   * own id is never matched.
   */
  @NonNull
  public static ActivityMultipleScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labeled block acts as a single error exit. The first null lookup breaks out with id
    // still holding the id that failed, and the success path returns from inside the block, so
    // code after it runs only on failure.
    missingId: {
      // id is assigned before each lookup, not after, so that at a break it names the view just
      // searched for.
      id = R.id.actions_ll;
      LinearLayout actionsLl = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this listed order and stop at the first miss, so when several ids are
      // absent only the earliest one in the sequence is reported.
      if (actionsLl == null) {
        break missingId;
      }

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
      // Assigning the result to a CropImageView checks the found view's class here; a different
      // view type with this id throws ClassCastException rather than reaching the missing-id
      // error.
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

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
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

      id = R.id.next_iv;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.previous_iv;
      ImageView previousIv = ViewBindings.findChildViewById(rootView, id);
      if (previousIv == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed. The cast of rootView to RelativeLayout happens
      // last, so a root of another type with all children present throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityMultipleScanBinding((RelativeLayout) rootView, actionsLl, backIv, backRl,
          cancelCropIv, cancelCropLl, cancelCropTv, cancelIv, cancelLl, cancelTv, cropActionsLl,
          cropImageIv, cropImageRl, cropIv, cropLl, cropTv, divider, doneCropIv, doneCropLl,
          doneCropTv, errorIv, headerRl, loadImagePb, msgTv, nextIv, previousIv, rotateIv,
          rotateLl, rotateTv, scanIv, scanLl, scanTv, selectedImageIv, selectedImageRl, titleTv);
    }
    // getResourceName turns the numeric id into package:type/name form. For example, if cancel_ll
    // is absent, id still holds R.id.cancel_ll and the name becomes the app package followed by
    // ":id/cancel_ll".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying that name, so bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
