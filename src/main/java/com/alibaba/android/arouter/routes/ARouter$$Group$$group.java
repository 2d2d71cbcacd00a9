/*
 * Registers the single route of the "group" group, "/group/details", as an activity route to
 * GroupDetailActivity with no injected parameters, so loading this group adds exactly one key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.community.im.view.GroupDetailActivity;

import java.util.Map;

public class ARouter$$Group$$group implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/group/details", RouteMeta.build(RouteType.ACTIVITY, GroupDetailActivity.class, "/group/details", "group", null, -1, Integer.MIN_VALUE));
  }
}
