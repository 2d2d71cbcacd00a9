/*
 * Declares typed references to the views of the charging-order detail layout, plus the binding of
 * one included layout, so callers reach widgets through final fields instead of searching the
 * tree. The constructor only stores what it is handed. The concrete subclass resolves the layout
 * tree into an indexed array and passes each entry in a fixed positional order that must match
 * this parameter list exactly. The static inflate overloads create the layout and its binding
 * together, while bind wraps a tree already inflated from the same layout. Overloads without a
 * component argument forward DataBindingUtil's default component to the overload that takes one.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.charging.KeyValueView;
import cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;
import com.nio.pe.niopower.view.NioCheckedTextView;

public abstract class ChargingorderdetailfragmentBinding extends ViewDataBinding {
  /**
   * Filled from slot 29 of the subclass's resolved array, the view with id actual_fee. Every field
   * here is final and assigned once in the constructor, so a binding never switches to different
   * views later.
   */
  @NonNull
  public final TextView actualFee;

  @NonNull
  public final TextView actualPaidFee;

  @NonNull
  public final KeyValueView amountPrepayment;

  @NonNull
  public final TextView amountRefund;

  @NonNull
  public final TextView amountRefundStatus;

  /**
   * Bound to slot 59, whose id is amount_refund_status_des. The id is shorter than the field name,
   * so search by id when tracing this field back to the layout.
   */
  @NonNull
  public final TextView amountRefundStatusDesc;

  @NonNull
  public final TextView amountRefundValue;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final LinearLayout btnPayLt;

  @NonNull
  public final LinearLayout calculate;

  @NonNull
  public final LinearLayout chargerInfContainer;

  @NonNull
  public final RelativeLayout consumePaidPowerLayout;

  @NonNull
  public final ConstraintLayout consumePowerFee;

  @NonNull
  public final RelativeLayout consumePowerLayout;

  @NonNull
  public final ConstraintLayout consumePowerPaidFee;

  /**
   * Slot 62. Coupon, invoice and payChannel share the selection-capable key/value type, while
   * amountPrepayment, durationLayout and consumePowerItem use the plain KeyValueView.
   */
  @NonNull
  public final KeyValueViewWithSelection coupon;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ConstraintLayout deductNoteContainer;

  @NonNull
  public final KeyValueView durationLayout;

  /**
   * Slot 3, the view with id elec_card_rxpire_soon_desc. The field keeps that spelling, so
   * renaming either side means changing both.
   */
  @NonNull
  public final NioCheckedTextView elecCardRxpireSoonDesc;

  @NonNull
  public final ConstraintLayout electricFeeLg;

  @NonNull
  public final TextView electricFeeOriginPaidValue;

  @NonNull
  public final TextView electricFeeOriginValue;

  @NonNull
  public final ConstraintLayout electricFeePaidLg;

  @NonNull
  public final TextView electricFeePaidTitle;

  @NonNull
  public final TextView electricFeePaidValue;

  @NonNull
  public final TextView electricFeeTitle;

  @NonNull
  public final TextView electricFeeValue;

  @NonNull
  public final TextView feePaidTitle;

  @NonNull
  public final TextView feeTitle;

  /**
   * Bound to slot 17, id group_name. The tv prefix exists only on the field, not on the id.
   */
  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final KeyValueViewWithSelection invoice;

  @NonNull
  public final LinearLayout llCommentSection;

  @NonNull
  public final LinearLayout llWriteComment;

  @NonNull
  public final ImageView moreNote;

  /**
   * Slot 84. A second loading view, loadingView, comes from slot 93, so the two are separate
   * widgets and showing one does not affect the other.
   */
  @NonNull
  public final NioPowerLoadingView nplLoading;

  /**
   * Bound to slot 16, whose id is operator_name rather than tv_operator_name.
   */
  @NonNull
  public final TextView tvOperatorName;

  /**
   * The divider fields are typed as plain View, so only View methods such as visibility changes
   * are reachable without a cast. Their slots are 68, 40, 22, 64 and 61 in declaration order.
   */
  @NonNull
  public final View orderDivider;

  @NonNull
  public final View orderDivider1;

  @NonNull
  public final View orderDivider2;

  @NonNull
  public final View orderDividerPayChannel;

  @NonNull
  public final View orderDividerPrepayment;

  @NonNull
  public final ConstraintLayout orderdetailLayout;

  @NonNull
  public final TextView originFee;

  @NonNull
  public final TextView originPaidFee;

  @NonNull
  public final TextView overDescription;

  /**
   * Slot 4, a card view with id park_containt. The park fields that follow occupy slots 5 to 13 in
   * the order the subclass lists them.
   */
  @NonNull
  public final CardView parkContaint;

  @NonNull
  public final TextView parkFeeBtn;

  @NonNull
  public final TextView parkFeeDesc;

  @NonNull
  public final TextView parkFeeStatusDesc;

  @NonNull
  public final ImageView parkFeeStatusIcon;

  @NonNull
  public final LinearLayout parkInfo;

  @NonNull
  public final HintInfoView parkInfoDesc;

  @NonNull
  public final TextView parkVNumber;

  @NonNull
  public final KeyValueViewWithSelection payChannel;

  @NonNull
  public final ConstraintLayout payChannelInvoiceLayout;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView prepaidFee;

  @NonNull
  public final RelativeLayout prepaidLayout;

  @NonNull
  public final TextView prepaidTitle;

  @NonNull
  public final LinearLayout prepaymentContainer;

  /**
   * Holds a nested binding object from slot 1, not a view. The concrete subclass forwards
   * invalidation, pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final ChargingPileRedPacketPeappBinding chargingPileRedPacket;

  @NonNull
  public final LinearLayout refund;

  @NonNull
  public final CardView rewardsGroup;

  @NonNull
  public final RelativeLayout rlOrderDescription;

  @NonNull
  public final ConstraintLayout serviceFeeLg;

  @NonNull
  public final TextView serviceFeeOriginPaidValue;

  @NonNull
  public final TextView serviceFeeOriginValue;

  @NonNull
  public final ConstraintLayout serviceFeePaidLg;

  @NonNull
  public final TextView serviceFeePaidTitle;

  @NonNull
  public final TextView serviceFeePaidValue;

  @NonNull
  public final TextView serviceFeeTitle;

  @NonNull
  public final TextView serviceFeeValue;

  /**
   * Bound to slot 19, whose id is sgc_charg_veric. The field and the id are spelled differently.
   */
  @NonNull
  public final TextView tvSgcChargeVerify;

  /**
   * Slot 2, the first view entry in the id table after the include in slot 1.
   */
  @NonNull
  public final NioCheckedTextView topNoticeActionBar;

  @NonNull
  public final TextView tvCommentDeleted;

  @NonNull
  public final TextView tvOrderDurationTime;

  @NonNull
  public final TextView tvOrderEndTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStartTime;

  @NonNull
  public final TextView tvViewComment;

  @NonNull
  public final TextView txEnergy;

  /**
   * Bound to slot 21, id unpaid_layout. It is declared among the last fields but sits early in the
   * layout's slot numbering.
   */
  @NonNull
  public final RelativeLayout rlUnpaid;

  /**
   * The fields from here down use fully qualified type names but behave like the fields above.
   * They take slots 85 to 95 in declaration order.
   */
  @NonNull
  public final android.widget.LinearLayout paidLayout;

  @NonNull
  public final android.widget.LinearLayout llAddComment;

  @NonNull
  public final android.widget.LinearLayout llUnpaidPay;

  @NonNull
  public final android.widget.LinearLayout llWhiteListPay;

  @NonNull
  public final android.widget.LinearLayout paidInfoLayout;

  @NonNull
  public final android.widget.LinearLayout rewardLayout;

  @NonNull
  public final android.widget.TextView tvReward;

  @NonNull
  public final cn.com.evsano.chargingpile.ui.charging.KeyValueView consumePowerItem;

  @NonNull
  public final com.nio.lego.widget.core.loading.LgLocalLoading loadingView;

  @NonNull
  public final android.widget.LinearLayout orderExtraLayout;

  @NonNull
  public final android.widget.TextView tvChargingStatus;

  /**
   * The first three arguments go to the superclass: the binding component, the root view and the
   * number of observed local fields. The concrete subclass passes 1 for the count. The remaining
   * parameters receive views by position, so reordering, adding or removing one requires the same
   * change in that subclass's cast list, or views will land in the wrong fields or fail their
   * casts.
   */
  public ChargingorderdetailfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actualFee, TextView actualPaidFee, KeyValueView amountPrepayment, TextView amountRefund,
      TextView amountRefundStatus, TextView amountRefundStatusDesc, TextView amountRefundValue, LinearLayout bottomLayout,
      TextView btnPay, LinearLayout btnPayLt, LinearLayout calculate, LinearLayout chargerInfContainer,
      RelativeLayout consumePaidPowerLayout, ConstraintLayout consumePowerFee, RelativeLayout consumePowerLayout,
      ConstraintLayout consumePowerPaidFee, KeyValueViewWithSelection coupon, ConstraintLayout couponLayout,
      ConstraintLayout deductNoteContainer, KeyValueView durationLayout, NioCheckedTextView elecCardRxpireSoonDesc,
      ConstraintLayout electricFeeLg, TextView electricFeeOriginPaidValue, TextView electricFeeOriginValue,
      ConstraintLayout electricFeePaidLg, TextView electricFeePaidTitle, TextView electricFeePaidValue,
      TextView electricFeeTitle, TextView electricFeeValue, TextView feePaidTitle, TextView feeTitle,
      TextView tvGroupName, KeyValueViewWithSelection invoice, LinearLayout llCommentSection, LinearLayout llWriteComment,
      ImageView moreNote, NioPowerLoadingView nplLoading, TextView tvOperatorName, View orderDivider, View orderDivider1,
      View orderDivider2, View orderDividerPayChannel, View orderDividerPrepayment, ConstraintLayout orderdetailLayout,
      TextView originFee, TextView originPaidFee, TextView overDescription, CardView parkContaint, TextView parkFeeBtn,
      TextView parkFeeDesc, TextView parkFeeStatusDesc, ImageView parkFeeStatusIcon, LinearLayout parkInfo,
      HintInfoView parkInfoDesc, TextView parkVNumber, KeyValueViewWithSelection payChannel,
      ConstraintLayout payChannelInvoiceLayout, TextView payPrice, TextView prepaidFee, RelativeLayout prepaidLayout,
      TextView prepaidTitle, LinearLayout prepaymentContainer, ChargingPileRedPacketPeappBinding chargingPileRedPacket,
      LinearLayout refund, CardView rewardsGroup, RelativeLayout rlOrderDescription, ConstraintLayout serviceFeeLg,
      TextView serviceFeeOriginPaidValue, TextView serviceFeeOriginValue, ConstraintLayout serviceFeePaidLg,
      TextView serviceFeePaidTitle, TextView serviceFeePaidValue, TextView serviceFeeTitle, TextView serviceFeeValue,
      TextView tvSgcChargeVerify, NioCheckedTextView topNoticeActionBar, TextView tvCommentDeleted,
      TextView tvOrderDurationTime, TextView tvOrderEndTime, TextView tvOrderId, TextView tvOrderStartTime,
      TextView tvViewComment, TextView txEnergy, RelativeLayout rlUnpaid, android.widget.LinearLayout paidLayout, android.widget.LinearLayout llAddComment, android.widget.LinearLayout llUnpaidPay, android.widget.LinearLayout llWhiteListPay, android.widget.LinearLayout paidInfoLayout, android.widget.LinearLayout rewardLayout, android.widget.TextView tvReward, cn.com.evsano.chargingpile.ui.charging.KeyValueView consumePowerItem, com.nio.lego.widget.core.loading.LgLocalLoading loadingView, android.widget.LinearLayout orderExtraLayout, android.widget.TextView tvChargingStatus) {
    // Java requires this call first. The superclass keeps the component and root and uses the
    // field count for its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain one-to-one stores: nothing is looked up, cast or checked here, so each field
    // holds exactly what the caller passed.
    this.actualFee = actualFee;
    this.actualPaidFee = actualPaidFee;
    this.amountPrepayment = amountPrepayment;
    this.amountRefund = amountRefund;
    this.amountRefundStatus = amountRefundStatus;
    this.amountRefundStatusDesc = amountRefundStatusDesc;
    this.amountRefundValue = amountRefundValue;
    this.bottomLayout = bottomLayout;
    this.btnPay = btnPay;
    this.btnPayLt = btnPayLt;
    this.calculate = calculate;
    this.chargerInfContainer = chargerInfContainer;
    this.consumePaidPowerLayout = consumePaidPowerLayout;
    this.consumePowerFee = consumePowerFee;
    this.consumePowerLayout = consumePowerLayout;
    this.consumePowerPaidFee = consumePowerPaidFee;
    this.coupon = coupon;
    this.couponLayout = couponLayout;
    this.deductNoteContainer = deductNoteContainer;
    this.durationLayout = durationLayout;
    this.elecCardRxpireSoonDesc = elecCardRxpireSoonDesc;
    this.electricFeeLg = electricFeeLg;
    this.electricFeeOriginPaidValue = electricFeeOriginPaidValue;
    this.electricFeeOriginValue = electricFeeOriginValue;
    this.electricFeePaidLg = electricFeePaidLg;
    this.electricFeePaidTitle = electricFeePaidTitle;
    this.electricFeePaidValue = electricFeePaidValue;
    this.electricFeeTitle = electricFeeTitle;
    this.electricFeeValue = electricFeeValue;
    this.feePaidTitle = feePaidTitle;
    this.feeTitle = feeTitle;
    this.tvGroupName = tvGroupName;
    this.invoice = invoice;
    this.llCommentSection = llCommentSection;
    this.llWriteComment = llWriteComment;
    this.moreNote = moreNote;
    this.nplLoading = nplLoading;
    this.tvOperatorName = tvOperatorName;
    this.orderDivider = orderDivider;
    this.orderDivider1 = orderDivider1;
    this.orderDivider2 = orderDivider2;
    this.orderDividerPayChannel = orderDividerPayChannel;
    this.orderDividerPrepayment = orderDividerPrepayment;
    this.orderdetailLayout = orderdetailLayout;
    this.originFee = originFee;
    this.originPaidFee = originPaidFee;
    this.overDescription = overDescription;
    this.parkContaint = parkContaint;
    this.parkFeeBtn = parkFeeBtn;
    this.parkFeeDesc = parkFeeDesc;
    this.parkFeeStatusDesc = parkFeeStatusDesc;
    this.parkFeeStatusIcon = parkFeeStatusIcon;
    this.parkInfo = parkInfo;
    this.parkInfoDesc = parkInfoDesc;
    this.parkVNumber = parkVNumber;
    this.payChannel = payChannel;
    this.payChannelInvoiceLayout = payChannelInvoiceLayout;
    this.payPrice = payPrice;
    this.prepaidFee = prepaidFee;
    this.prepaidLayout = prepaidLayout;
    this.prepaidTitle = prepaidTitle;
    this.prepaymentContainer = prepaymentContainer;
    // The nested binding is stored like the views. The subclass later links it as a contained
    // binding.
    this.chargingPileRedPacket = chargingPileRedPacket;
    this.refund = refund;
    this.rewardsGroup = rewardsGroup;
    this.rlOrderDescription = rlOrderDescription;
    this.serviceFeeLg = serviceFeeLg;
    this.serviceFeeOriginPaidValue = serviceFeeOriginPaidValue;
    this.serviceFeeOriginValue = serviceFeeOriginValue;
    this.serviceFeePaidLg = serviceFeePaidLg;
    this.serviceFeePaidTitle = serviceFeePaidTitle;
    this.serviceFeePaidValue = serviceFeePaidValue;
    this.serviceFeeTitle = serviceFeeTitle;
    this.serviceFeeValue = serviceFeeValue;
    this.tvSgcChargeVerify = tvSgcChargeVerify;
    this.topNoticeActionBar = topNoticeActionBar;
    this.tvCommentDeleted = tvCommentDeleted;
    this.tvOrderDurationTime = tvOrderDurationTime;
    this.tvOrderEndTime = tvOrderEndTime;
    this.tvOrderId = tvOrderId;
    this.tvOrderStartTime = tvOrderStartTime;
    this.tvViewComment = tvViewComment;
    this.txEnergy = txEnergy;
    // The trailing assignments follow the same positional order as the trailing parameters. For
    // example, tvChargingStatus receives slot 95, the last entry in the id table.
    this.rlUnpaid = rlUnpaid;
    this.paidLayout = paidLayout;
    this.llAddComment = llAddComment;
    this.llUnpaidPay = llUnpaidPay;
    this.llWhiteListPay = llWhiteListPay;
    this.paidInfoLayout = paidInfoLayout;
    this.rewardLayout = rewardLayout;
    this.tvReward = tvReward;
    this.consumePowerItem = consumePowerItem;
    this.loadingView = loadingView;
    this.orderExtraLayout = orderExtraLayout;
    this.tvChargingStatus = tvChargingStatus;
  }

  /**
   * root supplies layout parameters to the new tree and, when attachToRoot is true, becomes its
   * parent.
   */
  @NonNull
  public static ChargingorderdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through untouched, and inflateInternal builds the binding registered
   * for this layout id. The explicit type argument returns that binding as this abstract type.
   */
  @Deprecated
  @NonNull
  public static ChargingorderdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargingorderdetailfragmentBinding>inflateInternal(inflater, R.layout.chargingorderdetailfragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new tree is not attached and receives no container layout
   * parameters.
   */
  @NonNull
  public static ChargingorderdetailfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingorderdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give the single-argument overload its detached behaviour.
    return ViewDataBinding.<ChargingorderdetailfragmentBinding>inflateInternal(inflater, R.layout.chargingorderdetailfragment, null, false, component);
  }

  /**
   * The view must come from this same layout. bind is given the layout id so it can build the
   * matching binding for it.
   */
  public static ChargingorderdetailfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingorderdetailfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind on ViewDataBinding is typed to return the base class, so the result is cast
    // down to this type.
    return (ChargingorderdetailfragmentBinding) bind(component, view, R.layout.chargingorderdetailfragment);
  }
}
