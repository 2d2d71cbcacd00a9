/*
 * Marker kinds for the window view, with the same predicate set as MarkerType. The two enums share
 * constant names but differ in ordering and in which constants count as chargers, so an ordinal or
 * a predicate result from one enum does not carry over to the other.
 */
package com.nio.pe.lib.map.api.marker.business;

public enum  WidowMarkerType {
    /**
     * 一个大头针有多个
     */
    MERGED,
    /**
     * 换电站
     */
    POWERSWAP,
    /**
     * 换电站clone
     */
    FAKE,
    /**
     * 超充
     */
    NIOCHARGE,
    /**
     * 自营超充
     */
    NIOPRIVATE,
    /**
     * 其他充电桩
     */
    OTHERCHARGE,
    /**
     * 特斯拉超充
     */
    TSLARCHARGE,
    /**
     * 司机启动漂移进行的充电活动
     */
    DRIFTCHARGERTYPE,
    /**
     * 活动封窗
     */
    DISRESOURCEACTIVITYTYPE,
    /**
     * 线上运营activity_db_id
     */
    ONLINETYPE,
    /**
     * 中间页活动
     */
    REDACTIVITYTYPE;




    /**
     * 是否充电站
     */
    public final boolean isChargerStation() {
        // True for NIOCHARGE, TSLARCHARGE, OTHERCHARGE, NIOPRIVATE and REDACTIVITYTYPE.
        // DISRESOURCEACTIVITYTYPE returns false here, whereas MarkerType's version of this check
        // counts it.
        return this == NIOCHARGE || this == TSLARCHARGE || this == OTHERCHARGE || this == REDACTIVITYTYPE || this == NIOPRIVATE;
    }

    /**
     * 是否漂移充电站
     */
    public final boolean isDriftChargerStation() {
        return this == DRIFTCHARGERTYPE;
    }

    /**
     * 是否是自营充电站
     */
    public final boolean isNIOPrivateChargerStation() {
        return this == NIOPRIVATE;
    }
    /**
     * 是否换电站
     */
    public final boolean isPowerSwap() {
        return this == POWERSWAP;
    }

    /**
     * 是否换电站Clone
     */
    public final boolean isPowerSwapClone() {
        return this == FAKE;
    }

}
