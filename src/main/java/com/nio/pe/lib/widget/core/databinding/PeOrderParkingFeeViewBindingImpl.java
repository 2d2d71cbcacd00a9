/*
 * Concrete binding for the parking fee view. Ten views are collected into slots, and slot 0, the
 * root, is passed up as rootLayout rather than kept in a private field. Apart from construction,
 * the binding holds only a dirty flag, and no variable or observed field changes any view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class PeOrderParkingFeeViewBindingImpl extends PeOrderParkingFeeViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Nine ids map to slots 1 to 9, and slot 0 belongs to the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.park_info, 1);
    sViewsWithIds.put(R.id.park_fee_status_icon, 2);
    sViewsWithIds.put(R.id.park_info_status, 3);
    sViewsWithIds.put(R.id.deduct_note_container, 4);
    sViewsWithIds.put(R.id.park_fee_desc, 5);
    sViewsWithIds.put(R.id.more_note, 6);
    sViewsWithIds.put(R.id.park_fee_status_desc, 7);
    sViewsWithIds.put(R.id.park_info_desc, 8);
    sViewsWithIds.put(R.id.park_fee_btn, 9);
  }

  public PeOrderParkingFeeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PeOrderParkingFeeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the parent's parameter order: 4, 6, 0, 9, 5, 7, 2, 1, 8, 3. bindings[0] must
    // stay third because it feeds rootLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.nio.pe.lib.widget.core.view.PeMoreHintInfoView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        );
    // rootLayout is the root here, so its layout tag is cleared through that field before
    // setRootTag stores the binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 1 and requests a rebind, so hasPendingBindings is
    // true until executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts and discards any variable.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag to 0 ends the pending state; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
