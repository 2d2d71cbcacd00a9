/*
 * Builds the post detail binding from an inflated tree. The static table maps four view ids to
 * slots 1 to 4, mapBindings fills five slots with the root frame layout at slot 0, and the private
 * constructor casts slots 1 to 4 into the base fields. The layout declares no variables, so
 * setVariable rejects every id and executeBindings only clears the dirty flags.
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
public class CommunityActivityPostDetailBindingImpl extends CommunityActivityPostDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits are set at creation. The constructor's invalidateAll narrows this to one bit, which
   * the first executeBindings clears, so hasPendingBindings then returns false.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 1);
    sViewsWithIds.put(R.id.post_web_view, 2);
    sViewsWithIds.put(R.id.video_container, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
  }

  public CommunityActivityPostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CommunityActivityPostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithTwoOption) bindings[1]
        , (com.nio.lego.widget.web.webview.DWebView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[4]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    // Returns false for every id, since this binding holds no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched (the constructor passes 0), so no change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
