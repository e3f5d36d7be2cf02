/*
 * Maps layout resource ids and view tags to binding classes for three layouts. A static
 * SparseIntArray turns each resource id into a local constant from 1 to 3. getDataBinder then
 * checks the root view's tag against the expected string before building the matching binding, and
 * returns null for layouts it doesn't know. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString turns BR ids back into names.
 */
package com.melsafen.apps.textscanner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsafen.apps.textscanner.databinding.LayoutLanguageSelectionDialogBindingImpl;
import com.melsafen.apps.textscanner.databinding.LayoutViewImageDialogBindingImpl;
import com.melsafen.apps.textscanner.databinding.TicketLanguagesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTLANGUAGESELECTIONDIALOG = 1;

  private static final int LAYOUT_LAYOUTVIEWIMAGEDIALOG = 2;

  private static final int LAYOUT_TICKETLANGUAGES = 3;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the checks
   * below treat 0 as an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsafen.apps.textscanner.R.layout.layout_language_selection_dialog, LAYOUT_LAYOUTLANGUAGESELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsafen.apps.textscanner.R.layout.layout_view_image_dialog, LAYOUT_LAYOUTVIEWIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsafen.apps.textscanner.R.layout.ticket_languages, LAYOUT_TICKETLANGUAGES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0, skips the switch and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLANGUAGESELECTIONDIALOG: {
          // Only this exact tag is accepted; any other tag for a known layout throws
          // IllegalArgumentException rather than falling through to null.
          if ("layout/layout_language_selection_dialog_0".equals(tag)) {
            return new LayoutLanguageSelectionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_language_selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEWIMAGEDIALOG: {
          if ("layout/layout_view_image_dialog_0".equals(tag)) {
            return new LayoutViewImageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETLANGUAGES: {
          if ("layout/ticket_languages_0".equals(tag)) {
            return new TicketLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_languages is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For known layouts only the first view's tag is checked; a null tag throws, and otherwise
    // every path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from being unboxed, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters library mapper is returned as the only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "language");
      sKeys.put(2, "listener");
      sKeys.put(3, "position");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder checks, so "layout/ticket_languages_0" gives
   * R.layout.ticket_languages.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/layout_language_selection_dialog_0", com.melsafen.apps.textscanner.R.layout.layout_language_selection_dialog);
      sKeys.put("layout/layout_view_image_dialog_0", com.melsafen.apps.textscanner.R.layout.layout_view_image_dialog);
      sKeys.put("layout/ticket_languages_0", com.melsafen.apps.textscanner.R.layout.ticket_languages);
    }
  }
}
