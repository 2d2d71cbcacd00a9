/*
 * Fills a caller-supplied map with the sixteen routes of the "chargingmap" group. Each entry is
 * keyed by a path string and holds a RouteMeta built from a route type, a target class, the path,
 * the group name and no parameter map. Two entries are fragments and the rest are activities.
 * Nothing is read or kept between calls, and the only effect is the puts into the given map, so
 * the caller owns that map and decides when this group gets loaded.
 */
package com.alibaba.android.arouter.routes;

import cn.com.evsano.chargingmap.chargingpile.ChargingMapLicenseActivityKt;
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
import cn.com.evsano.chargingmap.ui.ChargingMapResourceDetailActivityKt;
import cn.com.evsano.chargingmap.ui.fragment.ChargingMapResourceCollectionListFragment;
import cn.com.evsano.chargingpile.AddCardGuideActivity;
import cn.com.evsano.chargingpile.PoiSearchActivity;
import cn.com.evsano.chargingpile.RoutPlanningFilterActivity;
import cn.com.evsano.chargingpile.ui.ChargerStationInfoListActivity;
import cn.com.evsano.chargingpile.ui.ChargerStationInfoPrivateUserChat;
import cn.com.evsano.chargingpile.ui.ChargerStationInfoPrivateUserMessage;
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity;
import cn.com.evsano.link.CaptureCustomActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity;
import com.nio.pe.niopower.chargingmap.routeplan.RoutePlanBackAcitivity;
import com.nio.pe.niopower.chargingmap.routeplan.RoutePlanningActivity;
import com.nio.pe.niopower.chargingmap.view.ChargingMapFragment;

import java.util.Map;

/**
 * Has no fields; implementing IRouteGroup means all of its work happens inside the one loadInto
 * call.
 */
public class ARouter$$Group$$chargingmap implements IRouteGroup {
  /**
   * Each put adds a new key or, per the Map.put contract, replaces the value already under that
   * key. Calling loadInto twice therefore leaves the same sixteen keys, now holding fresh
   * RouteMeta objects. All keys here are distinct and begin with "/chargingmap/".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed case "ChargingMapResourceCollectionListFragment", while the path
    // passed into RouteMeta is all lower case. The key and the stored path therefore differ, and a
    // lookup on the map must use the key exactly as written here.
    atlas.put("/chargingmap/ChargingMapResourceCollectionListFragment", RouteMeta.build(RouteType.FRAGMENT, ChargingMapResourceCollectionListFragment.class, "/chargingmap/chargingmapresourcecollectionlistfragment", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/charging_pile", RouteMeta.build(RouteType.ACTIVITY, ChargingPileActivity.class, "/chargingmap/charging_pile", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/charging_pile_crad_guide", RouteMeta.build(RouteType.ACTIVITY, AddCardGuideActivity.class, "/chargingmap/charging_pile_crad_guide", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/charging_pile_sgc", RouteMeta.build(RouteType.ACTIVITY, ChargingSGCActitity.class, "/chargingmap/charging_pile_sgc", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/detail", RouteMeta.build(RouteType.ACTIVITY, ChargingMapResourceDetailActivityKt.class, "/chargingmap/detail", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/guide_book", RouteMeta.build(RouteType.ACTIVITY, GuideBookDetailActivity.class, "/chargingmap/guide_book", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/help", RouteMeta.build(RouteType.ACTIVITY, ChargingMapLicenseActivityKt.class, "/chargingmap/help", "chargingmap", null, -1, Integer.MIN_VALUE));
    // Registered as FRAGMENT, unlike the activity routes around it. The "homefragment" segment
    // also appears in the myinfo group, but the full keys differ, so the two do not collide.
    atlas.put("/chargingmap/homefragment", RouteMeta.build(RouteType.FRAGMENT, ChargingMapFragment.class, "/chargingmap/homefragment", "chargingmap", null, -1, Integer.MIN_VALUE));
    // Separate from the "/nio_power/poisearch" route, which maps to a different PoisearchActivity
    // class in another package.
    atlas.put("/chargingmap/poi_search", RouteMeta.build(RouteType.ACTIVITY, PoiSearchActivity.class, "/chargingmap/poi_search", "chargingmap", null, -1, Integer.MIN_VALUE));
    // The back-planning and planning routes target two different classes, so removing one leaves
    // the other reachable.
    atlas.put("/chargingmap/route_back_planning", RouteMeta.build(RouteType.ACTIVITY, RoutePlanBackAcitivity.class, "/chargingmap/route_back_planning", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/route_planning", RouteMeta.build(RouteType.ACTIVITY, RoutePlanningActivity.class, "/chargingmap/route_planning", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/route_planning_filter", RouteMeta.build(RouteType.ACTIVITY, RoutPlanningFilterActivity.class, "/chargingmap/route_planning_filter", "chargingmap", null, -1, Integer.MIN_VALUE));
    // The scancharge path points at CaptureCustomActivity from cn.com.evsano.link, so the path
    // and class names do not line up.
    atlas.put("/chargingmap/scancharge", RouteMeta.build(RouteType.ACTIVITY, CaptureCustomActivity.class, "/chargingmap/scancharge", "chargingmap", null, -1, Integer.MIN_VALUE));
    // This and the next two paths carry an extra "stationinfo" segment, yet the group argument
    // stays "chargingmap", which is only the first segment.
    atlas.put("/chargingmap/stationinfo/list", RouteMeta.build(RouteType.ACTIVITY, ChargerStationInfoListActivity.class, "/chargingmap/stationinfo/list", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/stationinfo/userchart", RouteMeta.build(RouteType.ACTIVITY, ChargerStationInfoPrivateUserChat.class, "/chargingmap/stationinfo/userchart", "chargingmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/chargingmap/stationinfo/usermessage", RouteMeta.build(RouteType.ACTIVITY, ChargerStationInfoPrivateUserMessage.class, "/chargingmap/stationinfo/usermessage", "chargingmap", null, -1, Integer.MIN_VALUE));
  }
}
