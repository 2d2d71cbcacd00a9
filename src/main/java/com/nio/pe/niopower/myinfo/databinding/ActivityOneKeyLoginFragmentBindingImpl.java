/*
 * Implements the one-key login binding for a layout whose only bound expression is the phone
 * label. The constructor resolves eleven views into a slot array and hands them to the parent in
 * its parameter order. It then forces a first full bind through invalidateAll. setPhone and
 * invalidateAll set bits in a dirty mask guarded by the object lock and request a rebind.
 * executeBindings later takes and clears that mask and rewrites phoneText when any bit is set.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class ActivityOneKeyLoginFragmentBindingImpl extends ActivityOneKeyLoginFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneKeyLoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eleven slots: 0 is the root layout, 1 is phoneText, and 2 to 10 are the views
        // whose ids are registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOneKeyLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests the mask 0x3, so this bit
                // recomputes the label from the current mPhone just as a phone change would.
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
        // Only BR.phone is accepted. Any other id changes nothing and returns false, and a
        // non-String value for phone fails the cast with ClassCastException.
        if (BR.phone == variableId) {
            setPhone((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            // OR-ing keeps a pending full-refresh bit intact, so a setPhone right after
            // construction still yields one complete bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means a setPhone arriving during the
            // bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phone = mPhone;
        java.lang.String stringValueOfPhoneTextAndroidStringUserLoginPhone = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // This is plain string concatenation. With the resource prefix P and phone "12345" the
            // label becomes P followed by 12345, and a null phone is appended as the text null.
            stringValueOfPhoneTextAndroidStringUserLoginPhone = (phoneText.getResources().getString(R.string.user_login_phone)) + (phone);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, stringValueOfPhoneTextAndroidStringUserLoginPhone);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. The constructor's casts rely
        // on these exact indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slogan_image, 2);
        sViewsWithIds.put(R.id.onekey_login, 3);
        sViewsWithIds.put(R.id.other_login, 4);
        sViewsWithIds.put(R.id.agreement_layout, 5);
        sViewsWithIds.put(R.id.check_button, 6);
        sViewsWithIds.put(R.id.agreement_text, 7);
        sViewsWithIds.put(R.id.privacy_agreement, 8);
        sViewsWithIds.put(R.id.user_agreement, 9);
        sViewsWithIds.put(R.id.operator_agreement, 10);
    }
}
