/*
 * Binds the position selection layout. It looks up each identified view once, hands the views to
 * the abstract parent, and tracks pending work in a dirty-flag word. Construction walks the root
 * with mapBindings into an 11-slot array, with slot 0 for the root and slots 1 to 10 filled from
 * sViewsWithIds. It then tags the root and schedules a first rebind. The layout has no binding
 * expressions, so executeBindings only clears the flags and setViewModel only stores the
 * reference.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.BR;
import com.nio.pe.niopower.niopowerlibrary.R;

public class NiopowerActivityPositionSelectionBindingImpl extends NiopowerActivityPositionSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the mapBindings array. The constructor reads slots 1 to 10
    // by these numbers, so renumbering one entry means changing the matching cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 1);
    sViewsWithIds.put(R.id.ll_search, 2);
    sViewsWithIds.put(R.id.imageView2, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.mapView, 5);
    sViewsWithIds.put(R.id.space, 6);
    sViewsWithIds.put(R.id.linearLayout2, 7);
    sViewsWithIds.put(R.id.iv_current_location, 8);
    sViewsWithIds.put(R.id.rv_poi_list, 9);
    sViewsWithIds.put(R.id.rl_no_data, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public NiopowerActivityPositionSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 11 is one slot for the root plus the ten ids above. sIncludes is null because
    // no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private NiopowerActivityPositionSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[5]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.Space) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used on the root view, before setRootTag records this binding on
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x2 and requests a rebind, so a first
    // executeBindings follows construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings report true until executeBindings resets the
        // flags to zero.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.E is accepted, and the value is cast. A wrong type for that id throws
    // ClassCastException, and any other id returns false.
    if (BR.E == variableId) {
      setViewModel((com.nio.pe.niopower.niopowerlibrary.map.viewmodel.PositionSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.niopowerlibrary.map.viewmodel.PositionSelectionViewModel ViewModel) {
    // Stores the value only: no flag is set and no rebind is requested, since executeBindings
    // reads nothing.
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count is 0, so this never
    // requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
