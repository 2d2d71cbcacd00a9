/*
 * Concrete binding for the environment-setting layout. One tree walk finds the root and five
 * id-tagged views, and they are handed to the abstract parent's constructor. A dirty flag moves
 * from -1 to 0x1 after invalidateAll and to 0 after executeBindings. No expressions are evaluated,
 * so a rebind only clears that flag.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.myinfo.R;

public class MyinfoActivityEnvSettingBindingImpl extends MyinfoActivityEnvSettingBinding {
  private long mDirtyFlags = -1;

  @Nullable
  private static final IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    // Each value is a slot in the array that mapBindings fills. Slot 0 is taken by the root, so
    // the ids use slots 1 to 5.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.navigation_bar, 1);
    VIEW_ID_MAP.put(R.id.rb_dev, 2);
    VIEW_ID_MAP.put(R.id.rb_test, 3);
    VIEW_ID_MAP.put(R.id.rb_staging, 4);
    VIEW_ID_MAP.put(R.id.rb_production, 5);
  }

  public MyinfoActivityEnvSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size: the root in slot 0 plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
  }

  private MyinfoActivityEnvSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are chosen by id, not by parameter order. For example, rbProduction reads slot 5 and
    // rbTest reads slot 3.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[3]
        );
    // The root's tag is cleared, and then setRootTag lets the root view lead back to this binding.
    this.rootLayout.setTag(null);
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
    // No field is observed, so a change never marks anything dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
