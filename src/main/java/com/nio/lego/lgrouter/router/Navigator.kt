@file:JvmName("NavigatorKt")

package com.nio.lego.lgrouter.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.nio.lego.lgrouter.routerLog
import java.lang.ref.SoftReference

/**
 * withObject 传递的对象，取出后即移除（见 DefaultObjectParser）
 */
val objectCache = HashMap<String, SoftReference<Any>>()

/**
 * 一次跳转：目标 path 与参数
 */
class Navigator(val url: String) {

    val extras = Bundle()

    fun withString(key: String, value: String?): Navigator {
        extras.putString(key, value)
        return this
    }

    fun withObject(key: String, value: Any?): Navigator {
        if (value != null) {
            objectCache[key] = SoftReference(value)
        }
        return this
    }

    /**
     * 打开 path 对应的页面；找不到路由时不跳转
     */
    @JvmOverloads
    fun navigation(context: Context? = null) {
        val item = matchRouteMap(url)
        if (item == null) {
            routerLog("Navigator", "route not found: $url")
            return
        }
        val ctx = context ?: Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        val intent = Intent(ctx, Class.forName(item.className)).putExtras(extras)
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }
}
