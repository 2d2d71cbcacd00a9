/*
 * Builds the concrete route-plan binding by mapping the inflated tree into seventeen slots. It
 * wires five nested bindings for included layouts, forwarding invalidation, pending checks, the
 * lifecycle owner and binding passes to each of them. Each nested binding is also an observed
 * local field: when one reports a change to BR.a, onFieldChange sets that binding's own bit in
 * mDirtyFlags. executeBindings clears all bits and then runs every nested binding's pending work
 * in a fixed order.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel;

public class ActivityChargingRoutePlanBackBindingImpl extends ActivityChargingRoutePlanBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The seventeen slots are laid out as follows: 0 and 1 are the tagged root and route
        // layout, 2 is the container that holds the includes, 3 to 7 are the five included
        // bindings, and 8 to 16 are the id-bearing views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The three arrays run in parallel, so the nth tag name, slot and layout id all describe
        // the same include. Reordering one array without the others mismatches them.
        sIncludes.setIncludes(2, 
            new String[] {"chargingmap_view_route_planning", "chargingmap_view_charger_station_card", "chargingmap_view_powerswap_card", "chargingmap_view_powerswap_clone_card", "chargingmap_view_route_plan_poi_card"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.chargingmap_view_route_planning,
                R.layout.chargingmap_view_charger_station_card,
                R.layout.chargingmap_view_powerswap_card,
                R.layout.chargingmap_view_powerswap_clone_card,
                R.layout.chargingmap_view_route_plan_poi_card});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indexes the constructor casts from.
        sViewsWithIds.put(R.id.map_content, 8);
        sViewsWithIds.put(R.id.route_map_view, 9);
        sViewsWithIds.put(R.id.route_plan_back_bar, 10);
        sViewsWithIds.put(R.id.traffic_and_service_area, 11);
        sViewsWithIds.put(R.id.traffic_condition, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.highway_service_area, 14);
        sViewsWithIds.put(R.id.current_location, 15);
        sViewsWithIds.put(R.id.loading, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChargingRoutePlanBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChargingRoutePlanBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one per nested binding, matching the five
        // cases in onFieldChange.
        super(bindingComponent, root, 5
            , (cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[13]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding) bindings[7]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding) bindings[5]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[9]
            , (cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding) bindings[3]
            , (cn.com.evsano.chargingmap.ui.ChargingPileSampleToolBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        // Registers the nested binding as contained, so it knows this binding as its container.
        setContainedBinding(this.chargerStationCard);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView0.setTag(null);
        setContainedBinding(this.poiCard);
        setContainedBinding(this.powerswapCard);
        setContainedBinding(this.powerswapCloneCard);
        this.rootLayout.setTag(null);
        this.routeLayout.setTag(null);
        setContainedBinding(this.routePlanning);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies above the five per-include bits, 0x1 to 0x10, that the onChange
                // methods set.
                mDirtyFlags = 0x40L;
        }
        // Each nested binding is invalidated as well, so a full refresh reaches the included
        // layouts too.
        routePlanning.invalidateAll();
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
        // Pending work in any included layout counts as pending for the whole screen. The checks
        // stop at the first true.
        if (routePlanning.hasPendingBindings()) {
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
        // Only the BR.r id is accepted. Any other id leaves the model untouched and returns false,
        // telling the caller this binding has no such variable.
        if (BR.r == variableId) {
            setViewModel((PoiSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PoiSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down to every nested binding, so the included layouts observe under
        // the same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        routePlanning.setLifecycleOwner(lifecycleOwner);
        chargerStationCard.setLifecycleOwner(lifecycleOwner);
        powerswapCard.setLifecycleOwner(lifecycleOwner);
        powerswapCloneCard.setLifecycleOwner(lifecycleOwner);
        poiCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot mapping is 0 power swap card, 1 route planning, 2 charger station card, 3 POI
        // card and 4 clone card. This differs from the constructor's registration order, so a new
        // case must follow these ids.
        switch (localFieldId) {
            case 0 :
                return onChangePowerswapCard((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding) object, fieldId);
            case 1 :
                return onChangeRoutePlanning((cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding) object, fieldId);
            case 2 :
                return onChangeChargerStationCard((cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding) object, fieldId);
            case 3 :
                return onChangePoiCard((cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding) object, fieldId);
            case 4 :
                return onChangePowerswapCloneCard((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled.
        return false;
    }
    private boolean onChangeRoutePlanning(cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding RoutePlanning, int fieldId) {
        // Only a change to BR.a is tracked. For example, with mDirtyFlags at 0, a BR.a change here
        // leaves it at 0x2 and hasPendingBindings then returns true. Any other field id returns
        // false and sets nothing.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargerStationCard(cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding ChargerStationCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                // Each card has a distinct bit, so several cards can be marked dirty at once by
                // OR-ing their bits.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerswapCard(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding PowerswapCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerswapCloneCard(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding PowerswapCloneCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoiCard(cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding PoiCard, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested passes run, so a change reported
            // during those passes sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work, if it has any, in a fixed order that does not
        // depend on which bits were set.
        executeBindingsOn(routePlanning);
        executeBindingsOn(chargerStationCard);
        executeBindingsOn(powerswapCard);
        executeBindingsOn(powerswapCloneCard);
        executeBindingsOn(poiCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
