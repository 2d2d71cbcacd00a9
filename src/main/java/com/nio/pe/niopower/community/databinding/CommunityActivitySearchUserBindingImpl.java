/*
 * Builds the user search binding from an inflated tree. The static table gives five view ids slots
 * 1 to 5, mapBindings fills six slots with the root linear layout at slot 0, and the private
 * constructor casts slots 1 to 5 into the base fields. A SearchUserViewModel can be set through
 * setVariable with BR.viewModel or directly through setViewModel. Both store it and schedule a
 * rebind, but executeBindings pushes nothing into the views and only clears the dirty flags.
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
public class CommunityActivitySearchUserBindingImpl extends CommunityActivitySearchUserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty until invalidateAll leaves one bit and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_input, 1);
    sViewsWithIds.put(R.id.cancel_search, 2);
    sViewsWithIds.put(R.id.user_recycler_view, 3);
    sViewsWithIds.put(R.id.no_data, 4);
    sViewsWithIds.put(R.id.no_data_notice, 5);
  }

  public CommunityActivitySearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 for the root and 1 to 5 for the ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CommunityActivitySearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException if the value passed under BR.viewModel is not a
      // SearchUserViewModel; null passes through.
      setViewModel((com.nio.pe.niopower.community.viewmodel.SearchUserViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.community.viewmodel.SearchUserViewModel viewModel) {
    this.mViewModel = viewModel;
    // Tells observers of this binding that the viewModel property changed, before the rebind is
    // queued.
    notifyPropertyChanged(BR.viewModel);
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
