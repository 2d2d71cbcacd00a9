/*
 * Binds statusText to the LiveData returned by ServiceProgressViewModel.getOrderStatusDescription
 * and only locates the other views. Dirty bit 0x1 marks a change in that LiveData (slot 0), 0x2
 * marks a new view model, and 0x4 marks a full invalidate. setViewModel and onFieldChange set
 * these bits, and setViewModel also requests a rebind. executeBindings takes and clears the bits,
 * re-registers the LiveData and writes its value as text.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.ServiceProgressViewModel;

public class OneclickpowerActivityServiceProgressBindingImpl extends OneclickpowerActivityServiceProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 6 hold views that have ids only; slot 1 (statusText) and slot 0 (the root) are
    // found through their binding tags.
    sViewsWithIds.put(R.id.navigation_bar, 2);
    sViewsWithIds.put(R.id.linearLayout2, 3);
    sViewsWithIds.put(R.id.imageView9, 4);
    sViewsWithIds.put(R.id.imageView10, 5);
    sViewsWithIds.put(R.id.mapView, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public OneclickpowerActivityServiceProgressBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length: the root, statusText and the five views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private OneclickpowerActivityServiceProgressBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 local field: the single LiveData slot 0 that executeBindings registers.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (com.tencent.tencentmap.mapsdk.maps.MapView) bindings[6]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The two tag-mapped views have their binding tags cleared once mapping is done.
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone is enough because executeBindings tests every bit with mask 0x7.
      mDirtyFlags = 0x4L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.nio.pe.niopower.oneclickpower.viewmodel.ServiceProgressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ServiceProgressViewModel ViewModel) {
    // A null view model is allowed; the next pass then unregisters slot 0 and sets statusText to
    // null.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelText,
      int fieldId) {
    // Only BR._all marks bit 0x1, and returning true tells the caller that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock keeps a change that arrives during the pass
    // from being lost, because it sets a new bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
    com.nio.pe.niopower.oneclickpower.viewmodel.ServiceProgressViewModel viewModel = mViewModel;
    java.lang.String viewModelTextViewModelText = null;

    // 0x7 covers all three bits, so any pending change re-reads the LiveData. For example, flags
    // of 0x1 after a status change pass both this test and the one below.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.text
          viewModelText = viewModel.getOrderStatusDescription();
        }
        // Registering on every pass moves the observer to whichever LiveData the current view
        // model returns, or removes it when that LiveData is null.
        updateLiveDataRegistration(0, viewModelText);


        if (viewModelText != null) {
          // read viewModel.text.getValue()
          viewModelTextViewModelText = viewModelText.getValue();
        }
    }
    // statusText receives null when the view model, its LiveData or the LiveData's value is null.
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTextViewModelText);
    }
  }
}
