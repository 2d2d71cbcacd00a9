/*
 * Fills list rows from CouponInfo.SuitableGroup items, writing each group's name and address into
 * two text views of the row layout given to the constructor.
 */
package com.nio.pe.niopower.commonbusiness.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CouponChargingStationAdapter extends BaseQuickAdapter<CouponInfo.SuitableGroup, BaseViewHolder> {
    public CouponChargingStationAdapter(int layoutResId, @Nullable List<CouponInfo.SuitableGroup> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable CouponInfo.SuitableGroup item) {
        // A null item still writes null text to both views, which clears a recycled row instead of
        // leaving the previous group's values; a null holder skips both writes.
        if (helper != null) {
            helper.setText(R.id.tv_group_name, item != null ? item.getGroupName() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tv_address, item != null ? item.getAddress() : null);
        }
    }
}
