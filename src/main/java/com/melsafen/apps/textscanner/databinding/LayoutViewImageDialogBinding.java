/*
 * Holds typed references to the image-viewing dialog's three views: a close ImageView in a
 * RelativeLayout and an ImageView for the scanned image. Both inflate and bind overloads route
 * through ViewDataBinding with R.layout.layout_view_image_dialog, and the data-binding library
 * builds the concrete binding, which sets these fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsafen.apps.textscanner.R;

@SuppressWarnings("unused")
public abstract class LayoutViewImageDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final ImageView scannedImageIv;

  /**
   * Arguments are assigned by position. Passing the two ImageViews in swapped order would compile
   * but swap closeIv and scannedImageIv.
   */
  protected LayoutViewImageDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, RelativeLayout closeRl, ImageView scannedImageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.closeRl = closeRl;
    this.scannedImageIv = scannedImageIv;
  }

  @NonNull
  public static LayoutViewImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root with attachToRoot false only provides layout parameters, as
    // LayoutInflater defines.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewImageDialogBinding>inflateInternal(inflater, R.layout.layout_view_image_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<LayoutViewImageDialogBinding>inflateInternal(inflater, R.layout.layout_view_image_dialog, null, false, component);
  }

  public static LayoutViewImageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning a binding of this layout's type for the view.
    return (LayoutViewImageDialogBinding)bind(component, view, R.layout.layout_view_image_dialog);
  }
}
