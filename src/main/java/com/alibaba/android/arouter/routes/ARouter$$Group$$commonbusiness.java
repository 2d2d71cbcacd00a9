/*
 * Adds the eight "commonbusiness" routes to the caller's map, all of them activities. Only the
 * invoice route carries a parameter map; every other route passes null for it. Each RouteMeta also
 * gets -1 and Integer.MIN_VALUE as its last two arguments, which RouteMeta.build takes as priority
 * and extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.commonbusiness.coupon.TransferCouponActivity;
import com.nio.pe.niopower.commonbusiness.coupon.UseCouponListActivity;
import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity;
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceEnableOrderActivity;
import com.nio.pe.niopower.commonbusiness.pay.invoice.NioInvoiceActivity;
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity;
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleBrandListActivity;
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless; every route is put during loadInto.
 */
public class ARouter$$Group$$commonbusiness implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/commonbusiness/available_coupon_list", RouteMeta.build(RouteType.ACTIVITY, UseCouponListActivity.class, "/commonbusiness/available_coupon_list", "commonbusiness", null, -1, Integer.MIN_VALUE));
    // Injected parameter names mapped to their type codes
    atlas.put("/commonbusiness/invoice", RouteMeta.build(RouteType.ACTIVITY, NioInvoiceActivity.class, "/commonbusiness/invoice", "commonbusiness", new HashMap<String, Integer>() {{put("orderId", 8); put("applyData", 9); put("invoiceType", 9); put("invoiceSerialNo", 8); put("orderlist", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/commonbusiness/invoiceenableorderactivity", RouteMeta.build(RouteType.ACTIVITY, InvoiceEnableOrderActivity.class, "/commonbusiness/invoiceenableorderactivity", "commonbusiness", null, -1, Integer.MIN_VALUE));
    atlas.put("/commonbusiness/my_vehicle_list", RouteMeta.build(RouteType.ACTIVITY, MyCarListActivity.class, "/commonbusiness/my_vehicle_list", "commonbusiness", null, -1, Integer.MIN_VALUE));
    atlas.put("/commonbusiness/niopower_webview3", RouteMeta.build(RouteType.ACTIVITY, NIOPowerWebView3Activity.class, "/commonbusiness/niopower_webview3", "commonbusiness", null, -1, Integer.MIN_VALUE));
    atlas.put("/commonbusiness/pay_with_third_part_payment", RouteMeta.build(RouteType.ACTIVITY, PayWithThirdPartPaymentActivity.class, "/commonbusiness/pay_with_third_part_payment", "commonbusiness", null, -1, Integer.MIN_VALUE));
    atlas.put("/commonbusiness/transfer_coupon", RouteMeta.build(RouteType.ACTIVITY, TransferCouponActivity.class, "/commonbusiness/transfer_coupon", "commonbusiness", null, -1, Integer.MIN_VALUE));
    // The vehicle_selection key routes to VehicleBrandListActivity, so the path and class names do
    // not line up.
    atlas.put("/commonbusiness/vehicle_selection", RouteMeta.build(RouteType.ACTIVITY, VehicleBrandListActivity.class, "/commonbusiness/vehicle_selection", "commonbusiness", null, -1, Integer.MIN_VALUE));
  }
}
