/*
 * Concrete binding for the mall layout. It maps the root and five id-tagged views into a six-slot
 * array and passes them to the parent. It also accepts a MallViewModel through setVariable or
 * setViewModel. The dirty flag starts at -1, is set to 0x2 by invalidateAll and returns to 0 in
 * executeBindings. executeBindings reads no model data.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.MallViewModel;

public class MyinfoActivityMallBindingImpl extends MyinfoActivityMallBinding {
  /**
   * Starts at -1, so hasPendingBindings is true before the first invalidateAll.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private static final IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Slots 1 to 5, with slot 0 taken by the root. The constructor reads each view back by these
    // numbers.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.navigation_bar, 1);
    VIEW_ID_MAP.put(R.id.title, 2);
    VIEW_ID_MAP.put(R.id.swipe_refresh_view, 3);
    VIEW_ID_MAP.put(R.id.products, 4);
    VIEW_ID_MAP.put(R.id.loading, 5);
  }

  public MyinfoActivityMallBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
  }

  private MyinfoActivityMallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[5]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the root found by its tag. The tag is cleared next, and setRootTag links the root
    // view back to this binding.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2, so hasPendingBindings reports true until executeBindings resets the flag
        // to 0.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only BR.E is accepted. Any other id leaves the binding unchanged and returns false.
    if (BR.E == variableId) {
      setViewModel((com.nio.pe.niopower.myinfo.viewmodel.MallViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MallViewModel ViewModel) {
    // Stores the model without setting a dirty bit or calling requestRebind. executeBindings reads
    // nothing from it, so assigning a model updates no view here.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag. No model value reaches any view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
