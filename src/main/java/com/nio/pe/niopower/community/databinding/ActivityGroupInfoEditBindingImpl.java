/*
 * Completes the group info edit binding, which has no variables or observed fields. The
 * constructor resolves the layout's ten views into an array, passes them to the parent, and
 * schedules one binding pass. The dirty flag only records that this first pass is pending, and
 * executeBindings just clears it.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class ActivityGroupInfoEditBindingImpl extends ActivityGroupInfoEditBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and is not listed; slots 1 to 9 are the ids below, which is why
    // mapBindings is asked for ten slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 1);
    sViewsWithIds.put(R.id.ll_group_image, 2);
    sViewsWithIds.put(R.id.group_name_left_title, 3);
    sViewsWithIds.put(R.id.img_groupchat, 4);
    sViewsWithIds.put(R.id.iv_group_name_next, 5);
    sViewsWithIds.put(R.id.ll_group_desc, 6);
    sViewsWithIds.put(R.id.group_info, 7);
    sViewsWithIds.put(R.id.iv_group_avatar_next, 8);
    sViewsWithIds.put(R.id.loading, 9);
  }

  public ActivityGroupInfoEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityGroupInfoEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields. The root in slot 0 becomes the rootLayout field, so its tag is cleared
    // through that field below.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[9]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 keeps hasPendingBindings true until executeBindings runs.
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
    // No variable is stored; the method returns true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so the pass only resets the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}
