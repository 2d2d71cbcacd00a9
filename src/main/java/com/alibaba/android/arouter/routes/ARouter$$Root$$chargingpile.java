/*
 * Maps the one group name "chargingmap" to its route group class; note that this module's name and
 * the group name differ.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$chargingpile implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("chargingmap", ARouter$$Group$$chargingmap.class);
  }
}
