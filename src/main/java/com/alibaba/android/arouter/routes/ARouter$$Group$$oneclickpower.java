/*
 * Registers the six destinations of the oneclickpower route group with ARouter. loadInto fills the
 * supplied atlas, keyed by path, with one RouteMeta per screen; each records the screen class, its
 * route type (five activities and one fragment), the path again and the group name. The router
 * reaches this class through the root class that maps "oneclickpower" to it, and loads it the
 * first time a path in this group is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.oneclickpower.view.CouponSelectionActivity;
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerHomeFragment;
import com.nio.pe.niopower.oneclickpower.view.OneclickPowerActivity;
import com.nio.pe.niopower.oneclickpower.view.OrderDetailActivity;
import com.nio.pe.niopower.oneclickpower.view.PayOrderActivity;
import com.nio.pe.niopower.oneclickpower.view.ServiceProgressActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$oneclickpower implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every key equals the path argument inside its RouteMeta, and every group argument is
    // "oneclickpower"; changing one without the other would make the key and the stored path
    // disagree.
    atlas.put("/oneclickpower/coupon_selection", RouteMeta.build(RouteType.ACTIVITY, CouponSelectionActivity.class, "/oneclickpower/coupon_selection", "oneclickpower", null, -1, Integer.MIN_VALUE));
    atlas.put("/oneclickpower/home_activity", RouteMeta.build(RouteType.ACTIVITY, OneclickPowerActivity.class, "/oneclickpower/home_activity", "oneclickpower", null, -1, Integer.MIN_VALUE));
    atlas.put("/oneclickpower/home_fragment", RouteMeta.build(RouteType.FRAGMENT, OneClickPowerHomeFragment.class, "/oneclickpower/home_fragment", "oneclickpower", null, -1, Integer.MIN_VALUE));
    // Only the two order screens declare a parameter, orderId, mapped to a type code. Each
    // double-brace map is an anonymous HashMap subclass built anew on each call.
    atlas.put("/oneclickpower/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/oneclickpower/order_detail", "oneclickpower", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/oneclickpower/pay_order", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/oneclickpower/pay_order", "oneclickpower", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/oneclickpower/service_progress", RouteMeta.build(RouteType.ACTIVITY, ServiceProgressActivity.class, "/oneclickpower/service_progress", "oneclickpower", null, -1, Integer.MIN_VALUE));
  }
}
