/*
 * Builds the follower message binding by having mapBindings collect five id'd views and the
 * ConstraintLayout root into a six-slot array, then casting the slots into the parent's fields.
 * Nothing is bound, so the rebind methods only handle mDirtyFlags: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class CommunityRecyclerItemFollowerMessageBindingImpl extends CommunityRecyclerItemFollowerMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids occupy slots 1 to 5; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.notice, 3);
    sViewsWithIds.put(R.id.time, 4);
    sViewsWithIds.put(R.id.follow_unfollow, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CommunityRecyclerItemFollowerMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array length, the root plus five id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommunityRecyclerItemFollowerMessageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slots follow the parent's parameter order. For example, R.id.follow_unfollow is slot 5
    // but is the second view argument, followUnfollowButton, and R.id.time, slot 4, is the last
    // argument, timeText.
    super(bindingComponent, root, 0
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a lookup from the view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit replaces the all-ones start value.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Holds no variable and returns true for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the pending flag; no views are written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
