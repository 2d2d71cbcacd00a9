/*
 * Concrete binding for the power charger center card: it maps the inflated tree into 22 slots,
 * casts them into the parent's fields, and tracks pending work in the bit set mDirtyFlags. No
 * variable values are bound here, so executeBindings only clears the flags and executes the
 * included commentLayout binding. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also act on that nested binding, so the two stay in step.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;

public class ChargingmapViewPowerchargerCardCenterBindingImpl extends ChargingmapViewPowerchargerCardCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 slots in total, matching the count given to mapBindings; the FrameLayout in slot 1
        // hosts the include, whose binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"chargestion_comment_layout"},
            new int[] {2},
            new int[] {cn.com.evsano.map.R.layout.chargestion_comment_layout});
        // Slots 3 to 21 are found by view id; slots 0 and 1 are found by tag instead, and the
        // constructor resets those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.evsano.map.R.id.center_top, 3);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tag, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_address_dis, 5);
        sViewsWithIds.put(cn.com.evsano.map.R.id.nio_private_charger_station_user_card_panel_view, 6);
        sViewsWithIds.put(cn.com.evsano.map.R.id.chargelistlayout, 7);
        sViewsWithIds.put(cn.com.evsano.map.R.id.chargeinfolistbg, 8);
        sViewsWithIds.put(cn.com.evsano.map.R.id.chargeinfolist, 9);
        sViewsWithIds.put(cn.com.evsano.map.R.id.layout_locaton_images, 10);
        sViewsWithIds.put(cn.com.evsano.map.R.id.icon_address, 11);
        sViewsWithIds.put(cn.com.evsano.map.R.id.address_group, 12);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_pile_location_name, 13);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_pile_location_desc, 14);
        sViewsWithIds.put(cn.com.evsano.map.R.id.guide_book_enter, 15);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_location, 16);
        sViewsWithIds.put(cn.com.evsano.map.R.id.image_list_view_charger_station, 17);
        sViewsWithIds.put(cn.com.evsano.map.R.id.recycler_action, 18);
        sViewsWithIds.put(cn.com.evsano.map.R.id.operation_banner_group, 19);
        sViewsWithIds.put(cn.com.evsano.map.R.id.divider, 20);
        sViewsWithIds.put(cn.com.evsano.map.R.id.operation_banner, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChargingmapViewPowerchargerCardCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 22-slot array from the view tree using the two static tables
        // before the private constructor distributes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewPowerchargerCardCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count, for commentLayout as localFieldId 0. Each cast
        // must match the view at its slot, for example slot 4 is the tag RecyclerView and slot 5
        // the distance TextView.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (cn.com.evsano.map.databinding.ChargestionCommentLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (com.nio.pe.lib.widget.core.PeUserPanelView) bindings[6]
            , (com.nio.pe.niopower.chargingmap.view.card.ResourceCardBanner) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Registers commentLayout as a child binding of this one.
        setContainedBinding(this.commentLayout);
        this.containerFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing, so a pending 0x1 is dropped; nothing depends on
                // which bit was set, since executeBindings never inspects them.
                mDirtyFlags = 0x2L;
        }
        commentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here even with mDirtyFlags at 0.
        if (commentLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes data with the same lifecycle owner.
        commentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, commentLayout, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentLayout((cn.com.evsano.map.databinding.ChargestionCommentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentLayout(cn.com.evsano.map.databinding.ChargestionCommentLayoutBinding CommentLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; other field ids
        // return false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock means bits set by a change after this point survive for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Runs on every pass so the included layout's pending bindings are flushed together with
        // this one.
        executeBindingsOn(commentLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
