/*
 * Keeps remote configuration for the app in local preferences and reads it back. There are two
 * feeds: a dictionary list of key/value maps and a list of switches. Each feed is fetched on a
 * background coroutine by an init call and handed to its apply method. The apply method writes
 * entries to shared preferences and also triggers side effects such as icon downloads, map merge
 * settings and operation links. The getters read those stored values back, so they only return
 * data once the matching apply method has run, in this process or an earlier one.
 */
package com.nio.pe.niopower.commonbusiness.config

import android.annotation.SuppressLint
import android.provider.Settings
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.nio.android.lego.xhook.core.privacy.sentry.MixedPrivacy
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.map.api.marker.business.PinIconDownload
import com.nio.pe.niopower.api.response.MapSwitch
import com.nio.pe.niopower.commonbusiness.pay.service.ConfigSwitchManagerRepository
import com.nio.pe.niopower.coremodel.config.ConfigLinkH5
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.CommonRepository
import com.nio.pe.niopower.utils.PESwitcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ConfigSwitchManager {
    private val configSwitchManagerRepository by lazy { ConfigSwitchManagerRepository() }
    private val commonRepository by lazy { CommonRepository() }
    /**
     * Read from preferences once, on first access, and kept for the life of the process, so
     * dictionary values stored later by applyDictionaryConfigs are not seen by getConfigValue
     * until the next process start.
     */
    private val allDictConfig by lazy {
        SharedPreferencesUtil.getAllDictConfig(BaseController.getAppContext())
    }
    private const val autoDescriptionKey = "power_payment_setting_auto_description"
    private const val invoicingKey = "Invoicing"

    /**
     * 获取自动支付设置的描述文字
     */
    fun getAutoDescription(): String? {
        return getConfigValue(autoDescriptionKey)
    }

    fun isBuildInNavigationOpen(): Boolean {
        return isSwitchOpen("build_in_navigation_switch")
    }

    @SuppressLint("HardwareIds")
    fun isInGrayRate(): Boolean{
        // A missing or non-numeric rate becomes 0, and modValue is never negative, so the result
        // is then always false.
        val grayRate = getConfigValue("pe_app_analytics_switch_android")?.toIntOrNull() ?: 0
        val deviceId = MixedPrivacy.getSettingsSecureString(
            AppContext.getApp().contentResolver,Settings.Secure.ANDROID_ID
        )?: return false
        val prefixDeviceId = deviceId.substring(0, 2)
        // The first two hex characters give 0..255, which is folded to 0..99. For example, "ff"
        // gives 255 % 100 = 55, which is inside the gray group when the configured rate is 60 and
        // outside it when the rate is 40.
        val modValue = prefixDeviceId.toInt(16) % 100

        Log.i( "ConfigSwitchManager","----> deviceId:$deviceId modValue:$modValue grayRate:$grayRate")
        return modValue < grayRate
    }

    /**
     * 获取开发票的配置值
     */
    fun getInvoicing(): String? {
        return getConfigValue(invoicingKey)
    }

    /**
     * 获取配置的link
     */
     fun getLinkPair(key: String): Pair<String?, String?> {
        Log.e("balance","3")
        // The stored value for the key is parsed as ConfigLinkH5 JSON. Any exception, such as
        // malformed JSON, yields a pair of two nulls instead of propagating.
        try {
            val linkStr = SharedPreferencesUtil.getLink(BaseController.getAppContext(), key)
            val linkH5: ConfigLinkH5 = PeContext.gson.fromJson(linkStr, ConfigLinkH5::class.java)
            return Pair(linkH5.link, linkH5.name)
        } catch (ignore: Exception) {
        }
        return Pair(null, null)
    }


    private fun getAllConfig(): List<Map<String, String>>? {
        return allDictConfig
    }

    private fun getConfigValue(key: String?): String? {
        val list = getAllConfig()
        // If several entries share the key, the first one wins. A null list or no match returns
        // null.
        val configDictBean = list?.firstOrNull { it["key"] == key }
        return configDictBean?.get("value")
    }

    private fun isSwitchOpen(key: String): Boolean {
        // Reads a string preference with "" as the default. Only the exact value "open" counts as
        // on, and these values are the ones written by storeSwitch.
        return SharedPreferencesUtil.getNioSharedPreferences<String>(BaseController.getAppContext(), key)
            .get("") == "open"
    }

    fun initAppSwitchStoreConfig() {
        try {
            // The call returns at once and the fetch runs on GlobalScope. Only a successful
            // response is applied, and failures inside the coroutine are reported under their own
            // tag rather than thrown to the caller.
            GlobalScope.launch {
                try {
                    // 获取配置开关内容
                    val response = configSwitchManagerRepository.getConfigSwitch()
                    if (response?.isSuccess() == true) {
                        applySwitches(response.data)
                    }
                } catch (ignored: Exception) {
                    TouchQos.reportThrowable("cat114", ignored)
                }
            }
        } catch (ignored: Exception) {
        TouchQos.reportThrowable("cat115", ignored)
        }
    }

    /**
     * 初始化获取所有的字典配置
     */
    fun initDictionaryConfigs() {
        try {
            GlobalScope.launch {
                try {
                    // 获取字典配置内容
                    val response = commonRepository.fetchAllConfigDictionary()
                    if (response?.isSuccess() == true) {
                        applyDictionaryConfigs(response.data)
                    }
                } catch (ignored: Exception) {
                    TouchQos.reportThrowable("cat116", ignored)
                }
            }
        } catch (ignored: Exception) {
            TouchQos.reportThrowable("cat117", ignored)
        }
    }

    /**
     * The whole list is persisted as JSON first, so the stored dictionary is updated even if a
     * later item fails. A null list does nothing.
     */
    fun applyDictionaryConfigs(configs: List<Map<String, String>>?) {
        try {
            configs?.let {
                // save to shared preferences
                val configStr = GsonCore.toJson(it)
                SharedPreferencesUtil.storeAllDictConfig(BaseController.getAppContext(), configStr)
                for (item in it) {
                    val code = item["key"]
                    // Entries without a "key" are skipped. A radius value that is not an integer
                    // makes toInt throw. The outer catch then reports the error, and every item
                    // after it in the list is left unprocessed.
                    code?.let { dictKey ->
                        Log.d("initDictionaryConfigs", dictKey)
                        if ("pe_icon_code" == dictKey) {
                            // A missing value is passed on as an empty string rather than skipped.
                            PinIconDownload.initAndDownloadDelay(
                                item.getOrDefault("value", ""), 0
                            )
                        } else if ("application_pin_point_integration_radius" == dictKey) {
                            //保存合并图标的半径
                            item["value"]?.let { strValue ->
                                SharedPreferencesUtil.storeMergeRadiusPreferences(
                                    BaseController.getAppContext(), code, strValue.toInt()
                                )
                            }
                        } else if ("application_pin_point_integration_scale_range" == dictKey) {
                            //保存合并图标的缩放范围
                            item["value"]?.let { strValue ->
                                SharedPreferencesUtil.storeMergeMapZoomPreferences(
                                    BaseController.getAppContext(), code, strValue
                                )
                            }
                        } else if ("config_links_all" == dictKey) {
                            //保存运营链接
                            item["value"]?.let { strValue ->
                                val parsedLinks = parseConfigLinksAll(strValue)
                                // parseConfigLinksAll returns null for unparsable JSON, and that
                                // null is what gets passed on here.
                                storeLinks(parsedLinks)
                            }
                        }
                    }

                }


            }
        } catch (ignored: Exception) {
            TouchQos.reportThrowable("cat119",ignored)
        }
    }

    /**
     * Parses a JSON object that maps link keys to ConfigLinkH5 entries. A parse failure is
     * reported and turned into null.
     */
    private fun parseConfigLinksAll(json: String?): Map<String, ConfigLinkH5?>? {
        try {
            val type = object : TypeToken<Map<String, ConfigLinkH5?>?>() {}.type
            val parsedLinks: Map<String, ConfigLinkH5?>? = PeContext.gson.fromJson(json, type)
            return parsedLinks
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat118",ex)

        }
        return null
    }

    fun storeLinks(parsedLinks: Map<String, ConfigLinkH5?>?) {
        SharedPreferencesUtil.storeLink(BaseController.getAppContext(), parsedLinks)
    }


    /**
     * A null list changes nothing. An empty list writes no switches but still records auto pay as
     * off.
     */
    fun applySwitches(configList: List<MapSwitch>?){
        configList?.let { list ->
            if(list.isNotEmpty()){
                // Only codes with the "android_" prefix go into PESwitcher's preferences. They are
                // written in one batch and committed together by apply.
                val editor = PESwitcher.prefs.edit()
                list.forEach {
                    if(it.code.startsWith("android_")){
                        editor.putString(it.code, it.value) }
                }
                editor.apply()
            }
            // The first switch that isAutoPaySwitch matches decides the stored auto pay flag. If
            // none matches, false is stored.
            list.find { it.isAutoPaySwitch() }?.let { switchInfo ->
                SharedPreferencesUtil.storeAutoPaySwitchSetting(
                    BaseController.getAppContext() , switchInfo.isOpenAutoPayFunctionSwitch()
                )
            } ?: SharedPreferencesUtil.storeAutoPaySwitchSetting(
                BaseController.getAppContext(),false
            )



        }
        // Every switch, whatever its prefix, is also saved under its code so that isSwitchOpen can
        // read it.
        configList?.let { list->
            for (item in list) {
                item?.let {
                    storeSwitch(it)
                }
            }
        }
    }
    /**
     * Writes the switch value under its code, replacing any earlier value for that code.
     */
    private fun storeSwitch(item: MapSwitch) {
        SharedPreferencesUtil.getNioSharedPreferences<String>(
            BaseController.getAppContext(), item.code
        ).set(item.value)

    }

}
