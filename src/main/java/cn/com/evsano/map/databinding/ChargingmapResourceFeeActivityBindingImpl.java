/*
 * Concrete binding for the fee screen. A static table maps nine view ids to slots 1 through 9.
 * mapBindings walks the inflated tree and fills a ten-slot array, with slot 0 holding the root
 * ConstraintLayout. The private constructor hands those slots to the parent's typed fields. The
 * layout declares no variables, so binding work only tracks a dirty flag: invalidateAll sets it
 * and queues a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargingmapResourceFeeActivityBindingImpl extends ChargingmapResourceFeeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts need their own nested bindings in this tree.
        sIncludes = null;
        // Each value is an index into the bindings array, so no two ids may share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.sv_content, 3);
        sViewsWithIds.put(R.id.charging_fee, 4);
        sViewsWithIds.put(R.id.fee_list, 5);
        sViewsWithIds.put(R.id.private_charge_station_desc, 6);
        sViewsWithIds.put(R.id.occupation_fee, 7);
        sViewsWithIds.put(R.id.occupation_fee_list, 8);
        sViewsWithIds.put(R.id.seat_fee_desc, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ChargingmapResourceFeeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is one more than the largest slot (9), and that extra slot is the
        // root at 0. A smaller size would leave no room for slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChargingmapResourceFeeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must agree with sViewsWithIds. For example, slot 4 is R.id.charging_fee and
        // becomes chargingFee. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.nio.lego.widget.core.tablayout.LgTabLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding, so a
        // later lookup on the same view can find this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is observed. Any nonzero value means a
                // rebind is pending.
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
            // Clearing the flags is all the work there is, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
