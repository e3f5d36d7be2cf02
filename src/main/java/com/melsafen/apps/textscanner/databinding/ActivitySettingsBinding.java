/*
 * Maps the settings layout, R.layout.activity_settings, onto typed fields. inflate turns the XML
 * into views and hands the root to bind, which finds seventeen children by id, one after another,
 * and reuses the root itself as mainRl. The first id that has no matching view ends the search and
 * is reported in a NullPointerException. Otherwise the private constructor stores all references
 * in final fields, and getRoot returns the same RelativeLayout as mainRl.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Shared with mainRl: bind casts rootView once for each, and both point at the same layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutUsIv;

  @NonNull
  public final RelativeLayout aboutUsRl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final ImageView languageIv;

  @NonNull
  public final RelativeLayout languageRl;

  @NonNull
  public final TextView languageTitleTv;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final RelativeLayout rateAppRl;

  @NonNull
  public final ImageView rateIv;

  @NonNull
  public final ImageView saveIv;

  /**
   * Declared as the platform Switch, so the layout's view with this id must be that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final Switch saveScanHistorySwitch;

  @NonNull
  public final RelativeLayout shareAppRl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private: bind is the sole caller and has already rejected null lookups, so no checks are
   * repeated.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutUsIv,
      @NonNull RelativeLayout aboutUsRl, @NonNull ImageView backIv, @NonNull RelativeLayout backRl,
      @NonNull TextView companyNameTv, @NonNull RelativeLayout headerRl,
      @NonNull ImageView languageIv, @NonNull RelativeLayout languageRl,
      @NonNull TextView languageTitleTv, @NonNull TextView languageTv, @NonNull RelativeLayout mainRl,
      @NonNull RelativeLayout rateAppRl, @NonNull ImageView rateIv, @NonNull ImageView saveIv,
      @NonNull Switch saveScanHistorySwitch, @NonNull RelativeLayout shareAppRl,
      @NonNull ImageView shareIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.aboutUsIv = aboutUsIv;
    this.aboutUsRl = aboutUsRl;
    this.backIv = backIv;
    this.backRl = backRl;
    this.companyNameTv = companyNameTv;
    this.headerRl = headerRl;
    this.languageIv = languageIv;
    this.languageRl = languageRl;
    this.languageTitleTv = languageTitleTv;
    this.languageTv = languageTv;
    this.mainRl = mainRl;
    this.rateAppRl = rateAppRl;
    this.rateIv = rateIv;
    this.saveIv = saveIv;
    this.saveScanHistorySwitch = saveScanHistorySwitch;
    this.shareAppRl = shareAppRl;
    this.shareIv = shareIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back on its own for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so that attaching happens only through the addView
    // below; a parent must be given whenever attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before every lookup; on a break it still holds the id that failed, which is
      // what the message below reports.
      id = R.id.about_us_iv;
      ImageView aboutUsIv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsIv == null) {
        break missingId;
      }

      id = R.id.about_us_rl;
      RelativeLayout aboutUsRl = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsRl == null) {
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

      id = R.id.company_name_tv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      id = R.id.language_iv;
      ImageView languageIv = ViewBindings.findChildViewById(rootView, id);
      if (languageIv == null) {
        break missingId;
      }

      id = R.id.language_rl;
      RelativeLayout languageRl = ViewBindings.findChildViewById(rootView, id);
      if (languageRl == null) {
        break missingId;
      }

      id = R.id.language_title_tv;
      TextView languageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTitleTv == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      // The root is taken as mainRl without a search; a root that is not a RelativeLayout throws
      // ClassCastException here, after ten lookups and before the rest.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.rate_app_rl;
      RelativeLayout rateAppRl = ViewBindings.findChildViewById(rootView, id);
      if (rateAppRl == null) {
        break missingId;
      }

      id = R.id.rate_iv;
      ImageView rateIv = ViewBindings.findChildViewById(rootView, id);
      if (rateIv == null) {
        break missingId;
      }

      id = R.id.save_iv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.save_scan_history_switch;
      Switch saveScanHistorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveScanHistorySwitch == null) {
        break missingId;
      }

      id = R.id.share_app_rl;
      RelativeLayout shareAppRl = ViewBindings.findChildViewById(rootView, id);
      if (shareAppRl == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups have found views; the arguments are positional and
      // many share the RelativeLayout or ImageView type, so swapping two would still compile but
      // bind the wrong views.
      return new ActivitySettingsBinding((RelativeLayout) rootView, aboutUsIv, aboutUsRl, backIv,
          backRl, companyNameTv, headerRl, languageIv, languageRl, languageTitleTv, languageTv,
          mainRl, rateAppRl, rateIv, saveIv, saveScanHistorySwitch, shareAppRl, shareIv, titleTv);
    }
    // Example: if save_scan_history_switch is absent, every lookup through save_iv passes, id
    // still holds R.id.save_scan_history_switch, and the message ends in
    // id/save_scan_history_switch; share_app_rl, share_iv and title_tv are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
