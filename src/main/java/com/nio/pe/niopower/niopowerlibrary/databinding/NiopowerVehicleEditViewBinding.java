/*
 * Data-binding class for the niopower_vehicle_edit_view layout. It holds the EditText
 * seamlessCode, the LinearLayout province and a bindable VehicleEditView.VehicleInfo. Each factory
 * here passes DataBindingUtil's default component and the layout id to ViewDataBinding.
 * setVehicleInfo is left to a subclass, and getVehicleInfo returns the mVehicleInfo that the
 * subclass stores.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.nio.pe.niopower.niopowerlibrary.vehicle.VehicleEditView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Holds the plate-number field and the province container of niopower_vehicle_edit_view.
 */
public abstract class NiopowerVehicleEditViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText seamlessCode;

  @NonNull
  public final LinearLayout province;

  /**
   * Null until a subclass's setVehicleInfo stores a value.
   */
  @Bindable
  protected VehicleEditView.VehicleInfo mVehicleInfo;

  /**
   * Protected, so it is built only by a subclass, with the two views already found in the inflated
   * tree.
   */
  protected NiopowerVehicleEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText seamlessCode, LinearLayout province) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seamlessCode = seamlessCode;
    this.province = province;
  }

  public abstract void setVehicleInfo(@Nullable VehicleEditView.VehicleInfo vehicleInfo);

  @Nullable
  public VehicleEditView.VehicleInfo getVehicleInfo() {
    return mVehicleInfo;
  }

  @NonNull
  public static NiopowerVehicleEditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through with the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<NiopowerVehicleEditViewBinding>inflateInternal(inflater, R.layout.niopower_vehicle_edit_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerVehicleEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the root view itself.
    return ViewDataBinding.<NiopowerVehicleEditViewBinding>inflateInternal(inflater, R.layout.niopower_vehicle_edit_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NiopowerVehicleEditViewBinding bind(@NonNull View view) {
    // The cast expects the view to be the root of niopower_vehicle_edit_view.
    return (NiopowerVehicleEditViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.niopower_vehicle_edit_view);
  }
}
