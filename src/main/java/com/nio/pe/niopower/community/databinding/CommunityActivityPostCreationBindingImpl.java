/*
 * Builds the post creation screen's binding from an inflated view tree. The static table gives
 * each view id a slot, mapBindings fills seven slots with the root linear layout at slot 0, and
 * the private constructor casts slots 1 to 6 into the base fields. A PostCreationViewModel can be
 * set through setViewModel or through setVariable with BR.viewModel. executeBindings writes
 * nothing to the views and only clears the dirty flags, so setting the view model just stores it
 * and schedules an empty rebind.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

/** Fills the base fields from the layout's id-to-slot table. */
public class CommunityActivityPostCreationBindingImpl extends CommunityActivityPostCreationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll sets one bit and the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.content_container, 2);
    sViewsWithIds.put(R.id.content_input, 3);
    sViewsWithIds.put(R.id.image_container, 4);
    sViewsWithIds.put(R.id.image_list, 5);
    sViewsWithIds.put(R.id.publish_button, 6);
  }

  public CommunityActivityPostCreationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: slot 0 for the root and slots 1 to 6 from the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CommunityActivityPostCreationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.nio.pe.niopower.niopowerlibrary.ui.GridImageListView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag links the root view to this binding.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the viewModel id, so the caller knows the variable was taken; any
    // other id is ignored with false.
    if (BR.viewModel == variableId) {
      setViewModel((com.nio.pe.niopower.community.viewmodel.PostCreationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.community.viewmodel.PostCreationViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
    // Only schedules a rebind; executeBindings reads no view model value, so the views do not
    // change.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
