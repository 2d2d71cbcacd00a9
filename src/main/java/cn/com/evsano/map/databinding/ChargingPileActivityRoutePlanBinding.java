/*
 * Holds typed references to every view and included sub-binding of the route-plan layout, plus one
 * bindable view model, and offers the static entry points that inflate or bind that layout. Each
 * inflate and bind overload ends in inflateInternal or bind with
 * R.layout.charging_pile_activity_route_plan, and the result is cast to this type. The constructor
 * only stores the views it is given. setViewModel is abstract, so the subclass records its own
 * dirty state and schedules a rebind, and getViewModel then reads mViewModel back.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.businesscomponent.RoutePlanningHeaderView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class ChargingPileActivityRoutePlanBinding extends ViewDataBinding {
    /**
     * Fields typed as a Binding hold the binding of an included layout, not a view. The views
     * inside that layout are reached through it, and its changes are tracked by the subclass.
     */
    @NonNull
    public final ChargingmapViewChargerStationCardBinding chargerStationCard;
    @NonNull
    public final CoreInfomationDefaultBinding coreInformation;
    @NonNull
    public final ImageView currentLocationIcon;
    @NonNull
    public final View fakeToolbarContent;
    @NonNull
    public final ImageView highwayServiceAreaIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final View linetopView;
    @NonNull
    public final NioPowerLoadingView loadingView;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ConstraintLayout mapContentLayout;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final CardView routePlanCard;
    @NonNull
    public final RoutePlanningHeaderView routePlanningHeader;
    @NonNull
    public final RelativeLayout routePlanningContainer;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextureMapView routeMapView;
    @NonNull
    public final ChargingmapViewRoutePlanningBinding routePlanningView;
    @NonNull
    public final FrameLayout toolbarContent;
    @NonNull
    public final ConstraintLayout trafficAndServiceArea;
    @NonNull
    public final ImageView trafficConditionIcon;
    @NonNull
    public final ChargingmapViewPowerswapCardBinding powerswapCard;
    @NonNull
    public final ChargingmapViewRoutePlanPoiCardBinding poiCard;
    @NonNull
    public final ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard;

    @Bindable
    public PoiSearchResultViewModel mViewModel;

    /**
     * Several parameter names differ from the fields they fill: poiCardView fills poiCard,
     * swapCardview fills powerswapCard, swapCloneCardView fills powerswapCloneCard and
     * routePlanAloneView fills routePlanningView. The parameter order also differs from the field
     * order, so callers must match arguments by position. _localFieldCount goes to the base class
     * as the number of observed fields.
     */
    public ChargingPileActivityRoutePlanBinding(Object _bindingComponent, View _root, int _localFieldCount, ChargingmapViewChargerStationCardBinding chargerStationCard, ImageView currentLocationIcon, View fakeToolbarContent, ImageView highwayServiceAreaIcon, View lineView, View linetopView, NioPowerLoadingView loadingView,
        ConstraintLayout mapContentLayout, CoreInfomationDefaultBinding coreInformation, CardView routePlanCard, RoutePlanningHeaderView routePlanningHeader, ChargingmapViewRoutePlanPoiCardBinding poiCardView, ChargingmapViewPowerswapCardBinding swapCardview, ChargingmapViewPowerswapCloneCardBinding swapCloneCardView, ConstraintLayout mainLayout,
        ConstraintLayout panelLayout, ConstraintLayout bottomLayout, TextureMapView routeMapView, ChargingmapViewRoutePlanningBinding routePlanAloneView, RelativeLayout routePlanningContainer,
        FrameLayout toolbarContent, ConstraintLayout trafficAndServiceArea, ImageView trafficConditionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargerStationCard = chargerStationCard;
        this.currentLocationIcon = currentLocationIcon;
        this.fakeToolbarContent = fakeToolbarContent;
        this.highwayServiceAreaIcon = highwayServiceAreaIcon;
        this.lineView = lineView;
        this.linetopView = linetopView;
        this.loadingView = loadingView;
        this.mainLayout = mainLayout;
        this.mapContentLayout = mapContentLayout;
        this.coreInformation = coreInformation;
        this.routePlanCard = routePlanCard;
        this.routePlanningHeader = routePlanningHeader;
        this.poiCard = poiCardView;
        this.powerswapCard = swapCardview;
        this.powerswapCloneCard = swapCloneCardView;
        this.panelLayout = panelLayout;
        this.bottomLayout = bottomLayout;
        this.routeMapView = routeMapView;
        this.routePlanningView = routePlanAloneView;
        this.routePlanningContainer = routePlanningContainer;
        this.toolbarContent = toolbarContent;
        this.trafficAndServiceArea = trafficAndServiceArea;
        this.trafficConditionIcon = trafficConditionIcon;
    }

    public abstract void setViewModel(@Nullable PoiSearchResultViewModel viewModel);

    @Nullable
    public PoiSearchResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChargingPileActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChargingPileActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ChargingPileActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChargingPileActivityRoutePlanBinding)inflateInternal(inflater, R.layout.charging_pile_activity_route_plan, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChargingPileActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with no parent and no attaching.
        return (ChargingPileActivityRoutePlanBinding)inflateInternal(inflater, R.layout.charging_pile_activity_route_plan, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from this layout, because the lookup is
     * keyed by this layout id.
     */
    public static ChargingPileActivityRoutePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingPileActivityRoutePlanBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChargingPileActivityRoutePlanBinding)bind(component, view, R.layout.charging_pile_activity_route_plan);
    }
}
