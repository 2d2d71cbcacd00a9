/*
 * Declares the actions of a charging-pile order screen, each returning LiveData that callers
 * observe. It covers fetching pay channels, poll data, coupons, coupon price and the order, and
 * settling quota, parking-fee deduction or a coupon against an order id. Results arrive wrapped in
 * Result, and the settlement calls carry a BaseResponse with no body. Pay channels and poll data
 * come back as MutableLiveData, so callers can also post to them, and getPayChannels alone accepts
 * a null order.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.protocol;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.PollData;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;

import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice;
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.payment.PayChannel;
import com.nio.pe.niopower.repository.Result;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChargingPileOrderActionProtocal {

    @NotNull
    MutableLiveData<Result<List<PayChannel>>> getPayChannels(@Nullable String order);

    @NotNull
    MutableLiveData<PollData> getPollData(@NotNull String orderId);

    @NotNull
    LiveData<Result<BaseResponse<Void>>> settlementQuotaOrder(@NotNull String orderId, @NotNull String entityId);

    @NotNull
    LiveData<Result<BaseResponse<Void>>> parkingFeeDeduct(@NotNull String orderId, @NotNull String targetGroupId);

    @NotNull
    LiveData<Result<BaseResponse<Void>>> settlementCoupon(@NotNull String orderId, @NotNull String couponId);

    @NotNull
    LiveData<Result<Coupons>> getCoupons(@NotNull ChargingOrder order);

    @NotNull
    LiveData<Result<CouponPrice>> getCouponPrice(@NotNull String orderId, @NotNull String groupId);

    @NotNull
    LiveData<Result<ChargingOrder>> getOrder(@NotNull String orderId);


}
