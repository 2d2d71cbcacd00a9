/*
 * Completes the binding for chargingmapresourcecustomholder_layout, which observes no data. The
 * constructor resolves seven views into an array, passes six of them to the parent and keeps the
 * root LinearLayout privately. It then schedules one binding pass that only clears the dirty flag.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class ChargingmapresourcecustomholderLayoutBindingImpl extends ChargingmapresourcecustomholderLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 belongs to the LinearLayout root, so the six ids take slots 1 to 6 and mapBindings
    // needs seven slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.share_container, 1);
    sViewsWithIds.put(R.id.share_title, 2);
    sViewsWithIds.put(R.id.share_detail, 3);
    sViewsWithIds.put(R.id.share_image_blur, 4);
    sViewsWithIds.put(R.id.share_image, 5);
    sViewsWithIds.put(R.id.share_video_image_play, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ChargingmapresourcecustomholderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ChargingmapresourcecustomholderLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot assigned above; for example, shareImage comes from slot 5 and
    // shareImageBlur from slot 4. The order in sViewsWithIds and in this call must change
    // together.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag now that mapBindings has found it; setRootTag then ties the
    // root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 stays set until executeBindings clears it, keeping hasPendingBindings true in
        // the meantime.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}
