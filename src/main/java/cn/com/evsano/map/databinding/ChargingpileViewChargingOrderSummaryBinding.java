/*
 * Declares the typed view references for the charging order summary layout and the static entry
 * points that return them. Each inflate overload ends in inflateInternal, and each bind overload
 * ends in the base bind call, both with this layout's resource id. The shorter forms fill in
 * DataBindingUtil's default component. The result is cast to this abstract type, so whatever the
 * binding lookup returns for this layout must be a subclass of it. The constructor only stores the
 * views it is given, and the subclass that calls it maps layout ids to views.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ChargingpileViewChargingOrderSummaryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView actualFee;

    @NonNull
    public final android.widget.TextView actualPaidFee;

    /**
     * Typed as KeyValueView, as is durationLayout, so callers work through that class's own
     * methods rather than the TextView methods used by the plain fee fields.
     */
    @NonNull
    public final cn.com.evsano.chargingpile.ui.charging.KeyValueView amountPrepayment;

    @NonNull
    public final android.widget.TextView amountRefund;

    @NonNull
    public final android.widget.TextView amountRefundStatus;

    @NonNull
    public final android.widget.TextView amountRefundStatusDes;

    @NonNull
    public final android.widget.TextView amountRefundValue;

    @NonNull
    public final android.widget.TextView btnPay;

    /**
     * Kept as its own LinearLayout field beside btnPay and payPrice, both of which are plain
     * TextViews rather than a Button. Each is a separate view, so setting visibility or a listener
     * on one does not touch the others.
     */
    @NonNull
    public final android.widget.LinearLayout btnPayLt;

    @NonNull
    public final android.widget.LinearLayout calculate;

    @NonNull
    public final android.widget.LinearLayout chargerInfContainer;

    @NonNull
    public final android.widget.ImageView chargingPileBillSelectorIndicator;

    @NonNull
    public final android.widget.TextView chargingPileBillType;

    @NonNull
    public final android.widget.TextView chargingPileRightsTypeSelect;

    @NonNull
    public final android.widget.TextView chargingPileRightsTypeSelectEnsure;

    @NonNull
    public final android.widget.RelativeLayout chargingPlieBillSelect;

    @NonNull
    public final android.widget.RelativeLayout chargingPlieRights;

    @NonNull
    public final android.widget.RelativeLayout consumePaidPowerLayout;

    @NonNull
    public final android.widget.RelativeLayout consumePowerFee;

    @NonNull
    public final android.widget.RelativeLayout consumePowerLayout;

    @NonNull
    public final android.widget.RelativeLayout consumePowerPaidFee;

    /**
     * One of three KeyValueViewWithSelection fields, together with invoice and payChannel.
     * amountPrepayment and durationLayout use the plain KeyValueView type instead, so code that
     * treats these rows alike must allow for the two types.
     */
    @NonNull
    public final cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection coupon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout deductNoteContainer;

    @NonNull
    public final cn.com.evsano.chargingpile.ui.charging.KeyValueView durationLayout;

    @NonNull
    public final android.widget.LinearLayout electricFeeLg;

    @NonNull
    public final android.widget.LinearLayout electricFeeLine;

    /**
     * Each field with Paid in its name has an unsuffixed twin, for example electricFeeOriginValue
     * for this one. The twins are distinct views, so writing a value to one set of fee rows leaves
     * the other set unchanged.
     */
    @NonNull
    public final android.widget.TextView electricFeeOriginPaidValue;

    @NonNull
    public final android.widget.TextView electricFeeOriginValue;

    @NonNull
    public final android.widget.LinearLayout electricFeePaidLg;

    @NonNull
    public final android.widget.LinearLayout electricFeePaidLine;

    @NonNull
    public final android.widget.TextView electricFeePaidTitle;

    @NonNull
    public final android.widget.TextView electricFeePaidValue;

    @NonNull
    public final android.widget.TextView electricFeeTitle;

    @NonNull
    public final android.widget.TextView electricFeeValue;

    @NonNull
    public final android.widget.TextView feePaidTitle;

    @NonNull
    public final android.widget.TextView feeTitle;

    @NonNull
    public final android.widget.TextView groupName;

    @NonNull
    public final cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection invoice;

    /**
     * llCommentSection, llWriteComment, tvViewComment and tvCommentDeleted are four independent
     * views. This binding sets none of them, so any rule about which is shown at once must be kept
     * by the calling code.
     */
    @NonNull
    public final android.widget.LinearLayout llCommentSection;

    @NonNull
    public final android.widget.LinearLayout llWriteComment;

    @NonNull
    public final android.widget.ImageView moreNote;

    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView nplLoading;

    @NonNull
    public final android.widget.TextView operatorName;

    /**
     * Declared only as View, as are the other four divider fields, so only View members such as
     * visibility can be reached without a cast.
     */
    @NonNull
    public final android.view.View orderDivider;

    @NonNull
    public final android.view.View orderDivider1;

    @NonNull
    public final android.view.View orderDivider2;

    @NonNull
    public final android.view.View orderDividerPayChannel;

    @NonNull
    public final android.view.View orderDividerPrepayment;

    @NonNull
    public final android.widget.TextView originFee;

    @NonNull
    public final android.widget.TextView originPaidFee;

    @NonNull
    public final android.widget.TextView overDescription;

    /**
     * Typed as CardView, as is rewardsGroup, so card-specific settings such as corner radius and
     * elevation can be called directly.
     */
    @NonNull
    public final androidx.cardview.widget.CardView parkContainer;

    @NonNull
    public final android.widget.TextView parkFeeBtn;

    @NonNull
    public final android.widget.TextView parkFeeDesc;

    @NonNull
    public final android.widget.TextView parkFeeStatusDesc;

    @NonNull
    public final android.widget.ImageView parkFeeStatusIcon;

    @NonNull
    public final android.widget.LinearLayout parkInfo;

    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView parkInfoDesc;

    @NonNull
    public final android.widget.TextView parkVNumber;

    @NonNull
    public final cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection payChannel;

    @NonNull
    public final android.widget.TextView payPrice;

    @NonNull
    public final android.widget.TextView prepaidFee;

    @NonNull
    public final android.widget.RelativeLayout prepaidLayout;

    @NonNull
    public final android.widget.TextView prepaidTitle;

    @NonNull
    public final android.widget.LinearLayout prepaymentContainer;

    /**
     * A LinearLayout container; the refund amounts and status texts live in the separate
     * amountRefund fields.
     */
    @NonNull
    public final android.widget.LinearLayout refund;

    @NonNull
    public final androidx.cardview.widget.CardView rewardsGroup;

    @NonNull
    public final android.widget.RelativeLayout rlOrderDescription;

    @NonNull
    public final android.widget.LinearLayout serviceFeeLg;

    @NonNull
    public final android.widget.TextView serviceFeeOriginPaidValue;

    @NonNull
    public final android.widget.TextView serviceFeeOriginValue;

    @NonNull
    public final android.widget.LinearLayout serviceFeePaidLg;

    @NonNull
    public final android.widget.TextView serviceFeePaidTitle;

    @NonNull
    public final android.widget.TextView serviceFeePaidValue;

    @NonNull
    public final android.widget.TextView serviceFeeTitle;

    @NonNull
    public final android.widget.TextView serviceFeeValue;

    @NonNull
    public final android.widget.TextView sgcChargVeric;

    /**
     * The only field of this checked text view type. The subclass fills it from slot 1, the first
     * id in its table.
     */
    @NonNull
    public final com.nio.pe.niopower.view.NioCheckedTextView topNoticeActionBar;

    @NonNull
    public final android.widget.TextView tvCommentDeleted;

    @NonNull
    public final android.widget.TextView tvOrderDurationTime;

    @NonNull
    public final android.widget.TextView tvOrderEndTime;

    @NonNull
    public final android.widget.TextView tvOrderId;

    @NonNull
    public final android.widget.TextView tvOrderStartTime;

    @NonNull
    public final android.widget.TextView tvViewComment;

    @NonNull
    public final android.widget.TextView txEnergy;

    /**
     * Stores each argument into the field of the same name and does nothing else: no lookup, no
     * cast and no null check. Parameters follow field order, which is alphabetical from actualFee
     * to txEnergy, and the subclass's super call must list its views in exactly this order. Many
     * neighbours share a type, such as the long run of TextView fee values, so a swapped pair
     * still compiles and shows up only as text landing in the wrong view.
     */
    public ChargingpileViewChargingOrderSummaryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView actualFee
        , android.widget.TextView actualPaidFee
        , cn.com.evsano.chargingpile.ui.charging.KeyValueView amountPrepayment
        , android.widget.TextView amountRefund
        , android.widget.TextView amountRefundStatus
        , android.widget.TextView amountRefundStatusDes
        , android.widget.TextView amountRefundValue
        , android.widget.TextView btnPay
        , android.widget.LinearLayout btnPayLt
        , android.widget.LinearLayout calculate
        , android.widget.LinearLayout chargerInfContainer
        , android.widget.ImageView chargingPileBillSelectorIndicator
        , android.widget.TextView chargingPileBillType
        , android.widget.TextView chargingPileRightsTypeSelect
        , android.widget.TextView chargingPileRightsTypeSelectEnsure
        , android.widget.RelativeLayout chargingPlieBillSelect
        , android.widget.RelativeLayout chargingPlieRights
        , android.widget.RelativeLayout consumePaidPowerLayout
        , android.widget.RelativeLayout consumePowerFee
        , android.widget.RelativeLayout consumePowerLayout
        , android.widget.RelativeLayout consumePowerPaidFee
        , cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection coupon
        , androidx.constraintlayout.widget.ConstraintLayout deductNoteContainer
        , cn.com.evsano.chargingpile.ui.charging.KeyValueView durationLayout
        , android.widget.LinearLayout electricFeeLg
        , android.widget.LinearLayout electricFeeLine
        , android.widget.TextView electricFeeOriginPaidValue
        , android.widget.TextView electricFeeOriginValue
        , android.widget.LinearLayout electricFeePaidLg
        , android.widget.LinearLayout electricFeePaidLine
        , android.widget.TextView electricFeePaidTitle
        , android.widget.TextView electricFeePaidValue
        , android.widget.TextView electricFeeTitle
        , android.widget.TextView electricFeeValue
        , android.widget.TextView feePaidTitle
        , android.widget.TextView feeTitle
        , android.widget.TextView groupName
        , cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection invoice
        , android.widget.LinearLayout llCommentSection
        , android.widget.LinearLayout llWriteComment
        , android.widget.ImageView moreNote
        , com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView nplLoading
        , android.widget.TextView operatorName
        , android.view.View orderDivider
        , android.view.View orderDivider1
        , android.view.View orderDivider2
        , android.view.View orderDividerPayChannel
        , android.view.View orderDividerPrepayment
        , android.widget.TextView originFee
        , android.widget.TextView originPaidFee
        , android.widget.TextView overDescription
        , androidx.cardview.widget.CardView parkContainer
        , android.widget.TextView parkFeeBtn
        , android.widget.TextView parkFeeDesc
        , android.widget.TextView parkFeeStatusDesc
        , android.widget.ImageView parkFeeStatusIcon
        , android.widget.LinearLayout parkInfo
        , com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView parkInfoDesc
        , android.widget.TextView parkVNumber
        , cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection payChannel
        , android.widget.TextView payPrice
        , android.widget.TextView prepaidFee
        , android.widget.RelativeLayout prepaidLayout
        , android.widget.TextView prepaidTitle
        , android.widget.LinearLayout prepaymentContainer
        , android.widget.LinearLayout refund
        , androidx.cardview.widget.CardView rewardsGroup
        , android.widget.RelativeLayout rlOrderDescription
        , android.widget.LinearLayout serviceFeeLg
        , android.widget.TextView serviceFeeOriginPaidValue
        , android.widget.TextView serviceFeeOriginValue
        , android.widget.LinearLayout serviceFeePaidLg
        , android.widget.TextView serviceFeePaidTitle
        , android.widget.TextView serviceFeePaidValue
        , android.widget.TextView serviceFeeTitle
        , android.widget.TextView serviceFeeValue
        , android.widget.TextView sgcChargVeric
        , com.nio.pe.niopower.view.NioCheckedTextView topNoticeActionBar
        , android.widget.TextView tvCommentDeleted
        , android.widget.TextView tvOrderDurationTime
        , android.widget.TextView tvOrderEndTime
        , android.widget.TextView tvOrderId
        , android.widget.TextView tvOrderStartTime
        , android.widget.TextView tvViewComment
        , android.widget.TextView txEnergy
    ) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
        // fields. The concrete subclass passes 0 because this layout observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.actualFee = actualFee;
        this.actualPaidFee = actualPaidFee;
        this.amountPrepayment = amountPrepayment;
        this.amountRefund = amountRefund;
        this.amountRefundStatus = amountRefundStatus;
        this.amountRefundStatusDes = amountRefundStatusDes;
        this.amountRefundValue = amountRefundValue;
        this.btnPay = btnPay;
        this.btnPayLt = btnPayLt;
        this.calculate = calculate;
        this.chargerInfContainer = chargerInfContainer;
        this.chargingPileBillSelectorIndicator = chargingPileBillSelectorIndicator;
        this.chargingPileBillType = chargingPileBillType;
        this.chargingPileRightsTypeSelect = chargingPileRightsTypeSelect;
        this.chargingPileRightsTypeSelectEnsure = chargingPileRightsTypeSelectEnsure;
        this.chargingPlieBillSelect = chargingPlieBillSelect;
        this.chargingPlieRights = chargingPlieRights;
        this.consumePaidPowerLayout = consumePaidPowerLayout;
        this.consumePowerFee = consumePowerFee;
        this.consumePowerLayout = consumePowerLayout;
        this.consumePowerPaidFee = consumePowerPaidFee;
        this.coupon = coupon;
        this.deductNoteContainer = deductNoteContainer;
        this.durationLayout = durationLayout;
        this.electricFeeLg = electricFeeLg;
        this.electricFeeLine = electricFeeLine;
        this.electricFeeOriginPaidValue = electricFeeOriginPaidValue;
        this.electricFeeOriginValue = electricFeeOriginValue;
        this.electricFeePaidLg = electricFeePaidLg;
        this.electricFeePaidLine = electricFeePaidLine;
        this.electricFeePaidTitle = electricFeePaidTitle;
        this.electricFeePaidValue = electricFeePaidValue;
        this.electricFeeTitle = electricFeeTitle;
        this.electricFeeValue = electricFeeValue;
        this.feePaidTitle = feePaidTitle;
        this.feeTitle = feeTitle;
        this.groupName = groupName;
        this.invoice = invoice;
        this.llCommentSection = llCommentSection;
        this.llWriteComment = llWriteComment;
        this.moreNote = moreNote;
        this.nplLoading = nplLoading;
        this.operatorName = operatorName;
        this.orderDivider = orderDivider;
        this.orderDivider1 = orderDivider1;
        this.orderDivider2 = orderDivider2;
        this.orderDividerPayChannel = orderDividerPayChannel;
        this.orderDividerPrepayment = orderDividerPrepayment;
        this.originFee = originFee;
        this.originPaidFee = originPaidFee;
        this.overDescription = overDescription;
        this.parkContainer = parkContainer;
        this.parkFeeBtn = parkFeeBtn;
        this.parkFeeDesc = parkFeeDesc;
        this.parkFeeStatusDesc = parkFeeStatusDesc;
        this.parkFeeStatusIcon = parkFeeStatusIcon;
        this.parkInfo = parkInfo;
        this.parkInfoDesc = parkInfoDesc;
        this.parkVNumber = parkVNumber;
        this.payChannel = payChannel;
        this.payPrice = payPrice;
        this.prepaidFee = prepaidFee;
        this.prepaidLayout = prepaidLayout;
        this.prepaidTitle = prepaidTitle;
        this.prepaymentContainer = prepaymentContainer;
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
        this.sgcChargVeric = sgcChargVeric;
        this.topNoticeActionBar = topNoticeActionBar;
        this.tvCommentDeleted = tvCommentDeleted;
        this.tvOrderDurationTime = tvOrderDurationTime;
        this.tvOrderEndTime = tvOrderEndTime;
        this.tvOrderId = tvOrderId;
        this.tvOrderStartTime = tvOrderStartTime;
        this.tvViewComment = tvViewComment;
        this.txEnergy = txEnergy;
    }

    /**
     * Inflates with no parent and no attach and uses the default binding component. The caller
     * must add the returned root view to a container itself.
     */
    @NonNull
    public static ChargingpileViewChargingOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default component. When root is true and parent is non-null, the inflated view is
     * attached to parent at once; with a null parent, LayoutInflater ignores the attach flag.
     */
    @NonNull
    public static ChargingpileViewChargingOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean root) {
        return inflate(inflater, parent, root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass a component themselves; the component is typed as Object rather
     * than DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ChargingpileViewChargingOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and false mean the view is attached nowhere. The cast relies on the layout
        // id resolving to a binding of this type.
        return (ChargingpileViewChargingOrderSummaryBinding)inflateInternal(inflater, R.layout.chargingpile_view_charging_order_summary, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ChargingpileViewChargingOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Same as the overload above except that parent and the attach flag are passed through.
        // Every inflate path uses the same layout resource id.
        return (ChargingpileViewChargingOrderSummaryBinding)inflateInternal(inflater, R.layout.chargingpile_view_charging_order_summary, parent, attachToParent, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static ChargingpileViewChargingOrderSummaryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingpileViewChargingOrderSummaryBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of this layout, because the result of the base bind call for
        // this layout id is cast to this type.
        return (ChargingpileViewChargingOrderSummaryBinding)bind(bindingComponent, view, R.layout.chargingpile_view_charging_order_summary);
    }
}
