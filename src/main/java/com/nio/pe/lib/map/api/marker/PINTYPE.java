package com.nio.pe.lib.map.api.marker;

/**
 *  场景类型
 */
public enum PINTYPE {
    /**
     * Constants keep declaration order; reordering changes their ordinal() values.
     */
    CHARGING,
    LIVE,
    /** 第三方充电站 */
    PARTNER,
    CARSERVICE,
    /** 车辆*/
    CAR,
    /** 聚合点*/
    CLUSTER,
    /** 地图poi*/
    POI
}
