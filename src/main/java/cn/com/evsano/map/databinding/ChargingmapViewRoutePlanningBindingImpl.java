/*
 * Builds the route-planning binding from an inflated view tree. A static table gives each of 16
 * view ids a slot in a 17-entry array that mapBindings fills, with slot 0 holding the root card.
 * The private constructor then hands selected slots to the superclass in its parameter order. No
 * variables or observed fields exist, so the single dirty bit only records that a rebind is
 * pending, and executeBindings only clears it.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.MultiPlanCardHeaderView;
import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout;
import com.nio.pe.niopower.view.NioLevelListButton;

public class ChargingmapViewRoutePlanningBindingImpl extends ChargingmapViewRoutePlanningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers decide which view each superclass field receives. For example,
        // tv_route_back is slot 11 and becomes backText, and bt_share is slot 15 and becomes
        // shareButton. Changing a number here requires the matching change in the constructor call
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.route_planning_item_header, 2);
        sViewsWithIds.put(R.id.route_multi_plan, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.detail_route, 5);
        sViewsWithIds.put(R.id.route_collection, 6);
        sViewsWithIds.put(R.id.layout_center, 7);
        sViewsWithIds.put(R.id.route_planning_item, 8);
        sViewsWithIds.put(R.id.route_resource_recyclerView, 9);
        sViewsWithIds.put(R.id.route_card_list_content, 10);
        sViewsWithIds.put(R.id.tv_route_back, 11);
        sViewsWithIds.put(R.id.tv_terminate_location, 12);
        sViewsWithIds.put(R.id.layout_bottom, 13);
        sViewsWithIds.put(R.id.bottom_layout, 14);
        sViewsWithIds.put(R.id.bt_share, 15);
        sViewsWithIds.put(R.id.bt_startnav, 16);
    }
    /**
     * Starting at -1 makes hasPendingBindings return true before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public ChargingmapViewRoutePlanningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one slot for the root plus the 16 id entries. A smaller count would leave the
        // higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewRoutePlanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 14
        // (bottom_layout) goes first as bottomLayout, and slot 0 (the root) goes fourth as card.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[14]
            , (NioLevelListButton) bindings[15]
            , (NioLevelListButton) bindings[16]
            , (PeBottomSheetHeaderListCardLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (View) bindings[4]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[6]
            , (MultiPlanCardHeaderView) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.card.setTag(null);
        // Tags the root view with this binding so that later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is shared with hasPendingBindings and
        // executeBindings.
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
        // Reports success for any id without storing the value, because the layout declares no
        // variables.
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
            // Clearing the bit is the whole rebind, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
}
