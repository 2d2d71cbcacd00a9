/*
 * Holds one page of power-swap orders read by Gson: the order list, the total count, whether more
 * pages remain, and the offset reported with this page.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PowerSwapOrders implements Serializable {
    @SerializedName("orders")
    private List<PowerSwapOrderDetail> orders;
    @SerializedName("total")
    private int total;
    @SerializedName("has_more")
    private boolean hasMore;
    @SerializedName("offset")
    private int offset;


    public int getOffset() {
        return offset;
    }

    /**
     * 订单列表
     */
    public List<PowerSwapOrderDetail> getOrders() {
        // Null when the payload has no orders key; an empty page can come back either null or as
        // an empty list.
        return orders;
    }

    public void setOrders(List<PowerSwapOrderDetail> orders) {
        this.orders = orders;
    }

    /**
     * 订单总数
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 是否有下一个数据
     */
    public boolean isHasMore() {
        // False when the key is absent, because a primitive boolean defaults to false.
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

}
