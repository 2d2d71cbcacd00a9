/*
 * Returns the id of the order created by a power-swap application, read from order_id.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

public class PowerSwapApplyResponseData {

    // 新生成订单的id
    @SerializedName("order_id")
    public String OrderId;

    public String getOrderId() {
        return OrderId;
    }
}
