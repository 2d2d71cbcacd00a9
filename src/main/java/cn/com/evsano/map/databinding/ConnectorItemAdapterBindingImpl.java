/*
 * Concrete binding for the connector item: it collects the eleven id-bearing views under a
 * ConstraintLayout root with one mapBindings pass and passes them to the parent constructor. The
 * layout declares no variables or expressions. The dirty flag therefore tracks only whether a
 * rebind is pending: it is set on construction and by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings, all under the object's lock.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ConnectorItemAdapterBindingImpl extends ConnectorItemAdapterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // Slot numbers 1 to 11 are indexes into the array from mapBindings; slot 0 is kept for the
    // root, so the array size is 12.
    sViewsWithIds.put(R.id.park_no, 1);
    sViewsWithIds.put(R.id.connect_name, 2);
    sViewsWithIds.put(R.id.connect_id, 3);
    sViewsWithIds.put(R.id.connect_style, 4);
    sViewsWithIds.put(R.id.circle_ring_progress, 5);
    sViewsWithIds.put(R.id.connect_ready_time, 6);
    sViewsWithIds.put(R.id.parklocklayout, 7);
    sViewsWithIds.put(R.id.center_line, 8);
    sViewsWithIds.put(R.id.parklock_status, 9);
    sViewsWithIds.put(R.id.bt_release_parkinglock, 10);
    sViewsWithIds.put(R.id.progress_bar, 11);
  }

  public ConnectorItemAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ConnectorItemAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type in the layout or construction throws. For example, slot
    // 10 (R.id.bt_release_parkinglock) is cast to TextView and becomes btReleaseParkingLock, and
    // slot 7 (R.id.parklocklayout) becomes parkLockLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[8]
        , (com.nio.pe.niopower.niopowerlibrary.base.widget.CircleRingProgressView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[11]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // Returns true for any id; nothing is kept because the layout has no variables.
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
