/*
 * Implements the coupon binding by mapping the layout's views into a 23-slot array and handing
 * them to the abstract constructor. The static table gives each view id a fixed slot from 1 to 22,
 * and slot 0 holds the root ConstraintLayout. Construction marks the binding dirty and requests a
 * rebind, and executeBindings clears the flags without writing any view property. The single
 * variable, viewModel, is only stored.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class MyinfoActivityMyCouponBindingImpl extends MyinfoActivityMyCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array mapBindings returns, and the constructor must
        // read the same indexes: R.id.expiry maps to 11 and bindings[11] is passed as the expiry
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.useable, 5);
        sViewsWithIds.put(R.id.useable_text, 6);
        sViewsWithIds.put(R.id.useable_indicator, 7);
        sViewsWithIds.put(R.id.used, 8);
        sViewsWithIds.put(R.id.used_text, 9);
        sViewsWithIds.put(R.id.used_indicator, 10);
        sViewsWithIds.put(R.id.expiry, 11);
        sViewsWithIds.put(R.id.expiry_text, 12);
        sViewsWithIds.put(R.id.expiry_indicator, 13);
        sViewsWithIds.put(R.id.useable_coupon_container, 14);
        sViewsWithIds.put(R.id.useable_coupon, 15);
        sViewsWithIds.put(R.id.useable_no_coupon, 16);
        sViewsWithIds.put(R.id.used_coupon_container, 17);
        sViewsWithIds.put(R.id.used_coupon, 18);
        sViewsWithIds.put(R.id.used_no_coupon, 19);
        sViewsWithIds.put(R.id.expiry_coupon_container, 20);
        sViewsWithIds.put(R.id.expiry_coupon, 21);
        sViewsWithIds.put(R.id.expiry_no_coupon, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MyinfoActivityMyCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one slot for the root plus the 22 id-mapped views; sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MyinfoActivityMyCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.nio.lego.widget.core.titlebar2.LgTitleBar2) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root; clearing its tag removes the marker used to find it during mapping,
        // and setRootTag then stores this binding on root so a later bind(view) returns it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs after super returns;
        // invalidateAll then replaces it with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is handled; a non-null value of another type makes the cast throw, and
        // every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.myinfo.viewmodel.MyCouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.myinfo.viewmodel.MyCouponViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
