/*
 * Finds the swipe refresh layout, list and loading view of the at-me message layout by id and
 * exposes them through the parent's fields. The layout binds no data, so each rebind only resets
 * the dirty flag.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class CommunityFragmentAtmeMessageBindingImpl extends CommunityFragmentAtmeMessageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots start at 1 because slot 0 holds the root ConstraintLayout.
    sViewsWithIds.put(R.id.swipe_refresh_like_message, 1);
    sViewsWithIds.put(R.id.like_message, 2);
    sViewsWithIds.put(R.id.loading, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public CommunityFragmentAtmeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CommunityFragmentAtmeMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observed fields. The casts follow the parent's parameter order, so slot 2 becomes the
    // list and slot 1 the refresh layout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[3]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that marked the root during view lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass, which only clears the flag.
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
    // Nothing is stored for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change can schedule a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Views keep their inflated state, and hasPendingBindings reports false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
