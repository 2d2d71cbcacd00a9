/*
 * Adds two activity routes under the "member" group to the caller's map, both with null parameter
 * maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.member.MemberKtActivity;
import com.nio.pe.niopower.member.view.MemberOrderActivity;

import java.util.Map;

public class ARouter$$Group$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two keys are distinct, so neither put overwrites the other within one call.
    atlas.put("/member/home", RouteMeta.build(RouteType.ACTIVITY, MemberKtActivity.class, "/member/home", "member", null, -1, Integer.MIN_VALUE));
    atlas.put("/member/order_detail", RouteMeta.build(RouteType.ACTIVITY, MemberOrderActivity.class, "/member/order_detail", "member", null, -1, Integer.MIN_VALUE));
  }
}
