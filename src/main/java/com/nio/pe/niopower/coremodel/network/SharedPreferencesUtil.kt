/*
 * Reads and writes Android SharedPreferences for several features: auto-pay flags, the info-tab
 * badge, the map location agreement and permission flags, home notice read marks, map marker merge
 * settings, cached config dictionaries and H5 links, route-planning filters and a community post
 * draft. Each store/get pair uses the same file name and entry key, so a value written by one is
 * read back by the other. Several files, such as USER_AUTO_PAY_SETTING and PE_HOME_MAP_CONFIG,
 * each hold entries for more than one feature. Structured values go to JSON with Gson and are
 * parsed back with TypeToken or a class. Every write except storeLink uses commit(), which writes
 * on the calling thread. Many methods catch exceptions, report them to TouchQos.reportThrowable
 * with a tag, and return a fallback that differs from method to method.
 */
package com.nio.pe.niopower.coremodel.network

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.community.PostCmmunityDraft
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.config.ConfigLinkH5
import com.nio.pe.niopower.qos.TouchQos
import kotlin.jvm.JvmStatic

/**
 * A Kotlin object with only constants and no mutable fields, so all state lives in the preferences
 * files.
 */
object SharedPreferencesUtil {
    /**
     * 自动扣费状态
     * Recent state information is saved locally
     */
    const val USER_AUTO_PAY_SETTING = "user_auto_pay_setting"

    /**
     * 自动扣费
     */
    const val USER_AUTO_PAY = "user_auto_pay"

    /**
     * 自动关闭扣费
     */
    const val USER_NS_PAY = "user_ns_pay"

    /**
     * 自动扣费
     */
    const val AUTO_PAY_SWITCH = "auto_pay_switch"

    /**
     * 显示弹框
     */
    const val USER_AUTO_PAY_RECORDED = "user_auto_pay_recorded"

    /**
     * 个人中心TAB是否需要展示Bege
     */
    const val NEW_BADGE_INFO_HIT = "new_badge_info_hit"
    /**
     * Entry key inside the NEW_BADGE_INFO_HIT file, used by both badge methods below.
     */
    const val NEW_BADGE_AUTO_AUTO_PAY = "new_badge_auto_auto_pay"

    /**
     *
     * SSH 支付确认弹框
     */
    const val USER_AUTO_PAY_SSHPAY_FRAGMENTDIALOG =
        "USER_AUTO_PAY_SSHPAY_FRAGMENTDIALOG"

    /**
     * 首页协议同意
     * 记录是否已经同意过定位协议
     */
    const val PE_HOME_MAP_CONFIG = "pe_home_map_config"

    /**
     * 是否弹窗授权首页定位 key
     */
    const val PE_HOME_LOCATION_REQUESTED = "pe_home_location_requested"
    /**
     * Used as both the file name and the single entry key for the dictionary JSON.
     */
    const val PE_ALL_CONFIG = "pe_all_config"
    /**
     * File name for storeLink, which writes one entry per link key.
     */
    const val PE_HOME_MAP_ALL_CONFIG_LINK = "PE_HOME_MAP_ALL_CONFIG_LINK"


    /**
     * The caller's key is a prefix that scopes the flag, e.g. key "u1" writes entry
     * "u1user_auto_pay_recorded"; a null context writes nothing.
     */
    fun storeRecordedOpenAutoPay(context: Context?, status: Boolean = false, key: String)  {
        context?.let {
            it.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE).edit()
                .putBoolean(
                    key + USER_AUTO_PAY_RECORDED,
                    status
                ).commit()
        }
    }

    /**
     * Must get the same key prefix used when storing; a missing entry reads as false.
     */
    fun getRecordedOpenAutoPay(context: Context, key: String): Boolean {
        return context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE)
            .getBoolean(key + USER_AUTO_PAY_RECORDED, false)
    }

    /**
     * Failures are reported under "cat102" and then dropped, so the caller never learns the write
     * failed.
     */
    fun storeShowMyInfoTabBadge(context: Context, status: Boolean) {
        try {
            context.getSharedPreferences(NEW_BADGE_INFO_HIT, Context.MODE_PRIVATE).edit()
                .putBoolean(
                NEW_BADGE_AUTO_AUTO_PAY, status
            ).commit()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat102", e)
        }

    }

    /**
     * Defaults to true when nothing is stored, so the badge shows until false is written; a read
     * exception returns false instead.
     */
    fun getShowMyInfoTabBadge(context: Context): Boolean {
        return try {
            context.getSharedPreferences(NEW_BADGE_INFO_HIT, Context.MODE_PRIVATE)
                .getBoolean(NEW_BADGE_AUTO_AUTO_PAY, true)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat89", e)
            false
        }

    }

    /**
     * Written under the caller's prefix, while getAutoPaySetting reads with the account mobile as
     * prefix, so the two only meet when the caller passes that mobile.
     */
    fun storeAutoPaySetting(context: Context, status: Boolean = false,  key: String) {
        context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE).edit()
            .putBoolean(
                key + USER_AUTO_PAY,
                status
            ).commit()
    }

    /**
     * The prefix comes from the current account's userInfo.mobile, matching the key argument of
     * storeAutoPaySetting.
     */
    fun getAutoPaySetting(context: Context): Boolean {
        return context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE)
            .getBoolean(
                AccountManager.getInstance().userInfo.mobile + USER_AUTO_PAY,
                false
            )
    }

    /**
     * AUTO_PAY_SWITCH has no prefix, so one value serves every account on the device.
     */
    fun storeAutoPaySwitchSetting(context: Context, status: Boolean = false) {
        context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE).edit()
            .putBoolean(AUTO_PAY_SWITCH, status).commit()
    }

    /**
     * A null context returns false without touching storage.
     */
    fun getAutoPaySwitch(context: Context?):Boolean {
        return context?.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE)
            ?.getBoolean(AUTO_PAY_SWITCH,false)?:false
    }
    /**
     * Same prefix scheme as storeAutoPaySetting, with the USER_NS_PAY suffix.
     */
    fun storeNsPaySetting(context: Context, status: Boolean = false,  key: String) {
        context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE).edit()
            .putBoolean(
                key + USER_NS_PAY,
                status
            ).commit()
    }

    /**
     * Reads with the account mobile as prefix, pairing with storeNsPaySetting.
     */
    fun getNsPaySetting(context: Context): Boolean {
        return context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE)
            .getBoolean(
                AccountManager.getInstance().userInfo.mobile + USER_NS_PAY,
                false
            )
    }

    /**
     * 是否已经同意过定位协议
     */
    fun getCheckAgrement(context: Context?): Boolean {
        // A null context or missing entry gives false, but an exception gives true, so a failed
        // read counts as already agreed.
        return try {
            val agreement =
                context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)
                    ?.getBoolean("recordCheckAgrement", false)
            agreement ?: false
        } catch (e: java.lang.Exception) {
            true
        }
    }

    /**
     * 记录是否已经同意过定位协议
     */
    fun recordCheckAgrement(context: Context, status: Boolean) {
        // Errors are swallowed without any report.
        try {
            context.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE).edit()
                .putBoolean("recordCheckAgrement", status).commit()
        } catch (e: Exception) {
        }
    }

    // 是否弹窗授权首页定位
    fun isChargingMapLocationPermissionRequested(context: Context?): Boolean {
        // As in getCheckAgrement, an exception returns true and so counts as already requested.
        return try {
            val status =
                context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)
                    ?.getBoolean(PE_HOME_LOCATION_REQUESTED, false)
            status ?: false
        } catch (e: Exception) {
            true
        }
    }

    fun setChargingMapLocationPermissionRequested(context: Context?, status: Boolean) {
        try {
            // A null context skips the write.
            context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)?.let {
                it.edit()?.putBoolean(PE_HOME_LOCATION_REQUESTED, status)?.commit()
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * 使用工具类
     */
    fun <T : Any> getNioSharedPreferences(
        context: Context,
        key: String,
        name: String? = "NIO_DEFAULT_SHAREDPREFERENCES"
    ): NioSharedPreferences<T> {
        // Builds a new NioSharedPreferences on each call from the given key and file name.
        return NioSharedPreferences(context, key, name)
    }

    /**
     * Stores the string as given with no parsing; getAllDictConfig parses it on read.
     */
    fun storeAllDictConfig(context: Context?, value: String) {
        context?.let {
            try {
                it.getSharedPreferences(PE_ALL_CONFIG, Context.MODE_PRIVATE)
                    .edit().putString(PE_ALL_CONFIG, value).commit()
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat97", e)
            }
        }
    }

    fun getAllDictConfig(context: Context?): List<Map<String, String>>? {
        // A null context returns null without reading.
        return context?.let {
            val json =
                it.getSharedPreferences(PE_ALL_CONFIG, Context.MODE_PRIVATE)
                    .getString(PE_ALL_CONFIG, null)
            // Parses the stored text as a list of string-to-string maps.
            return@let GsonCore.fromJsonType(
                json,
                object : TypeToken<List<Map<String, String>>>() {}.type
            )
        }
    }

    fun storeLink(context: Context, json: Map<String, ConfigLinkH5?>?) {
        try {
            val edit = context.getSharedPreferences(PE_HOME_MAP_ALL_CONFIG_LINK, Context.MODE_PRIVATE).edit()
            val gson = PeContext.getGson()
            json?.forEach {
                // Skips entries whose key is empty or whose link is null or empty, e.g. {"a": link
                // "x", "b": link ""} stores only "a"; keys stored earlier are never removed here.
                if (!it.key.isNullOrEmpty() && !it.value?.link.isNullOrEmpty()) {
                    // The whole ConfigLinkH5 is stored as JSON, not just its link field.
                    val link = gson.toJson(it.value)
                    edit.putString(it.key, link)
                }
            }
            // apply() commits to memory and writes to disk in the background, unlike the commit()
            // calls elsewhere.
            edit.apply()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat99", e)
        }
    }

    /**
     * Returns the stored ConfigLinkH5 JSON text, so callers must parse it themselves.
     */
    fun getLink(context: Context?, key: String): String? {
        return context?.let {
            try {
                it.getSharedPreferences(PE_HOME_MAP_ALL_CONFIG_LINK, Context.MODE_PRIVATE)
                    .getString(key, null)
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat86", e)
                null
            }
        }
    }

    /**
     * The key is caller-given, but getMergeMapZoomPreferences reads only
     * "application_pin_point_integration_scale_range", so a value is seen there only when stored
     * under that key.
     */
    fun storeMergeMapZoomPreferences(context: Context, key: String, value: String) {
        try {
            context.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat100", e)
        }
    }

    fun getMergeMapZoomPreferences(context: Context?): String? {
        return context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)
            ?.getString("application_pin_point_integration_scale_range", null)
    }

    /**
     * Expects two comma-separated numbers, e.g. "10.5,14" gives Pair(10.5f, 14f); "10" gives null,
     * and non-numeric parts throw in toFloat and are caught as null.
     */
    fun getMarkerOffsetZoom(): Pair<Float, Float>? {
        return try {
            getMergeMapZoomPreferences(ChargingMapConfig.getInstance().context)?.split(",")?.let {
                if (it.size == 2) {
                    Pair(it[0].toFloat(), it[1].toFloat())
                } else {
                    null
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Like the zoom store, the key is caller-given while getMergeRadiusPreferences reads only
     * "application_pin_point_integration_radius".
     */
    fun storeMergeRadiusPreferences(context: Context, key: String, json: Int) {
        try {
            context.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE).edit()
                .putInt(key, json).commit()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat101", e)
        }
    }

    // 计算偏移量，参数可能来自远程或者默认
    fun isCalculateOffset(): Boolean {
        return try {
            val context = ChargingMapConfig.getInstance().context
            val mapZoomStr = getMergeMapZoomPreferences(context)
            val mapRadius = getMergeRadiusPreferences(context)

            // Requires a stored zoom string and a positive radius; the radius defaults to 50 when
            // unset, so only a null context (-1) or a stored non-positive value fails here.
            if (mapZoomStr.isNullOrEmpty() || mapRadius <= 0) {
                return false
            }
            val split = mapZoomStr.split(",")
            // Compares the parts as text, so "10,10" gives false, "10,12" gives true, and
            // "10,10.0" also gives true.
            split.size == 2 && split[1] != split[0]
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat92", e)
            false
        }
    }

    /**
     * Returns 50 when the entry is missing and -1 when the context is null.
     */
    fun getMergeRadiusPreferences(context: Context?): Int {
        return context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)
            ?.getInt(
                "application_pin_point_integration_radius",
                50
            ) ?: -1
    }

    /**
     * 记录首页公告已读
     */
    fun setPowerHomeNoticeReadStatus(context: Context?, noticeId: String) {
        // The notice id is itself the entry key in PE_HOME_MAP_CONFIG, and only true is ever
        // written, so nothing here marks a notice unread.
        try {
            context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)?.let {
                it.edit()?.putBoolean(noticeId, true)?.commit()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A missing entry, null context or exception all read as unread.
     */
    fun getPowerHomeNoticeReadStatus(context: Context?, noticeId: String): Boolean {
        return try {
            val read =
                context?.getSharedPreferences(PE_HOME_MAP_CONFIG, Context.MODE_PRIVATE)?.getBoolean(
                    noticeId,
                    false
                )
            return read ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null context yields null through the chain, so nothing is written.
     */
    fun storeSShPayFragmentDialog(context: Context?,status: Boolean) {
        try {
            context?.let {
                it.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE)
            }?.edit()?.putBoolean(USER_AUTO_PAY_SSHPAY_FRAGMENTDIALOG,status)?.commit()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat103", e)
        }
    }

    /**
     * A read exception returns true, unlike the false default for a missing entry.
     */
    fun getSShPayFragmentDialog(context: Context): Boolean {
        return try {
            context.getSharedPreferences(USER_AUTO_PAY_SETTING, Context.MODE_PRIVATE)
                .getBoolean(USER_AUTO_PAY_SSHPAY_FRAGMENTDIALOG, false)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat90", e)
            return true
        }
    }

    /**
     * File holding two separate JSON entries: the filter map and the option map.
     */
    const val ROUTE_PANNING_FILTER = "route_panning_filter_preference"
    const val ROUTE_PANNING_FILTER_KEY = "route_panning_filter_key"

    /**
     * 汽车品牌  以及车型公用key  存储的时候单独存储一份
     */
    const val ROUTE_PANNING_FILTER_OPTION = "route_panning_filter_option_key"

    /**
     * Serializes the whole map and overwrites any earlier filter.
     */
    fun storeRoutePlanningFilter(context: Context, filterData: HashMap<String, String>) {
        context.let {
            val share = it.getSharedPreferences(
                ROUTE_PANNING_FILTER,
                Context.MODE_PRIVATE
            )
            val gson = PeContext.getGson()
            val json = gson.toJson(filterData)
            share.edit().putString(ROUTE_PANNING_FILTER_KEY, json).commit()
        }
    }

    /**
     * Same file as the filter, under its own entry, so each can be replaced or removed alone.
     */
    fun storeRoutePlanningFilterOption(context: Context, filterData: HashMap<String, String>) {
        context.let {
            val share = it.getSharedPreferences(
                ROUTE_PANNING_FILTER,
                Context.MODE_PRIVATE
            )
            val gson = PeContext.getGson()
            val json = gson.toJson(filterData)
            share.edit().putString(ROUTE_PANNING_FILTER_OPTION, json).commit()
        }
    }

    fun getRoutePlanningFilterOption(context: Context): HashMap<String, String>? {
        context.let {
            val json = it.getSharedPreferences(ROUTE_PANNING_FILTER, Context.MODE_PRIVATE)
                .getString(ROUTE_PANNING_FILTER_OPTION, null)
            // A missing or empty entry returns null; malformed JSON is reported under "cat88" and
            // also returns null.
            return try {
                if (!TextUtils.isEmpty(json)) {
                    val gson = PeContext.getGson()
                    val type = object : TypeToken<HashMap<String, String>>() {}.type
                    gson.fromJson(json, type)
                } else null

            } catch (e: Exception) {
                TouchQos.reportThrowable("cat88", e)
                null
            }
        }
    }

    fun getRoutePlanningFilter(context: Context): HashMap<String, String>? {
        context.let {
            val json = it.getSharedPreferences(ROUTE_PANNING_FILTER, Context.MODE_PRIVATE)
                .getString(ROUTE_PANNING_FILTER_KEY, null)
            // Same parsing and fallbacks as getRoutePlanningFilterOption, reported under "cat87".
            return try {
                if (!TextUtils.isEmpty(json)) {
                    val gson = PeContext.getGson()
                    val type = object : TypeToken<HashMap<String, String>>() {}.type
                    gson.fromJson(json, type)
                } else {
                    null
                }
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat87", e)
                null
            }
        }
    }

    /**
     * Removes only the filter entry; the option entry stays.
     */
    fun removeRoutePlanningFilter(context: Context) {
        try {
            context.let {
                it.getSharedPreferences(
                    ROUTE_PANNING_FILTER,
                    Context.MODE_PRIVATE
                ).edit().remove(ROUTE_PANNING_FILTER_KEY).commit()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat93", e)
        }
    }

    /**
     * Removes only the option entry; the filter entry stays.
     */
    fun removeRoutePlanningFilterOption(context: Context) {
        try {
            context.let {
                it.getSharedPreferences(
                    ROUTE_PANNING_FILTER,
                    Context.MODE_PRIVATE
                ).edit().remove(ROUTE_PANNING_FILTER_OPTION).commit()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat94", e)
        }
    }

    /**
     * 社区发布帖子草稿箱
     */
    const val COMMUNITY_POST_CREATION = "community_post_creation_shared_preference"
    const val COMMUNITY_POST_CREATION_KEY = "community_post_creation_shared_preference_key"
    const val COMMUNITY_POST_CREATION_STATE = "community_post_creation_shared_preference_state"

    /**
     * There is a single draft slot, so each call replaces the previous draft.
     */
    fun storeCommunityPostCreation(context: Context, draft: PostCmmunityDraft) {
        val share = context.getSharedPreferences(
            COMMUNITY_POST_CREATION,
            Context.MODE_PRIVATE
        )
        val gson = PeContext.getGson()
        val json = gson.toJson(draft)
        share.edit().putString(COMMUNITY_POST_CREATION_KEY, json).commit()
    }

    /**
     * Lets Java callers invoke this as a static method on SharedPreferencesUtil.
     */
    @JvmStatic
    fun getStoreCommunityPostCreation(context: Context): PostCmmunityDraft? {
        val json = context.getSharedPreferences(COMMUNITY_POST_CREATION, Context.MODE_PRIVATE)
            .getString(COMMUNITY_POST_CREATION_KEY, null)
        // A missing or empty entry returns null; a parse failure is reported under "cat91" and
        // returns null.
        if (!TextUtils.isEmpty(json)) {
            return try {
                val gson = PeContext.getGson()
                gson.fromJson(json, PostCmmunityDraft::class.java)
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat91", e)
                null
            }
        }
        return null
    }

    /**
     * Clears only the draft; the status entry is kept and needs
     * removeStoreCommunityPostCreationState.
     */
    fun removeStoreCommunityPostCreation(context: Context) {
        try {
            context.let {
                it.getSharedPreferences(
                    COMMUNITY_POST_CREATION,
                    Context.MODE_PRIVATE
                ).edit().remove(COMMUNITY_POST_CREATION_KEY).commit()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat95", e)
        }

    }

    /**
     * Stored in the same file as the draft but under its own entry.
     */
    fun storeCommunityPostCreationStatus(context: Context, status: String) {
        context.getSharedPreferences(COMMUNITY_POST_CREATION, Context.MODE_PRIVATE).edit()
            .putString(
                COMMUNITY_POST_CREATION_STATE, status
            ).commit()
    }

    /**
     * Returns an empty string, not null, when no status was stored.
     */
    fun getStoreCommunityPostCreationStatus(context: Context): String? {
        return context.getSharedPreferences(COMMUNITY_POST_CREATION, Context.MODE_PRIVATE)
            .getString(COMMUNITY_POST_CREATION_STATE, "")
    }

    fun removeStoreCommunityPostCreationState(context: Context) {
        try {
            context.let {
                it.getSharedPreferences(
                    COMMUNITY_POST_CREATION,
                    Context.MODE_PRIVATE
                ).edit().remove(COMMUNITY_POST_CREATION_STATE).commit()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat96", e)
        }

    }

}
