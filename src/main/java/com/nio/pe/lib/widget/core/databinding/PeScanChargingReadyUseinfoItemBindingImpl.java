/*
 * Concrete binding for pe_scan_charging_ready_useinfo_item that has no variables. The public
 * constructor builds a four-slot array from the view tree with the static id table. The private
 * constructor casts slots 1 to 3 into the parent's fields in parameter order and slot 0 into the
 * root layout, then invalidateAll marks the binding dirty. executeBindings then only resets the
 * flag.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class PeScanChargingReadyUseinfoItemBindingImpl extends PeScanChargingReadyUseinfoItemBinding {

    @Nullable
    private static final SparseIntArray viewIndexes;
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings sets it to 0.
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
     * Returns true for every id without storing the value or marking anything dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.grid_title, 1);
        viewIndexes.put(R.id.grid_value, 2);
        viewIndexes.put(R.id.grid_icon, 3);
    }

    public PeScanChargingReadyUseinfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: three views at 1 to 3 and the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }

    private PeScanChargingReadyUseinfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 3, R.id.grid_icon, is passed first as
        // gridIcon, then slots 1 and 2 as gridTitle and gridValue.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
