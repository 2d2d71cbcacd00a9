/*
 * Locates the coupon-selection views without binding any view-model values to them. mapBindings
 * fills a nine-slot array with the root ConstraintLayout at slot 0 and eight views with ids at
 * slots 1 to 8, and the constructor hands these to the superclass. Nothing is observed,
 * setViewModel only stores the reference, and executeBindings only clears the flag that
 * invalidateAll sets.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.CouponSelectionViewModel;

public class OneclickpowerActivityCouponSelectionBindingImpl extends OneclickpowerActivityCouponSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 1);
    sViewsWithIds.put(R.id.sv_coupon_list, 2);
    sViewsWithIds.put(R.id.textView4, 3);
    sViewsWithIds.put(R.id.cb_do_not_use_coupon, 4);
    sViewsWithIds.put(R.id.textView7, 5);
    sViewsWithIds.put(R.id.view3, 6);
    sViewsWithIds.put(R.id.rv_coupon, 7);
    sViewsWithIds.put(R.id.rl_no_coupon, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public OneclickpowerActivityCouponSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array length: slot 0 holds the root and slots 1 to 8 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private OneclickpowerActivityCouponSelectionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields means no LiveData is registered, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        );
    // The root is the only view found by its binding tag, so its tag is cleared after mapping.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only dirty bit in use; the constructor's call to this method replaces the
      // initial value of -1.
      mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.nio.pe.niopower.oneclickpower.viewmodel.CouponSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference: no dirty bit is set and no rebind is requested, so the views are
   * not touched.
   */
  @Override
  public void setViewModel(@Nullable CouponSelectionViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate, so the pass only clears mDirtyFlags, after which
   * hasPendingBindings returns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
