/*
 * Concrete binding for pe_parking_fee_view that has no binding variables. The public constructor
 * maps the inflated tree into a 15-slot array using the id-to-slot table built in the static
 * block. The private constructor casts each slot to the view type the parent expects, then calls
 * invalidateAll, which marks the binding dirty and requests a rebind. Because executeBindings only
 * clears pendingFlags, a rebind writes nothing to the views.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.lib.widget.core.R;

public class PeParkingFeeViewBindingImpl extends PeParkingFeeViewBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is left for the root, so
     * the highest index, 14, plus the root gives the size 15 used below.
     */
    @Nullable
    private static final SparseIntArray viewIndexes;
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings.
     * invalidateAll sets it to 1 and executeBindings resets it to 0, each under the instance lock.
     */
    private long pendingFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object value, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variable id but stores nothing and marks nothing dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.parking_title, 1);
        viewIndexes.put(R.id.no_nio_deduct_info, 2);
        viewIndexes.put(R.id.deduct_label, 3);
        viewIndexes.put(R.id.deduct_detail, 4);
        viewIndexes.put(R.id.deduct_info_barrier, 5);
        viewIndexes.put(R.id.editable, 6);
        viewIndexes.put(R.id.test_number, 7);
        viewIndexes.put(R.id.vehicle_number_lt, 8);
        viewIndexes.put(R.id.vehicle_number_plate, 9);
        viewIndexes.put(R.id.plate_number, 10);
        viewIndexes.put(R.id.plate_number_barrier, 11);
        viewIndexes.put(R.id.info_error, 12);
        viewIndexes.put(R.id.tips_recycleview, 13);
        viewIndexes.put(R.id.vehicle_confirm, 14);
    }

    public PeParkingFeeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIndexes));
    }

    private PeParkingFeeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 4
        // (R.id.deduct_detail) goes first as deductDetail, and slot 8 (R.id.vehicle_number_lt)
        // becomes vehicleNumberLayout.
        super(bindingComponent, root, 0, (TextView) bindings[4], (Barrier) bindings[5], (TextView) bindings[3], (ConstraintLayout) bindings[6], (TextView) bindings[12], (ConstraintLayout) bindings[2], (LgTitleBar) bindings[1], (EditText) bindings[10], (Barrier) bindings[11], (TextView) bindings[7], (RecyclerView) bindings[13], (Button) bindings[14], (ConstraintLayout) bindings[8], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag tags root with this binding before the
        // first rebind is requested.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
