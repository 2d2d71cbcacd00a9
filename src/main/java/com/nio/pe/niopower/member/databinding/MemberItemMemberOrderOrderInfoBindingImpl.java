/*
 * Binds one MemberOrderOrderInfoVh.Data to an order-info row made of four NpFormItemView rows and
 * a note TextView under a ConstraintLayout root. The constructor maps six views from the inflated
 * root, clears their tags and calls invalidateAll, so a first binding pass is queued even before
 * any data is set. setData and setVariable store the object, raise bit 0x1 of mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the flags under the object lock and
 * pushes the derived values into the five views. No observable fields are watched, so changes made
 * inside the Data object show only after another setData or invalidateAll.
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.BR;

public class MemberItemMemberOrderOrderInfoBindingImpl extends MemberItemMemberOrderOrderInfoBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views found by id
     * alone, so every slot is matched by view tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberItemMemberOrderOrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count: index 0 is the root ConstraintLayout and indexes 1 to 5 are the
        // child views handed to the superclass below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemberItemMemberOrderOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of watched observable fields. The superclass takes views in its own
        // parameter order, so slot 4 becomes firstItem, 5 secondItem, 3 thirdItem, 2 fourthItem
        // and 1 noteText.
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView) bindings[4]
            , (com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView) bindings[5]
            , (com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView) bindings[3]
            , (com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that identified each slot during mapping are cleared once the views are held in
        // fields.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fourthItem.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, because the rebind it queues reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2 is the full-refresh bit, and since executeBindings
                // tests mask 0x3, 0x2 & 0x3 = 2 makes it rewrite every view even while data is
                // still null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value of the field, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data id is accepted; any other id returns false and leaves the binding
        // unchanged. The cast throws ClassCastException for an object of another type.
        if (BR.data == variableId) {
            setData((com.nio.pe.niopower.member.view.vh.MemberOrderOrderInfoVh.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.nio.pe.niopower.member.view.vh.MemberOrderOrderInfoVh.Data Data) {
        // The field is written before the flag is raised, so a pass triggered by the flag reads
        // the new object.
        this.mData = Data;
        synchronized(this) {
            // OR rather than assignment keeps a queued full refresh (0x2) if one is already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Flags are read and zeroed together under the lock; a setData that arrives while the
            // views are being written raises a fresh bit and so gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.member.view.vh.MemberOrderOrderInfoVh.Data data = mData;
        java.lang.String dataNoteText = null;
        com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView.Data dataFirstItem = null;
        com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView.Data dataSecondItem = null;
        com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView.Data dataThirdItem = null;
        com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView.Data dataFourthItem = null;

        // Mask 0x3 covers both the data bit and the full-refresh bit. With data null the five
        // locals stay null and null is passed to every view below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // The note text comes from getTitleValue, while each form row gets its own
                    // item object from a to...Item method on the same Data.
                    dataNoteText = data.getTitleValue();
                    dataSecondItem = data.toOrderTimeItem();
                    dataFirstItem = data.toOrderNoItem();
                    dataFourthItem = data.toPayMethodItem();
                    dataThirdItem = data.toPayTimeItem();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstItem.setData(dataFirstItem);
            this.secondItem.setData(dataSecondItem);
            this.thirdItem.setData(dataThirdItem);
            this.fourthItem.setData(dataFourthItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, dataNoteText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
