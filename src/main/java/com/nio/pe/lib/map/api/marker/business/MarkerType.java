/*
 * Kinds of point a map marker can stand for, none carrying data, plus predicates that group them.
 * Each predicate compares by identity, so it is a fixed membership test on the constants and never
 * depends on state.
 */
package com.nio.pe.lib.map.api.marker.business;

public enum  MarkerType {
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
     * 1.瞬充充电桩 2.自营换电
     */
    NIOPRIVATE,
    /**
     * 司机启动漂移进行的充电活动
     */

    DRIFTCHARGERTYPE,

    /**
     * 其他充电桩
     */
    OTHERCHARGE,
    /**
     * 特斯拉充电桩
     */
    TSLARCHARGE,
    /**
     * 小蓝图
     */
    NOTCANDITAIONTYPE,
    /**
     * 中间页活动
     */
    DISRESOURCEACTIVITYTYPE,
    /**
     * 中间页活动
     */
    REDACTIVITYTYPE,
    /**
     * 线上运营activity_db_id
     */
    ONLINETYPE;

    /**
     * 是否充电站
     */
    public final boolean isChargerStation() {
        // True for NIOCHARGE, TSLARCHARGE, OTHERCHARGE, NIOPRIVATE and DISRESOURCEACTIVITYTYPE.
        // DRIFTCHARGERTYPE, POWERSWAP and FAKE return false here and have their own checks, so
        // NIOPRIVATE is the only constant that also passes a narrower charger predicate.
        return this == DISRESOURCEACTIVITYTYPE || this == NIOCHARGE || this == TSLARCHARGE || this == OTHERCHARGE || this == DISRESOURCEACTIVITYTYPE || this == NIOPRIVATE;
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
