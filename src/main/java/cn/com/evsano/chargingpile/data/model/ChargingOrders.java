/*
 * One page of charging orders decoded by Gson, holding offset, total, a has-more flag and the
 * order array.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargingOrders {

    /**
     * Shared zero-length default, so getOrders never returns null when the response lacks an
     * orders key.
     */
    private static ChargingOrder[] EMPTY = new ChargingOrder[0];

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("has_more")
    private boolean mHasMore;

    @SerializedName("orders")
    private ChargingOrder[] mOrders = EMPTY;

    public int getOffset() {
        return mOffset;
    }

    public ChargingOrder[] getOrders() {
        return mOrders;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * True for the shared EMPTY default, which remains when the response has no orders key, and
     * for any zero-length array.
     */
    public boolean isEmpty() {
        return mOrders == EMPTY || mOrders.length == 0;
    }

    public boolean isHasMore() {
        return mHasMore;
    }
}
