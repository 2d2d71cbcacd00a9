/*
 * Builds the at-me message binding by collecting the views of one inflated tree into an eight-slot
 * array. The positions come from sViewsWithIds, and slot 0 is the ConstraintLayout root. The
 * constructor casts the slots into the parent's fields, clears the root's layout tag and attaches
 * itself to the root. Because nothing is bound, mDirtyFlags is the only state the rebind methods
 * touch: invalidateAll sets bit 1 and requests a rebind, executeBindings sets it to zero, and
 * hasPendingBindings tests it.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class CommunityRecyclerItemAtMeMessageBindingImpl extends CommunityRecyclerItemAtMeMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each id to its array slot; seven ids fill slots 1 to 7, leaving slot 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.time, 3);
    sViewsWithIds.put(R.id.content, 4);
    sViewsWithIds.put(R.id.post_info, 5);
    sViewsWithIds.put(R.id.post_image, 6);
    sViewsWithIds.put(R.id.post_content, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CommunityRecyclerItemAtMeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array length, the root plus seven id slots; it must exceed the largest slot in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CommunityRecyclerItemAtMeMessageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts follow the parent's parameter order. For example, R.id.content is slot 4 and
    // becomes contentText, the second view argument, while R.id.post_content, slot 7, becomes
    // postContentText.
    super(bindingComponent, root, 0
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (com.nio.pe.niopower.niopowerlibrary.image.PostCoverImage) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a lookup from the view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the all-ones initial value to a single pending bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings use when they write.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps no variable and answers true for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only marks the binding clean; no view is updated here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
