/*
 * Holds typed references to the views of the route-plan back layout, and offers the static entry
 * points that inflate or bind it. It declares no bindable variable, so callers use it mainly as a
 * typed view lookup. Each inflate and bind overload ends in inflateInternal or bind with
 * R.layout.charging_pile_activity_routeplan_back, and the result is cast to this type.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.ChargingPileSampleToolBar;
import cn.com.evsano.chargingpile.ui.HorizontalDragView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class ChargingPileActivityRouteplanBackBinding extends ViewDataBinding {
    @NonNull
    public final ImageView highwayServiceAreaIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final NioPowerLoadingView loadingView;
    @NonNull
    public final RelativeLayout mapContentLayout;
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final ImageButton requestLocationButton;
    /**
     * Filled from the view with id route_planing_back_drag_view.
     */
    @NonNull
    public final HorizontalDragView routePlanBackDragView;
    @NonNull
    public final RelativeLayout routePlanningContainer;
    /**
     * Filled from the view with id toolbar2, which is a ChargingPileSampleToolBar, not a platform
     * toolbar.
     */
    @NonNull
    public final ChargingPileSampleToolBar toolbar;
    @NonNull
    public final FrameLayout toolbarContent;
    @NonNull
    public final ConstraintLayout trafficAndServiceArea;
    @NonNull
    public final ImageView trafficConditionIcon;

    /**
     * Stores each view exactly as passed. The concrete subclass supplies them by slot position, so
     * the parameter order must stay aligned with its argument list. _localFieldCount goes to the
     * base class unchanged.
     */
    public ChargingPileActivityRouteplanBackBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView highwayServiceAreaIcon, View lineView, NioPowerLoadingView loadingView, RelativeLayout mapContentLayout, TextureMapView mapView, ImageButton requestLocationButton, HorizontalDragView routePlanBackDragView, RelativeLayout routePlanningContainer,
        ChargingPileSampleToolBar toolbar, FrameLayout toolbarContent, ConstraintLayout trafficAndServiceArea, ImageView trafficConditionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highwayServiceAreaIcon = highwayServiceAreaIcon;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.mapContentLayout = mapContentLayout;
        this.mapView = mapView;
        this.requestLocationButton = requestLocationButton;
        this.routePlanBackDragView = routePlanBackDragView;
        this.routePlanningContainer = routePlanningContainer;
        this.toolbar = toolbar;
        this.toolbarContent = toolbarContent;
        this.trafficAndServiceArea = trafficAndServiceArea;
        this.trafficConditionIcon = trafficConditionIcon;
    }

    @NonNull
    public static ChargingPileActivityRouteplanBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChargingPileActivityRouteplanBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingPileActivityRouteplanBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChargingPileActivityRouteplanBackBinding)inflateInternal(inflater, R.layout.charging_pile_activity_routeplan_back, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChargingPileActivityRouteplanBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with no parent and no attaching.
        return (ChargingPileActivityRouteplanBackBinding)inflateInternal(inflater, R.layout.charging_pile_activity_routeplan_back, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from this layout, because the lookup is
     * keyed by this layout id.
     */
    public static ChargingPileActivityRouteplanBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingPileActivityRouteplanBackBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChargingPileActivityRouteplanBackBinding)bind(component, view, R.layout.charging_pile_activity_routeplan_back);
    }
}
