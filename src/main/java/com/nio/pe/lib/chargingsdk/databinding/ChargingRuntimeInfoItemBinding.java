/*
 * Holds typed references to the views of the charging_runtime_info_item layout and offers static
 * ways to inflate or bind it. The overloads without a component fill in DataBindingUtil's default
 * component. Every inflate path ends in inflateInternal with this layout id, and bind casts the
 * result of the base bind for the same id. Per DataBinderMapperImpl, the instance comes from
 * ChargingRuntimeInfoItemBindingImpl, which supplies these fields.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.chargingsdk.R;

public abstract class ChargingRuntimeInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout gridLayout;

  @NonNull
  public final ImageView gridSubHelp;

  @NonNull
  public final TextView gridSubTitle;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final TextView gridValue;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subValueTag;

  @NonNull
  public final TextView twoSubValue;

  /**
   * Stores the view references the subclass passes in; _localFieldCount is given to
   * ViewDataBinding as the number of observed fields.
   */
  public ChargingRuntimeInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout gridLayout,
      ImageView gridSubHelp, TextView gridSubTitle, TextView gridTitle, TextView gridValue,
      TextView subValueTag, TextView twoSubValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.gridLayout = gridLayout;
    this.gridSubHelp = gridSubHelp;
    this.gridSubTitle = gridSubTitle;
    this.gridTitle = gridTitle;
    this.gridValue = gridValue;
    this.subValueTag = subValueTag;
    this.twoSubValue = twoSubValue;
  }

  @NonNull
  public static ChargingRuntimeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a root with attachToRoot false lets the inflater apply the parent's layout params
   * without adding the view to it.
   */
  @NonNull
  public static ChargingRuntimeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingRuntimeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargingRuntimeInfoItemBinding>inflateInternal(inflater, R.layout.charging_runtime_info_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargingRuntimeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingRuntimeInfoItemBinding>inflateInternal(inflater, R.layout.charging_runtime_info_item, null, false, component);
  }

  /**
   * Binds an already inflated view, which must still carry the
   * "layout/charging_runtime_info_item_0" tag or the mapper throws.
   */
  public static ChargingRuntimeInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingRuntimeInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds ChargingRuntimeInfoItemBindingImpl for this layout
    // id.
    return (ChargingRuntimeInfoItemBinding)bind(component, view, R.layout.charging_runtime_info_item);
  }
}
