/*
 * Fills the share dialog holder: mapBindings finds the root RelativeLayout and six id-mapped
 * views, and the private constructor hands them to the parent in its parameter order. The dirty
 * flag starts with all bits set. invalidateAll narrows it to 0x1 and requests a rebind, and
 * executeBindings only clears it, because no layout variables are declared.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.commonbusiness.R;

public class ShareMultipleImageDialogFragmentBindingImpl extends ShareMultipleImageDialogFragmentBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; slots 1 to 6 are the views below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.npl_loading, 2);
    sViewsWithIds.put(R.id.wechat, 3);
    sViewsWithIds.put(R.id.wechat_timeline, 4);
    sViewsWithIds.put(R.id.save, 5);
    sViewsWithIds.put(R.id.cancel, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ShareMultipleImageDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus the six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ShareMultipleImageDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not the slot order: cancel is slot 6, save 5,
    // wechat 3 and wechatTimeline 4. Changing the puts above without matching these indexes would
    // hand the wrong view to a field or fail a cast.
    super(bindingComponent, root, 0
        , (com.zhouwei.mzbanner.MZBannerView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    return true;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
