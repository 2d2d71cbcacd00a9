/*
 * Concrete binding for the parking-fee view: it finds the root and the layout's nine id-bearing
 * views, passes them to the abstract parent, and runs the rebinding cycle. The layout has no
 * variables or observed fields. The dirty flag is therefore only set by invalidateAll, and
 * executeBindings just clears it.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargingParkingFeeViewBindingImpl extends ChargingParkingFeeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // nine ids take slots 1 to 9 and mapBindings is asked for 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.park_info, 1);
        sViewsWithIds.put(R.id.park_fee_status_icon, 2);
        sViewsWithIds.put(R.id.park_info_status, 3);
        sViewsWithIds.put(R.id.deduct_note_container, 4);
        sViewsWithIds.put(R.id.park_fee_desc, 5);
        sViewsWithIds.put(R.id.more_note, 6);
        sViewsWithIds.put(R.id.park_fee_status_desc, 7);
        sViewsWithIds.put(R.id.park_info_desc, 8);
        sViewsWithIds.put(R.id.park_fee_btn, 9);
    }

    public ChargingParkingFeeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChargingParkingFeeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields (0). Slots are cast in the order the parent constructor lists its
        // views, which differs from slot order; for example deductNoteContainer is slot 4 and
        // rootLayout is slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root's tag is cleared once it has been found, and setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag bit this binding uses.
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
        // No variables exist, so nothing is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data, so a pass only resets the flag, and hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; this initializer runs before the constructor body, where
     * invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
