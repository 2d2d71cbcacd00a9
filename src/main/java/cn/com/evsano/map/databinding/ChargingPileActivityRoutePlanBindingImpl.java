/*
 * Concrete binding for the route-plan layout. It maps 24 binding slots from the inflated view
 * tree, registers six included bindings as observed children, and pushes the view model into the
 * planning header. Change tracking runs through one bit mask, mDirtyFlags: 0x1 to 0x20 flag
 * changes reported by the six children, 0x40 a new view model, and 0x80 a full invalidation.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings later swaps the
 * mask to zero under the lock, passes the model to the header only when 0x40 or 0x80 was set, and
 * then runs every child.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

public class ChargingPileActivityRoutePlanBindingImpl extends ChargingPileActivityRoutePlanBinding  {

    /**
     * The slot count of 24 matches the 24 passed to mapBindings. The single include inside slot 1
     * lands in slot 6. The five includes inside slot 5 land in slots 7 to 11, in the order listed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"core_infomation_default"},
            new int[] {6},
            new int[] {R.layout.core_infomation_default});
        sIncludes.setIncludes(5, 
            new String[] {"chargingmap_view_route_planning", "chargingmap_view_charger_station_card", "chargingmap_view_powerswap_card", "chargingmap_view_powerswap_clone_card", "chargingmap_view_route_plan_poi_card"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {R.layout.chargingmap_view_route_planning, R.layout.chargingmap_view_charger_station_card, 
                    R.layout.chargingmap_view_powerswap_card, R.layout.chargingmap_view_powerswap_clone_card, 
                    R.layout.chargingmap_view_route_plan_poi_card});
        // These views are found by resource id and placed in slots 12 to 23. Slots 0 to 5 are the
        // tagged views, and slots 6 to 11 are the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_content, 12);
        sViewsWithIds.put(R.id.route_map_view, 13);
        sViewsWithIds.put(R.id.linetop, 14);
        sViewsWithIds.put(R.id.traffic_and_service_area, 15);
        sViewsWithIds.put(R.id.traffic_condition, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.highway_service_area, 18);
        sViewsWithIds.put(R.id.current_location, 19);
        sViewsWithIds.put(R.id.route_planning_container, 20);
        sViewsWithIds.put(R.id.fake_toolbar_content, 21);
        sViewsWithIds.put(R.id.toolbar_content, 22);
        sViewsWithIds.put(R.id.loading, 23);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x80 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ChargingPileActivityRoutePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 24-entry array by tag, by id and by
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root view and becomes mainLayout. The value 6 is the count of observed fields
     * and matches onFieldChange cases 0 to 5.
     */
    private ChargingPileActivityRoutePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (cn.com.evsano.map.databinding.CoreInfomationDefaultBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (cn.com.evsano.chargingmap.ui.businesscomponent.RoutePlanningHeaderView) bindings[2]
            , (cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding) bindings[11]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding) bindings[9]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[13]
            , (cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        // Registers each included binding with this one, so that its property changes arrive
        // through onFieldChange.
        setContainedBinding(this.chargerStationCard);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        // Clears the binding tag once the view has been captured. The same reset follows for the
        // other tagged views.
        this.mboundView0.setTag(null);
        setContainedBinding(this.coreInformation);
        this.routePlanCard.setTag(null);
        this.routePlanningHeader.setTag(null);
        setContainedBinding(this.poiCard);
        setContainedBinding(this.powerswapCard);
        setContainedBinding(this.powerswapCloneCard);
        this.mainLayout.setTag(null);
        this.panelLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.routePlanningView);
        // Stores this binding on the root view, so a later bind on that root finds it.
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll dereferences all six
        // child bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the mask write is locked. The child calls and requestRebind run outside the lock.
        synchronized(this) {
                // Assigns rather than ORs, so earlier child bits are dropped. 0x80 on its own
                // still passes the 0xc0 test in executeBindings, so the header is refreshed.
                mDirtyFlags = 0x80L;
        }
        coreInformation.invalidateAll();
        routePlanningView.invalidateAll();
        chargerStationCard.invalidateAll();
        powerswapCard.invalidateAll();
        powerswapCloneCard.invalidateAll();
        poiCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (coreInformation.hasPendingBindings()) {
            return true;
        }
        if (routePlanningView.hasPendingBindings()) {
            return true;
        }
        if (chargerStationCard.hasPendingBindings()) {
            return true;
        }
        if (powerswapCard.hasPendingBindings()) {
            return true;
        }
        if (powerswapCloneCard.hasPendingBindings()) {
            return true;
        }
        if (poiCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.r is accepted. Any other id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException in the cast.
        if (BR.r == variableId) {
            setViewModel((com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel ViewModel) {
        // The OR keeps bits that children set earlier. notifyPropertyChanged informs observers of
        // this binding, and requestRebind schedules executeBindings instead of running it now.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.r);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        coreInformation.setLifecycleOwner(lifecycleOwner);
        routePlanningView.setLifecycleOwner(lifecycleOwner);
        chargerStationCard.setLifecycleOwner(lifecycleOwner);
        powerswapCard.setLifecycleOwner(lifecycleOwner);
        powerswapCloneCard.setLifecycleOwner(lifecycleOwner);
        poiCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePowerswapCard((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding) object, fieldId);
            case 1 :
                return onChangeRoutePlanning((cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding) object, fieldId);
            case 2 :
                return onChangePoiCard((cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding) object, fieldId);
            case 3 :
                return onChangePowerswapCloneCard((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding) object, fieldId);
            case 4 :
                return onChangeChargerStationCard((cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding) object, fieldId);
            case 5 :
                return onChangeCoreInformation((cn.com.evsano.map.databinding.CoreInfomationDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePowerswapCard(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding ChargingmapViewPowerswapCard, int fieldId) {
        // Only a change with id BR.a marks bit 0x1. The five handlers below follow the same rule
        // with 0x2 for route planning, 0x4 for the POI card, 0x8 for the clone card, 0x10 for the
        // charger card and 0x20 for core information.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoutePlanning(cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding ChargingmapViewRoutePlanning, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoiCard(cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding ChargingmapViewRoutePlanPoiCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerswapCloneCard(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding ChargingmapViewPowerswapCloneCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargerStationCard(cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding ChargingmapViewChargerStationCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoreInformation(cn.com.evsano.map.databinding.CoreInfomationDefaultBinding CoreInformation, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so changes that arrive during this
        // pass set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel viewModel = mViewModel;
        // 0xc0 is 0x80 or 0x40. Example: if only the power-swap card changed, flags are 0x1, 0x1 &
        // 0xc0 is 0 and the header is left alone. After setViewModel, flags hold 0x40 and the
        // header gets the current model, even a null one.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.routePlanningHeader.setViewModel(viewModel);
        }
        // The children are executed in this order on every pass, whatever bits were set.
        executeBindingsOn(coreInformation);
        executeBindingsOn(routePlanningView);
        executeBindingsOn(chargerStationCard);
        executeBindingsOn(powerswapCard);
        executeBindingsOn(powerswapCloneCard);
        executeBindingsOn(poiCard);
    }
}
