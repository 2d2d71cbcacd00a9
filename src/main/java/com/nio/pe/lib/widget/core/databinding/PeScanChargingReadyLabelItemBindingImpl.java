/*
 * Concrete binding for pe_scan_charging_ready_label_item that has no variables. The public
 * constructor fills a five-slot array from the view tree using the static id-to-slot table. The
 * private constructor casts slots 1 to 4 into the parent's fields and slot 0 into the root
 * ConstraintLayout, then invalidateAll flags a rebind. executeBindings answers that rebind by
 * clearing the flag without writing to any view.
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

public class PeScanChargingReadyLabelItemBindingImpl extends PeScanChargingReadyLabelItemBinding {

    @Nullable
    private static final SparseIntArray viewIndexes;
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * -1 means dirty until the first executeBindings; the value is 1 after invalidateAll and 0
     * once bindings have run.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        // Slot 0 is reserved for the root, so the table starts at 1.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.current_label, 1);
        viewIndexes.put(R.id.current_value, 2);
        viewIndexes.put(R.id.notice, 3);
        viewIndexes.put(R.id.arrows_right, 4);
    }

    public PeScanChargingReadyLabelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest slot, 4 for R.id.arrows_right, plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }

    private PeScanChargingReadyLabelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared and replaced by setRootTag before invalidateAll, so the first
        // rebind is requested only after the binding is tagged on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
