/*
 * Holds stateless helpers for the HTTP layer: reshaping JSON responses before they are
 * deserialized, building a mutual-TLS SSLContext from PKCS12 stores, and building the strings that
 * request signatures are hashed from. The signing helpers share one recipe: drop empty entries,
 * sort the remaining "key=value" strings by plain String order, skip sign/sig entries, join them
 * with "&", then append the secret and optionally a token. The variants differ in whether a route
 * and path prefix is added, where the token comes from, and which digest is applied. Credentials
 * are always passed in by the caller, except in getLegacySign, which reads them from AppContext.
 */
package com.nio.lego.lib.core.http

import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.lib.core.utils.StringUtils
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.TreeMap
import javax.net.ssl.HostnameVerifier
import okhttp3.internal.tls.OkHostnameVerifier
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

object HttpUtils {

    /**
     * Rewrites the JSON before handing it to JsonUtils, so the target type can read the extra
     * fields. If the body is not a JSON object, the JSONException is caught and the original
     * string is parsed unchanged.
     */
    fun <T> parseResponse(response: String?, type: Type?, requestData: Map<String, *>?): T? {
        var response = response
        try {
            val jsonObject = JSONObject(response)
            // The result_code is compared case-insensitively. The data move only happens when
            // result_code is present and differs from SUCCESS; a body without result_code keeps
            // its "data".
            if (jsonObject.has("result_code") && !ResultCode.SUCCESS.value.equals(
                    jsonObject.getString("result_code"),
                    true
                )
            ) {
                if (jsonObject.has("data")) {
                    jsonObject.put("original_url", jsonObject["data"])
                    jsonObject.remove("data")
                }
            }
            if (requestData != null) {
                // Attaches the caller's request map so the parsed result can refer to what was
                // sent.
                jsonObject.putOpt("original_request_data", JSONObject(requestData))
            }
            response = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return JsonUtils.fromJsonType(response, type)
    }

    /**
     * 双向认证
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun createSslContext(
        keyStoreIs: InputStream?, pwdPrivateKey: String,
        trustStoreIs: InputStream?, pwdTrustChain: String
    ): SSLContext {
        // Initialise key manager factory with the key store
        val keyStore = KeyStore.getInstance("PKCS12")
        // The same password opens the PKCS12 store and, below, unlocks its private key, so both
        // must share one password.
        keyStore.load(keyStoreIs, pwdPrivateKey.toCharArray())
        val keyManagerFactory = KeyManagerFactory.getInstance("X509")
        keyManagerFactory.init(keyStore, pwdPrivateKey.toCharArray())

        // Initialise trust manager factory with the trust store
        val trustStore = KeyStore.getInstance("PKCS12")
        trustStore.load(trustStoreIs, pwdTrustChain.toCharArray())
        val trustManagerFactory = TrustManagerFactory.getInstance("X509")
        trustManagerFactory.init(trustStore)

        // Get the trust managers from the trust manager factory
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless the trust store yields exactly one X509TrustManager.
        check(
            !(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)
        ) { "Unexpected default trust managers:" + trustManagers.contentToString() }

        // Initialise the SSL context
        val sslContext = SSLContext.getInstance("TLSv1.2")
        // A null SecureRandom lets the provider choose its default source.
        sslContext.init(keyManagerFactory.keyManagers, trustManagers, null)
        return sslContext
    }

    /**
     * 始终返回 null
     */
    val sslContext: SSLContext?
        get() {
            return null
        }

    fun getHostnameVerifier(): HostnameVerifier {
        // Returns OkHttp's standard verifier, which checks the host against the certificate's
        // names.
        return OkHostnameVerifier
    }

    @Deprecated(message ="仅用于旧sig签名,新项目和接口请用 getSignTarget")
    fun getOldSigTarget(list: ArrayList<String>, appSecretHex: String?): String {
        //进行字典排序
        val mapKeyValue1 = ArrayList(list.filter { s -> s.isNotEmpty() })
        // String.compareTo orders by UTF-16 code units and is case-sensitive, so "B=1" sorts
        // before "a=1".
        mapKeyValue1.sortWith { o1: String, o2: String ->
            o1.compareTo(o2)
        }
        //拼接参数
        val stringBuilder = StringBuilder()
        if (mapKeyValue1.isNotEmpty()) {
            val list = ArrayList<String>()
            for (string in mapKeyValue1) {
                if (!string.startsWith("sign=") && !string.startsWith("sig=")) {
                    list.add(string)
                }
            }
            stringBuilder.append(list.joinToString("&"))
        }
        // There is no route, path or "?" here. For example, ["b=2","a=1","sign=x"] with secret "s"
        // gives "a=1&b=2s".
        stringBuilder.append(appSecretHex)
        return stringBuilder.toString()
    }

    /**
     * Builds route + "/"-normalised path + "?" + sorted params + appSecret + optional accessToken.
     * For example, route "GET", path "api/x" and ["b=2","","a=1","sig=q"] with secret "S" and
     * token "T" give "GET/api/x?a=1&b=2ST".
     */
    fun getSignTarget(
        route: String?,
        path: String,
        list: ArrayList<String>,
        appSecret: String?,
        accessToken: String?
    ): String {
        val mapKeyValue1 = ArrayList(list.filter { it.isNotEmpty() })
        // 进行字典排序
        mapKeyValue1.sortWith { o1: String, o2: String -> o1.compareTo(o2) }
        // 拼接参数
        val stringBuilder = StringBuilder()
        // A null route is appended as the text "null" by StringBuilder, and the same holds for a
        // null appSecret below.
        stringBuilder.append(route)
        // Ensures exactly one slash joins route and path whether or not the caller included it.
        if (!path.startsWith("/")) {
            stringBuilder.append("/")
            stringBuilder.append(path)
        } else {
            stringBuilder.append(path)
        }
        // The "?" is decided from the list before sign/sig entries are removed.
        if (mapKeyValue1.isNotEmpty()) stringBuilder.append("?")
        val list = ArrayList<String>()
        for (string in mapKeyValue1) {
            if (!string.startsWith("sign=") && !string.startsWith("sig=")) {
                list.add(string)
            }
        }
        stringBuilder.append(list.joinToString("&"))
        stringBuilder.append(appSecret)
        if (accessToken != null) {
            stringBuilder.append(accessToken)
        }
        return stringBuilder.toString()
    }

    fun getSignMd5(
        route: String?,
        path: String,
        list: ArrayList<String>,
        appSecret: String?,
        accessToken: String?
    ): String {
        // The MD5 and SHA-256 wrappers share getSignTarget, so both digests are computed over
        // identical input.
        return CryptoUtils.md5(getSignTarget(route, path, list, appSecret, accessToken))
    }

    fun getSignSha256(
        route: String?,
        path: String,
        list: ArrayList<String>,
        appSecret: String?,
        accessToken: String?
    ): String {
        return CryptoUtils.sha256(getSignTarget(route, path, list, appSecret, accessToken))
    }

    @Deprecated(message ="仅用于旧sig签名")
    fun getOldSigMd5(list: ArrayList<String>, appSecretHex: String?): String {
        return CryptoUtils.md5(getOldSigTarget(list, appSecretHex))
    }

    fun getOldSignSha256(
        route: String?,
        path: String,
        request: Request,
        list: ArrayList<String>,
        appSecretHex: String?
    ): String {
        // Hashes getOldSignTarget's output with CryptoUtils.md5.
        return CryptoUtils.md5(getOldSignTarget(route, path, request, list, appSecretHex))
    }

    /**
     * Same layout as getSignTarget, but the trailing token is the request's raw Authorization
     * header rather than a passed-in access token.
     */
    fun getOldSignTarget(
        route: String?,
        path: String,
        request: Request,
        list: ArrayList<String>,
        appSecretHex: String?
    ): String {
        val mapKeyValue1 = ArrayList(list.filter { it.isNotEmpty() })
        // 进行字典排序
        mapKeyValue1.sortWith { o1: String, o2: String -> o1.compareTo(o2) }
        // 拼接参数
        val stringBuilder = StringBuilder()
        stringBuilder.append(route)
        if (!path.startsWith("/")) {
            stringBuilder.append("/")
            stringBuilder.append(path)
        } else {
            stringBuilder.append(path)
        }
        if (mapKeyValue1.isNotEmpty()) stringBuilder.append("?")
        val list = ArrayList<String>()
        for (string in mapKeyValue1) {
            if (!string.startsWith("sign=") && !string.startsWith("sig=")) {
                list.add(string)
            }
        }
        stringBuilder.append(list.joinToString("&"))
        stringBuilder.append(appSecretHex)
        // When the header is absent, nothing is appended after the secret.
        val authorization = request.header("Authorization")
        if (authorization != null) {
            stringBuilder.append(authorization)
        }
        return stringBuilder.toString()
    }

    /**
     * Removes every key of keysMap from origins in place and returns that same map; the values of
     * keysMap are ignored. If either argument is null, it returns a new empty HashMap instead,
     * even when origins itself is non-null.
     */
    fun <T, F> removeKeys(origins: MutableMap<T, F>?, keysMap: Map<T, F>?): MutableMap<T, F> {
        if (origins != null && keysMap != null) {
            for ((key, _) in keysMap) {
                origins.remove(key)
            }
        } else {
            return HashMap()
        }
        return origins
    }

    @Deprecated("Use signSha256() or signMd5() instead")
    fun getLegacySign(method: String, path: String, request: Request, list: ArrayList<String>): String {
        // The LinkedHashSet collapses duplicate entries before sorting, so a repeated "a=1"
        // contributes only once.
        val paramStrArray: MutableSet<String> = LinkedHashSet()
        if (list.isNotEmpty()) paramStrArray.addAll(list)

        var sb: StringBuilder
        if (!paramStrArray.isEmpty()) { // 按照字典序 由小到大排序
            val keyArr = ArrayList<String>()
            keyArr.addAll(paramStrArray)
            keyArr.sortWith { obj, anotherString -> obj.compareTo(anotherString) }
            sb = StringBuilder()
            sb.append(method)
            if (!path.startsWith("/")) {
                sb.append("/")
                sb.append(path)
            } else {
                sb.append(path)
            }
            sb.append("?")
            for (key in keyArr) {
                var keyTmp: String? = key
                if (key.startsWith("sign=") || key.startsWith("sig=")) {
                    keyTmp = null
                }
                if (keyTmp != null) {
                    sb.append(keyTmp)
                    sb.append("&")
                }
            }
            if (keyArr.size != 0) {
                // Removes the "&" left by the last appended entry.
                sb.deleteCharAt(sb.length - 1)
            }
            // The secret and token come from AppContext, not from the caller. The final string is
            // hashed with SHA-256.
            sb.append(AppContext.getAppSecret())
            sb.append(AppContext.getAccessToken())
        } else {
            sb = StringBuilder()
            sb.append(method)
            if (!path.startsWith("/")) {
                sb.append("/")
                sb.append(path)
            } else {
                sb.append(path)
            }
            sb.append("?")
            sb.append(AppContext.getAppSecret())
            sb.append(AppContext.getAccessToken())
        }
        return CryptoUtils.sha256(sb.toString())
    }

    // 参数对比
    class MapValueComparator : Comparator<String> {
        /**
         * Natural String ordering, used to sort the TreeMap keys in getLegacySignature.
         */
        override fun compare(me1: String, me2: String): Int {
            return me1.compareTo(me2)
        }
    }

    @Deprecated("Use signSha256() or signMd5() instead")
    fun getLegacySignature(
        domain: String?,
        path: String?,
        appSecret: String?,
        accessToken: String?,
        param: Map<String, Any?>?,
        method: String?
    ): String? {
        // A missing domain or path yields an empty signature rather than an exception.
        if (domain == null || path == null) {
            return ""
        }
        val finalMethod = method ?: ""
        val finalAccessToken = accessToken ?: ""
        val finalAppSecret = appSecret ?: ""
        // The TreeMap keeps parameters sorted by key, unlike the list-based helpers, which sort
        // whole "key=value" strings.
        val parameters = TreeMap<String, Any?>(MapValueComparator())
        param?.let { parameters.putAll(it) }
        if (!TextUtils.isEmpty(finalMethod)) {
            // A non-empty method string is signed as if it were a parameter named "jsonBody".
            parameters["jsonBody"] = finalMethod
        }
        val sb = StringBuilder()
        sb.append(domain)
        if (!path.startsWith("/")) {
            sb.append("/")
            sb.append(path)
        } else {
            sb.append(path)
        }
        sb.append("?")
        // Skips empty keys and keys exactly equal to "sign" or "sig"; a null value is written as
        // an empty string. For example, {b=2, a=null} with domain "d" and path "p" gives
        // "d/p?a=&b=2" before the secret and token are added, and the result is MD5-hashed.
        for ((key, value) in parameters) {
            if (!TextUtils.isEmpty(key)) {
                if (key != "sign" && key != "sig") {
                    sb.append(key)
                    sb.append("=")
                    sb.append(value ?: "")
                    sb.append("&")
                }
            }
        }
        // This decides on the map size, which counts entries that were skipped in the loop.
        if (parameters.size != 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        sb.append(finalAppSecret)
        sb.append(finalAccessToken)
        return CryptoUtils.md5(sb.toString())
    }

}
