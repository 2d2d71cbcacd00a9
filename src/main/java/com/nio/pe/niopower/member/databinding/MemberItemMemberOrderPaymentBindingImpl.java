/*
 * Fills the payment row from a MemberOrderPaymentVh.Data: the title goes to priceText and the item
 * built by buildTotalItem goes to priceItem. The divider and RecyclerView are located and handed
 * to the superclass but never written here. Data enters through setData or setVariable, which set
 * dirty bit 0x1 and request a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears those bits under the object lock and rewrites both views whenever either bit is set.
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.BR;
import com.nio.pe.niopower.member.R;

public class MemberItemMemberOrderPaymentBindingImpl extends MemberItemMemberOrderPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 are found by their view ids through this table; slots 0 to 2 are not
        // listed and are matched by view tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPayPrice, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberItemMemberOrderPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 priceText, 2 priceItem, 3 RecyclerView, 4 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MemberItemMemberOrderPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes divider, recyclerView, priceText, priceItem in that order, which is
        // why the slot indexes run 4, 3, 1, 2.
        super(bindingComponent, root, 0
            , (com.nio.lego.widget.core.view.LgDivider) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-matched views are cleared here; the divider and RecyclerView were found by
        // id.
        this.priceText.setTag(null);
        this.priceItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment to 0x2 requests a full refresh; 0x2 & 0x3 is non-zero, so both views
                // are rewritten even with no data.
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
        // Only the data id is accepted; any other id returns false, and a wrongly typed object
        // fails the cast.
        if (BR.data == variableId) {
            setData((com.nio.pe.niopower.member.view.vh.MemberOrderPaymentVh.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.nio.pe.niopower.member.view.vh.MemberOrderPaymentVh.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a full refresh that is already pending instead of dropping it.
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
            // Reading and zeroing under one lock means a setData during the view updates leaves
            // its bit set for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.member.view.vh.MemberOrderPaymentVh.Data data = mData;
        java.lang.String dataPriceText = null;
        com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView.Data dataPriceItem = null;

        // Example: right after construction the flags are 0x2, 0x2 & 0x3 = 2, so with data still
        // null both views get null; after setData the flags are 0x1 and the same path reads
        // getTitle and buildTotalItem.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataPriceText = data.getTitle();
                    dataPriceItem = data.buildTotalItem();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, dataPriceText);
            this.priceItem.setData(dataPriceItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
