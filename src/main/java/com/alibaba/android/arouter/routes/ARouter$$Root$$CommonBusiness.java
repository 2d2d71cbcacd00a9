/*
 * Maps the group names "commonbusiness" and "pebase" to their group classes, so the router can
 * load either group's routes when one of its paths is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$CommonBusiness implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("commonbusiness", ARouter$$Group$$commonbusiness.class);
    routes.put("pebase", ARouter$$Group$$pebase.class);
  }
}
