/*
 * Concrete binding for one seat fee row. Three ids map to slots 1 through 3, and slot 0 holds the
 * root, which is a BackgroundLineLayout rather than a ConstraintLayout. mapBindings fills a
 * four-slot array, and the constructor reorders its slots into the parent's fee, unit and time
 * fields. There are no variables, so a rebind only clears the dirty flag.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.widget.BackgroundLineLayout;
import cn.com.evsano.map.R;

public class ChargingmapResourceSeatFeeItemViewBindingImpl extends ChargingmapResourceSeatFeeItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.fee, 2);
        sViewsWithIds.put(R.id.fee_unit, 3);
    }
    @NonNull
    private final BackgroundLineLayout rootLayout;

    public ChargingmapResourceSeatFeeItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is three ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChargingmapResourceSeatFeeItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.time sits in slot 1 but is passed third, so it becomes timeText, while
        // slot 2 (fee) is passed first as feeText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The layout's root must be a BackgroundLineLayout. Any other root type makes this cast
        // throw ClassCastException.
        this.rootLayout = (cn.com.evsano.chargingmap.ui.widget.BackgroundLineLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the row dirty and queues a rebind. That rebind only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is observed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state, and no views are changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
