/*
 * Connects the charger-station card layout to four included child bindings and has no variables of
 * its own. Each child is registered in the constructor, observed as a local field, sent
 * invalidation and the lifecycle owner, checked in hasPendingBindings and run in executeBindings.
 * A whole-child change sets that child's dirty bit (0x1 to 0x8), and the invalidate-all bit is
 * 0x10. Nothing here reads the bits, so executeBindings just clears them and runs each child in
 * turn.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

public class ChargingmapViewChargerStationCardBindingImpl extends ChargingmapViewChargerStationCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the root card at 0, four host FrameLayouts at 1 to 4, and each host's
        // include four slots higher (1 holds the header at 5, 2 the center at 6, 3 the bottom
        // operating layout at 7, 4 the status layout at 8).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"cardslideheader_layout"},
            new int[] {5},
            new int[] {R.layout.cardslideheader_layout});
        sIncludes.setIncludes(2, 
            new String[] {"chargingmap_view_powercharger_card_center"},
            new int[] {6},
            new int[] {R.layout.chargingmap_view_powercharger_card_center});
        sIncludes.setIncludes(3, 
            new String[] {"simple_resouce_map_bottom_operatinglayout"},
            new int[] {7},
            new int[] {R.layout.simple_resouce_map_bottom_operatinglayout});
        sIncludes.setIncludes(4, 
            new String[] {"pecard_statuslayout"},
            new int[] {8},
            new int[] {R.layout.pecard_statuslayout});
        // No view is reached by id alone; every slot comes from a tag or an include.
        sViewsWithIds = null;
    }

    public ChargingmapViewChargerStationCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewChargerStationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields do not follow slot order: frameFooter is slot 1 and hosts slideHeader,
        // frameMiddle is slot 2 with powerChargerCenter, frameTop is slot 3 with
        // bottomOperatingLayout, and frameBottom is slot 4 with statusLayout. The 4 is the number
        // of observed child bindings.
        super(bindingComponent, root, 4
            , (com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout) bindings[0]
            , (ChargingmapViewPowerchargerCardCenterBinding) bindings[6]
            , (CardslideheaderLayoutBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (SimpleResouceMapBottomOperatinglayoutBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (PecardStatuslayoutBinding) bindings[8]
            );
        this.cardLayout.setTag(null);
        setContainedBinding(this.powerChargerCenter);
        setContainedBinding(this.slideHeader);
        this.frameTop.setTag(null);
        setContainedBinding(this.bottomOperatingLayout);
        this.frameMiddle.setTag(null);
        this.frameBottom.setTag(null);
        this.frameFooter.setTag(null);
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x10 and then invalidates each child, so a full rebind
                // reaches down the tree.
                mDirtyFlags = 0x10L;
        }
        slideHeader.invalidateAll();
        powerChargerCenter.invalidateAll();
        bottomOperatingLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in order, and the first one with work ends the check.
        if (slideHeader.hasPendingBindings()) {
            return true;
        }
        if (powerChargerCenter.hasPendingBindings()) {
            return true;
        }
        if (bottomOperatingLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.slideHeader.setLifecycleOwner(lifecycleOwner);
        this.powerChargerCenter.setLifecycleOwner(lifecycleOwner);
        this.bottomOperatingLayout.setLifecycleOwner(lifecycleOwner);
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow observation order: 0 slideHeader, 1 statusLayout, 2
        // bottomOperatingLayout, 3 powerChargerCenter, each with its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSlideHeader((CardslideheaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeStatusLayout((PecardStatuslayoutBinding) object, fieldId);
            case 2 :
                return onChangeBottomOperatingLayout((SimpleResouceMapBottomOperatinglayoutBinding) object, fieldId);
            case 3 :
                return onChangePowerChargerCenter((ChargingmapViewPowerchargerCardCenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlideHeader(CardslideheaderLayoutBinding SlideHeader, int fieldId) {
        // Only BR._all marks a bit; the four handlers differ only in which bit they set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLayout(PecardStatuslayoutBinding StatusLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomOperatingLayout(SimpleResouceMapBottomOperatinglayoutBinding BottomOperatingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerChargerCenter(ChargingmapViewPowerchargerCardCenterBinding PowerChargerCenter, int fieldId) {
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
        // No view here depends on the bits, so no snapshot is taken; clearing still lets
        // hasPendingBindings turn false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run in this fixed order on every pass, whichever bit caused it.
        executeBindingsOn(slideHeader);
        executeBindingsOn(powerChargerCenter);
        executeBindingsOn(bottomOperatingLayout);
        executeBindingsOn(statusLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slideHeader
        flag 1 (0x2L): statusLayout
        flag 2 (0x4L): bottomOperatingLayout
        flag 3 (0x8L): powerChargerCenter
        flag 4 (0x10L): null
    flag mapping end*/
}
