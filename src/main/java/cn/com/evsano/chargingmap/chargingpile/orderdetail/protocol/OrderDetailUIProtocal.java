/*
 * Turns a ChargingOrder into the view data blocks of an order detail screen: top charging info,
 * the sgc block, the pay channel and invoice layout, base order data and coupon data. setOrder
 * hands the order to the implementation, and each getter takes the order explicitly and is
 * declared to return a non-null value.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.protocol;

import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.CouponData;
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderData;
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.SgcUiData;
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.TopChargingInfoData;
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.payChannelInvoiceLayoutData;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;

import org.jetbrains.annotations.NotNull;

public interface OrderDetailUIProtocal {

    void setOrder(@NotNull ChargingOrder orderData);

    @NotNull
    TopChargingInfoData getChargingTopInfo(@NotNull ChargingOrder orderData);

    @NotNull
    SgcUiData getsgcData(@NotNull ChargingOrder orderData);

    @NotNull
    payChannelInvoiceLayoutData getpayChannelInvoiceLayoutData(@NotNull ChargingOrder orderData);

    @NotNull
    OrderData orderBaseData(@NotNull ChargingOrder orderData);

    @NotNull
    CouponData getcouponData(@NotNull ChargingOrder orderData);


}
