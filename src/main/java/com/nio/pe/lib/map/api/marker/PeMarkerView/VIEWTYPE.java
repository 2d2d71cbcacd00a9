package com.nio.pe.lib.map.api.marker.PeMarkerView;

/**
 * MarkerLocalIconClump has no icon for CAR or the cluster types. Both lookups return PC_OPEN_ICON
 * for them.
 */
public enum VIEWTYPE {
    NIO_CS,
    PRIVATE_CS,
    /**公共充电桩*/
    PUBLIC_CS,
    PS,
    PS_CLONE,
    NIOHOUSE,
    /** 美食*/
    FOOD,
    /**酒店*/
    HOTEL,
    /**体验店*/
    EXPERIENCE,
    /**洗车洗美*/
    WASHCAR,
    /**玩乐*/
    PLAY,
    /**景点*/
    ATTRACTIONS,
    /**特色酒庄*/
    WINESHOP,
    /**特色餐饮*/
    EATING,

    CHARGING_CLUSTER,
    PARTNER_CLUSTER,
    CAR,
    LOCATION_POI
}
