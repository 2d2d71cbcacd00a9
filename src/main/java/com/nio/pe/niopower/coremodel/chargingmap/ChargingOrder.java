/*
 * Holds one charging order as decoded by Gson from JSON whose keys are given in each field's
 * SerializedName. The is/has checks compare status strings against the constants below. Pay types
 * arrive as one comma-separated string and are parsed into integers on demand. Timestamps and the
 * duration are stored as seconds, and the overloaded getters convert them to any TimeUnit. Fields
 * with no JSON value keep their initial values, so several strings default to "" and the charge
 * duration defaults to -1.
 */
package com.nio.pe.niopower.coremodel.chargingmap;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class  - ChargingOrder
 * 充电订单
 */
public class ChargingOrder implements Serializable {
    /**
     * These are the possible values of mStatus; only CHARGING and FINISHED are tested against it
     * here, while PAID is compared with include_seat_fee_pay_status.
     */
    public static final String CHARGING = "charging";//充电中
    public static final String CANCELED = "canceled";//已取消
    public static final String FINISHED = "finished";//已结束
    public static final String EXCEPT_END = "except_end";//异常结束
    public static final String PAID = "paid";//已支付
    public static final String UNFINISHED = "unfinished";//未充电
    public static final String UNPAID = "unpaid";//已充电未付款
    public static final String CREATED = "created";//已创建
    @SerializedName("order_id")
    public String mOrderId;
    @SerializedName("status")
    public String mStatus;
    @SerializedName("spot_id")
    private String mSpotId;
    @SerializedName("spot_name")
    private String mSpotName;
    @SerializedName("vehicle_id")
    private String mVehicleId;
    @SerializedName("start_time")
    private long mStartTime;
    @SerializedName("end_time")
    private long mEndTime;
    /**
     * The value -1 marks a missing duration, and getChargeDuration(TimeUnit) passes it through
     * without converting it.
     */
    @SerializedName("charge_duration")
    private long mChargeDuration = -1;
    @SerializedName("create_time")
    private long mCreateTime;
    @SerializedName("consume_power")
    private float mConsumePower;
    @SerializedName("display_consume_power")
    private String mDisplayConsumePower;
    @SerializedName("fee_desc")
    private String mFeeDesc;
    @SerializedName("group_id")
    public String mGroupId;
    @SerializedName("actual_price")
    public String mActualPrice;
    @SerializedName("group_name")
    public String mGroupName = "";
    @SerializedName("include_seat_fee_pay_status")
    public String include_seat_fee_pay_status = "";
    @SerializedName("operator_id")
    public String mOperatorId;
    @SerializedName("operator_name")
    public String mOperatorName = "";
    @SerializedName("pay_status")
    public String mPayStatus = "";
    @SerializedName("pay_status_desc")
    public String mPayStatusDesc = "";
    @SerializedName("original_price")
    public String mOriginalPrice = "";
    // 是否评价反馈
    @SerializedName("has_comment")
    public boolean mHasCommnet = false;
    // 逗号分隔的支付方式
    @SerializedName("pay_type")
    public String mPayType = "";
    @SerializedName("pay_type_desc")
    public String mPayTypeDesc;
    @SerializedName("connector_id")
    public String mConnectorId;
    @SerializedName("price_type")
    public String price_type = "";

    //反馈奖励文案
    @SerializedName("feedback_reward")
    public String feedback_reward;
    //是否可评论
    @SerializedName("is_comment_valid")
    public boolean is_comment_valid = false;
    @SerializedName("rights_type")
    public String mRightsType;

    public long getChargeDuration() {
        return mChargeDuration;
    }

    public float getConsumePower() {
        return mConsumePower;
    }

    public long getCreateTime() {
        return mCreateTime;
    }
    public String getDisplayConsumePower() {
        return mDisplayConsumePower;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getFeeDesc() {
        return mFeeDesc;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Turns a null or empty value into "", so callers can call equals or length on the result
     * without a null check.
     */
    public String getPayStatus() {
        if (TextUtils.isEmpty(mPayStatus)) {
            return "";
        } else {
            return mPayStatus;
        }
    }

    /**
     * Returns a new list on each call. Each comma-separated token goes through Integer.parseInt,
     * and the first token that fails stops the loop while the exception is swallowed. So "1,2"
     * gives [1, 2], but "1,x,3" gives [1], and "1, 2" also gives [1] because " 2" has a space.
     * Null or empty input gives an empty list.
     */
    public List<Integer> getPayType() {

        if (TextUtils.isEmpty(mPayType)) {
            return new ArrayList<>();
        }

        List<Integer> list = new ArrayList<>();
        try {
            String[] payType = mPayType.split(",");
            for (int i = 0; i < payType.length; i++) {
                list.add(Integer.parseInt(payType[i]));
            }
        } catch (Exception ignore) {
        }

        return list;
    }

    public String getSpotId() {
        return mSpotId;
    }

    public String getSpotName() {
        return mSpotName;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    /**
     * True only while the status is exactly "charging"; isCharging delegates here.
     */
    public boolean hasSpot() {
        return CHARGING.equals(mStatus);
    }

    /**
     * Returns a boxed Boolean that is never null, since equals on the constant yields false for a
     * null or different value.
     */
    public Boolean isAllPaid() {
        return PAID.equals(include_seat_fee_pay_status);
    }

    public boolean isCharging() {
        return hasSpot();
    }

    public boolean isFinished() {
        return FINISHED.equals(mStatus);
    }

    /**
     * Converts seconds to the requested unit with truncation: 90 becomes 1 in MINUTES and 90000 in
     * MILLISECONDS. A negative stored value, such as the default -1, is returned unchanged in any
     * unit so callers can still detect it.
     */
    public long getChargeDuration(TimeUnit unit) {
        if (mChargeDuration >= 0) {
            return unit.convert(mChargeDuration, TimeUnit.SECONDS);
        } else {
            return mChargeDuration;
        }
    }

    /**
     * The stored value is read as seconds, so 1000 becomes 1000000 in MILLISECONDS. Unlike
     * getChargeDuration, negative values are converted too.
     */
    public long getCreateTime(TimeUnit unit) {
        return unit.convert(mCreateTime, TimeUnit.SECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndTime, TimeUnit.SECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartTime, TimeUnit.SECONDS);
    }
}
