/*
 * Holds typed references to the ten views of the language-selection dialog layout, including a
 * search EditText and a RecyclerView, and offers static ways to inflate that layout or bind an
 * existing view to it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_language_selection_dialog, and both bind overloads end in ViewDataBinding.bind
 * with the same layout id. The data-binding library then builds the concrete binding, which fills
 * these fields through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsafen.apps.textscanner.R;

@SuppressWarnings("unused")
public abstract class LayoutLanguageSelectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final ImageView closeSearchIv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final RelativeLayout languagesRl;

  @NonNull
  public final RecyclerView languagesRv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Views are assigned strictly by parameter position, so a subclass must pass them in this exact
   * order. Swapping two RelativeLayout arguments would still compile but point closeRl, headerRl,
   * languagesRl or searchRl at the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutLanguageSelectionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, RelativeLayout closeRl, ImageView closeSearchIv,
      TextView doneTv, RelativeLayout headerRl, RelativeLayout languagesRl,
      RecyclerView languagesRv, EditText searchEt, RelativeLayout searchRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.closeRl = closeRl;
    this.closeSearchIv = closeSearchIv;
    this.doneTv = doneTv;
    this.headerRl = headerRl;
    this.languagesRl = languagesRl;
    this.languagesRv = languagesRv;
    this.searchEt = searchEt;
    this.searchRl = searchRl;
    this.titleTv = titleTv;
  }

  @NonNull
  public static LayoutLanguageSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. A non-null root with
    // attachToRoot false only supplies layout parameters, following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLanguageSelectionDialogBinding>inflateInternal(inflater, R.layout.layout_language_selection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLanguageSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no parent-derived layout
    // parameters.
    return ViewDataBinding.<LayoutLanguageSelectionDialogBinding>inflateInternal(inflater, R.layout.layout_language_selection_dialog, null, false, component);
  }

  public static LayoutLanguageSelectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLanguageSelectionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding of this layout's type for the given id.
    return (LayoutLanguageSelectionDialogBinding)bind(component, view, R.layout.layout_language_selection_dialog);
  }
}
