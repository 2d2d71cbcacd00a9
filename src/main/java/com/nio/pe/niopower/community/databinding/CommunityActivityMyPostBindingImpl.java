/*
 * Builds the concrete my-post binding. It looks up the root and seven id-carrying views in one
 * pass and hands the views to the parent constructor. A dirty flag records only whether a rebind
 * is pending. With no variables in the layout, executeBindings clears the flag and writes nothing
 * to the views.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public class CommunityActivityMyPostBindingImpl extends CommunityActivityMyPostBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Seven ids mapped to slots 1 to 7. Slot 0 belongs to the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set. invalidateAll replaces it with 0x1, and executeBindings clears it to
   * zero.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.my_post_recyclerview, 3);
    sViewsWithIds.put(R.id.my_post_no_data, 4);
    sViewsWithIds.put(R.id.my_post_no_data_image, 5);
    sViewsWithIds.put(R.id.my_post_refresh, 6);
    sViewsWithIds.put(R.id.loading, 7);
  }

  public CommunityActivityMyPostBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root at 0 plus the seven ids from the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CommunityActivityMyPostBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Several fields take views whose ids differ from their names. recyclerView comes from slot 3
    // (my_post_recyclerview), noData from slot 4, noDataImage from slot 5, and refreshText from
    // slot 6 (my_post_refresh).
    super(bindingComponent, root, 0
        , (NioPowerLoadingView) bindings[7]
        , (ConstraintLayout) bindings[4]
        , (SquareImageView) bindings[5]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[6]
        , (CommonNavigationBarView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind.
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
      // Reads the flag under the same lock as its writers.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
