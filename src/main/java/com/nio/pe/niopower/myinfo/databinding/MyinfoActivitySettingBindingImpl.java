/*
 * Binds the settings screen layout to a view tree that declares no data variables. The static
 * table gives each view id its slot in the array that mapBindings fills, and the private
 * constructor hands those views to the superclass and marks everything dirty so one rebind is
 * queued. Because there are no expressions to evaluate, executeBindings only clears the dirty
 * flag, after which hasPendingBindings reports false.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.myinfo.R;

public class MyinfoActivitySettingBindingImpl extends MyinfoActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.pay_setting, 3);
        sViewsWithIds.put(R.id.pay_title, 4);
        sViewsWithIds.put(R.id.notice_text, 5);
        sViewsWithIds.put(R.id.pay_next, 6);
        sViewsWithIds.put(R.id.pay_text, 7);
        sViewsWithIds.put(R.id.clPrivacySetting, 8);
        sViewsWithIds.put(R.id.clear_cache, 9);
        sViewsWithIds.put(R.id.cache_next, 10);
        sViewsWithIds.put(R.id.cache_size, 11);
        sViewsWithIds.put(R.id.about, 12);
        sViewsWithIds.put(R.id.next, 13);
        sViewsWithIds.put(R.id.version, 14);
        sViewsWithIds.put(R.id.quit, 15);
        sViewsWithIds.put(R.id.next2, 16);
        sViewsWithIds.put(R.id.debug, 17);
        sViewsWithIds.put(R.id.debug_select, 18);
        sViewsWithIds.put(R.id.contract_us, 19);
        sViewsWithIds.put(R.id.contract_phone, 20);
        sViewsWithIds.put(R.id.tx_icp, 21);
        sViewsWithIds.put(R.id.apply_cancellation, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout7;

    private long mDirtyFlags = -1L;

    public MyinfoActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 23 is the highest slot in sViewsWithIds (22) plus one, so every mapped view
        // has a place in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MyinfoActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not the slot numbers. For
        // example, the second view argument is the TextView from slot 22, and the third is the
        // ImageView from slot 10. The 0 passed first means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root view.
        this.rootLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit. With no variables, it just means "bind once".
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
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
        // Returns true for every variableId and stores nothing, since the layout has no variables
        // to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings, so a flag set concurrently
        // is not half-read. No view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
