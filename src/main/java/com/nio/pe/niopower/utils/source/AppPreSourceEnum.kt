/*
 * Lists the pages and banners a user can arrive from, each with the sourceStr that is written
 * under the shared preSource key. PreSourceExt puts this value into ARouter extras or URL queries
 * and reads it back from intents.
 */
package com.nio.pe.niopower.utils.source

/**
 * 参数来源key-value
 */
enum class AppPreSourceEnum(val sourceStr: String) {

    /**
     * 未知
     */
    SOURCE_UNKNOWN(""),

    /**
     * 首页
     */
    SOURCE_INDEX("index"),

    /**
     * 扫码支付 订单详情
     */
    SOURCE_CHARGE_DETAIL("chargeDetail"),

    /**
     * 充电站
     */
    SOURCE_CHARGER("charger"),

    /**
     * 我的
     */
    SOURCE_USER("user"),

    //=================================================Banner or Popup相关================================================
    /**
     * 首页Popup
     */
    SOURCE_HOME_POPUP("homePopup"),

    /**
     * 首页Banner
     */
    SOURCE_CHARGE_CARD_BANNER("chargeCardBanner"),

    /**
     * 扫码页Banner
     */
    SOURCE_SCANE_BANNER("scaneBanner"),

    /**
     * 充电站页Banner
     */
    SOURCE_CHARGER_BANNER("chargerBanner"),

    /**
     * 充电站付款后Banner
     */
    SOURCE_CHARGER_ORDER_BANNER("chargerOrderBanner"),

    /**
     * 社区Banner
     */
    SOURCE_COMMUNITY_BANNER("communityBanner"),

    /**
     * 用户页Banner
     */
    SOURCE_USER_BANNER("userBanner"),
    /**
     * This semicolon ends the entry list so the companion object can follow.
     */
    ;

    /**
     * The same key name is used for intent extras and for URL query parameters, so changing it
     * changes both.
     */
    companion object {
        // 参数来源 key
        const val preSourceKey = "preSource"

    }
}
