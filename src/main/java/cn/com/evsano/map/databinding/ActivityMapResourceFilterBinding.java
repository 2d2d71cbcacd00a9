/*
 * Gives typed access to the three child views of the activity_map_resource_filter layout: a
 * navigation bar, a resource filter view and a loading view. The layout declares no bindable
 * variables, so the class only keeps final view references, which the subclass supplies once
 * through the constructor. The static inflate and bind methods build a binding from a new
 * inflation or an existing view, and use DataBindingUtil.getDefaultComponent() when no component
 * is passed.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.ChargingMapLoadingView;
import cn.com.evsano.chargingmap.ui.MapResourceFilterView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ActivityMapResourceFilterBinding extends ViewDataBinding {
  @NonNull
  public final CommonNavigationBarView header;

  /**
   * Loading view shown over the filter screen; it is only held here, never driven.
   */
  @NonNull
  public final ChargingMapLoadingView mapResourceFilterLoadingView;

  @NonNull
  public final MapResourceFilterView resourceFilterView;

  /**
   * _localFieldCount sizes the observable slots for the base class; for this layout the subclass
   * passes 0.
   */
  public ActivityMapResourceFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonNavigationBarView header,
      ChargingMapLoadingView mapResourceFilterLoadingView, MapResourceFilterView resourceFilterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.mapResourceFilterLoadingView = mapResourceFilterLoadingView;
    this.resourceFilterView = resourceFilterView;
  }

  @NonNull
  public static ActivityMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root only lends layout parameters, and the returned root view is
   * not added to it.
   */
  @NonNull
  @Deprecated
  public static ActivityMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapResourceFilterBinding>inflateInternal(inflater, R.layout.activity_map_resource_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root-level layout parameters from the XML are not applied.
    return ViewDataBinding.<ActivityMapResourceFilterBinding>inflateInternal(inflater, R.layout.activity_map_resource_filter, null, false, component);
  }

  /**
   * The view must be the root of an activity_map_resource_filter inflation.
   */
  public static ActivityMapResourceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapResourceFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (ActivityMapResourceFilterBinding)bind(component, view, R.layout.activity_map_resource_filter);
  }
}
