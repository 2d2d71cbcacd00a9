/*
 * Concrete binding for the key-value text layout. The constructor collects seven views by slot,
 * hands six of them to the parent fields and keeps the root, then marks the binding dirty.
 * setVariable stores nothing and executeBindings only clears the dirty flag, so a binding pass
 * changes no view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class PeOrderKeyvaluetextviewLayoutBindingImpl extends PeOrderKeyvaluetextviewLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is reserved for the root, which has no
   * entry in this table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.keyText, 1);
    sViewsWithIds.put(R.id.subKeyText, 2);
    sViewsWithIds.put(R.id.value_layout, 3);
    sViewsWithIds.put(R.id.valueText, 4);
    sViewsWithIds.put(R.id.valueTextinLine, 5);
    sViewsWithIds.put(R.id.error_tips, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PeOrderKeyvaluetextviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root in slot 0 plus the six ids from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PeOrderKeyvaluetextviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers must match the table: errorTips is slot 6, keyText slot 1 and valueTextinLine
    // slot 5.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the layout put on the root before setRootTag stores this binding on it, so
    // the binding can later be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer sets the flag to all ones, but this call replaces it with 1.
    // hasPendingBindings therefore reports true until executeBindings zeroes the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and 0x1 is the only bit this binding sets.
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
      // Accepts any id and value without storing either.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag; no view is touched.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
