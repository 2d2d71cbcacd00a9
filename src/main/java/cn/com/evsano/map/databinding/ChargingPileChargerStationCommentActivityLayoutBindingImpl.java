/*
 * Fills the view fields of the comment screen binding and runs its rebind cycle. A static table
 * assigns five view ids to slots in the array that mapBindings fills, and the private constructor
 * casts each slot into the matching base-class field. The layout declares no variables and no
 * observed fields, so the dirty flag holds one bit: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChargingPileChargerStationCommentActivityLayoutBindingImpl extends ChargingPileChargerStationCommentActivityLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indices in the bindings array, and slot 0 is the root ConstraintLayout.
        // For example, R.id.title maps to 2, so bindings[2] becomes the title field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.evsano.map.R.id.header, 1);
        sViewsWithIds.put(cn.com.evsano.map.R.id.title, 2);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tl_tab_comment, 3);
        sViewsWithIds.put(cn.com.evsano.map.R.id.content, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.btn_feadback_btn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChargingPileChargerStationCommentActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five mapped views; sIncludes is null because the
        // layout embeds no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChargingPileChargerStationCommentActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared after mapping, then setRootTag stores this binding on the root
        // so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view expressions exist, so a rebind only resets the flag to zero, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
