/*
 * Binds the charging order screen's views into one object, starting from an array of root views
 * and handing 71 views to the parent constructor by slot number. The static sViewsWithIds table
 * tells mapBindings which slot each view ID fills, and the private constructor casts each slot to
 * its view type. The binding declares no variables and tracks no observable fields, so its only
 * state is mDirtyFlags. The constructor and invalidateAll set that flag, requestRebind schedules a
 * pass, and executeBindings clears the flag without touching any view. hasPendingBindings reports
 * whether a pass is still owed.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.widget.core.R;

public class ChargingorderviewBindingImpl extends ChargingorderviewBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null here and resolves no include
     * slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view ID to its slot in the bindings array the constructor receives.
        // Only slots 3 to 70 are listed. Slots 0 to 2 (refreshLayout, seatContaint, btnPayLt) are
        // absent, so mapBindings finds them by their tags. Each slot must be unique and below the
        // count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.sv_content fills slot 3, which the private constructor casts to
        // NestedScrollView. Moving a view to another slot means changing the cast that reads that
        // index as well.
        sViewsWithIds.put(R.id.sv_content, 3);
        sViewsWithIds.put(R.id.top_notice_action_bar, 4);
        sViewsWithIds.put(R.id.elec_card_rxpire_soon_desc, 5);
        sViewsWithIds.put(R.id.status_Title, 6);
        sViewsWithIds.put(R.id.order_not_comment_view, 7);
        sViewsWithIds.put(R.id.sub_title, 8);
        sViewsWithIds.put(R.id.current_vehicle_peapp, 9);
        sViewsWithIds.put(R.id.vehicle_title_peapp, 10);
        sViewsWithIds.put(R.id.vehicle_value_peapp, 11);
        sViewsWithIds.put(R.id.vehicle_arrows_right_peapp, 12);
        sViewsWithIds.put(R.id.coupon_peapp, 13);
        sViewsWithIds.put(R.id.coupon_title_peapp, 14);
        sViewsWithIds.put(R.id.coupon_value_peapp, 15);
        sViewsWithIds.put(R.id.ccoupon_arrows_right_peapp, 16);
        sViewsWithIds.put(R.id.coupon_sub_title_peapp, 17);
        sViewsWithIds.put(R.id.charging_order_banner, 18);
        sViewsWithIds.put(R.id.park, 19);
        sViewsWithIds.put(R.id.charging_order_tips, 20);
        sViewsWithIds.put(R.id.ll_comment, 21);
        sViewsWithIds.put(R.id.comment_title, 22);
        sViewsWithIds.put(R.id.comment_value, 23);
        sViewsWithIds.put(R.id.arrows_right, 24);
        sViewsWithIds.put(R.id.charging_info, 25);
        sViewsWithIds.put(R.id.charging_info_title, 26);
        sViewsWithIds.put(R.id.charging_info_view, 27);
        sViewsWithIds.put(R.id.order_divider, 28);
        sViewsWithIds.put(R.id.current_vehicle, 29);
        sViewsWithIds.put(R.id.vehicle_title, 30);
        sViewsWithIds.put(R.id.vehicle_value, 31);
        sViewsWithIds.put(R.id.vehicle_arrows_right, 32);
        sViewsWithIds.put(R.id.coupon, 33);
        sViewsWithIds.put(R.id.coupon_title, 34);
        sViewsWithIds.put(R.id.coupon_value, 35);
        sViewsWithIds.put(R.id.ccoupon_arrows_right, 36);
        sViewsWithIds.put(R.id.coupon_sub_title, 37);
        sViewsWithIds.put(R.id.order_divider2, 38);
        sViewsWithIds.put(R.id.charging_total_info_view, 39);
        sViewsWithIds.put(R.id.charging_order_unpaid_banner, 40);
        sViewsWithIds.put(R.id.seat, 41);
        sViewsWithIds.put(R.id.seat_info_title, 42);
        sViewsWithIds.put(R.id.seat_info_view, 43);
        sViewsWithIds.put(R.id.seat_divider, 44);
        sViewsWithIds.put(R.id.seat_total_info_view, 45);
        sViewsWithIds.put(R.id.invoice_info, 46);
        sViewsWithIds.put(R.id.invoice_info_title, 47);
        sViewsWithIds.put(R.id.invoice_info_view, 48);
        sViewsWithIds.put(R.id.power, 49);
        sViewsWithIds.put(R.id.tx_energy, 50);
        sViewsWithIds.put(R.id.order_info, 51);
        sViewsWithIds.put(R.id.order_info_title, 52);
        sViewsWithIds.put(R.id.order_info_view, 53);
        sViewsWithIds.put(R.id.park_info, 54);
        sViewsWithIds.put(R.id.park_lt, 55);
        sViewsWithIds.put(R.id.seat_desc, 56);
        sViewsWithIds.put(R.id.sub_seat_desc, 57);
        sViewsWithIds.put(R.id.billing, 58);
        sViewsWithIds.put(R.id.seat_time_lt, 59);
        sViewsWithIds.put(R.id.seat_time, 60);
        sViewsWithIds.put(R.id.seat_time_desc, 61);
        sViewsWithIds.put(R.id.seat_fee_lt, 62);
        sViewsWithIds.put(R.id.seat_fee, 63);
        sViewsWithIds.put(R.id.seat_fee_desc, 64);
        sViewsWithIds.put(R.id.init, 65);
        sViewsWithIds.put(R.id.seat_init_time, 66);
        sViewsWithIds.put(R.id.seat_init_time_desc, 67);
        sViewsWithIds.put(R.id.pay_price_title, 68);
        sViewsWithIds.put(R.id.pay_price, 69);
        // Slot 70 is the highest index, which is why mapBindings is given a count of 71.
        sViewsWithIds.put(R.id.right_btn, 70);
    }

    /**
     * mapBindings walks every root, fills a 71-entry array and passes the result to the private
     * constructor. roots must hold at least one view, because roots[0] becomes the root.
     */
    public ChargingorderviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must match the class of the view that mapBindings stored at slot n, or
     * construction fails with ClassCastException. A slot whose view was not found stays null and
     * passes through as null.
     */
    private ChargingorderviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 after roots[0] is the number of observable fields this binding tracks. There are
        // none, which is why onFieldChange never has a field to act on.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.nio.pe.lib.widget.core.view.PeOrderBannerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.nio.pe.lib.widget.core.view.PeOrderBannerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.nio.pe.lib.widget.core.view.PeCheckedTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (com.nio.pe.lib.widget.core.view.OrderNotCommentView) bindings[7]
            , (com.nio.pe.lib.widget.core.parkingfee.PeOrderParkingFeeView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.Button) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[44]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.LinearLayout) bindings[59]
            , (com.nio.pe.lib.widget.core.view.PeKeyValueTextView) bindings[45]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.nio.pe.lib.widget.core.view.PeCheckedTextView) bindings[4]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            );
        // Slots 0 to 2 were found through their binding tags. Clearing those tags once mapping is
        // done frees each view's plain tag for other code.
        this.btnPayLt.setTag(null);
        this.seatContaint.setTag(null);
        this.refreshLayout.setTag(null);
        // Records this binding on every root, so the data binding library can find it again from
        // any of them.
        setRootTag(roots);
        // Starts the first pass: it sets the dirty flag and asks for a rebind, which later runs
        // executeBindings.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag this binding uses since it has no variables. The write
     * happens under the lock, so hasPendingBindings and executeBindings see it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the pass is never scheduled while the
        // lock on this is held.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs. The field starts with every bit
     * set, and invalidateAll then sets bit 0.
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
     * This binding has no variables, so nothing is stored. The method reports true for every
     * variableId and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero observable fields there is nothing to re-read on a change, so every notification
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression updates any view here. The pass only clears the flags, after which
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
