/*
 * Connects the power-swap card layout to its four included sub-layouts and keeps them in step. The
 * static table tells mapBindings which container view holds which include. The constructor casts
 * the nine mapped slots into the parent's fields and registers the included bindings as children.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each visit the slide
 * header, center, operating and status bindings in turn. A child's change report sets one bit in
 * mDirtyFlags, a full invalidation sets bit 0x10, and no variables are bound here.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

public class ChargingmapViewPowerswapCardBindingImpl extends ChargingmapViewPowerswapCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 0 is the root card layout, slots 1 to 4 are frames, and slots 5 to 8
        // hold the included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Read as: the view in slot 1 (overlayFrame) contains cardslideheader_layout, whose
        // binding lands in slot 5 and becomes slideHeaderBinding; slots 2, 3 and 4 likewise carry
        // the center, operating and status includes into slots 6, 7 and 8.
        sIncludes.setIncludes(1, 
            new String[] {"cardslideheader_layout"},
            new int[] {5},
            new int[] {R.layout.cardslideheader_layout});
        sIncludes.setIncludes(2, 
            new String[] {"chargingmap_view_powerswap_card_center"},
            new int[] {6},
            new int[] {R.layout.chargingmap_view_powerswap_card_center});
        sIncludes.setIncludes(3, 
            new String[] {"simple_swap_map_bottom_operatinglayout"},
            new int[] {7},
            new int[] {R.layout.simple_swap_map_bottom_operatinglayout});
        sIncludes.setIncludes(4, 
            new String[] {"pecard_statuslayout"},
            new int[] {8},
            new int[] {R.layout.pecard_statuslayout});
        sViewsWithIds = null;
    }

    public ChargingmapViewPowerswapCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewPowerswapCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields, matching the four cases of onFieldChange; headerFrame
        // comes from slot 3 and overlayFrame from slot 1, so field names do not follow slot order.
        super(bindingComponent, root, 4
            , (com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout) bindings[0]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardCenterBinding) bindings[6]
            , (cn.com.evsano.map.databinding.CardslideheaderLayoutBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (cn.com.evsano.map.databinding.PecardStatuslayoutBinding) bindings[8]
            );
        this.cardLayout.setTag(null);
        // Makes this binding the container of the included binding, so the child's rebind requests
        // go through this parent.
        setContainedBinding(this.centerBinding);
        setContainedBinding(this.slideHeaderBinding);
        this.headerFrame.setTag(null);
        setContainedBinding(this.operatingBinding);
        this.mapFrame.setTag(null);
        this.sheetFrame.setTag(null);
        this.overlayFrame.setTag(null);
        setContainedBinding(this.statusBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x10 bit, which stands for a full rebind, and drops any child
                // bits; the children are invalidated directly before one rebind is requested for
                // the whole tree.
                mDirtyFlags = 0x10L;
        }
        slideHeaderBinding.invalidateAll();
        centerBinding.invalidateAll();
        operatingBinding.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, this binding still reports pending work if any child does,
        // checked in the same order as invalidateAll.
        if (slideHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (centerBinding.hasPendingBindings()) {
            return true;
        }
        if (operatingBinding.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each child so the whole card observes one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        slideHeaderBinding.setLifecycleOwner(lifecycleOwner);
        centerBinding.setLifecycleOwner(lifecycleOwner);
        operatingBinding.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 slide header, 1 status, 2 operating, 3 center; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSlideHeaderBinding(((cn.com.evsano.map.databinding.CardslideheaderLayoutBinding) object), fieldId);
            case 1 :
                return onChangeStatusBinding(((cn.com.evsano.map.databinding.PecardStatuslayoutBinding) object), fieldId);
            case 2 :
                return onChangeOperatingBinding(((cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding) object), fieldId);
            case 3 :
                return onChangeCenterBinding(((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardCenterBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSlideHeaderBinding(cn.com.evsano.map.databinding.CardslideheaderLayoutBinding SlideHeaderBinding, int fieldId) {
        // Only a whole-object change counts: a BR._all notification turns flags 0 into 0x1 and
        // returns true, while any other field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusBinding(cn.com.evsano.map.databinding.PecardStatuslayoutBinding StatusBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOperatingBinding(cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding OperatingBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCenterBinding(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardCenterBinding CenterBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a bit set by a child during this pass
            // is not lost.
            mDirtyFlags = 0;
        }
        // Children are brought up to date in a fixed order: slide header, center, operating,
        // status.
        executeBindingsOn(slideHeaderBinding);
        executeBindingsOn(centerBinding);
        executeBindingsOn(operatingBinding);
        executeBindingsOn(statusBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slideHeaderBinding
        flag 1 (0x2L): statusBinding
        flag 2 (0x4L): operatingBinding
        flag 3 (0x8L): centerBinding
        flag 4 (0x10L): null
    flag mapping end*/
}
