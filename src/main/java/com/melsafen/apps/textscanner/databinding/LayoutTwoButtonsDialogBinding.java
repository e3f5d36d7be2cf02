/*
 * Binds a dialog layout with a title, a message, and positive and negative button TextViews under
 * a RelativeLayout root. inflate inflates without attaching, attaches manually when asked, then
 * calls bind. bind resolves all four views by id before constructing, so a returned binding never
 * holds a null view; otherwise it throws with the name of the first missing id.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class LayoutTwoButtonsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView negativeButtonTv;

  @NonNull
  public final TextView positiveButtonTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only creator, and it passes only views it has already checked as
   * non-null.
   */
  private LayoutTwoButtonsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTv, @NonNull TextView negativeButtonTv,
      @NonNull TextView positiveButtonTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.negativeButtonTv = negativeButtonTv;
    this.positiveButtonTv = positiveButtonTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoButtonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoButtonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the dialog root itself. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_two_buttons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoButtonsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is message, negative, positive, title. For example, a layout lacking both
    // button ids reports negative_button_tv, because that lookup comes first.
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.negative_button_tv;
      TextView negativeButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (negativeButtonTv == null) {
        break missingId;
      }

      id = R.id.positive_button_tv;
      TextView positiveButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise ClassCastException.
      return new LayoutTwoButtonsDialogBinding((RelativeLayout) rootView, messageTv,
          negativeButtonTv, positiveButtonTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
