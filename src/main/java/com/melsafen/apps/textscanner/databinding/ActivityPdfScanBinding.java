/*
 * Holds typed references to the views of the activity_pdf_scan layout, so callers reach them
 * without repeated id lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes all twenty of them,
 * plus the root, to the private constructor. If any lookup comes back null, bind stops at that
 * view and throws, so a built instance never holds a null reference.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsafen.apps.textscanner.R;
import com.google.android.material.slider.RangeSlider;

/**
 * Instances cannot change: every field is final and set once in the private constructor, and bind
 * is the only code that calls that constructor.
 */
public final class ActivityPdfScanBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; it stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView doneButtonTv;

  @NonNull
  public final TextView endRangeTitleTv;

  @NonNull
  public final TextView endRangeTv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final ProgressBar loadPdfPb;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final RelativeLayout pageRangeRl;

  /**
   * The layout element with id page_range_slider must be a RangeSlider; any other type makes the
   * assignment in bind throw ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public final RangeSlider pageRangeSlider;

  @NonNull
  public final RelativeLayout pdfDetailRv;

  @NonNull
  public final RelativeLayout pdfIv;

  @NonNull
  public final TextView pdfNameTv;

  @NonNull
  public final TextView selectedPageTv;

  @NonNull
  public final TextView startRangeTitleTv;

  @NonNull
  public final TextView startRangeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores references and checks nothing, because bind has already rejected every null before
   * it gets here.
   */
  private ActivityPdfScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout backRl, @NonNull RelativeLayout contentRl,
      @NonNull TextView doneButtonTv, @NonNull TextView endRangeTitleTv,
      @NonNull TextView endRangeTv, @NonNull ImageView errorIv, @NonNull RelativeLayout headerRl,
      @NonNull ProgressBar loadPdfPb, @NonNull TextView msgTv, @NonNull TextView noteTv,
      @NonNull RelativeLayout pageRangeRl, @NonNull RangeSlider pageRangeSlider,
      @NonNull RelativeLayout pdfDetailRv, @NonNull RelativeLayout pdfIv,
      @NonNull TextView pdfNameTv, @NonNull TextView selectedPageTv,
      @NonNull TextView startRangeTitleTv, @NonNull TextView startRangeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backRl = backRl;
    this.contentRl = contentRl;
    this.doneButtonTv = doneButtonTv;
    this.endRangeTitleTv = endRangeTitleTv;
    this.endRangeTv = endRangeTv;
    this.errorIv = errorIv;
    this.headerRl = headerRl;
    this.loadPdfPb = loadPdfPb;
    this.msgTv = msgTv;
    this.noteTv = noteTv;
    this.pageRangeRl = pageRangeRl;
    this.pageRangeSlider = pageRangeSlider;
    this.pdfDetailRv = pdfDetailRv;
    this.pdfIv = pdfIv;
    this.pdfNameTv = pdfNameTv;
    this.selectedPageTv = selectedPageTv;
    this.startRangeTitleTv = startRangeTitleTv;
    this.startRangeTv = startRangeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top of the bound hierarchy, which is the view bind received.
    return rootView;
  }

  @NonNull
  public static ActivityPdfScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent; a non-null
    // parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_pdf_scan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup, skips the return and
    // lands on the throw below; only getting through all twenty lookups returns a binding.
    missingId: {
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

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.done_button_tv;
      TextView doneButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonTv == null) {
        break missingId;
      }

      id = R.id.end_range_title_tv;
      TextView endRangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (endRangeTitleTv == null) {
        break missingId;
      }

      id = R.id.end_range_tv;
      TextView endRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (endRangeTv == null) {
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

      id = R.id.load_pdf_pb;
      ProgressBar loadPdfPb = ViewBindings.findChildViewById(rootView, id);
      if (loadPdfPb == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.page_range_rl;
      RelativeLayout pageRangeRl = ViewBindings.findChildViewById(rootView, id);
      if (pageRangeRl == null) {
        break missingId;
      }

      id = R.id.page_range_slider;
      RangeSlider pageRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (pageRangeSlider == null) {
        break missingId;
      }

      id = R.id.pdf_detail_rv;
      RelativeLayout pdfDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (pdfDetailRv == null) {
        break missingId;
      }

      id = R.id.pdf_iv;
      RelativeLayout pdfIv = ViewBindings.findChildViewById(rootView, id);
      if (pdfIv == null) {
        break missingId;
      }

      id = R.id.pdf_name_tv;
      TextView pdfNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pdfNameTv == null) {
        break missingId;
      }

      id = R.id.selected_page_tv;
      TextView selectedPageTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPageTv == null) {
        break missingId;
      }

      id = R.id.start_range_title_tv;
      TextView startRangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (startRangeTitleTv == null) {
        break missingId;
      }

      id = R.id.start_range_tv;
      TextView startRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (startRangeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityPdfScanBinding((RelativeLayout) rootView, backIv, backRl, contentRl,
          doneButtonTv, endRangeTitleTv, endRangeTv, errorIv, headerRl, loadPdfPb, msgTv, noteTv,
          pageRangeRl, pageRangeSlider, pdfDetailRv, pdfIv, pdfNameTv, selectedPageTv,
          startRangeTitleTv, startRangeTv, titleTv);
    }
    // For example, if note_tv is absent, the ten lookups before it succeed and id holds
    // R.id.note_tv. getResourceName then gives a name in package:id/note_tv form for the message.
    // Only the first missing view in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
