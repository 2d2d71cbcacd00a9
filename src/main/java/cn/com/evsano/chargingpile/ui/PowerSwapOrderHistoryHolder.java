/*
 * Shows one power swap order row in a ChargingOrderItemView and opens PowerSwapOrderDetailActivity
 * for it on tap. initView wires the click once per holder, and bindData records the current view
 * model, so a tap opens the detail of the row that was last bound.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class PowerSwapOrderHistoryHolder extends BaseRecyclerViewHolder<PowerSwapOrderHistoryAdapter.PowerSwapOrderViewMode> {

    public ChargingOrderItemView itemView;
    public PowerSwapOrderHistoryAdapter.PowerSwapOrderViewMode viewModel;

    public PowerSwapOrderHistoryHolder(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void initView() {
        // The inflated layout root is cast, so charging_order_item must have a
        // ChargingOrderItemView at its root.
        itemView = (ChargingOrderItemView) inflatedView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads viewModel at tap time, so it reflects the latest bindData call rather than
                // the one current at setup.
                PowerSwapOrderDetailActivity.launch(context, viewModel.getDetail());
            }
        });

    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Copies keep the same context and view type, and each gets its own view and view model.
        return new PowerSwapOrderHistoryHolder(context, viewType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.charging_order_item;
    }

    @Override
    public void bindData(int viewType, PowerSwapOrderHistoryAdapter.PowerSwapOrderViewMode data, int position, ViewGroup parent) {
        // Stored for the click listener set in initView.
        viewModel = data;
        itemView.bindSwapDetail(data.getDetail());

    }
}
