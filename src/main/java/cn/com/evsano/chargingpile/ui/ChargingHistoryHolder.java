/*
 * Recycler holder that inflates charging_order_item as a ChargingOrderItemView and fills it from
 * the bound order. A tap opens ChargingPileActivity for that order. The click listener is created
 * once in initView and reads viewMode, which bindData replaces on every bind, so a recycled row
 * always opens its current order.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class ChargingHistoryHolder extends BaseRecyclerViewHolder<ChargingHistoryAdapter.ChargingOrderViewMode> {
    public ChargingOrderItemView itemView;
    public ChargingHistoryAdapter.ChargingOrderViewMode viewMode;


    public ChargingHistoryHolder(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void initView() {
        // The cast requires the root of charging_order_item to be a ChargingOrderItemView.
        itemView = (ChargingOrderItemView) inflatedView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewMode is null until the first bindData, so the click relies on a bind having
                // happened.
                ChargingPileActivity.start(contextOf(ChargingHistoryHolder.this),viewMode.getOrder());
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        return new ChargingHistoryHolder(context, viewType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.charging_order_item;
    }

    @Override
    public void bindData(int position, ChargingHistoryAdapter.ChargingOrderViewMode data, int dataType, ViewGroup parent) {
        // viewMode is stored before the view is filled so the click listener sees the same order
        // that is displayed.
        viewMode = data;
        itemView.bindOrder(data.getOrder());
    }


    /**
     * Gives the anonymous click listener the holder's context.
     */
    public static Context contextOf(ChargingHistoryHolder holder){
        return holder.context;
    }


}
