/*
 * Declares typed access to the route-planning map screen built from
 * activity_charging_route_plan_back. It covers layout containers, a Tencent TextureMapView, icon
 * ImageViews, a loading view, a toolbar and five nested bindings for included layouts. A
 * PoiSearchResultViewModel is the single bindable variable: it is stored in mViewModel and read
 * back through getViewModel. The static inflate and bind overloads all resolve to this layout id,
 * and the concrete subclass fills every field in its constructor.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.ChargingPileSampleToolBar;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class ActivityChargingRoutePlanBackBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout rather than a view. The included root and its
   * fields are reached through it, and the outer binding runs its pending work.
   */
  @NonNull
  public final ChargingmapViewChargerStationCardBinding chargerStationCard;

  @NonNull
  public final ImageView currentLocation;

  @NonNull
  public final ImageView highwayServiceArea;

  @NonNull
  public final View line;

  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final ConstraintLayout mapContent;

  @NonNull
  public final ChargingmapViewRoutePlanPoiCardBinding poiCard;

  @NonNull
  public final ChargingmapViewPowerswapCardBinding powerswapCard;

  @NonNull
  public final ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout routeLayout;

  @NonNull
  public final TextureMapView routeMapView;

  @NonNull
  public final ChargingmapViewRoutePlanningBinding routePlanning;

  @NonNull
  public final ChargingPileSampleToolBar routePlanBackBar;

  @NonNull
  public final ConstraintLayout trafficAndServiceArea;

  @NonNull
  public final ImageView trafficCondition;

  /**
   * The subclass routes one BR id in setVariable to setViewModel, and that setter writes this
   * field. It is null until a model is set.
   */
  @Bindable
  public PoiSearchResultViewModel mViewModel;

  /**
   * Argument order must match the subclass call, since each argument is a slot taken from the
   * mapped bindings array by index. _localFieldCount tells the base class how many observed fields
   * to track.
   */
  public ActivityChargingRoutePlanBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChargingmapViewChargerStationCardBinding chargerStationCard,
      ImageView currentLocation, ImageView highwayServiceArea, View line,
      NioPowerLoadingView loading, ConstraintLayout mapContent,
      ChargingmapViewRoutePlanPoiCardBinding poiCard,
      ChargingmapViewPowerswapCardBinding powerswapCard,
      ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard,
      ConstraintLayout rootLayout, ConstraintLayout routeLayout, TextureMapView routeMapView,
      ChargingmapViewRoutePlanningBinding routePlanning,
      ChargingPileSampleToolBar routePlanBackBar, ConstraintLayout trafficAndServiceArea,
      ImageView trafficCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargerStationCard = chargerStationCard;
    this.currentLocation = currentLocation;
    this.highwayServiceArea = highwayServiceArea;
    this.line = line;
    this.loading = loading;
    this.mapContent = mapContent;
    this.poiCard = poiCard;
    this.powerswapCard = powerswapCard;
    this.powerswapCloneCard = powerswapCloneCard;
    this.rootLayout = rootLayout;
    this.routeLayout = routeLayout;
    this.routeMapView = routeMapView;
    this.routePlanning = routePlanning;
    this.routePlanBackBar = routePlanBackBar;
    this.trafficAndServiceArea = trafficAndServiceArea;
    this.trafficCondition = trafficCondition;
  }

  /**
   * Abstract so that the concrete binding decides what setting a model involves.
   */
  public abstract void setViewModel(@Nullable PoiSearchResultViewModel viewModel);

  @Nullable
  public PoiSearchResultViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static ActivityChargingRoutePlanBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChargingRoutePlanBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree. With
    // true, the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChargingRoutePlanBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChargingRoutePlanBackBinding>inflateInternal(inflater, R.layout.activity_charging_route_plan_back, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChargingRoutePlanBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and no attach, but with an explicit binding component.
    return ViewDataBinding.<ActivityChargingRoutePlanBackBinding>inflateInternal(inflater, R.layout.activity_charging_route_plan_back, null, false, component);
  }

  public static ActivityChargingRoutePlanBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargingRoutePlanBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, or the lookup by layout id will not yield this
    // binding type.
    return (ActivityChargingRoutePlanBackBinding)bind(component, view, R.layout.activity_charging_route_plan_back);
  }
}
