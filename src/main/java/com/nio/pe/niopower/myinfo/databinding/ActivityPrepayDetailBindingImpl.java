/*
 * Implements the prepayment detail binding, turning one nullable Prepay record into the texts and
 * visibilities of eight views. The constructor resolves twenty-one views into a slot array, passes
 * them to the parent in its parameter order, and forces an initial full bind through
 * invalidateAll. setPrepay and invalidateAll set bits in a dirty mask guarded by the object lock
 * and request a rebind. executeBindings later takes and clears the mask and reads each field of
 * the record once. It then sets the refund rows' visibility by whether the matching string is
 * null.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.api.response.PrepayHistoryResponse;
import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class ActivityPrepayDetailBindingImpl extends ActivityPrepayDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrepayDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are twenty-one slots: 0 is the root, 1 to 8 are the views whose contents depend on
        // the record, and 9 to 20 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPrepayDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[10]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags reset in this block belong to the root and the eight record-driven views, slots
        // 0 to 8, none of which has an entry in sViewsWithIds.
        this.prepayAmountText.setTag(null);
        this.orderIdText.setTag(null);
        this.refundAmountLabel.setTag(null);
        this.refundAmountText.setTag(null);
        this.prepayTimeText.setTag(null);
        this.refundHelpText.setTag(null);
        this.refundStatusText.setTag(null);
        this.refundHelpLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests the mask 0x3, so this bit
                // recomputes every bound view from the current mPrepay just as a record change
                // would.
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
        // Only BR.prepay is accepted. Other ids change nothing and return false, and a value of
        // another type fails the cast with ClassCastException.
        if (BR.prepay == variableId) {
            setPrepay((com.nio.pe.niopower.api.response.PrepayHistoryResponse.Prepay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrepay(@Nullable PrepayHistoryResponse.Prepay Prepay) {
        this.mPrepay = Prepay;
        synchronized(this) {
            // OR-ing keeps a pending full-refresh bit, so setting the record right after
            // construction still yields one complete bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.prepay);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered; the parent constructor was given
     * 0 local fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a setPrepay arriving mid-bind sets a
            // new bit and schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps the whole pass on one record even if setPrepay
        // swaps it meanwhile.
        com.nio.pe.niopower.api.response.PrepayHistoryResponse.Prepay prepay = mPrepay;
        java.lang.String prepaySuccessOrderId = null;
        java.lang.String prepaySuccessPrepaymentAmountDesc = null;
        java.lang.String prepaySuccessRefundHelpTip = null;
        java.lang.String prepaySuccessRefundAmountDesc = null;
        java.lang.String prepaySuccessRefundStatusDesc = null;
        int prepayRefundHelpTipVisibility = 0;
        java.lang.String prepaySuccessPrepaymentTimeDesc = null;
        boolean refundAmountDescIsNull = false;
        boolean refundHelpTipIsNull = false;
        int refundAmountVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record every string stays null, so both null tests below are true
                // and all refund rows are hidden.
                if (prepay != null) {
                    // read prepay.prepaymentAmountDesc
                    prepaySuccessPrepaymentAmountDesc = prepay.getPrepaymentAmountDesc();
                    // read prepay.refundStatusDesc
                    prepaySuccessRefundStatusDesc = prepay.getRefundStatusDesc();
                    // read prepay.refundHelpTip
                    prepaySuccessRefundHelpTip = prepay.getRefundHelpTip();
                    // read prepay.prepaymentTimeDesc
                    prepaySuccessPrepaymentTimeDesc = prepay.getPrepaymentTimeDesc();
                    // read prepay.orderId
                    prepaySuccessOrderId = prepay.getOrderId();
                    // read prepay.refundAmountDesc
                    prepaySuccessRefundAmountDesc = prepay.getRefundAmountDesc();
                }


                // read prepay.refundHelpTip == null
                refundHelpTipIsNull = prepaySuccessRefundHelpTip == null;
                // read prepay.refundAmountDesc == null
                refundAmountDescIsNull = prepaySuccessRefundAmountDesc == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(refundHelpTipIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(refundAmountDescIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read prepay.refundHelpTip == null ? View.GONE : View.VISIBLE
                prepayRefundHelpTipVisibility = refundHelpTipIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                // read prepay.refundAmountDesc == null ? View.GONE : View.VISIBLE
                refundAmountVisibility = refundAmountDescIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Visibility depends only on null, not on emptiness. With refundHelpTip null and
        // refundAmountDesc "10.00", the help text and its line are GONE while the refund amount
        // label and value are VISIBLE. An empty string would still count as VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prepayAmountText, prepaySuccessPrepaymentAmountDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, prepaySuccessOrderId);
            // The label shares the value's visibility, so neither is shown without the other.
            this.refundAmountLabel.setVisibility(refundAmountVisibility);
            this.refundAmountText.setVisibility(refundAmountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundAmountText, prepaySuccessRefundAmountDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prepayTimeText, prepaySuccessPrepaymentTimeDesc);
            this.refundHelpText.setVisibility(prepayRefundHelpTipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundHelpText, prepaySuccessRefundHelpTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundStatusText, prepaySuccessRefundStatusDesc);
            // The divider under the help text follows the same rule as refundHelpText, so both are
            // hidden together when refundHelpTip is null.
            this.refundHelpLine.setVisibility(prepayRefundHelpTipVisibility);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prepay
        flag 1 (0x2L): null
        flag 2 (0x4L): prepay.refundHelpTip != null
        flag 3 (0x8L): prepay.refundHelpTip == null
        flag 4 (0x10L): prepay.refundAmountDesc != null
        flag 5 (0x20L): prepay.refundAmountDesc == null
    flag mapping end*/
    static {
        sIncludes = null;
        // The slot indices here must agree with the constructor's casts, for example
        // navigation_bar to 9 and prepay_amount to 20; a mismatch would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 9);
        sViewsWithIds.put(R.id.sv_content, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.useable_coupon_container, 12);
        sViewsWithIds.put(R.id.tv_status_title, 13);
        sViewsWithIds.put(R.id.tv_status_line, 14);
        sViewsWithIds.put(R.id.prepay_create, 15);
        sViewsWithIds.put(R.id.prepay_order, 16);
        sViewsWithIds.put(R.id.copy_btn, 17);
        sViewsWithIds.put(R.id.prepay_time, 18);
        sViewsWithIds.put(R.id.tv_name_line, 19);
        sViewsWithIds.put(R.id.prepay_amount, 20);
    }
}
