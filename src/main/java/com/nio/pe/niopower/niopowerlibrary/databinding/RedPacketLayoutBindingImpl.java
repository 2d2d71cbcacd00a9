/*
 * Builds the red packet binding by walking the inflated tree once with mapBindings. It places the
 * root RelativeLayout and the six id-bearing views into slots, then passes the views to the parent
 * constructor in its parameter order. The pending-rebind state is one dirty flag: invalidateAll
 * sets it and schedules a pass, and executeBindings clears it, because the layout binds no
 * variables.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class RedPacketLayoutBindingImpl extends RedPacketLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids get slots 1 to 6: head icon 1, medal icon 2, name 3, send hint 4, description 5
        // and charging_pile_red_packet_open 6. Slot 0 holds the root, so the array needs 7 slots.
        sViewsWithIds.put(R.id.red_packet_dialog_head_icon, 1);
        sViewsWithIds.put(R.id.red_packet_open_result_medal_icon, 2);
        sViewsWithIds.put(R.id.red_packet_dialog_name, 3);
        sViewsWithIds.put(R.id.red_packet_dialog_send_hint, 4);
        sViewsWithIds.put(R.id.red_packet_dialog_desc, 5);
        sViewsWithIds.put(R.id.charging_pile_red_packet_open, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public RedPacketLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RedPacketLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type and passed by position. For example, bindings[6]
        // becomes chargingPileRedPacketOpen and bindings[1] becomes redPacketDialogHeadIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag, then setRootTag stores this binding on the root so lookups
        // on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every field set. It lowers mDirtyFlags from all ones
        // to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist in this layout, so the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
