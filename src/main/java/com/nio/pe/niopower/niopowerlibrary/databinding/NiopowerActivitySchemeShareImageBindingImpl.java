/*
 * Binds the scheme share image layout. It maps the root and nine identified views into a 10-slot
 * array, passes them to the abstract parent, and keeps a dirty-flag word for the binding
 * framework. The layout has no variables or expressions. setVariable, onFieldChange and
 * executeBindings therefore carry no data, and executeBindings only clears the flags. The
 * constructor tags the root and schedules one rebind.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class NiopowerActivitySchemeShareImageBindingImpl extends NiopowerActivitySchemeShareImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each number is the slot that mapBindings fills for that id and that the constructor casts.
    // Keep the two in step when editing.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.dot_container, 2);
    sViewsWithIds.put(R.id.pageIndicatorView, 3);
    sViewsWithIds.put(R.id.share_container, 4);
    sViewsWithIds.put(R.id.wechat, 5);
    sViewsWithIds.put(R.id.wechat_timeline, 6);
    sViewsWithIds.put(R.id.save, 7);
    sViewsWithIds.put(R.id.cancel, 8);
    sViewsWithIds.put(R.id.npl_loading, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public NiopowerActivitySchemeShareImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 10 is the root in slot 0 plus the nine ids above. No included layouts are
    // mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private NiopowerActivitySchemeShareImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zhouwei.mzbanner.MZBannerView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[9]
        , (com.rd.PageIndicatorView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings relied on, before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and requests a rebind, replacing the all-ones starting value.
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
    // Ignores the value and returns true for every id, and no field stores it.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, nothing is observed, so this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to zero makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
