/*
 * Registers one activity route, "/nio_power/poisearch", to PoisearchActivity in the "nio_power"
 * group. The group name keeps its underscore in both the key and the group argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchActivity;

import java.util.Map;

public class ARouter$$Group$$nio_power implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/nio_power/poisearch", RouteMeta.build(RouteType.ACTIVITY, PoisearchActivity.class, "/nio_power/poisearch", "nio_power", null, -1, Integer.MIN_VALUE));
  }
}
