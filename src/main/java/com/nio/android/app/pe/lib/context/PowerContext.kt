/*
 * Keeps a process-wide Application context and a shared Gson, and tells which app build is running
 * by comparing the context's package name with fixed package constants. The context comes from
 * setContext, or else from a lazy reflective lookup of the current ActivityThread's Application on
 * the first getAppContext call. The four JSON helpers all parse through getGson and turn any
 * Exception into null. Every package check goes through getAppContext, so a context must be set or
 * resolvable before any of them is called.
 */
package com.nio.android.app.pe.lib.context

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.nio.android.app.pe.lib.AppType
import java.lang.reflect.Type

object PowerContext {

    /**
     * Set by setContext or by the reflective lookup; once it is non-null, initContext returns at
     * once and does no further lookup.
     */
    private var appContext: Context? = null

    const val mainPackage = "cn.com.evsano"
    private const val cpSamplePackage = "cn.com.evsano.cp.sample"

    const val peNioPowerPackage = "com.nio.pe.niopower"
    const val nioAppPackage = "com.nio.nioapp"

    const val alpsPackage = "com.nio.alps"
    const val alpsPePackage = "com.nio.android.alpsapp.pe"
    const val alpsSamplePackage = "cn.com.alps.cp.sample"
    private const val primaryAppId = "10001"
    private var gson: Gson? = null
    private const val tertiaryAppId = "1000004"
    private const val secondaryAppId = "100531"
    /**
     * Caches the isAlpsApp answer from its first call, so a later setContext with a different
     * package does not change the result.
     */
    private var alpsFlag: Boolean? = null

    @Synchronized
    private fun initContext() {
        if (appContext != null) {
            return
        }
        // Below API 18 and off the main thread, the lookup is posted to the front of the main
        // thread's queue instead of running here, so on that path appContext is still unset when
        // this method returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper())
                .postAtFrontOfQueue { loadApplicationReflectively() }
        } else {
            loadApplicationReflectively()
        }
    }

    // 通过反射从ActivityThread获取Application，失败时返回null
    @Synchronized
    private fun loadApplicationReflectively(): Context? {
        // Any failure in the chain (class lookup, method lookup, invoke, or the cast to
        // Application) is swallowed, leaving appContext unchanged and returning null.
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val method = activityThreadClass.getDeclaredMethod("currentActivityThread")
            method.isAccessible = true
            val activityThread = method.invoke(null)
            val getApplicationMethod = activityThreadClass.getDeclaredMethod("getApplication")
            getApplicationMethod.isAccessible = true
            appContext = getApplicationMethod.invoke(activityThread) as Application
            return appContext
        } catch (ignored: Throwable) {
        }
        return null
    }

    /**
     * A malformed document or a type mismatch yields null, the same result as a JSON null, so
     * callers cannot tell a failed parse from an empty value.
     */
    fun <T> fromJsonElement(element: JsonElement?, clazz: Class<T>?): T? {
        return try {
            getGson().fromJson(element, clazz)
        } catch (t: Exception) {
            null
        }
    }

    fun <T> fromJsonElementType(element: JsonElement?, type: Type?): T? {
        return try {
            getGson().fromJson(element, type)
        } catch (t: Exception) {
            null
        }
    }

    fun <T> fromJsonString(json: String?, clazz: Class<T>?): T? {
        return try {
            getGson().fromJson(json, clazz)
        } catch (t: Exception) {
            null
        }
    }

    fun <T> fromJsonStringType(json: String?, type: Type?): T? {
        return try {
            getGson().fromJson(json, type)
        } catch (t: java.lang.Exception) {
            null
        }
    }

    fun getAppContext(): Context {
        if (null == appContext) {
            initContext()
        }
        // Relies on initContext having filled appContext, either directly or through an earlier
        // setContext call.
        return appContext!!
    }

    fun getBrandName(): String {
        return if (isAlpsApp()) {
            "星途"
        } else {
            "远航"
        }
    }

    /**
     * Checks run in order and the first match wins; the sample package counts as the main app
     * because isMainApp includes isSampleApp, and a package that matches none of the checks gets
     * the same type as the main app.
     */
    fun getAppType(): AppType {
        return if (isMainApp()) {
            AppType.NIOApp
        } else if (isPeApp()) {
            AppType.PEApp
        } else if (isNioAppPackage()) {
            AppType.MPApp
        } else if (isAlpsApp()) {
            AppType.ALPSApp
        } else {
            AppType.NIOApp
        }
    }

    fun getGson(): Gson {
        if (gson == null) {
            gson = Gson()
        }
        return gson ?: Gson()
    }

    fun isAlpsApp(): Boolean{
        if (alpsFlag == null){
            // True when the package equals any one of the three alps package constants; this is
            // computed only once.
            val packageName = getAppContext().packageName
            alpsFlag = (alpsPackage == packageName || alpsPePackage == packageName || alpsSamplePackage == packageName)
        }
        return alpsFlag == true
    }

    fun isHostAllowed(url: String?): Boolean {
        return false
    }

    fun isMockEnabled(): Boolean {
        return false
    }

    fun setContext(context: Context?) {
        appContext = context
    }

    fun isNioAppPackage(): Boolean {
        return nioAppPackage == getAppContext().packageName
    }

    fun isMainPackage(): Boolean {
        return mainPackage == getAppContext().packageName
    }

    fun isMainApp(): Boolean {
        return isMainPackage() ||  isSampleApp()
    }

    fun isPeApp(): Boolean {
        return peNioPowerPackage == getAppContext().packageName
    }

    fun isSampleApp(): Boolean {
        return cpSamplePackage == getAppContext().packageName
    }

    fun isPlatformFallback(): Boolean {
        return false
    }
}
