/*
 * Concrete binding for the language-selection dialog: it finds the layout's eleven views in one
 * pass over the root and hands ten of them to the base-class fields. sViewsWithIds maps each view
 * id to a slot in the array that mapBindings fills, with slot 0 holding the root RelativeLayout.
 * The private constructor then reads those slots by index. The layout has no variables or observed
 * fields, so the dirty flag only records whether a rebind is pending, and executeBindings just
 * clears it.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsafen.apps.textscanner.R;

public class LayoutLanguageSelectionDialogBindingImpl extends LayoutLanguageSelectionDialogBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the indices read in the private constructor. For example,
    // close_iv is put in slot 3, and bindings[3] becomes closeIv. Changing one side only hands the
    // wrong view to a field or throws ClassCastException.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.header_rl, 1);
    sViewsWithIds.put(R.id.close_rl, 2);
    sViewsWithIds.put(R.id.close_iv, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.done_tv, 5);
    sViewsWithIds.put(R.id.search_rl, 6);
    sViewsWithIds.put(R.id.search_et, 7);
    sViewsWithIds.put(R.id.close_search_iv, 8);
    sViewsWithIds.put(R.id.languages_rl, 9);
    sViewsWithIds.put(R.id.languages_rv, 10);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public LayoutLanguageSelectionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: the root in slot 0 plus the ten ids mapped to slots 1 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutLanguageSelectionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are passed because nothing is observed; onFieldChange accordingly always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.EditText) bindings[7]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // setRootTag then stores this binding on the root view, so a later bind on the same view can
    // reuse it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this binding uses; any nonzero value means a rebind is pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; there are no expressions, so no view is touched.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
