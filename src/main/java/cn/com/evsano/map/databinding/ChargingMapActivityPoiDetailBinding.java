/*
 * Wraps the charging_map_activity_poi_detail layout, whose only exposed view is the FrameLayout
 * poiDetailLayout. It offers the same inflate and bind factories as the other bindings, each
 * resolved to R.layout.charging_map_activity_poi_detail, with
 * DataBindingUtil.getDefaultComponent() used when no component is given.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ChargingMapActivityPoiDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout poiDetailLayout;

  /**
   * Takes the single view the subclass found; that view is the layout root, so poiDetailLayout is
   * also what the binding's root view returns.
   */
  public ChargingMapActivityPoiDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout poiDetailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poiDetailLayout = poiDetailLayout;
  }

  @NonNull
  public static ChargingMapActivityPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, suitable for passing the root to an activity's setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingMapActivityPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingMapActivityPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding; the type parameter must be
    // the class made for this layout.
    return ViewDataBinding.<ChargingMapActivityPoiDetailBinding>inflateInternal(inflater, R.layout.charging_map_activity_poi_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChargingMapActivityPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingMapActivityPoiDetailBinding>inflateInternal(inflater, R.layout.charging_map_activity_poi_detail, null, false, component);
  }

  public static ChargingMapActivityPoiDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingMapActivityPoiDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding built, so view must be the root of a
    // charging_map_activity_poi_detail inflation.
    return (ChargingMapActivityPoiDetailBinding)bind(component, view, R.layout.charging_map_activity_poi_detail);
  }
}
