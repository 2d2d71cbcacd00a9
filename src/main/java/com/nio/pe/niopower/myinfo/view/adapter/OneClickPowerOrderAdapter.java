/*
 * Fills one list row per OneClickPowerOrder with the order id, the creation time formatted with
 * the shared date-time pattern, the pickup point name, and the status text, whose color depends on
 * whether the order is in an end state. Each setter is guarded separately against a null holder. A
 * null item or null nested value is passed on as null text.
 */
package com.nio.pe.niopower.myinfo.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class OneClickPowerOrderAdapter extends BaseQuickAdapter<OneClickPowerOrder, BaseViewHolder> {

    public OneClickPowerOrderAdapter(int layoutResId, @Nullable List<OneClickPowerOrder> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable OneClickPowerOrder item) {
        if (helper != null) {
            helper.setText(R.id.tv_order_num, item != null ? item.getOrderId() : null);
        }
        if (helper != null) {
            // createTime is boxed to Long so that the null branch type-checks; with no item,
            // formatDate receives null.
            helper.setText(R.id.tv_time, DateTimeUtil.Companion.formatDate(item != null ? Long.valueOf(item.getCreateTime()) : null
                    , DateTimeUtil.Companion.getDateTimeFormat()));
        }
        if (helper != null) {
            helper.setText(R.id.tv_address, item != null && item.getPickupInfo() != null ? item.getPickupInfo().getPoiName() : null);
        }


        // Finished, canceled and terminated orders get #FF696D7F. Any other status, including a
        // null status or a null item, falls to the else branch and gets #FF00BEBE.
        if ((item != null ? item.getStatus() : null) == OneClickPowerOrder.Status.FINISHED ||
        (item != null ? item.getStatus() : null) == OneClickPowerOrder.Status.CANCELED ||
        (item != null ? item.getStatus() : null) == OneClickPowerOrder.Status.TERMINATED) {
			if (helper != null) {
			    helper.setTextColor(R.id.tv_status, Color.parseColor("#FF696D7F"));
			}
        } else {
			if (helper != null) {
			    helper.setTextColor(R.id.tv_status, Color.parseColor("#FF00BEBE"));
			}
        }
        if (helper != null) {
            helper.setText(R.id.tv_status, item != null && item.getStatus() != null ? item.getStatus().getDesc() : null);
        }

    }
}
