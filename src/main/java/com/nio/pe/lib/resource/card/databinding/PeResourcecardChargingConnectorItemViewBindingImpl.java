/*
 * Concrete binding for the charging connector item layout, which declares no data variables, so
 * its only work is to find the views once and keep the dirty-flag bookkeeping the base class
 * expects. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into a
 * 17-slot array, using viewIdMap to put each listed id at a fixed index. The private constructor
 * then casts those slots into the parent's fields. The binding methods only read or write
 * dirtyFlags under the instance lock.
 */
package com.nio.pe.lib.resource.card.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.core.view.LgTagLayoutView;
import com.nio.pe.lib.resource.card.R;

public class PeResourcecardChargingConnectorItemViewBindingImpl extends PeResourcecardChargingConnectorItemViewBinding {

    /**
     * No included layouts carry their own bindings, so mapBindings treats every child as a plain
     * view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its array slot; slot 0 is taken by the root, so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, so a new binding reports pending work; only zero versus non-zero
     * is ever tested.
     */
    private long dirtyFlags = -1;
    /**
     * Root at slot 0; the parent exposes no field for it, so it is held here.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.content_group, 1);
        viewIdMap.put(R.id.status, 2);
        viewIdMap.put(R.id.ring, 3);
        viewIdMap.put(R.id.progress, 4);
        viewIdMap.put(R.id.percentage, 5);
        viewIdMap.put(R.id.remainning_time_desc, 6);
        viewIdMap.put(R.id.connect_name, 7);
        viewIdMap.put(R.id.connect_id, 8);
        viewIdMap.put(R.id.mask, 9);
        viewIdMap.put(R.id.tags, 10);
        viewIdMap.put(R.id.tx_power, 11);
        viewIdMap.put(R.id.max_voltage_group, 12);
        viewIdMap.put(R.id.tx_power_line, 13);
        viewIdMap.put(R.id.tx_max_voltage_desc, 14);
        viewIdMap.put(R.id.arrow_right, 15);
        viewIdMap.put(R.id.center_line, 16);
    }

    public PeResourcecardChargingConnectorItemViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 slots: the root plus the sixteen ids in viewIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables nothing is written to the views, so clearing the flag is the whole
            // update.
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
        // The flag is set first so that hasPendingBindings is already true when the base class
        // schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no change ever calls for
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PeResourcecardChargingConnectorItemViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot numbers follow viewIdMap: R.id.arrow_right maps to 15, so bindings[15] is cast to
        // ImageView and becomes arrowRight. If the layout changes a view's type, the matching cast
        // throws ClassCastException.
        super(dataBindingComponent, view, 0, (ImageView) bindings[15], (View) bindings[16], (TextView) bindings[8], (TextView) bindings[7], (ConstraintLayout) bindings[1], (View) bindings[9], (LinearLayout) bindings[12], (TextView) bindings[5], (ConstraintLayout) bindings[4], (TextView) bindings[6], (ProgressBar) bindings[3], (ConstraintLayout) bindings[2], (LgTagLayoutView) bindings[10], (TextView) bindings[14], (TextView) bindings[11], (View) bindings[13]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during mapping, then setRootTag stores this binding
        // on the view so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags at 1, so a first executeBindings pass is still due.
        invalidateAll();
    }
}
