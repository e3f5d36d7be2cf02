/*
 * Binds the loading dialog layout: a RelativeLayout root holding a message TextView and a
 * ProgressBar. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves when asked, and then pass it to bind. bind looks up each child by id and either
 * builds the binding or throws naming the first missing id.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoadingDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageTv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the absent view's
    // id. For example, if message_tv is found but progress_bar is not, the exception names
    // progress_bar.
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutLoadingDialogBinding((RelativeLayout) rootView, messageTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
