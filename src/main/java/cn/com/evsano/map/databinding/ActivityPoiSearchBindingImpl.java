/*
 * Builds the POI search binding by walking the inflated tree once, collecting the root and six
 * id-tagged views, and handing the typed views to the abstract parent. It then marks itself dirty.
 * The class keeps no bound variables, so the invalidateAll, hasPendingBindings and executeBindings
 * cycle only tracks whether a pass is pending and writes nothing to the views.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ActivityPoiSearchBindingImpl extends ActivityPoiSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so the six
   * ids take slots 1 to 6 and the constructor asks for 7 slots.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.search_header, 1);
    sViewsWithIds.put(R.id.iv_poi_search_location, 2);
    sViewsWithIds.put(R.id.et_poi_search_key, 3);
    sViewsWithIds.put(R.id.iv_poi_search_key_clear, 4);
    sViewsWithIds.put(R.id.tv_poi_search_cancel, 5);
    sViewsWithIds.put(R.id.search_result_fragment, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPoiSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * Casts follow the parent's parameter order, not slot order. For example, et_poi_search_key sits
   * in slot 3 and becomes keyInput, while search_header in slot 1 becomes the fourth argument,
   * searchHeader.
   */
  private ActivityPoiSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the marker tag that mapBindings used to find the root, leaving the view's tag null.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Field initializers run before this body, so the all-ones start value of mDirtyFlags is
    // replaced by 0x1 here and the first pass is scheduled.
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
    // Stores nothing and reports true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the pending state under the same lock used by invalidateAll, so
    // hasPendingBindings turns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag; 0x1L requests a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
