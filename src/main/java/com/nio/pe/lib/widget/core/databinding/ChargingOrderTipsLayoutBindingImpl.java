/*
 * Concrete data binding for R.layout.charging_order_tips_layout. The public constructor has
 * mapBindings collect the root and the three id-tagged children into a four-slot array. The
 * private constructor then passes slots 3, 2 and 1 to the parent as button, description and icon.
 * No variables are declared, so the only state is mDirtyFlags: invalidateAll sets it and requests
 * a rebind, hasPendingBindings reports it, and executeBindings clears it without writing to any
 * view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class ChargingOrderTipsLayoutBindingImpl extends ChargingOrderTipsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to its slot in the bindings array; slot 0 holds the root, so indexes start at 1
    // and must match the casts in the private constructor.
    sViewsWithIds.put(R.id.tips_icon, 1);
    sViewsWithIds.put(R.id.tips_desc, 2);
    sViewsWithIds.put(R.id.tips_button, 3);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ChargingOrderTipsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three mapped ids; a smaller count would leave slot 3 out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChargingOrderTipsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 0;
    }
  }
}
