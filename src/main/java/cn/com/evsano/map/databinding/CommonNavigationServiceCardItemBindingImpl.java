/*
 * Concrete binding for the navigation service card: it finds the seven id-bearing views under a
 * CardView root in one pass and hands them to the abstract parent in parameter order. The layout
 * has no variables, so the dirty flag only records whether a rebind is pending. invalidateAll sets
 * the flag, executeBindings clears it and hasPendingBindings reads it, each under the object's own
 * lock.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class CommonNavigationServiceCardItemBindingImpl extends CommonNavigationServiceCardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final CardView mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
    // slots 1 to 7 and the array size given to mapBindings is 8.
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.tv_dis, 2);
    sViewsWithIds.put(R.id.tv_dc, 3);
    sViewsWithIds.put(R.id.line_dc_ac, 4);
    sViewsWithIds.put(R.id.tv_ac, 5);
    sViewsWithIds.put(R.id.line_ac_max, 6);
    sViewsWithIds.put(R.id.tv_max, 7);
  }

  public CommonNavigationServiceCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CommonNavigationServiceCardItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are cast in parameter order, not slot order: slot 6 (R.id.line_ac_max) becomes
    // lineAcMax, the first view argument, and slot 7 (R.id.tv_max) becomes tvMax.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the root's own tag so that setRootTag can record this binding on the root, which
    // later bind calls use to find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty, so the first rebind request runs executeBindings once.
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
    // There are no variables to store, so every id is reported as set and the value is dropped.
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
