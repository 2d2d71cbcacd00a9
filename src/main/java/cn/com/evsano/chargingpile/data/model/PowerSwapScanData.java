package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a power swap QR scan: the station detail and order the swap form opens with, or the
 * reason the scan is blocked together with the unfinished orders behind it.
 */
public class PowerSwapScanData implements Serializable {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("status")
    private String status;
    @SerializedName("detail")
    private Detail detail;

    // 不可申请的原因码，例如 have_unpaid_ps_order
    @SerializedName("check_reason_code")
    public String check_reason_code;
    @SerializedName("check_reason_msg")
    public String check_reason_msg;
    @SerializedName("unfinished_order_info")
    public List<UnfinishedOrderInfo> unfinished_order_info;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public Detail getDetail() {
        return detail;
    }

    /**
     * A scan is blocked when the server gives a reason and at least one unfinished order.
     */
    public boolean isBlock() {
        return check_reason_code != null && !check_reason_code.isEmpty()
                && unfinished_order_info != null && !unfinished_order_info.isEmpty();
    }

    public static class Detail implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("fee")
        private String fee;

        public String getId() {
            return id;
        }

        public String getFee() {
            return fee;
        }
    }

    public static class UnfinishedOrderInfo implements Serializable {
        @SerializedName("order_id")
        public String order_id;
        @SerializedName("status")
        public String status;
    }
}
