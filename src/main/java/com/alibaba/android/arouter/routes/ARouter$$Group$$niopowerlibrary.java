/*
 * Adds two activity routes under the "niopowerlibrary" group. Each is keyed by the same path it
 * stores, has no injected parameters, and passes -1 and Integer.MIN_VALUE as the last
 * RouteMeta.build arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.niopowerlibrary.map.PositionSelectionActivity;
import com.nio.pe.niopower.niopowerlibrary.webview.NioPowerIntroduceWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$niopowerlibrary implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/niopowerlibrary/niopower_introduce_webview", RouteMeta.build(RouteType.ACTIVITY, NioPowerIntroduceWebViewActivity.class, "/niopowerlibrary/niopower_introduce_webview", "niopowerlibrary", null, -1, Integer.MIN_VALUE));
    // These keys are distinct within this group and also differ from the "/nio_power/" key, even
    // though both groups use classes from the niopowerlibrary package.
    atlas.put("/niopowerlibrary/position_selection", RouteMeta.build(RouteType.ACTIVITY, PositionSelectionActivity.class, "/niopowerlibrary/position_selection", "niopowerlibrary", null, -1, Integer.MIN_VALUE));
  }
}
