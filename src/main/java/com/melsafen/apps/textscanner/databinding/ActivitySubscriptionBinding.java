/*
 * Binds the subscription screen's layout, R.layout.activity_subscription, to fourteen typed view
 * fields. inflate creates the view tree and passes its root to bind, which searches for each child
 * by id in a fixed order. The first absent id stops the search and is named in a
 * NullPointerException. On success the root is cast to RelativeLayout and given with all children
 * to the private constructor, whose final fields the caller reads, and getRoot returns that root.
 * mainSv is a child found by id, not the root.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * The layout's top view, cast in bind; the ScrollView mainSv sits beneath it and is looked up
   * separately.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeSubscriptionTitleTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final ImageView crownIv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ScrollView mainSv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final LinearLayout noAddsLl;

  @NonNull
  public final TextView planNote;

  /**
   * Typed as TextView, so the layout view with this id must be a TextView or a subclass; a Button
   * qualifies, since Button extends TextView.
   */
  @NonNull
  public final TextView subscribeBtn;

  @NonNull
  public final RecyclerView subscriptionsRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout unlimitedScansLl;

  /**
   * Reached only from bind; it copies the fourteen checked children and the root without further
   * checks.
   */
  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeSubscriptionTitleTv, @NonNull ImageView backIv,
      @NonNull RelativeLayout backRl, @NonNull ImageView crownIv, @NonNull ImageView errorIv,
      @NonNull ProgressBar loadingPb, @NonNull ScrollView mainSv, @NonNull TextView msgTv,
      @NonNull LinearLayout noAddsLl, @NonNull TextView planNote, @NonNull TextView subscribeBtn,
      @NonNull RecyclerView subscriptionsRv, @NonNull TextView titleTv,
      @NonNull LinearLayout unlimitedScansLl) {
    this.rootView = rootView;
    this.activeSubscriptionTitleTv = activeSubscriptionTitleTv;
    this.backIv = backIv;
    this.backRl = backRl;
    this.crownIv = crownIv;
    this.errorIv = errorIv;
    this.loadingPb = loadingPb;
    this.mainSv = mainSv;
    this.msgTv = msgTv;
    this.noAddsLl = noAddsLl;
    this.planNote = planNote;
    this.subscribeBtn = subscribeBtn;
    this.subscriptionsRv = subscriptionsRv;
    this.titleTv = titleTv;
    this.unlimitedScansLl = unlimitedScansLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is deferred to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows addView, so a missing view throws after the root has already joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Assigning id ahead of each lookup keeps it pointing at the view being sought, so a break
      // reports the right name; a view found with the wrong class throws ClassCastException at
      // assignment.
      id = R.id.active_subscription_title_tv;
      TextView activeSubscriptionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionTitleTv == null) {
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

      id = R.id.crown_iv;
      ImageView crownIv = ViewBindings.findChildViewById(rootView, id);
      if (crownIv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.main_sv;
      ScrollView mainSv = ViewBindings.findChildViewById(rootView, id);
      if (mainSv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.no_adds_ll;
      LinearLayout noAddsLl = ViewBindings.findChildViewById(rootView, id);
      if (noAddsLl == null) {
        break missingId;
      }

      id = R.id.plan_note;
      TextView planNote = ViewBindings.findChildViewById(rootView, id);
      if (planNote == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      TextView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscriptions_rv;
      RecyclerView subscriptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unlimited_scans_ll;
      LinearLayout unlimitedScansLl = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedScansLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all lookups succeed.
      return new ActivitySubscriptionBinding((RelativeLayout) rootView, activeSubscriptionTitleTv,
          backIv, backRl, crownIv, errorIv, loadingPb, mainSv, msgTv, noAddsLl, planNote,
          subscribeBtn, subscriptionsRv, titleTv, unlimitedScansLl);
    }
    // Example: with loading_pb absent, the five lookups before it pass, id holds R.id.loading_pb,
    // and the message ends in id/loading_pb; main_sv and every later id are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
