/*
 * Fills the favorite item binding's fields from one pass over the inflated tree. mapBindings
 * places views in a seven-slot array at the positions given by sViewsWithIds, with slot 0 holding
 * the EasySwipeMenuLayout root, and the constructor casts each slot to a field. No expressions are
 * bound, so the rebind cycle only changes mDirtyFlags: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.nio.pe.niopower.community.R;

public class CommunityPostsFavoriteItemLayoutBindingImpl extends CommunityPostsFavoriteItemLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot numbers for the view ids; ids take slots 1 to 6 because slot 0 belongs to the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.txt_content, 3);
    sViewsWithIds.put(R.id.avatarimgae, 4);
    sViewsWithIds.put(R.id.user_name, 5);
    sViewsWithIds.put(R.id.delete, 6);
  }
  // views
  @NonNull
  private final EasySwipeMenuLayout mboundView0;

  public CommunityPostsFavoriteItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CommunityPostsFavoriteItemLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not in id order. For example, avatarimgae
    // sits in slot 4 but is the first view argument, and R.id.delete in slot 6 becomes deleteView.
    super(bindingComponent, root, 0
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (com.nio.pe.niopower.niopowerlibrary.image.PostCoverImage) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0];
    this.mboundView0.setTag(null);
    // After the root's own tag is cleared, this stores the binding on the root so a later lookup
    // from that view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the all-ones start value with one bit, which is enough because nothing
        // here has a flag of its own.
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
    // No observable fields are registered, so a change can never lead to a rebind from here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag; with no expressions to evaluate, the views keep whatever state other
      // code gives them.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
