/*
 * Maps the group name "oneclickpower" to ARouter$$Group$$oneclickpower, whose loadInto then
 * supplies that group's six routes when one is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$OneClickPowerModule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("oneclickpower", ARouter$$Group$$oneclickpower.class);
  }
}
