/*
 * Holds one charging order as Gson decodes it from server JSON, with each field bound to the key
 * named in its @SerializedName. It implements Serializable so a whole order can be passed between
 * Android components. The status strings in mStatus, mPayStatus and include_seat_fee_pay_status
 * are compared with fixed values to answer questions such as finished, charging, paid or unpaid.
 * Time values arrive as seconds, and the TimeUnit overloads convert them on request. Most
 * accessors only read fields; getWorkState is the exception, because it caches a SpotWorkState
 * derived from mStatus on first use.
 */
package cn.com.evsano.chargingpile.data.model;

import android.text.TextUtils;

import cn.com.evsano.chargingmap.data.PrepaymentData;
import cn.com.evsano.chargingpile.utils.ResourceCheckUtil;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo;
import com.nio.pe.niopower.coremodel.invoice.InvoiceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class ChargingOrder implements Serializable {

    /**
     * CHARGING, EXCEPT_END and FINISHED are matched against mStatus by hasSpot, isEnd and
     * isFinished, and each comparison is exact and case-sensitive.
     */
    public static final String CHARGING = "charging";
    public static final String EXCEPT_END = "except_end";
    public static final String FINISHED = "finished";
    public static final String CANCELED = "canceled";
    public static final String UNFINISHED = "unfinished";
    /**
     * PAID is matched against mPayStatus in isAutoNsFailed, while isPaid, isUnpaid and isAllPaid
     * compare with literals of the same spelling.
     */
    public static final String PAID = "paid";
    public static final String UNPAID = "unpaid";
    public static final String CREATED = "created";

    @SerializedName("order_id")
    public String mOrderId;

    /**
     * Boxed and nullable, so it stays null when the key is absent instead of defaulting to false.
     */
    @Nullable
    @SerializedName("is_need_query_banner")
    public Boolean isNeedQueryBanner;

    /**
     * Read by isPrepaymentType, which is true only for 1, and by isWhiteList, which is true only
     * for 2; null or any other value makes both false.
     */
    @SerializedName("pay_sequence")
    public Integer paySequence;

    @SerializedName("cash_pay_info")
    public CashPayInfo cashPayInfo;

    @SerializedName("spot_name")
    private String mSpotName;

    @SerializedName("spot_id")
    private String mSpotId;

    @SerializedName("spot")
    private ChargingPileInfo.Spot mSpot;

    @SerializedName("seat_fee")
    @Nullable
    public SeatFee seatFee;
    /**
     * Stored in seconds, since getCreateTime(TimeUnit) converts from TimeUnit.SECONDS; mStartTime
     * and mEndTime are treated the same way by their overloads.
     */
    @SerializedName("create_time")
    private long mCreateTime;

    @SerializedName("start_time")
    private long mStartTime;

    @SerializedName("end_time")
    private long mEndTime;

    @SerializedName("fee_desc")
    private String mFeeDesc;

    @SerializedName("status")
    public String mStatus;

    /**
     * Gson builds this class through its default constructor, so this initial title remains when
     * the key is absent, and getStatusTitle returns it. An explicit JSON null replaces it with
     * null, and the same holds for the other fields given initial values.
     */
    @SerializedName("order_title")
    @Nullable
    public String order_title = "充电完成";//小标题
    @SerializedName("big_customer_info")
    public BigCustomerInfo bigCustomerInfo;
    @SerializedName("vehicle_id")
    private String mVehicleId;

    /**
     * The value -1 marks an unknown duration, which getChargeDuration(TimeUnit) passes back
     * unconverted.
     */
    @SerializedName("charge_duration")
    private long mChargeDuration = -1;

    @SerializedName("consume_power")
    private float mConsumePower;

    @SerializedName("display_consume_power")
    private String mDisplayConsumePower;

    @SerializedName(value = "group_name")
    public String mGroupName = "";

    @SerializedName("operator_id")
    public String mOperatorId = "";

    @SerializedName("connector_id")
    public String mConnectorId;

    public SpotWorkState mSpotWorkState;

    @SerializedName(value = "actual_price")
    public String mActualPrice = "";

    @SerializedName("operator_name")
    public String mOperatorName = "";

    @SerializedName(value = "pay_status")
    public String mPayStatus = "";
    @SerializedName(value = "pay_status_desc")
    public String mPayStatusDesc = "";

    @SerializedName(value = "original_price")
    public String mOriginalPrice = "";

    @SerializedName(value = "electricity_price")
    public String mElectricityPrice = "";
    @SerializedName(value = "original_electricity_price")
    public String mOriginalElectricityPrice = "";

    @SerializedName(value = "service_price")
    public String mServicePrice = "";
    @SerializedName(value = "original_service_price")
    public String mOriginalServicePrice = "";

    /**
     * Holds comma-separated integer codes that getPayType splits and parses.
     */
    @SerializedName(value = "pay_type")
    public String mPayType = "";

    @SerializedName(value = "group_id")
    public String mGroupId = "";

    @SerializedName("pay_options")
    public ArrayList<PowerSwapOrderDetail.PayOption> payOptionList;
    @SerializedName("price_type")
    public String price_type = "";

    @SerializedName("parking_fee_deduct_result_info")
    public ParkingFeeDeductOrderInfo parkingFeeDeductOrderInfo;
    @SerializedName("order_client")
    public String order_client;

    @SerializedName(value = "activities")
    public List<com.nio.pe.niopower.coremodel.ChargingPileActivityModel> activities;

    @SerializedName("prepayment")
    public PrepaymentData prepayment;

    @SerializedName("is_comment_deleted")
    private Boolean isCommentDeleted;
    @SerializedName("has_comment")
    private Boolean hasComment;
    @SerializedName("invoice_type")
    private InvoiceType invoiceType;
    @SerializedName("is_invoice_needed")
    private Boolean isInvoiceNeeded;
    @SerializedName("is_invoice_requested")
    private Boolean isInvoiceRequested;

    @Nullable
    @SerializedName("invoice_link")
    private String invoiceLink;

    @SerializedName(value = "operation_info")
    public OperationInfo operationInfo;

    @SerializedName(value = "coupon_info")
    public CouponInfo couponInfo;

    @SerializedName(value = "is_comment_valid")
    public boolean is_comment_valid = false;

    @SerializedName("auto_nsPaid")
    public Boolean autoNsPaid;
    @SerializedName("rights_type")
    public String mRightsType;

    @SerializedName("coupon_available")
    public Boolean couponAvailable = false;
    @SerializedName("city_code")
    public String cityCode = "";
    @SerializedName("elec_card_expire_soon_desc")
    public String elecCardExpireSoonDesc = "";

    /**
     * Checked by isAllPaid for "paid", separately from mPayStatus.
     */
    @SerializedName("include_seat_fee_pay_status")
    public String include_seat_fee_pay_status = "";

    @SerializedName("vehicle_plate_number")
    @Nullable
    public String vehicle_plate_number;

    @SerializedName("charg_veric")
    public String chargVric = "";

    @SerializedName("rewards")
    public List<com.nio.pe.niopower.coremodel.order.ChargingOrder.RewardsDTO> rewards;
    @SerializedName("feedback_reward")
    public String feedback_reward;

    @SerializedName("order_abnormal_finish_reason")
    public String orderAbnormalFinishReason = "";

    @SerializedName("unpaid_actual_price_include_seat_price")
    @Nullable
    public String unpaid_actual_price_include_seat_price;

    @SerializedName("suitable_coupon_total")
    public int suitable_coupon_total = 0;

//    需要新版详情页
    @SerializedName("need_show_new_order_detail")
    @Nullable
    public Boolean need_show_new_order_detal = true;

    //    是否需要查询停车费
    @SerializedName("is_seat_fee_need_query")
    @Nullable
    public Boolean is_seat_fee_need_query = false;

    //    电站详情为 Flutter 页
    @SerializedName("is_foot_page_spot")
    public boolean isFootPageSpot = false;


    public BigCustomerInfo getBigCustomerInfo() {
        return bigCustomerInfo;
    }

    public void setBigCustomerInfo(BigCustomerInfo bigCustomerInfo) {
        this.bigCustomerInfo = bigCustomerInfo;
    }

    public String getChargVric() {
        return chargVric;
    }

    public long getChargeDuration() {
        return mChargeDuration;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Converts from seconds only when the duration is zero or more. For example, 3600 with
     * TimeUnit.MINUTES gives 60, while the default -1 comes back as -1 for any unit. Conversions
     * to a coarser unit truncate, so 90 seconds becomes 1 minute.
     */
    public long getChargeDuration(TimeUnit timeUnit) {
        return mChargeDuration >= 0 ? timeUnit.convert(mChargeDuration, TimeUnit.SECONDS) :
                mChargeDuration;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * Uses TimeUnit.convert from seconds, so 1500 seconds in MILLISECONDS is 1500000; a coarser
     * unit truncates the result.
     */
    public long getCreateTime(TimeUnit timeUnit) {
        return timeUnit.convert(this.mCreateTime, TimeUnit.SECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(this.mEndTime, TimeUnit.SECONDS);
    }

    public Boolean getCommentDeleted() {
        return isCommentDeleted;
    }

    public void setCommentDeleted(Boolean commentDeleted) {
        isCommentDeleted = commentDeleted;
    }

    public Boolean getHasComment() {
        return hasComment;
    }

    public void setHasComment(Boolean hasComment) {
        this.hasComment = hasComment;
    }

    public InvoiceType getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(InvoiceType invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Boolean getInvoiceNeeded() {
        return isInvoiceNeeded;
    }

    public void setInvoiceNeeded(Boolean invoiceNeeded) {
        isInvoiceNeeded = invoiceNeeded;
    }

    public void setIs_comment_valid(boolean is_comment_valid) {
        this.is_comment_valid = is_comment_valid;
    }

    public Boolean getInvoiceRequested() {
        return isInvoiceRequested;
    }

    public void setInvoiceRequested(Boolean invoiceRequested) {
        isInvoiceRequested = invoiceRequested;
    }

    public void setOrderAbnormalFinishReason(String orderAbnormalFinishReason) {
        this.orderAbnormalFinishReason = orderAbnormalFinishReason;
    }

    /**
     * Returns "" for both null and empty, so callers never receive null.
     */
    public String getOrderAbnormalFinishReason() {
        return orderAbnormalFinishReason != null && !orderAbnormalFinishReason.isEmpty() ? orderAbnormalFinishReason : "";
    }

    @Nullable
    public String getInvoiceLink() {
        return invoiceLink;
    }

    public void setInvoiceLink(@Nullable String invoiceLink) {
        this.invoiceLink = invoiceLink;
    }

    /**
     * Matches only the exact spellings "SGC" and "sgc", so "Sgc" gives false; the result is a
     * boxed Boolean.
     */
    public Boolean isSgc() {
        return mOperatorId.equals("SGC") ||  mOperatorId.equals("sgc");
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(this.mStartTime, TimeUnit.SECONDS);
    }

    public float getConsumePower() {
        return mConsumePower;
    }

    public String getDisplayConsumePower() {
        return mDisplayConsumePower;
    }

    public String getFeeDesc() {
        return mFeeDesc;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

    public ParkingFeeDeductOrderInfo getParkingFeeDeductOrderInfo() {
        return parkingFeeDeductOrderInfo;
    }

    public ArrayList<PowerSwapOrderDetail.PayOption> getPayOptionList() {
        return payOptionList;
    }

    public void setParkingFeeDeductOrderInfo(ParkingFeeDeductOrderInfo parkingFeeDeductOrderInfo) {
        this.parkingFeeDeductOrderInfo = parkingFeeDeductOrderInfo;
    }

    public void setOperationInfo(OperationInfo operationInfo) {
        this.operationInfo = operationInfo;
    }

    /**
     * Maps null and empty to "", which lets isUnpaid call equals on the result.
     */
    public String getPayStatus() {
        if (TextUtils.isEmpty(mPayStatus))
            return "";
        return mPayStatus;
    }

    /**
     * Returns a new list on each call, empty when mPayType is null or empty; for example, "1,3"
     * gives [1, 3].
     */
    public List<Integer> getPayType() {
        if (TextUtils.isEmpty(mPayType))
            return new ArrayList<>();
        List<Integer> mPayTypeList = new ArrayList<>();
        // A part that fails Integer.parseInt ends the loop, and the exception is caught and
        // ignored, so codes parsed before it are kept. For example, "1,x,3" gives [1], and "1, 2"
        // also gives [1] because the space before 2 is not trimmed.
        try {
            String[] split = mPayType.split(",");
            for (int i = 0; i < split.length; i++) {
                mPayTypeList.add(Integer.parseInt(split[i]));
            }
        } catch (Exception e) {

        }
        return mPayTypeList;
    }


    public boolean isFinished() {
        return FINISHED.equals(mStatus);
    }

    /**
     * Means except_end only; a finished order gives false here.
     */
    public boolean isEnd() {
        return EXCEPT_END.equals(mStatus);
    }

    /**
     * True when mStatus is either finished or except_end.
     */
    public boolean isOrderStatus() {
        return isFinished() || isEnd();
    }

    /**
     * Treats the first entry of activities as the selected one, and returns null for a null or
     * empty list.
     */
    public com.nio.pe.niopower.coremodel.ChargingPileActivityModel getSelectedActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.get(0);
        }
        return null;
    }

    public String getSpotId() {
        return mSpotId;
    }

    public String getSpotName() {
        return mSpotName;
    }

    public ChargingPileInfo.Spot getSpot() {
        return mSpot;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getStatusTitle() {
        return order_title;
    }

    /**
     * True only while mStatus is charging, and isCharging gives the same answer.
     */
    public boolean hasSpot() {
        return CHARGING.equals(mStatus);
    }

    /**
     * Needs cashPayInfo to be present and its description to be non-empty.
     */
    public Boolean hasPayChanel() {
        return cashPayInfo != null && !cashPayInfo.getDesc().isEmpty();
    }

    public Boolean isPrepaymentType() {
        if (paySequence != null && paySequence.equals(1)) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isWhiteList() {
        if (paySequence != null && paySequence.equals(2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True whenever couponInfo is non-null, whatever it holds.
     */
    public Boolean isCouponInfo() {
        if (couponInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An order counts as a big-customer order whenever bigCustomerInfo is non-null;
     * isFeilAlertMessage and isSettlementMonthlyMode test this first.
     */
    public boolean isCustomer() {
        return getBigCustomerInfo() != null;
    }

    public boolean isCharging() {
        return hasSpot();
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    /**
     * Computes SpotWorkState.from(mStatus) on the first call only and caches the result in
     * mSpotWorkState.
     */
    public SpotWorkState getWorkState() {
        if (mSpotWorkState == null) {
            mSpotWorkState = SpotWorkState.from(mStatus);
        }
        return mSpotWorkState;
    }


    /**
     * Both null and false count as not auto-paid.
     */
    public boolean isNotAutoNs() {
        return autoNsPaid == null || !autoNsPaid;
    }

    /**
     * True when autoNsPaid is true but mPayStatus is anything other than "paid", including null or
     * empty.
     */
    public boolean isAutoNsFailed() {
        return autoNsPaid != null && autoNsPaid && !PAID.equals(mPayStatus);
    }

    public boolean isPaid() {
        return "paid".equals(mPayStatus);
    }

    /**
     * Goes through getPayStatus, so a null mPayStatus yields false rather than an exception.
     */
    public Boolean isUnpaid() {
        if (getPayStatus().equals("unpaid")) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isAllPaid() {
        return "paid".equals(include_seat_fee_pay_status);
    }

    /**
     * True when big-customer info is present and its settlement failure alert message is non-null.
     */
    public boolean isFeilAlertMessage() {
        return isCustomer() && getBigCustomerInfo().getSettlementFailAlertMessage() != null;
    }

    /**
     * True only for a parking deduct type of exactly "pos", and false when the info or its type is
     * null; isParkingAuto does the same for "auto".
     */
    public boolean isParkingPos() {
        return getParkingFeeDeductOrderInfo() != null && getParkingFeeDeductOrderInfo().getDeductType() != null && getParkingFeeDeductOrderInfo().getDeductType().equals("pos");
    }

    public boolean isParkingAuto() {
        return getParkingFeeDeductOrderInfo() != null && getParkingFeeDeductOrderInfo().getDeductType() != null && getParkingFeeDeductOrderInfo().getDeductType().equals("auto");
    }

    /**
     * Matches the settlement mode against "MONTHLY" case-sensitively, and only once big-customer
     * info is known to exist.
     */
    public boolean isSettlementMonthlyMode() {
        return isCustomer() && getBigCustomerInfo().getSettlementMode().equals("MONTHLY");
    }

    /**
     * A null operator id returns false without consulting ResourceCheckUtil.
     */
    public boolean isNIOResource() {
        return mOperatorId != null && ResourceCheckUtil.INSTANCE.isNio(mOperatorId);

    }

    public boolean isNoParkingFeeDeductInfo() {
        return getParkingFeeDeductOrderInfo() == null;
    }

    /**
     * Returns need_show_new_order_detal, which is true when the key is absent from the response.
     */
    public boolean isNewChargingOrderView() {

        return need_show_new_order_detal;

    }

}
