/*
 * Concrete binding for the connector list screen layout, which has no data variables. Its work is
 * to map views once and keep the pending-binding flag. mapBindings fills a 16-slot array, root at
 * 0 and the ids from viewIdMap at 1 to 15, and the private constructor casts each slot into the
 * parent's fields. The SwipeRefreshLayout root is itself one of those fields, so no separate root
 * field is kept. The binding methods only touch dirtyFlags under the instance lock.
 */
package com.nio.pe.lib.resource.card.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.lego.widget.core.view.LgPageStatusView;
import com.nio.pe.lib.resource.card.R;
import com.nio.pe.lib.resourcecard.view.widget.FilterItem;

public class PeResourcecardChargingConnectorListActivityBindingImpl extends PeResourcecardChargingConnectorListActivityBinding {

    /**
     * Null because this layout includes no layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * All bits set at creation, so hasPendingBindings returns true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    static {
        viewIdMap.put(R.id.lgTitleBar, 1);
        viewIdMap.put(R.id.sv_content, 2);
        viewIdMap.put(R.id.connect_status, 3);
        viewIdMap.put(R.id.charging_info_dc_lt, 4);
        viewIdMap.put(R.id.type_label, 5);
        viewIdMap.put(R.id.dc_info, 6);
        viewIdMap.put(R.id.ac_info, 7);
        viewIdMap.put(R.id.characteristic, 8);
        viewIdMap.put(R.id.characteristic_label, 9);
        viewIdMap.put(R.id.free, 10);
        viewIdMap.put(R.id.parkinglock, 11);
        viewIdMap.put(R.id.charging_info_connector_status, 12);
        viewIdMap.put(R.id.connector_item_adapter, 13);
        viewIdMap.put(R.id.pageStatusView, 14);
        viewIdMap.put(R.id.fail_pageStatusView, 15);
    }

    public PeResourcecardChargingConnectorListActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 16 slots: the root plus the fifteen ids in viewIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        // No expressions exist to evaluate, so resetting the flag completes the pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Flags work as pending before the base class is asked to schedule the rebind.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so nothing triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PeResourcecardChargingConnectorListActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow viewIdMap: R.id.ac_info maps to 7, so bindings[7] is cast to FilterItem as
        // the first argument. bindings[0], the root, becomes swipeRefresh.
        super(dataBindingComponent, view, 0, (FilterItem) bindings[7], (ConstraintLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[12], (ConstraintLayout) bindings[4], (LinearLayout) bindings[3], (RecyclerView) bindings[13], (FilterItem) bindings[6], (LgPageStatusView) bindings[15], (FilterItem) bindings[10], (LgTitleBar2) bindings[1], (LgPageStatusView) bindings[14], (FilterItem) bindings[11], (NestedScrollView) bindings[2], (SwipeRefreshLayout) bindings[0], (TextView) bindings[5]);
        // The root is reached through its public field. Its mapping tag is cleared before
        // setRootTag records this binding on the view.
        this.swipeRefresh.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1, so work stays pending until executeBindings runs.
        invalidateAll();
    }
}
