/*
 * Looks the class up by name and invokes its static get(String) with a null receiver; getInstance
 * hands out one lazily created instance, since the constructor is private.
 */
package com.nio.lego.widget.core.utils

/**
 * 读取系统属性（android.os.SystemProperties），读取失败时返回空串
 */
class SystemProperties private constructor() {

    fun get(key: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    companion object {
        private val sharedInstance by lazy { SystemProperties() }

        @JvmStatic
        fun getInstance(): SystemProperties = sharedInstance
    }
}
