package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.commonbusiness.vehicle.view.VinConfirmActivity;

import java.util.Map;

/**
 * Route table for "/pebase/...": the VIN confirm page the pile page's add-car sheet opens.
 */
public class ARouter$$Group$$pebase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pebase/vinconfirm", RouteMeta.build(RouteType.ACTIVITY, VinConfirmActivity.class, "/pebase/vinconfirm", "pebase", null, -1, Integer.MIN_VALUE));
  }
}
