/*
 * Concrete binding for the route-plan back layout. It maps 14 binding slots, keeps the root
 * RelativeLayout and one included red-packet binding, and has no variables or observed fields of
 * its own. Its mask mDirtyFlags only ever holds the 0x1 bit set by invalidateAll, and
 * executeBindings clears it and runs the included binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to that single child, so once the own flag is cleared, the
 * child's state decides whether this binding is pending.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargingPileActivityRouteplanBackBindingImpl extends ChargingPileActivityRouteplanBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the root, slot 0, and its binding lands in slot 1. The ids below
        // fill slots 2 to 13, for 14 slots in all, matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"charging_pile_red_packet_peapp"},
            new int[] {1},
            new int[] {R.layout.charging_pile_red_packet_peapp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_content, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.request_location_btn, 4);
        sViewsWithIds.put(R.id.traffic_and_service_area, 5);
        sViewsWithIds.put(R.id.traffic_condition, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.highway_service_area, 8);
        sViewsWithIds.put(R.id.route_planning_container, 9);
        sViewsWithIds.put(R.id.route_planing_back_drag_view, 10);
        sViewsWithIds.put(R.id.toolbar_content, 11);
        sViewsWithIds.put(R.id.toolbar2, 12);
        sViewsWithIds.put(R.id.loading, 13);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final ChargingPileRedPacketPeappBinding mboundView01;

    public ChargingPileActivityRouteplanBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChargingPileActivityRouteplanBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to dispatch. Slot 0, the root, is kept
        // privately as mboundView0 rather than passed up.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (cn.com.evsano.chargingpile.ui.HorizontalDragView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (cn.com.evsano.chargingmap.ui.ChargingPileSampleToolBar) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (cn.com.evsano.map.databinding.ChargingPileRedPacketPeappBinding) bindings[1];
        // Registers the included binding with this one before invalidateAll forwards to it.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Runs last, because invalidateAll dereferences mboundView01, which is assigned just
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With the own mask clear, the result depends only on the included binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No bit is read, because every pass does the same work: it resets the mask and runs the
        // included binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
}
