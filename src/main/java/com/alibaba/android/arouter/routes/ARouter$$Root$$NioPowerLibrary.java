/*
 * Maps two group names, "nio_power" and "niopowerlibrary", to their route group classes; each one
 * is loaded only when a path in that group is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$NioPowerLibrary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("nio_power", ARouter$$Group$$nio_power.class);
    routes.put("niopowerlibrary", ARouter$$Group$$niopowerlibrary.class);
  }
}
