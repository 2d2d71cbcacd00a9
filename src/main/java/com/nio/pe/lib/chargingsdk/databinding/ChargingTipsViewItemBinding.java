/*
 * Gives typed access to the description text and the two icons of charging_tips_view_item and
 * offers inflate and bind helpers. Overloads without a component use DataBindingUtil's default
 * one. Every path inflates or binds this layout id through ViewDataBinding, which returns
 * ChargingTipsViewItemBindingImpl through the mapper.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.chargingsdk.R;

public abstract class ChargingTipsViewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipsItemDesc;

  @NonNull
  public final ImageView tipsItemSelect;

  @NonNull
  public final ImageView tipsTypeIcon;

  /**
   * Keeps the three views handed over by the Impl constructor; the root is held by the base class.
   */
  public ChargingTipsViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipsItemDesc, ImageView tipsItemSelect, ImageView tipsTypeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsItemDesc = tipsItemDesc;
    this.tipsItemSelect = tipsItemSelect;
    this.tipsTypeIcon = tipsTypeIcon;
  }

  @NonNull
  public static ChargingTipsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingTipsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false still gives the view the parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingTipsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargingTipsViewItemBinding>inflateInternal(inflater, R.layout.charging_tips_view_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargingTipsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingTipsViewItemBinding>inflateInternal(inflater, R.layout.charging_tips_view_item, null, false, component);
  }

  /**
   * The view must carry the "layout/charging_tips_view_item_0" tag, otherwise DataBinderMapperImpl
   * throws.
   */
  public static ChargingTipsViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingTipsViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChargingTipsViewItemBinding)bind(component, view, R.layout.charging_tips_view_item);
  }
}
