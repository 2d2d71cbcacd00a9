package com.nio.pe.lib.map.api.marker.business;

/**
 * ALL covers every channel, while each of the other three names a single list or tab.
 */
public enum ChannelType {
    /*推荐列表*/
    RECOMMEND,
    /*附近列表*/
    ARROUNDE,
    /*路线tab*/
    ROUTEPLAN,
    /*全部*/
    ALL
}
