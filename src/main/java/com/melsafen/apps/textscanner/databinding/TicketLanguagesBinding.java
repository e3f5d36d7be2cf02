/*
 * Binding for a list row in the languages layout: a language TextView and a tick ImageView, plus
 * three bindable variables (language, click listener and position). Setters are abstract, so the
 * concrete binding decides how a new value reaches the views. The getters only return the
 * protected fields. Inflation and binding follow the usual ViewDataBinding path with
 * R.layout.ticket_languages and the default component when none is given.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsafen.apps.textscanner.R;
import com.melsafen.apps.textscanner.interfaces.ItemClickListener;
import com.melsafen.apps.textscanner.models.Language;

public abstract class TicketLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageTv;

  @NonNull
  public final ImageView tickIv;

  @Bindable
  protected Language mLanguage;

  @Bindable
  protected ItemClickListener mListener;

  /**
   * Boxed Integer, so "unset" (null) is distinct from position 0.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * languageTv and tickIv are assigned in that parameter order; this constructor sets no variable.
   */
  protected TicketLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView languageTv, ImageView tickIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageTv = languageTv;
    this.tickIv = tickIv;
  }

  /**
   * Abstract: assigning the field and refreshing the row are left to the concrete binding.
   */
  public abstract void setLanguage(@Nullable Language language);

  @Nullable
  public Language getLanguage() {
    return mLanguage;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  /**
   * Returns mPosition as stored; it stays null if setPosition was never called with a value.
   */
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static TicketLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through inflateInternal lets the library create the concrete row binding for
    // R.layout.ticket_languages.
    return ViewDataBinding.<TicketLanguagesBinding>inflateInternal(inflater, R.layout.ticket_languages, root, attachToRoot, component);
  }

  @NonNull
  public static TicketLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketLanguagesBinding>inflateInternal(inflater, R.layout.ticket_languages, null, false, component);
  }

  public static TicketLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the ticket_languages layout.
    return (TicketLanguagesBinding)bind(component, view, R.layout.ticket_languages);
  }
}
