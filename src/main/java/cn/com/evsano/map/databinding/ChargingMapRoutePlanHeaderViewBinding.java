/*
 * Declares the public face of the route-plan header layout binding: one final field per view or
 * included binding that the layout exposes, plus three observable LiveData inputs for car info,
 * panel-open state and hint text. The fields are filled once through the constructor and never
 * reassigned. The abstract setters are left to the subclass, which registers each LiveData and
 * schedules a rebind. The static bind and inflate factories hand the work to ViewDataBinding with
 * the charging_map_route_plan_header_view layout id and cast the result to this type. When no
 * component is given, they use DataBindingUtil's default component.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.EditTextWithDataView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;

/**
 * Abstract because the three LiveData setters have no body here; the subclass supplies them along
 * with the dirty-bit handling.
 */
public abstract class ChargingMapRoutePlanHeaderViewBinding extends ViewDataBinding {

    /**
     * Shown while panelOpen is false, null or unset, and hidden while it is true; its visibility
     * is always switched opposite to carInfoLayout.
     */
    @NonNull
    public final ConstraintLayout addCardLayout;
    @NonNull
    public final TextView carInfoText;
    /**
     * This and cardHistoryLayout are two separate instances of the same included binding type. The
     * Impl constructor decides which included layout each field refers to.
     */
    @NonNull
    public final ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding cardPartHistoryLayout;
    @NonNull
    public final ConstraintLayout hotSearchLayout;
    @NonNull
    public final ImageView cardIcon;
    /**
     * Receives the brand followed by the model series from carInfo, with either part dropped when
     * it is null.
     */
    @NonNull
    public final TextView carModel;
    /**
     * Receives the plate number from carInfo, together with a fixed fallback text for when the
     * number is missing.
     */
    @NonNull
    public final TextView carPlateNumber;
    /**
     * Same binding type as cardPartHistoryLayout. Don't swap the two fields, because each one is
     * tied to a different container in the layout.
     */
    @NonNull
    public final ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding cardHistoryLayout;
    @NonNull
    public final ImageView cardRoute;
    @NonNull
    public final TextView editConfirm;
    /**
     * Mirrors the current value of hintText, and gets null text when the hintText LiveData itself
     * is null.
     */
    @NonNull
    public final TextView hintLabel;
    @NonNull
    public final ImageView filterExtraImage;
    @NonNull
    public final ConstraintLayout hotSearchPartLayout;
    @NonNull
    public final RecyclerView hotSearchPartRecycler;
    @NonNull
    public final TextView historyHotsearchtitle;
    @NonNull
    public final RecyclerView hotSearchRecycler;
    @NonNull
    public final TextView hotsearchtitle;
    @NonNull
    public final NestedScrollView inactivePanel;
    @NonNull
    public final ImageView addPassPoint;
    @NonNull
    public final com.nio.lego.widget.core.view.LgProgressBar loadingView;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final RelativeLayout locationGroup;
    @NonNull
    public final ImageView switchLocation;
    @NonNull
    public final LinearLayout passPointContainer;
    @NonNull
    public final TextView passPointDesc;
    @NonNull
    public final LinearLayout passPointDescContainer;
    @NonNull
    public final TextView routeDesc;
    @NonNull
    public final LinearLayout routeHeader;
    @NonNull
    public final View routeLocationStartDivider;
    @NonNull
    public final ConstraintLayout routeSettingLayout;
    /**
     * Root of the inflated layout; the subclass takes it from binding slot 0.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView indicator;
    /**
     * Container that hosts cardHistoryLayout.
     */
    @NonNull
    public final LinearLayout historyHeader;
    @NonNull
    public final NestedScrollView searchResultScroll;
    /**
     * Container that hosts cardPartHistoryLayout.
     */
    @NonNull
    public final LinearLayout historyPartContainer;
    @NonNull
    public final FrameLayout searchResultFrame;
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditTextWithDataView startLocation;
    @NonNull
    public final EditTextWithDataView terminateLocation;
    @NonNull
    public final TextView updateCard;
    @NonNull
    public final ImageView updateCardIcon;
    /**
     * Shown while panelOpen is true; its visibility is always the opposite of addCardLayout.
     */
    @NonNull
    public final ConstraintLayout carInfoLayout;
    @NonNull
    public final TextView updateCardTitle;

    /**
     * Null until setCarInfo is called; the subclass reads it when the carInfo bit or the
     * invalidate-all bit is set.
     */
    @Bindable
    public LiveData<UserCarInfo> carInfo;
    /**
     * A null LiveData and a LiveData holding null both count as false when visibility is computed.
     */
    @Bindable
    public LiveData<Boolean> panelOpen;
    @Bindable
    public LiveData<String> hintText;

    /**
     * The subclass stores the LiveData, observes it under its own local slot and requests a
     * rebind; passing null leaves carModel and carPlateNumber with no value on the next pass.
     */
    public abstract void setCarInfo(@Nullable LiveData<UserCarInfo> liveData);

    public abstract void setPanelOpen(@Nullable LiveData<Boolean> liveData);

    public abstract void setHintText(@Nullable LiveData<String> liveData);

    /**
     * Stores each argument in the field of the same name, in parameter order. The two
     * history-layout parameters share a type, so swapping them at a call site still compiles but
     * binds the wrong include. localFieldCount is passed to ViewDataBinding as the number of
     * observable slots.
     */
    public ChargingMapRoutePlanHeaderViewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout addCardLayout, TextView carInfoText, ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding cardPartHistoryLayout, ConstraintLayout hotSearchLayout, ImageView cardIcon, TextView carModel, TextView carPlateNumber, ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding cardHistoryLayout, ImageView cardRoute, TextView editConfirm, TextView hintLabel, ImageView filterExtraImage, ConstraintLayout hotSearchPartLayout, RecyclerView hotSearchPartRecycler, TextView historyHotsearchtitle, RecyclerView hotSearchRecycler, TextView hotsearchtitle, NestedScrollView inactivePanel, ImageView addPassPoint, com.nio.lego.widget.core.view.LgProgressBar loadingView, ConstraintLayout loadingLayout, RelativeLayout locationGroup, ImageView switchLocation, LinearLayout passPointContainer, TextView passPointDesc, LinearLayout passPointDescContainer, TextView routeDesc, LinearLayout routeHeader, View routeLocationStartDivider, ConstraintLayout routeSettingLayout, RelativeLayout rootLayout, ImageView indicator, LinearLayout historyHeader, NestedScrollView searchResultScroll, LinearLayout historyPartContainer, FrameLayout searchResultFrame, ImageView back, EditTextWithDataView startLocation, EditTextWithDataView terminateLocation, TextView updateCard, ImageView updateCardIcon, ConstraintLayout carInfoLayout, TextView updateCardTitle) {
        super(bindingComponent, root, localFieldCount);
        this.addCardLayout = addCardLayout;
        this.carInfoText = carInfoText;
        this.cardPartHistoryLayout = cardPartHistoryLayout;
        this.hotSearchLayout = hotSearchLayout;
        this.cardIcon = cardIcon;
        this.carModel = carModel;
        this.carPlateNumber = carPlateNumber;
        this.cardHistoryLayout = cardHistoryLayout;
        this.cardRoute = cardRoute;
        this.editConfirm = editConfirm;
        this.hintLabel = hintLabel;
        this.filterExtraImage = filterExtraImage;
        this.hotSearchPartLayout = hotSearchPartLayout;
        this.hotSearchPartRecycler = hotSearchPartRecycler;
        this.historyHotsearchtitle = historyHotsearchtitle;
        this.hotSearchRecycler = hotSearchRecycler;
        this.hotsearchtitle = hotsearchtitle;
        this.inactivePanel = inactivePanel;
        this.addPassPoint = addPassPoint;
        this.loadingView = loadingView;
        this.loadingLayout = loadingLayout;
        this.locationGroup = locationGroup;
        this.switchLocation = switchLocation;
        this.passPointContainer = passPointContainer;
        this.passPointDesc = passPointDesc;
        this.passPointDescContainer = passPointDescContainer;
        this.routeDesc = routeDesc;
        this.routeHeader = routeHeader;
        this.routeLocationStartDivider = routeLocationStartDivider;
        this.routeSettingLayout = routeSettingLayout;
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.historyHeader = historyHeader;
        this.searchResultScroll = searchResultScroll;
        this.historyPartContainer = historyPartContainer;
        this.searchResultFrame = searchResultFrame;
        this.back = back;
        this.startLocation = startLocation;
        this.terminateLocation = terminateLocation;
        this.updateCard = updateCard;
        this.updateCardIcon = updateCardIcon;
        this.carInfoLayout = carInfoLayout;
        this.updateCardTitle = updateCardTitle;
    }

    /**
     * Use this when the view tree already exists; the layout id is fixed, so the view must come
     * from charging_map_route_plan_header_view.
     */
    public static ChargingMapRoutePlanHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingMapRoutePlanHeaderViewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ChargingMapRoutePlanHeaderViewBinding) ViewDataBinding.bind(obj, view, R.layout.charging_map_route_plan_header_view);
    }

    /**
     * Inflates with no parent and without attaching, through the two-argument overload.
     */
    @NonNull
    public static ChargingMapRoutePlanHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Even when attachToParent is false, LayoutInflater uses viewGroup to build the root's layout
     * params.
     */
    @NonNull
    public static ChargingMapRoutePlanHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingMapRoutePlanHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ChargingMapRoutePlanHeaderViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_map_route_plan_header_view, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ChargingMapRoutePlanHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ChargingMapRoutePlanHeaderViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_map_route_plan_header_view, null, false, obj);
    }

    /**
     * Returns the LiveData container last passed to setCarInfo, or null if none was set; this is
     * not the car info value itself.
     */
    @Nullable
    public LiveData<UserCarInfo> getCarInfo() {
        return this.carInfo;
    }

    @Nullable
    public LiveData<Boolean> getPanelOpen() {
        return this.panelOpen;
    }

    @Nullable
    public LiveData<String> getHintText() {
        return this.hintText;
    }
}
