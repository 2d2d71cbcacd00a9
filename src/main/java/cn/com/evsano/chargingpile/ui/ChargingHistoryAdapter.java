/*
 * Turns charging orders into list items of one view type and registers ChargingHistoryHolder for
 * that type, so every wrapped order is drawn by that holder. Callers convert each order with
 * wrapOrder before giving it to the base adapter.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;

import cn.com.evsano.chargingpile.data.model.ChargingOrder;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public class ChargingHistoryAdapter extends BaseRecyclerAdapter {

    /**
     * Used both when the holder is registered and in getViewType. The two values must match for
     * the holder to be chosen for an order.
     */
    private static final int VIEW_TYPE_ORDER = 1;

    public ChargingHistoryAdapter(Context ctx){
        super(ctx);
        registerViewHolder(new ChargingHistoryHolder(context, VIEW_TYPE_ORDER));
    }

    public static final class ChargingOrderViewMode implements IDataAdapter {
        private final ChargingOrder order;

        public ChargingOrderViewMode(ChargingOrder order) {
            this.order = order;
        }

        public ChargingOrder getOrder() {
            return order;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_ORDER;
        }
    }

    public static IDataAdapter wrapOrder(ChargingOrder order) {
        return new ChargingOrderViewMode(order);
    }

}
