/*
 * Data-binding class for the niopower_plate_number_province_selection_view layout. It holds the
 * layout's four row LinearLayouts and a bindable Province. The static inflate overloads and bind
 * pass R.layout.niopower_plate_number_province_selection_view to ViewDataBinding, using
 * DataBindingUtil's default component when none is given. setProvince is left to the concrete
 * subclass, and getProvince reads the protected mProvince that the subclass writes.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.niopower_plate_number_province_selection_view.
 */
public abstract class NiopowerPlateNumberProvinceSelectionViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout firstRow;

  @NonNull
  public final android.widget.LinearLayout secondRow;

  @NonNull
  public final android.widget.LinearLayout thirdRow;

  @NonNull
  public final android.widget.LinearLayout forthRow;

  /**
   * Written by the subclass's setProvince and read back by getProvince; it is null until a
   * Province is set.
   */
  @Bindable
  protected com.nio.pe.niopower.niopowerlibrary.Province mProvince;

  /**
   * The four rows arrive already looked up from the inflated view tree, and _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public NiopowerPlateNumberProvinceSelectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout firstRow, android.widget.LinearLayout secondRow, android.widget.LinearLayout thirdRow, android.widget.LinearLayout forthRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.forthRow = forthRow;
  }

  public abstract void setProvince(@Nullable com.nio.pe.niopower.niopowerlibrary.Province province);

  @Nullable
  public com.nio.pe.niopower.niopowerlibrary.Province getProvince() {
    return mProvince;
  }

  @NonNull
  public static NiopowerPlateNumberProvinceSelectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerPlateNumberProvinceSelectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed through with the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<NiopowerPlateNumberProvinceSelectionViewBinding>inflateInternal(inflater, R.layout.niopower_plate_number_province_selection_view, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerPlateNumberProvinceSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerPlateNumberProvinceSelectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view to a hierarchy itself.
    return ViewDataBinding.<NiopowerPlateNumberProvinceSelectionViewBinding>inflateInternal(inflater, R.layout.niopower_plate_number_province_selection_view, null, false, component);
  }

  public static NiopowerPlateNumberProvinceSelectionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerPlateNumberProvinceSelectionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of this layout.
    return (NiopowerPlateNumberProvinceSelectionViewBinding)bind(component, view, R.layout.niopower_plate_number_province_selection_view);
  }
}
