/*
 * Answers native_common_params with app, account, device and backend values gathered on the native
 * side, and ignores the incoming params. The current FlutterBoost activity supplies the package
 * info, user agent and device id. PEContext's backend environment chooses both the host URL and
 * the signature value.
 */
package com.nio.pe.niopower.common.flutter.bridges

import com.google.auto.service.AutoService
import com.idlefish.flutterboost.FlutterBoost
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.interceptors.PEMockServerInterceptor
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor
import com.nio.pe.niopower.coremodel.network.SignatureInterceptor
import com.nio.pe.niopower.coremodel.network.UserAgentUtils
import com.nio.pe.niopower.utils.PEContext

@AutoService(IBridge::class)
class NativeCommonParamsBridge : IBridge {
    override fun handle(params: Map<String, Any?>): Map<String, Any?> {
        val activity = FlutterBoost.instance().currentActivity()

        val nativeCommonParams = mutableMapOf<String, Any?>()
        // Values reached through ipeNetSDK() with ?. stay null when it returns null, which is why
        // the map allows null values.
        nativeCommonParams["app_id"] = PENetSDK.ipeNetSDK()?.getAppKey()
        nativeCommonParams["app_ver"] =
            activity.packageManager.getPackageInfo(activity.packageName, 0)?.versionName
        nativeCommonParams["access_token"] = AccountManager.getInstance().accessToken

        nativeCommonParams["user_agent"] = UserAgentUtils.getUserAgent(activity)
        // Region and language are fixed values here, not read from device settings.
        nativeCommonParams["region"] = "cn"
        nativeCommonParams["lang"] = "zh-cn"
        nativeCommonParams["device_name"] = RequestParameterInterceptor.getDeviceName()
        nativeCommonParams["device_model"] = RequestParameterInterceptor.getModel()
        nativeCommonParams["device_id"] = RequestParameterInterceptor.getDeviceID(activity)
        nativeCommonParams["host_url"] = PEContext.getBackendEnv2().backendUrl()
        // Looked up by the environment name, so switching the backend environment changes it
        // together with host_url.
        nativeCommonParams["net_sk"] = SignatureInterceptor.getSecret(PEContext.getBackendEnv2().name)
        nativeCommonParams["decode_key"] = PENetSDK.ipeNetSDK()?.getUserId()
        nativeCommonParams["decode_iv"] = PENetSDK.ipeNetSDK()?.getSecret()
        nativeCommonParams["mock_switch"] = PEMockServerInterceptor.mockSwitch()

        val dexProxyHost = System.getProperty("http.proxyHost")
        val dexProxyPort = System.getProperty("http.proxyPort")
        // The proxy entry appears only when both system properties are non-empty; host h and port
        // 8888 give h:8888.
        if (!dexProxyHost.isNullOrEmpty() && !dexProxyPort.isNullOrEmpty()) {
            nativeCommonParams["proxy_host"] = "$dexProxyHost:$dexProxyPort"
        }

        return nativeCommonParams
    }

    override fun getName(): String {
        return "native_common_params"
    }
}
