/*
 * Concrete binding for the charging-order detail layout. It resolves the tree into 96 indexed
 * slots, hands those slots to the abstract parent in its fixed order, and coordinates one included
 * red-packet binding. Two static tables, built once, record that slot 1 holds the include under
 * the root in slot 0 and map every other exposed view id to its slot. setVariable stores nothing,
 * so executeBindings only clears this binding's dirty bits and then runs the child's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the child, and a change
 * the child reports for BR.a sets dirty bit 0x1.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.evsano.chargingpile.ui.charging.KeyValueView;
import cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection;
import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;
import com.nio.pe.niopower.view.NioCheckedTextView;

public class ChargingorderdetailfragmentBindingImpl extends ChargingorderdetailfragmentBinding {

    /**
     * Built once in the static initialiser and shared by every instance. It describes which slots
     * hold included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Apart from the root and
     * the include, views without an entry here are not exposed as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0. It is kept privately because the parent class has no
     * field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Pending-change bits, guarded by this object's monitor. Bit 0x1 marks a change reported by
     * the included binding, and bit 0x2 is what invalidateAll sets. Starting at -1 sets every bit
     * until the constructor's invalidateAll call replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // 96 is the slot count, matching the size passed to mapBindings, so valid slots run from 0
        // to 95.
        sIncludes = new ViewDataBinding.IncludedLayouts(96);
        // For the view in slot 0, the include named charging_pile_red_packet_peapp is resolved
        // into slot 1 from that layout. As a result, bindings[1] is a nested binding rather than a
        // view.
        sIncludes.setIncludes(
                0,
                new String[]{"charging_pile_red_packet_peapp"},
                new int[]{1},
                new int[]{R.layout.charging_pile_red_packet_peapp});
        // Slots 2 to 95 follow. Each number here is the index the private constructor casts, so an
        // id entry and its cast must change together. Several ids differ from their field names,
        // such as operator_name for tvOperatorName and unpaid_layout for rlUnpaid.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_notice_action_bar, 2);
        sViewsWithIds.put(R.id.elec_card_rxpire_soon_desc, 3);
        sViewsWithIds.put(R.id.park_containt, 4);
        sViewsWithIds.put(R.id.park_info, 5);
        sViewsWithIds.put(R.id.park_fee_status_icon, 6);
        sViewsWithIds.put(R.id.park_fee_status_desc, 7);
        sViewsWithIds.put(R.id.park_v_number, 8);
        sViewsWithIds.put(R.id.park_fee_btn, 9);
        sViewsWithIds.put(R.id.deduct_note_container, 10);
        sViewsWithIds.put(R.id.park_fee_desc, 11);
        sViewsWithIds.put(R.id.more_note, 12);
        sViewsWithIds.put(R.id.park_info_desc, 13);
        sViewsWithIds.put(R.id.rl_order_description, 14);
        sViewsWithIds.put(R.id.charger_inf_container, 15);
        sViewsWithIds.put(R.id.operator_name, 16);
        sViewsWithIds.put(R.id.group_name, 17);
        sViewsWithIds.put(R.id.over_description, 18);
        sViewsWithIds.put(R.id.sgc_charg_veric, 19);
        sViewsWithIds.put(R.id.duration_layout, 20);
        sViewsWithIds.put(R.id.unpaid_layout, 21);
        sViewsWithIds.put(R.id.order_divider_2, 22);
        sViewsWithIds.put(R.id.prepaid_layout, 23);
        sViewsWithIds.put(R.id.prepaid_title, 24);
        sViewsWithIds.put(R.id.prepaid_fee, 25);
        sViewsWithIds.put(R.id.consume_power_layout, 26);
        sViewsWithIds.put(R.id.fee_title, 27);
        sViewsWithIds.put(R.id.origin_fee, 28);
        sViewsWithIds.put(R.id.actual_fee, 29);
        sViewsWithIds.put(R.id.consume_power_fee, 30);
        sViewsWithIds.put(R.id.electric_fee_lg, 31);
        sViewsWithIds.put(R.id.electric_fee_title, 32);
        sViewsWithIds.put(R.id.electric_fee_origin_value, 33);
        sViewsWithIds.put(R.id.electric_fee_value, 34);
        sViewsWithIds.put(R.id.service_fee_lg, 35);
        sViewsWithIds.put(R.id.service_fee_title, 36);
        sViewsWithIds.put(R.id.service_fee_origin_value, 37);
        sViewsWithIds.put(R.id.service_fee_value, 38);
        sViewsWithIds.put(R.id.prepayment_container, 39);
        sViewsWithIds.put(R.id.order_divider_1, 40);
        sViewsWithIds.put(R.id.amount_prepayment, 41);
        sViewsWithIds.put(R.id.consume_paid_power_layout, 42);
        sViewsWithIds.put(R.id.fee_paid_title, 43);
        sViewsWithIds.put(R.id.origin_paid_fee, 44);
        sViewsWithIds.put(R.id.actual_paid_fee, 45);
        sViewsWithIds.put(R.id.consume_power_paid_fee, 46);
        sViewsWithIds.put(R.id.electric_fee_paid_lg, 47);
        sViewsWithIds.put(R.id.electric_fee_paid_title, 48);
        sViewsWithIds.put(R.id.electric_fee_origin_paid_value, 49);
        sViewsWithIds.put(R.id.electric_fee_paid_value, 50);
        sViewsWithIds.put(R.id.service_fee_paid_lg, 51);
        sViewsWithIds.put(R.id.service_fee_paid_title, 52);
        sViewsWithIds.put(R.id.service_fee_origin_paid_value, 53);
        sViewsWithIds.put(R.id.service_fee_paid_value, 54);
        sViewsWithIds.put(R.id.refund, 55);
        sViewsWithIds.put(R.id.amount_refund, 56);
        sViewsWithIds.put(R.id.amount_refund_status, 57);
        sViewsWithIds.put(R.id.amount_refund_value, 58);
        sViewsWithIds.put(R.id.amount_refund_status_des, 59);
        sViewsWithIds.put(R.id.coupon_layout, 60);
        sViewsWithIds.put(R.id.order_divider_prepayment, 61);
        sViewsWithIds.put(R.id.coupon, 62);
        sViewsWithIds.put(R.id.pay_channel_invoice_layout, 63);
        sViewsWithIds.put(R.id.order_divider_pay_channel, 64);
        sViewsWithIds.put(R.id.pay_channel, 65);
        sViewsWithIds.put(R.id.invoice, 66);
        sViewsWithIds.put(R.id.orderdetail_layout, 67);
        sViewsWithIds.put(R.id.order_divider, 68);
        sViewsWithIds.put(R.id.rewards_group, 69);
        sViewsWithIds.put(R.id.tx_energy, 70);
        sViewsWithIds.put(R.id.tv_order_id, 71);
        sViewsWithIds.put(R.id.tv_order_start_time, 72);
        sViewsWithIds.put(R.id.tv_order_end_time, 73);
        sViewsWithIds.put(R.id.tv_order_duration_time, 74);
        sViewsWithIds.put(R.id.bottom_layout, 75);
        sViewsWithIds.put(R.id.ll_comment_section, 76);
        sViewsWithIds.put(R.id.ll_write_comment, 77);
        sViewsWithIds.put(R.id.tv_view_comment, 78);
        sViewsWithIds.put(R.id.tv_comment_deleted, 79);
        sViewsWithIds.put(R.id.btn_pay_lt, 80);
        sViewsWithIds.put(R.id.pay_price, 81);
        sViewsWithIds.put(R.id.btn_pay, 82);
        sViewsWithIds.put(R.id.calculate, 83);
        sViewsWithIds.put(R.id.npl_loading, 84);
        // These entries use the fully qualified R class, which is the same class as the imported
        // R, so the qualification changes nothing.
        sViewsWithIds.put(cn.com.evsano.map.R.id.paid_layout, 85);
        sViewsWithIds.put(cn.com.evsano.map.R.id.ll_add_comment, 86);
        sViewsWithIds.put(cn.com.evsano.map.R.id.ll_unpaid_pay, 87);
        sViewsWithIds.put(cn.com.evsano.map.R.id.ll_white_list_pay, 88);
        sViewsWithIds.put(cn.com.evsano.map.R.id.paid_info_layout, 89);
        sViewsWithIds.put(cn.com.evsano.map.R.id.reward_layout, 90);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_reward, 91);
        sViewsWithIds.put(cn.com.evsano.map.R.id.consume_power_item, 92);
        sViewsWithIds.put(cn.com.evsano.map.R.id.loading_view, 93);
        sViewsWithIds.put(cn.com.evsano.map.R.id.order_extra_layout, 94);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_charging_status, 95);
    }

    /**
     * mapBindings walks the root's tree once and fills a 96-slot array with the root, the included
     * binding and each view listed in sViewsWithIds. The private constructor then unpacks that
     * array.
     */
    public ChargingorderdetailfragmentBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array and passes one local field, numbered 0, which onFieldChange
     * associates with the included binding.
     */
    private ChargingorderdetailfragmentBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast uses the slot assigned in sViewsWithIds and must line up with the parent's
        // parameter order. For example, the first view argument, actualFee, is slot 29, whose id
        // is actual_fee, and the red-packet argument is slot 1.
        super(
                bindingComponent,
                root,
                1,
                (TextView) bindings[29],
                (TextView) bindings[45],
                (KeyValueView) bindings[41],
                (TextView) bindings[56],
                (TextView) bindings[57],
                (TextView) bindings[59],
                (TextView) bindings[58],
                (LinearLayout) bindings[75],
                (TextView) bindings[82],
                (LinearLayout) bindings[80],
                (LinearLayout) bindings[83],
                (LinearLayout) bindings[15],
                (RelativeLayout) bindings[42],
                (ConstraintLayout) bindings[30],
                (RelativeLayout) bindings[26],
                (ConstraintLayout) bindings[46],
                (KeyValueViewWithSelection) bindings[62],
                (ConstraintLayout) bindings[60],
                (ConstraintLayout) bindings[10],
                (KeyValueView) bindings[20],
                (NioCheckedTextView) bindings[3],
                (ConstraintLayout) bindings[31],
                (TextView) bindings[49],
                (TextView) bindings[33],
                (ConstraintLayout) bindings[47],
                (TextView) bindings[48],
                (TextView) bindings[50],
                (TextView) bindings[32],
                (TextView) bindings[34],
                (TextView) bindings[43],
                (TextView) bindings[27],
                (TextView) bindings[17],
                (KeyValueViewWithSelection) bindings[66],
                (LinearLayout) bindings[76],
                (LinearLayout) bindings[77],
                (ImageView) bindings[12],
                (NioPowerLoadingView) bindings[84],
                (TextView) bindings[16],
                (View) bindings[68],
                (View) bindings[40],
                (View) bindings[22],
                (View) bindings[64],
                (View) bindings[61],
                (ConstraintLayout) bindings[67],
                (TextView) bindings[28],
                (TextView) bindings[44],
                (TextView) bindings[18],
                (CardView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[7],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5],
                (HintInfoView) bindings[13],
                (TextView) bindings[8],
                (KeyValueViewWithSelection) bindings[65],
                (ConstraintLayout) bindings[63],
                (TextView) bindings[81],
                (TextView) bindings[25],
                (RelativeLayout) bindings[23],
                (TextView) bindings[24],
                (LinearLayout) bindings[39],
                (ChargingPileRedPacketPeappBinding) bindings[1],
                (LinearLayout) bindings[55],
                (CardView) bindings[69],
                (RelativeLayout) bindings[14],
                (ConstraintLayout) bindings[35],
                (TextView) bindings[53],
                (TextView) bindings[37],
                (ConstraintLayout) bindings[51],
                (TextView) bindings[52],
                (TextView) bindings[54],
                (TextView) bindings[36],
                (TextView) bindings[38],
                (TextView) bindings[19],
                (NioCheckedTextView) bindings[2],
                (TextView) bindings[79],
                (TextView) bindings[74],
                (TextView) bindings[73],
                (TextView) bindings[71],
                (TextView) bindings[72],
                (TextView) bindings[78],
                (TextView) bindings[70],
                (RelativeLayout) bindings[21], (android.widget.LinearLayout) bindings[85], (android.widget.LinearLayout) bindings[86], (android.widget.LinearLayout) bindings[87], (android.widget.LinearLayout) bindings[88], (android.widget.LinearLayout) bindings[89], (android.widget.LinearLayout) bindings[90], (android.widget.TextView) bindings[91], (cn.com.evsano.chargingpile.ui.charging.KeyValueView) bindings[92], (com.nio.lego.widget.core.loading.LgLocalLoading) bindings[93], (android.widget.LinearLayout) bindings[94], (android.widget.TextView) bindings[95]);
        // Clears any tag the inflated root carried. setRootTag below then stores this binding on
        // the root, so DataBindingUtil.getBinding can find it later.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so rebind requests the child raises are passed
        // up to this binding.
        setContainedBinding(this.chargingPileRedPacket);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass; it runs last, after every
        // field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.chargingPileRedPacket.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.chargingPileRedPacket.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.chargingPileRedPacket);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.chargingPileRedPacket.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChargingPileRedPacket((ChargingPileRedPacketPeappBinding) object, fieldId);
    }

    /**
     * Sets bit 0x1 and returns true only when the child reports BR.a; any other field id leaves
     * the flags unchanged and returns false.
     */
    private boolean onChangeChargingPileRedPacket(ChargingPileRedPacketPeappBinding ChargingPileRedPacket, int fieldId) {
        if (fieldId == BR.a) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
