/*
 * Creates the comment message binding from one walk over the inflated tree. mapBindings fills a
 * nine-slot array using the slots in sViewsWithIds, with slot 0 as the ConstraintLayout root, and
 * the constructor hands the slots to the parent's fields. Nothing is bound to the views, so
 * mDirtyFlags alone tracks rebind state: invalidateAll sets one bit and requests a rebind,
 * executeBindings zeroes it, and hasPendingBindings checks it.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class CommunityRecyclerItemCommentMessageBindingImpl extends CommunityRecyclerItemCommentMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Eight ids take slots 1 to 8; slot 0 is kept for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.time, 3);
    sViewsWithIds.put(R.id.comment_content, 4);
    sViewsWithIds.put(R.id.post_info, 5);
    sViewsWithIds.put(R.id.first_level_comment, 6);
    sViewsWithIds.put(R.id.post_image, 7);
    sViewsWithIds.put(R.id.post_content, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CommunityRecyclerItemCommentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array size, one root slot plus eight id slots; a slot number at or above it would
    // not fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CommunityRecyclerItemCommentMessageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slots are reordered to match the parent's parameters. For example, first_level_comment
    // is slot 6 and becomes the third view argument, firstLevelCommentText, and post_image, slot
    // 7, becomes postImage.
    super(bindingComponent, root, 0
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (com.nio.pe.niopower.niopowerlibrary.image.PostCoverImage) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root so that later lookups from the view return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with one bit; no finer flags exist.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The read takes the same lock as the writers in invalidateAll and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field observers exist, so this always reports that no rebind is needed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored, and true is returned for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag; there are no binding expressions to run.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
