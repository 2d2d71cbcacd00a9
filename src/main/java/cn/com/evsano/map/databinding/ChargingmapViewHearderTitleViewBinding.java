/*
 * Declares the typed handle for the header title layout, which exposes a single TextView. Every
 * inflate overload ends in inflateInternal with that layout id, and the default DataBindingUtil
 * component fills in when none is given. bind casts the binding found for an existing view.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ChargingmapViewHearderTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * The subclass passes 0 for _localFieldCount because it observes nothing.
   */
  public ChargingmapViewHearderTitleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static ChargingmapViewHearderTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapViewHearderTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewHearderTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewHearderTitleViewBinding>inflateInternal(inflater, R.layout.chargingmap_view_hearder_title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewHearderTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the view is inflated detached, and no parent layout params are applied.
    return ViewDataBinding.<ChargingmapViewHearderTitleViewBinding>inflateInternal(inflater, R.layout.chargingmap_view_hearder_title_view, null, false, component);
  }

  public static ChargingmapViewHearderTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewHearderTitleViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from chargingmap_view_hearder_title_view.
    return (ChargingmapViewHearderTitleViewBinding)bind(component, view, R.layout.chargingmap_view_hearder_title_view);
  }
}
