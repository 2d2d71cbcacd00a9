/*
 * Sends logs and analytics data to three server endpoints through one shared instance. Each report
 * method takes a host from BocConfig and passes the app secret to the SHA-256 client. It sends the
 * access token both as an argument and as the Authorization header, and attaches a parameter map
 * built fresh for that request. reportLog and reportTspStat share the log parameters, while
 * reportDcStat uses the common parameters with region and language. Results come back through the
 * optional callback, parsed as ReportDataResponse.
 */
package com.nio.lego.lib.bocote.internal

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.http.CoreHttp
import com.nio.lego.lib.core.http.CoreHttpCallbackWithDataResponse
import com.nio.lego.lib.core.http.DataResponse
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.NioEnvUtils
import java.util.HashMap

class BocHttpLogic {

    companion object {
        /**
         * Created eagerly with the class, so getInstance needs no locking and always returns the
         * same object.
         */
        private val instance = BocHttpLogic()

        fun getInstance() = instance

    }


    /**
     * The JsonArray goes in as the request body, apart from the query-style log parameters.
     */
    fun reportLog(log: JsonArray, callback: CoreHttpCallbackWithDataResponse<ReportDataResponse<*>?>?) {
        // In debug builds a flag value of 6 is passed, otherwise 0; what it does is decided inside
        // CoreHttp.
        CoreHttp.getSha256Instance().executePostBody(
            BocConfig.ekkoHostUrl,
            "ekko/api/app/log",
            AppContext.getAppSecret(),
            BocConfig.accessTokenOrEmpty,
            buildHeaders(),
            buildLogParams(),
            log,
            object : TypeToken<ReportDataResponse<*>?>() {}.type,
            callback,
            null,
            if (BocConfig.isDebug) 6 else 0,
            true,
            false
        )
    }

    fun reportDcStat(
        params: Map<String, Any>,
        callback: CoreHttpCallbackWithDataResponse<ReportDataResponse<*>>?
    ) {
        // Unlike the other two reports, this one sends buildCommonParams, and its debug flag value
        // is 7 rather than 6.
        CoreHttp.getSha256Instance().postWithFlags(
            BocConfig.dcHostUrl,
            "app/collection/v2",
            AppContext.getAppSecret(),
            BocConfig.accessTokenOrEmpty,
            buildHeaders(),
            buildCommonParams(),
            params,
            object : TypeToken<ReportDataResponse<*>?>() {}.type,
            callback,
            null,
            if (BocConfig.isDebug) 7 else 0
        )
    }

    fun reportTspStat(
        params: Map<String, Any>,
        callback: CoreHttpCallbackWithDataResponse<ReportDataResponse<*>>?
    ) {
        // toMutableMap copies params, so the form call gets a mutable map and the caller's map is
        // left unchanged.
        CoreHttp.getSha256Instance().postFormWithFlags(
            BocConfig.tspHostUrl,
            "api/1/data/tracking",
            AppContext.getAppSecret(),
            BocConfig.accessTokenOrEmpty,
            buildHeaders(),
            buildLogParams(),
            params.toMutableMap(),
            object : TypeToken<ReportDataResponse<*>?>() {}.type,
            callback,
            null,
            if (BocConfig.isDebug) 6 else 0
        )

    }

    /**
     * Built on every call, so the next request picks up a token changed in BocConfig.
     */
    private fun buildHeaders(): Map<String, Any?> {
        val headers = HashMap<String, Any?>()
        headers["Authorization"] = BocConfig.accessTokenOrEmpty
        return headers
    }

    private fun buildCommonParams(): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()
        // Only a Boolean true selects the uppercase region; false, null or a value of another type
        // gives the lowercase one.
        val isChinaRegion = AppContext.getCustomValue("open_iso_rule")
        params["app_id"] = AppContext.getAppId()
        params["region"] = if (isChinaRegion == true) "CN" else "cn"
        params["lang"] = DeviceUtils.instance.getLanguage()
        // Seconds, not milliseconds: for example, 12345 ms becomes 12 through integer division.
        params["timestamp"] = System.currentTimeMillis() / 1000

        // 应用版本
        val versionName = DeviceUtils.instance.getVersionName()!!
        // The !! above makes a null version name throw here instead of being sent, whereas
        // buildLogParams passes a null version through.
        params["app_ver"] = versionName

        val osVersion = DeviceUtils.instance.getOsVersion()
        params["os_ver"] = osVersion
        val timezoneId = DeviceUtils.instance.getTimeZoneId()
        params["os_timezone"] = timezoneId

        val deviceType = Build.MODEL
        params["device_type"] = deviceType

        val deviceVersion = Build.VERSION.RELEASE
        params["device_version"] = deviceVersion
        return params
    }


    private fun buildLogParams(): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["app_id"] = AppContext.getAppId()
        params["timestamp"] = System.currentTimeMillis() / 1000

        // 应用版本
        val versionName = DeviceUtils.instance.getVersionName()
        params["app_version"] = versionName

        val versionCode = DeviceUtils.instance.getVersionCode()
        params["version_code"] = versionCode

        val phoneNumber: String = BocConfig.mobileOrDefault
        params["mobile"] = phoneNumber

        val osVersion = DeviceUtils.instance.getOsVersion()
        params["os_ver"] = osVersion

        val timezoneId = DeviceUtils.instance.getTimeZoneId()
        params["os_timezone"] = timezoneId

        val deviceType = Build.MODEL
        params["device_type"] = deviceType

        val userId = BocConfig.userLogFileName
        params["user_id"] = userId

        val deviceVersion = Build.VERSION.RELEASE
        params["device_version"] = deviceVersion

        //env
        val env = NioEnvUtils.getEnvName(BocConfig.environment)
        // The environment is sent as the name NioEnvUtils resolves, not as the raw BocConfig
        // value.
        params["env"] = env

        return params
    }

    @Keep
    class ReportDataResponse<T> : DataResponse<T>()

}
