/*
 * Connects a bottom-sheet card layout to four included sub-layouts and passes lifecycle,
 * invalidation and rebinding down to them. The static tables tell mapBindings where each include
 * sits: it fills nine slots, with the root in slot 0, the four host frames in slots 1-4 and the
 * included child bindings in slots 5-8. The constructor clears tags, registers each child as
 * contained and calls invalidateAll, which schedules the first pass. mDirtyFlags bits 0-3 record a
 * full change reported by one child, and bit 4 records invalidateAll. executeBindings clears all
 * bits and then runs each child's pending bindings, so this binding sets no view values of its
 * own.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.evsano.map.BR;

public class ChargingmapViewPowerswapCloneCardBindingImpl extends ChargingmapViewPowerswapCloneCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine binding slots, the same count that the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 hosts the include tagged with this name; its child binding goes into
        // slot 5 and is built from the given layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"cardslideheader_layout"},
            new int[] {5},
            new int[] {cn.com.evsano.map.R.layout.cardslideheader_layout});
        sIncludes.setIncludes(2, 
            new String[] {"chargingmap_view_powerswap_clone_card_center"},
            new int[] {6},
            new int[] {cn.com.evsano.map.R.layout.chargingmap_view_powerswap_clone_card_center});
        sIncludes.setIncludes(3, 
            new String[] {"simple_swap_map_bottom_operatinglayout"},
            new int[] {7},
            new int[] {cn.com.evsano.map.R.layout.simple_swap_map_bottom_operatinglayout});
        sIncludes.setIncludes(4, 
            new String[] {"pecard_statuslayout"},
            new int[] {8},
            new int[] {cn.com.evsano.map.R.layout.pecard_statuslayout});
        // No view is looked up by id, so only the tagged views and the includes fill the slots.
        sViewsWithIds = null;
    }

    public ChargingmapViewPowerswapCloneCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the nine-element slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewPowerswapCloneCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per child binding, with ids 0-3
        // matching the cases in onFieldChange; the casts pull the root card from slot 0, the
        // frames from slots 1-4 and the children from slots 5-8.
        super(bindingComponent, root, 4
            , (com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout) bindings[0]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardCenterBinding) bindings[6]
            , (cn.com.evsano.map.databinding.CardslideheaderLayoutBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (cn.com.evsano.map.databinding.PecardStatuslayoutBinding) bindings[8]
            );
        // Clearing the tags that mapBindings read leaves the views with no leftover binding tag.
        this.cardLayout.setTag(null);
        // Registers the included binding as a child of this one, so its rebinds go through this
        // binding instead of running alone.
        setContainedBinding(this.centerBinding);
        setContainedBinding(this.slideHeaderBinding);
        this.headerFrame.setTag(null);
        setContainedBinding(this.operatingBinding);
        this.mapFrame.setTag(null);
        this.sheetFrame.setTag(null);
        this.overlayFrame.setTag(null);
        setContainedBinding(this.statusBinding);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10 replaces any child bits with the single invalidate-all bit; the lock is
        // the same one every flag access in this class takes.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated as well, so one call marks the whole card for a full rebind
        // before requestRebind schedules it.
        slideHeaderBinding.invalidateAll();
        centerBinding.invalidateAll();
        operatingBinding.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or any child has pending
     * bindings, checking in order and returning at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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

    /**
     * There are no declared variables: nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The same owner is handed to each of the four children after the parent takes it.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        slideHeaderBinding.setLifecycleOwner(lifecycleOwner);
        centerBinding.setLifecycleOwner(lifecycleOwner);
        operatingBinding.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends the change to the handler for the child at that local field id; an id outside 0-3
     * returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSlideHeader((cn.com.evsano.map.databinding.CardslideheaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeStatus((cn.com.evsano.map.databinding.PecardStatuslayoutBinding) object, fieldId);
            case 2 :
                return onChangeOperating((cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding) object, fieldId);
            case 3 :
                return onChangeCenter((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardCenterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets a bit. For example, the status child reporting
     * BR._all sets 0x2 and returns true so that a rebind is requested, while any other field id
     * returns false.
     */
    private boolean onChangeSlideHeader(cn.com.evsano.map.databinding.CardslideheaderLayoutBinding SlideHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(cn.com.evsano.map.databinding.PecardStatuslayoutBinding Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOperating(cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding Operating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCenter(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardCenterBinding Center, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the children run, so a change reported during their
     * execution sets a fresh bit instead of being wiped.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(slideHeaderBinding);
        executeBindingsOn(centerBinding);
        executeBindingsOn(operatingBinding);
        executeBindingsOn(statusBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slideHeader
        flag 1 (0x2L): status
        flag 2 (0x4L): operating
        flag 3 (0x8L): center
        flag 4 (0x10L): null
        flag mapping end*/
}
