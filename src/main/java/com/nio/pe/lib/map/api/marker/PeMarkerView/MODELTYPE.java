package com.nio.pe.lib.map.api.marker.PeMarkerView;

/**
 *  marker点的状态
 */
public enum MODELTYPE {
    /**需要主动点击才打开*/
    CLICK_OPEN,
    /**常态打开状态*/
    DEFALUT_OPEN,
    /**通用状态*/
    GENERAL,
    /**主动关闭状态*/
    CLOSE

}
