/*
 * Holds one power-swap order read by Gson from the JSON keys named in @SerializedName, and exposes
 * it through getters, status predicates and time conversion. Every is* status predicate compares
 * the status field to one STATUS_ constant, calling equals on the constant, so a null or
 * unrecognised status makes them all return false. Start and finish times arrive in seconds and
 * are converted on read to any TimeUnit the caller asks for. The nested PayOption describes one
 * payment choice with its type code, name, availability, price and description, and the order
 * keeps these in payOptionList.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PowerSwapOrderDetail implements Serializable {

    /**
     * These are the only status strings the predicates compare against; STATUS_CREATE and
     * STATUS_SWAPING both count as in progress in isSwaping.
     */
    public static final String STATUS_CREATE = "created";
    public static final String STATUS_SWAPING = "swaping";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_FINISHED = "finished";
    public static final String STATUS_CALCEL = "cancel";
    public static final String STATUS_FAILURE = "failure";

    @SerializedName("actual_price")
    private double actualPrice;
    @SerializedName("status")
    private String status;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("resource_id")
    private String resource_id;
    @SerializedName("resource_name")
    private String resource_name;
    @SerializedName("has_comment")
    private boolean has_comment;
    @SerializedName("operator_id")
    private String operator_id;
    /**
     * Holds seconds, because getStartTime converts it from TimeUnit.SECONDS; it stays 0 when the
     * key is absent.
     */
    @SerializedName("start_time")
    private long startTme;
    @SerializedName("finish_time")
    private long finishTime;
    /**
     * Null when the payload has no pay_options key, so callers must check before iterating.
     */
    @SerializedName("pay_options")
    private ArrayList<PayOption> payOptionList;
    @SerializedName("operator_name")
    private String operator_name;
    @SerializedName("is_paid")
    private boolean is_paid;
    @SerializedName("fee_desc")
    private String fee_desc;
    @SerializedName("pay_type")
    private int pay_type;
    @SerializedName("pay_type_desc")
    private String pay_type_desc;
    @SerializedName("plate_number")
    private String plate_number;

    /**
     * 订单状态
     */
    public String getOrderStatus() {
        return status;
    }

    /**
     * 已完成
     */
    public boolean isComplete() {
        // Tests only "complete"; an order whose status is "finished" is reported by isFinish, not
        // here.
        return STATUS_COMPLETE.equals(status);
    }

    /**
     * 换电中
     */
    public boolean isSwaping() {
        // True for both "swaping" and "created", so a newly created order already counts as in
        // progress.
        return STATUS_SWAPING.equals(status) || STATUS_CREATE.equals(status);
    }

    /**
     * 换电已完成
     */
    public boolean isFinish() {
        return STATUS_FINISHED.equals(status);
    }

    /**
     * 取消订单状态
     */
    public boolean isCancel() {
        return STATUS_CALCEL.equals(status);
    }

    /**
     * 换电失败
     */
    public boolean isFailure() {
        return STATUS_FAILURE.equals(status);
    }

    /**
     * Returns the raw seconds value, unlike getStartTime(unit), which converts it.
     */
    public long getStartTme() {
        return startTme;
    }

    public void setStartTme(long startTme) {
        this.startTme = startTme;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * 订单实际价格
     */
    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * 订单ID
     */
    public String getOrderId() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * 换电站ID
     */
    public String getSwapId() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    /**
     * 换电站名称
     */
    public String getSwapName() {
        return resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public boolean getHas_comment() {
        return has_comment;
    }

    public void setHas_comment(boolean has_comment) {
        this.has_comment = has_comment;
    }

    /**
     * 换电站运营商id
     */
    public String getOperatorId() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    /**
     * 开始换电时间
     */
    public long getStartTime(TimeUnit unit) {
        // Converts from seconds, e.g. startTme 1500 with MILLISECONDS gives 1500000, and 90 with
        // MINUTES gives 1 because coarser units truncate; TimeUnit.convert saturates at
        // Long.MAX_VALUE instead of overflowing.
        return unit.convert(startTme, TimeUnit.SECONDS);
    }

    /**
     * 换电结束时间
     */
    public long getEndTime(TimeUnit unit) {
        // Same seconds-based conversion as getStartTime, applied to finishTime.
        return unit.convert(finishTime, TimeUnit.SECONDS);
    }

    public ArrayList<PayOption> getPayOptionList() {
        return payOptionList;
    }

    public void setPayOptionList(ArrayList<PayOption> payOptionList) {
        this.payOptionList = payOptionList;
    }

    /**
     * 服务提供方
     */
    public String getOperatorName() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    /**
     * 该订单是否已支付
     */
    public boolean isPaid() {
        // is_paid and pay_type have no setters, so their values come only from deserialization.
        return is_paid;
    }

    /**
     * 订单金额详情
     */
    public String getFeeDesc() {
        return fee_desc;
    }

    public void setFee_desc(String fee_desc) {
        this.fee_desc = fee_desc;
    }

    /**
     * 支付方式
     */
    public int getPaytype() {
        // Returns the raw int code, 0 when the key was absent.
        return pay_type;
    }

    /**
     * 展示支付方式
     */
    public String getPaytypedesc() {
        return pay_type_desc;
    }

    public void setPaytypedesc(String pay_type_desc) {
        this.pay_type_desc = pay_type_desc;
    }

    public String getPlateNumber() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    /**
     * Fields are boxed types, so a missing key leaves them null; unboxing getAvailable() or
     * getPayType() in a condition then throws NullPointerException.
     */
    public static class PayOption implements Serializable {
        /**
         * Codes 1 to 5 that payType is compared against to pick a payment method.
         */
        public static final int PAY_TYPE_SERVICE_PACKAGE = 1;//服务包支付
        public static final int PAY_TYPE_NOT_PERMANENT_RESIDENCE_RIGHT = 2;//非永居 / 无权益 使用权益
        public static final int PAY_TYPE_TRIAL_CARD = 3;//体验卡支付
        public static final int PAY_TYPE_CASH = 4;//现金支付
        public static final int PAY_TYPE_FREE = 5;//全免

        //支付方式
        @SerializedName("pay_type")
        private Integer payType;
        //支付名称
        @SerializedName("pay_type_name")
        private String payTypeName;
        //是否可用
        @SerializedName("is_available")
        private Boolean isAvailable;
        //支付金额
        @SerializedName("price")
        private String price;
        // 文案说明
        @SerializedName("pay_type_desc")
        private String payTypeDesc;

        public Boolean getAvailable() {
            return isAvailable;
        }

        public Integer getPayType() {
            return payType;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        /**
         * The price stays the string as received; it is not parsed into a number here.
         */
        public String getPrice() {
            return price;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public void setPayTypeDesc(String payTypeDesc) {
            this.payTypeDesc = payTypeDesc;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Changing status changes the result of every is* predicate and of getOrderStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
