/*
 * Feeds power swap order details into a recycler list. createViewModel wraps each detail in a view
 * model whose view type, 2, equals the one the constructor uses to register its
 * PowerSwapOrderHistoryHolder.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;

import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public class PowerSwapOrderHistoryAdapter extends BaseRecyclerAdapter {


    /**
     * Used both for the holder registration and by every view model. The two must carry the same
     * value to pair up.
     */
    private static final int ORDER_VIEW_TYPE = 2;

    public PowerSwapOrderHistoryAdapter(Context context) {
        super(context);
        registerViewHolder(new PowerSwapOrderHistoryHolder(context, ORDER_VIEW_TYPE));
    }

    public static IDataAdapter createViewModel(PowerSwapOrderDetail orderDetail) {
        return new PowerSwapOrderViewMode(orderDetail);
    }

    public static final class PowerSwapOrderViewMode implements IDataAdapter {
        private final PowerSwapOrderDetail detail;

        public PowerSwapOrderViewMode(PowerSwapOrderDetail detail) {
            this.detail = detail;
        }

        @Override
        public int getViewType() {
            return ORDER_VIEW_TYPE;
        }

        public PowerSwapOrderDetail getDetail() {
            return detail;
        }
    }


}
