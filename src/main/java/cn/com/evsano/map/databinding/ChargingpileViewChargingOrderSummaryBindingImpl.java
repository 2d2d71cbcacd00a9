/*
 * Builds the concrete charging order summary binding. A static table gives each of 85 view ids a
 * slot, and mapBindings fills an 86-slot array from the root's view tree. The private constructor
 * casts each slot to its field type and passes it to the abstract parent in that parent's
 * parameter order. Slot 0 is the RelativeLayout root, kept in mboundView0. A long dirty flag
 * guarded by this object's lock records pending work. The layout has no variables or observed
 * fields, so executeBindings has nothing to write and only resets that flag.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ChargingpileViewChargingOrderSummaryBindingImpl extends ChargingpileViewChargingOrderSummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 85 with no gaps. A new id needs the next free slot, a count one
        // higher in the public constructor, and a cast at the right position in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_notice_action_bar, 1);
        // The id park_containt maps to slot 2, which the constructor hands to the parkContainer
        // field. Field names follow the parent's declarations and need not match the ids.
        sViewsWithIds.put(R.id.park_containt, 2);
        sViewsWithIds.put(R.id.park_info, 3);
        sViewsWithIds.put(R.id.park_fee_status_icon, 4);
        sViewsWithIds.put(R.id.park_fee_status_desc, 5);
        sViewsWithIds.put(R.id.park_v_number, 6);
        sViewsWithIds.put(R.id.park_fee_btn, 7);
        sViewsWithIds.put(R.id.deduct_note_container, 8);
        sViewsWithIds.put(R.id.park_fee_desc, 9);
        sViewsWithIds.put(R.id.more_note, 10);
        sViewsWithIds.put(R.id.park_info_desc, 11);
        sViewsWithIds.put(R.id.rl_order_description, 12);
        sViewsWithIds.put(R.id.charger_inf_container, 13);
        sViewsWithIds.put(R.id.operator_name, 14);
        sViewsWithIds.put(R.id.group_name, 15);
        sViewsWithIds.put(R.id.over_description, 16);
        sViewsWithIds.put(R.id.sgc_charg_veric, 17);
        sViewsWithIds.put(R.id.duration_layout, 18);
        sViewsWithIds.put(R.id.order_divider_2, 19);
        sViewsWithIds.put(R.id.prepaid_layout, 20);
        sViewsWithIds.put(R.id.prepaid_title, 21);
        sViewsWithIds.put(R.id.prepaid_fee, 22);
        sViewsWithIds.put(R.id.consume_power_layout, 23);
        // The paid twin of each row from consume_power_layout (23) to service_fee_value (36) sits
        // exactly 20 slots later: fee_title 24 pairs with fee_paid_title 44, actual_fee 26 with
        // actual_paid_fee 46, and service_fee_value 36 with service_fee_paid_value 56.
        sViewsWithIds.put(R.id.fee_title, 24);
        sViewsWithIds.put(R.id.origin_fee, 25);
        sViewsWithIds.put(R.id.actual_fee, 26);
        sViewsWithIds.put(R.id.consume_power_fee, 27);
        sViewsWithIds.put(R.id.electric_fee_lg, 28);
        sViewsWithIds.put(R.id.electric_fee_title, 29);
        sViewsWithIds.put(R.id.electric_fee_origin_value, 30);
        sViewsWithIds.put(R.id.electric_fee_value, 31);
        sViewsWithIds.put(R.id.electric_fee_line, 32);
        sViewsWithIds.put(R.id.service_fee_lg, 33);
        sViewsWithIds.put(R.id.service_fee_title, 34);
        sViewsWithIds.put(R.id.service_fee_origin_value, 35);
        sViewsWithIds.put(R.id.service_fee_value, 36);
        sViewsWithIds.put(R.id.charging_plie_rights, 37);
        sViewsWithIds.put(R.id.charging_pile_rights_type_select, 38);
        sViewsWithIds.put(R.id.charging_pile_rights_type_select_ensure, 39);
        sViewsWithIds.put(R.id.order_divider_1, 40);
        sViewsWithIds.put(R.id.prepayment_container, 41);
        sViewsWithIds.put(R.id.amount_prepayment, 42);
        sViewsWithIds.put(R.id.consume_paid_power_layout, 43);
        sViewsWithIds.put(R.id.fee_paid_title, 44);
        sViewsWithIds.put(R.id.origin_paid_fee, 45);
        sViewsWithIds.put(R.id.actual_paid_fee, 46);
        sViewsWithIds.put(R.id.consume_power_paid_fee, 47);
        sViewsWithIds.put(R.id.electric_fee_paid_lg, 48);
        sViewsWithIds.put(R.id.electric_fee_paid_title, 49);
        sViewsWithIds.put(R.id.electric_fee_origin_paid_value, 50);
        sViewsWithIds.put(R.id.electric_fee_paid_value, 51);
        sViewsWithIds.put(R.id.electric_fee_paid_line, 52);
        sViewsWithIds.put(R.id.service_fee_paid_lg, 53);
        sViewsWithIds.put(R.id.service_fee_paid_title, 54);
        sViewsWithIds.put(R.id.service_fee_origin_paid_value, 55);
        sViewsWithIds.put(R.id.service_fee_paid_value, 56);
        sViewsWithIds.put(R.id.refund, 57);
        sViewsWithIds.put(R.id.amount_refund, 58);
        sViewsWithIds.put(R.id.amount_refund_status, 59);
        sViewsWithIds.put(R.id.amount_refund_value, 60);
        sViewsWithIds.put(R.id.amount_refund_status_des, 61);
        sViewsWithIds.put(R.id.order_divider_prepayment, 62);
        sViewsWithIds.put(R.id.coupon, 63);
        sViewsWithIds.put(R.id.order_divider_pay_channel, 64);
        sViewsWithIds.put(R.id.pay_channel, 65);
        sViewsWithIds.put(R.id.invoice, 66);
        sViewsWithIds.put(R.id.order_divider, 67);
        sViewsWithIds.put(R.id.charging_plie_bill_select, 68);
        sViewsWithIds.put(R.id.charging_pile_bill_type, 69);
        sViewsWithIds.put(R.id.charging_pile_bill_selector_indicator, 70);
        sViewsWithIds.put(R.id.tv_order_id, 71);
        sViewsWithIds.put(R.id.rewards_group, 72);
        sViewsWithIds.put(R.id.tx_energy, 73);
        sViewsWithIds.put(R.id.tv_order_start_time, 74);
        sViewsWithIds.put(R.id.tv_order_end_time, 75);
        sViewsWithIds.put(R.id.tv_order_duration_time, 76);
        sViewsWithIds.put(R.id.ll_comment_section, 77);
        sViewsWithIds.put(R.id.ll_write_comment, 78);
        sViewsWithIds.put(R.id.tv_view_comment, 79);
        sViewsWithIds.put(R.id.tv_comment_deleted, 80);
        sViewsWithIds.put(R.id.btn_pay_lt, 81);
        sViewsWithIds.put(R.id.pay_price, 82);
        sViewsWithIds.put(R.id.btn_pay, 83);
        sViewsWithIds.put(R.id.calculate, 84);
        sViewsWithIds.put(R.id.npl_loading, 85);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChargingpileViewChargingOrderSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 86 is one more than the highest slot, 85, which leaves slot 0 for the root. A smaller
        // count would make mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    private ChargingpileViewChargingOrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. Casts follow the parent's
        // alphabetical parameter order, not slot order: bindings[26] (actual_fee) comes first, and
        // bindings[1] (top_notice_action_bar) lands in topNoticeActionBar near the end. A wrong
        // slot with a matching type compiles and binds the wrong view, while a mismatched type
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[46]
            , (cn.com.evsano.chargingpile.ui.charging.KeyValueView) bindings[42]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[83]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[47]
            , (cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (cn.com.evsano.chargingpile.ui.charging.KeyValueView) bindings[18]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection) bindings[66]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.ImageView) bindings[10]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[85]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[62]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection) bindings[65]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[72]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[17]
            , (com.nio.pe.niopower.view.NioCheckedTextView) bindings[1]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[73]
            );
        // The root occupies slot 0, which no id in the table claims.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later lookup from the same view finds this
        // instance instead of building another.
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately; any
                // nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a 64-bit update made on another thread
            // is never seen half written.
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
        // With a local field count of 0 no observable is registered, so the switch has no cases.
        // Returning false reports that the change needs no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound from data, so finishing a pass only clears the flag;
            // after that, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
