/*
 * Binds one swap-charging order screen to a PeSwapChargingOrderUIData object, the only variable it
 * takes. setOrderUIData stores the data, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 for a full refresh. executeBindings takes and clears the flags under the object's
 * lock, reads every getter it needs from the data, its basic info and its coupon, and then pushes
 * the values into 19 views as visibilities and texts. The constructor must have filled the view
 * fields through mapBindings before any binding pass can run.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.widget.core.BR;
import com.nio.pe.lib.widget.core.R;

public class PeSwapChargingOrderViewBindingImpl extends PeSwapChargingOrderViewBinding  {

    /**
     * No layout is included through an include tag, so mapBindings gets null for the
     * included-layout info.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain view id to its slot in the binding array; only slots 19 to 38 are listed
     * here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewIdToIndex;
    static {
        // Slots 0 to 18 are missing from this map; mapBindings fills them from the views' binding
        // tags, and those are the 19 views whose tags the constructor clears.
        sViewIdToIndex = new android.util.SparseIntArray();
        sViewIdToIndex.put(R.id.swap_order_banner, 19);
        sViewIdToIndex.put(R.id.iv_power_swapping_status, 20);
        sViewIdToIndex.put(R.id.comment_title, 21);
        sViewIdToIndex.put(R.id.comment_value, 22);
        sViewIdToIndex.put(R.id.arrows_right, 23);
        sViewIdToIndex.put(R.id.order_fee_barrier, 24);
        sViewIdToIndex.put(R.id.charging_info_title, 25);
        sViewIdToIndex.put(R.id.order_fee_list, 26);
        sViewIdToIndex.put(R.id.order_divider, 27);
        sViewIdToIndex.put(R.id.vehicle_title, 28);
        sViewIdToIndex.put(R.id.order_fee_total, 29);
        sViewIdToIndex.put(R.id.swap_order_unpaid_banner, 30);
        sViewIdToIndex.put(R.id.invoice_info_title, 31);
        sViewIdToIndex.put(R.id.invoice_info_view, 32);
        sViewIdToIndex.put(R.id.order_basic_info, 33);
        sViewIdToIndex.put(R.id.order_info_title, 34);
        sViewIdToIndex.put(R.id.order_info_view, 35);
        sViewIdToIndex.put(R.id.lt_power_swap_order_fee, 36);
        sViewIdToIndex.put(R.id.lt_power_swap_order, 37);
        sViewIdToIndex.put(R.id.pay, 38);
    }

    /**
     * The array size 39 is the highest slot, 38, plus one, so a new slot needs this number and the
     * id map to grow together. The layout here yields an array of root views rather than one root.
     */
    public PeSwapChargingOrderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewIdToIndex));
    }
    /**
     * Each slot is cast to the type the parent constructor expects, in the order of that
     * constructor's parameters and not in slot order, so moving one argument would hand a view to
     * the wrong field. The local field count is 0 because no observable fields are tracked, which
     * is also why onFieldChange always returns false.
     */
    private PeSwapChargingOrderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.nio.pe.lib.widget.core.view.OrderNotCommentView) bindings[2]
            , (com.nio.pe.lib.widget.core.parkingfee.PeOrderParkingFeeView) bindings[5]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (com.nio.pe.lib.widget.core.view.PeOrderBannerView) bindings[19]
            , (com.nio.pe.lib.widget.core.view.PeOrderBannerView) bindings[30]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate slots 0 to 18, so after this point those
        // views carry no layout markers.
        this.secondImage.setTag(null);
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.noteText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        this.thirdContainer.setTag(null);
        this.fourthContainer.setTag(null);
        this.fifthContainer.setTag(null);
        this.secondDividerView.setTag(null);
        this.bottomContainer.setTag(null);
        this.notCommentView.setTag(null);
        this.parkingFeeView.setTag(null);
        this.relativeLayout.setTag(null);
        this.bannerText.setTag(null);
        this.refreshLayout.setTag(null);
        this.footerText.setTag(null);
        this.footerSubText.setTag(null);
        this.secondActionText.setTag(null);
        // Tags the root views with this binding so that the library can later find the binding
        // from a root view.
        setRootTag(root);
        // Replaces the all-ones starting flag value with 0x2 and schedules the first
        // executeBindings, so the views are filled even if no data is ever set.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, which drops bit 0x1. executeBindings tests the mask
     * 0x3, so either bit alone still causes a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is pending; this binding has no nested bindings whose state would
     * also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.D is accepted, and its value is cast without a check, so an object of another type
     * throws ClassCastException. Returning false for any other id tells the caller that the
     * variable was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.D == variableId) {
            setOrderUIData((com.nio.pe.lib.widget.core.swapcharging.PeSwapChargingOrderUIData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing a null is allowed; the next pass then leaves every local at its default and clears
     * the bound texts.
     */
    @Override
    public void setOrderUIData(@Nullable com.nio.pe.lib.widget.core.swapcharging.PeSwapChargingOrderUIData OrderUIData) {
        this.mOrderUIData = OrderUIData;
        // The flag is set under the same lock that executeBindings uses to take the flags, so this
        // change cannot be lost during a pass that is already running.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is reported first, and then requestRebind schedules the view update
        // instead of running it right away.
        notifyPropertyChanged(BR.D);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever causes a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the flags and zeroing them in one locked step means that a setOrderUIData call
        // made during this pass marks the binding dirty again and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the data or a nested object is null. Every visibility then
        // stays 0, which is View.VISIBLE, every text stays null, and colour 0 is fully
        // transparent.
        java.lang.String orderUIDataCouponDesc = null;
        int orderUIDataNoteTextColor = 0;
        java.lang.String orderUIDataFooterSubviewText = null;
        java.lang.String orderUIDataDetailText = null;
        int orderUIDataPriceTvVisibility = 0;
        int orderUIDataSecondContainerVisibility = 0;
        int orderUIDataBottomContainerVisibility = 0;
        java.lang.String orderUIDataPriceText = null;
        int orderUIDataThirdContainerVisibility = 0;
        int orderUIDataFifthContainerVisibility = 0;
        int orderUIDataParkingFeeViewVisibility = 0;
        java.lang.String orderUIDataTitle = null;
        int orderUICouponDescNoteTextColor = 0;
        int orderUIDataNotCommentViewVisibility = 0;
        java.lang.String orderUIDataFooterActionText = null;
        int orderUIDataFirstContainerVisibility = 0;
        int orderUIDataFourthContainerVisibility = 0;
        int orderUIDataRelativeLayoutVisibility = 0;
        java.lang.String orderUIDataCrossLevelSwapInfoEntranceText = null;
        int orderUIDataNoteTextNoteBackground = 0;

        com.nio.pe.lib.widget.core.swapcharging.PeSwapChargingOrderUIData orderUIData = this.mOrderUIData;
        com.nio.pe.lib.widget.core.swapcharging.PeSwapChargingOrderUIData.SwapOrderBasicInfo swapChargingOrderView = null;
        com.nio.pe.lib.widget.core.charging.Coupon orderUIDataNoteText = null;

        // After construction followed by setOrderUIData the flags are 0x2 | 0x1 = 0x3, and 0x3 &
        // 0x3 is not zero, so this block runs. With neither bit set it is skipped and the views
        // keep their old values.
        if ((dirtyFlags & 0x3L) != 0) {



                // getFinishPaidVisibility is read twice because its one value drives both
                // notCommentView and firstContainer.
                if (orderUIData != null) {
                    // read orderUIData.getFinishPaidVisibility()
                    orderUIDataNotCommentViewVisibility = orderUIData.getFinishPaidVisibility();
                    // read orderUIData.getBasicInfo()
                    swapChargingOrderView = orderUIData.getBasicInfo();
                    // read orderUIData.getPayButtonVisibility()
                    orderUIDataRelativeLayoutVisibility = orderUIData.getPayButtonVisibility();
                    // read orderUIData.getOrderTipVisibility()
                    orderUIDataPriceTvVisibility = orderUIData.getOrderTipVisibility();
                    // read orderUIData.getCouponVisibility()
                    orderUIDataSecondContainerVisibility = orderUIData.getCouponVisibility();
                    // read orderUIData.getParkVisibility()
                    orderUIDataParkingFeeViewVisibility = orderUIData.getParkVisibility();
                    // read orderUIData.getFinishPaidVisibility()
                    orderUIDataFirstContainerVisibility = orderUIData.getFinishPaidVisibility();
                    // read orderUIData.getOrderTip()
                    orderUIDataPriceText = orderUIData.getOrderTip();
                    // read orderUIData.getPlateNumber()
                    orderUIDataFooterSubviewText = orderUIData.getPlateNumber();
                    // read orderUIData.getInvoiceVisibility()
                    orderUIDataFifthContainerVisibility = orderUIData.getInvoiceVisibility();
                    // read orderUIData.getPaidTip()
                    orderUIDataFooterActionText = orderUIData.getPaidTip();
                    // read orderUIData.getCoupon()
                    orderUIDataNoteText = orderUIData.getCoupon();
                    // read orderUIData.getCrossLevelVisibility()
                    orderUIDataThirdContainerVisibility = orderUIData.getCrossLevelVisibility();
                    // read orderUIData.getNeedPaidVisibility()
                    orderUIDataBottomContainerVisibility = orderUIData.getNeedPaidVisibility();
                    // read orderUIData.getSwapVisibility()
                    orderUIDataFourthContainerVisibility = orderUIData.getSwapVisibility();
                    // read orderUIData.getTitle()
                    orderUIDataTitle = orderUIData.getTitle();
                }


                // footerText gets the entrance text only when getBasicInfo() and its cross-level info are
                // both non-null. Otherwise it is cleared.
                if (swapChargingOrderView != null) {
                    // read orderUIData.getBasicInfo().getCrossLevelSwapInfo()
                    com.nio.pe.lib.widget.core.swapcharging.PeSwapChargingOrderUIData.CrossLevelSwapInfo orderUIDataCrossLevelSwapInfo = swapChargingOrderView.getCrossLevelSwapInfo();

                    // getCrossLevelSwapInfo can be null even when the basic info exists; in that
                    // case the entrance text stays null.
                    if (orderUIDataCrossLevelSwapInfo != null) {
                        // read orderUIData.getBasicInfo().getCrossLevelSwapInfo().getEntranceText()
                        orderUIDataCrossLevelSwapInfoEntranceText = orderUIDataCrossLevelSwapInfo.getEntranceText();
                    }
                }


                // Without a coupon, noteText gets text colour 0, a background made from colour 0
                // and null text, while secondImage stays visible at 0.
                if (orderUIDataNoteText != null) {
                    // read orderUIData.getCoupon().getCouponDesc()
                    orderUIDataCouponDesc = orderUIDataNoteText.getCouponDesc();
                    // read orderUIData.getCoupon().getCouponDescBackgroundColor()
                    orderUIDataNoteTextNoteBackground = orderUIDataNoteText.getCouponDescBackgroundColor();
                    // read orderUIData.getCoupon().getTitle()
                    orderUIDataDetailText = orderUIDataNoteText.getTitle();
                    // read orderUIData.getCoupon().getCouponDescTextColor()
                    orderUIDataNoteTextColor = orderUIDataNoteText.getCouponDescTextColor();
                    // read orderUIData.getCoupon().getCouponSelectIconVisibility()
                    orderUICouponDescNoteTextColor = orderUIDataNoteText.getCouponSelectIconVisibility();
                }
        }
        // This tests the same mask as the read block above, so reading and applying always happen
        // together in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The local passed here holds the coupon's getCouponSelectIconVisibility, whatever its
            // name suggests.
            this.secondImage.setVisibility(orderUICouponDescNoteTextColor);
            this.firstContainer.setVisibility(orderUIDataFirstContainerVisibility);
            this.secondContainer.setVisibility(orderUIDataSecondContainerVisibility);
            this.noteText.setTextColor(orderUIDataNoteTextColor);
            // The ARGB int from getCouponDescBackgroundColor is turned into a drawable before it
            // is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.noteText, androidx.databinding.adapters.Converters.convertColorToDrawable(orderUIDataNoteTextNoteBackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, orderUIDataCouponDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, orderUIDataDetailText);
            this.priceText.setVisibility(orderUIDataPriceTvVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, orderUIDataPriceText);
            this.thirdContainer.setVisibility(orderUIDataThirdContainerVisibility);
            this.fourthContainer.setVisibility(orderUIDataFourthContainerVisibility);
            this.fifthContainer.setVisibility(orderUIDataFifthContainerVisibility);
            // secondDividerView reuses the coupon visibility, so it shows and hides together with
            // secondContainer.
            this.secondDividerView.setVisibility(orderUIDataSecondContainerVisibility);
            this.bottomContainer.setVisibility(orderUIDataBottomContainerVisibility);
            this.notCommentView.setVisibility(orderUIDataNotCommentViewVisibility);
            this.parkingFeeView.setVisibility(orderUIDataParkingFeeViewVisibility);
            this.relativeLayout.setVisibility(orderUIDataRelativeLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, orderUIDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, orderUIDataCrossLevelSwapInfoEntranceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerSubText, orderUIDataFooterSubviewText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondActionText, orderUIDataFooterActionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderUIData
        flag 1 (0x2L): null
    flag mapping end*/
}
