/*
 * Connects a layout with a RelativeLayout root to six child views (a ProgressBar, a LinearLayout
 * and four TextViews) and accepts four CharSequence labels as binding variables. The public
 * constructor maps the inflated tree into a seven-slot array using the id table built in the
 * static block. It then passes slots 1–6 to the parent constructor and keeps slot 0 as the root.
 * One long of dirty flags, locked on the instance, records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.BR;
import com.nio.pe.niopower.niopowerlibrary.R;

public class NiopowerCustomContentViewBindingImpl extends NiopowerCustomContentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Each value is the slot mapBindings writes the matching view into; the super call below
        // reads slots by these same numbers, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.charging_bg, 1);
        sViewsWithIds.put(R.id.btn_loadding, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_status_dec, 4);
        sViewsWithIds.put(R.id.tv_error_status_pay_des, 5);
        sViewsWithIds.put(R.id.tv_error_status_help, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public NiopowerCustomContentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one slot for the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private NiopowerCustomContentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the framework used to locate the root; setRootTag then stores this
        // binding on root so it can be retrieved from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings is true as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Example: setVariable(BR.primaryLabel, "Ready") stores the text and returns true; an id
        // not listed here returns false and stores nothing. A value that is not a CharSequence
        // throws ClassCastException at the cast.
        if (BR.quaternaryLabel == variableId) {
            setQuaternaryLabel((java.lang.CharSequence) variable);
        }
        else if (BR.tertiaryLabel == variableId) {
            setTertiaryLabel((java.lang.CharSequence) variable);
        }
        else if (BR.secondaryLabel == variableId) {
            setSecondaryLabel((java.lang.CharSequence) variable);
        }
        else if (BR.primaryLabel == variableId) {
            setPrimaryLabel((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryLabel(@Nullable java.lang.CharSequence PrimaryLabel) {
        this.mPrimaryLabel = PrimaryLabel;
    }
    @Override
    public void setSecondaryLabel(@Nullable java.lang.CharSequence SecondaryLabel) {
        this.mSecondaryLabel = SecondaryLabel;
    }
    @Override
    public void setTertiaryLabel(@Nullable java.lang.CharSequence TertiaryLabel) {
        this.mTertiaryLabel = TertiaryLabel;
    }
    @Override
    public void setQuaternaryLabel(@Nullable java.lang.CharSequence QuaternaryLabel) {
        this.mQuaternaryLabel = QuaternaryLabel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
