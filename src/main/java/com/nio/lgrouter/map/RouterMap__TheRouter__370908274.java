/*
 * Registers a single route into the router's route table: path /map/cn/location/detail mapped to a
 * location detail activity class under host "lego". AutoService lists the class as an
 * IRouterMapAPT so it can be discovered. addRouteProxy then runs the static addRoute, which builds
 * the RouteItem, fills in a scheme when it has none, and adds it.
 */
package com.nio.lgrouter.map;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.nio.lego.lgrouter.Config;
import com.nio.lego.lgrouter.router.IRouterMapAPT;
import com.nio.lego.lgrouter.router.RouteItem;
import com.nio.lego.lgrouter.router.RouteMapKt;

@Keep
@AutoService(IRouterMapAPT.class)
public class RouterMap__TheRouter__370908274 implements IRouterMapAPT {
    /**
     * JSON form of the same single route that addRoute registers; both give the same path, class
     * and host.
     */
    public static final String ROUTERMAP = "{\"lego\":[{\"path\":\"/map/cn/location/detail\",\"className\":\"com.nio.lego.widget.map.tencent.ui.LgLocationDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{},\"isOpened\":false,\"interceptors\":[],\"isIProvider\":false,\"hostAndPath\":\"lego/map/cn/location/detail\",\"host\":\"lego\",\"scheme\":\"\"}]}";
    public static final String TAG = "Created by builder.example, and APT Version is 1.3.5.";
    public static final String THEROUTER_APT_VERSION = "1.3.5";

    @Override
    public void addRouteProxy() {
        RouterMap__TheRouter__370908274.addRoute();
    }

    public static void addRoute() {
        String schemeUrl = Config.getDefaultScheme();
        RouteItem routeItem = new RouteItem("/map/cn/location/detail", "com.nio.lego.widget.map.tencent.ui.LgLocationDetailActivity", "", "", "false", "", "lego");
        // An empty scheme is replaced by Config's default scheme before the item is added, so a
        // route with no scheme of its own still gets one.
        if (routeItem.getScheme().isEmpty()) {
            routeItem.setSchemeStr(schemeUrl);
        }
        RouteMapKt.addRouteItem(routeItem);
    }
}
