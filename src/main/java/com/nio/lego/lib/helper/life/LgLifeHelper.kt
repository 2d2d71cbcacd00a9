/*
 * Keeps, per lifecycle, the subscribed callback profiles and one shared observer, both keyed by
 * the Lifecycle's string form. subscribe binds the observer and adds or updates a profile, and the
 * observer later reads profiles through getProfiles. unsubscribe drops matching callbacks, and
 * clearKey forgets a key's profiles and observer together.
 */
package com.nio.lego.lib.helper.life

import androidx.lifecycle.Lifecycle
import kotlin.jvm.JvmStatic

internal object LgLifeHelper {

    private val profilesByKey = LinkedHashMap<String, ArrayList<LgLifeExt.LifecycleProfile>>()
    private val adaptersByKey = LinkedHashMap<String, LgLifeExt.LifecycleAdapter>()

    @JvmStatic
    fun clearLifecycle(
        lifecycle: Lifecycle
    ) = clearKey(lifecycle.toString())

    @JvmStatic
    fun clearKey(
        key: String
    ) {
        profilesByKey.remove(key)
        adaptersByKey.remove(key)
    }

    /**
     * 空方法
     */
    @JvmStatic
    private fun noopF() { }

    /**
     * 获取当前配置
     */
    @JvmStatic
    fun getProfiles(
        lifeCycle: Lifecycle
    ): List<LgLifeExt.LifecycleProfile> {
        return getProfilesForKey(lifeCycle.toString())
    }

    /**
     * 获取当前配置
     */
    @JvmStatic
    fun getProfilesForKey(
        key: String
    ): List<LgLifeExt.LifecycleProfile> {
        // A copy is returned so callers can iterate while the stored list changes; an unknown key
        // yields an empty list.
        val result = ArrayList<LgLifeExt.LifecycleProfile>()
        val list = profilesByKey[key]
        if (list != null) {
            result.addAll(list)
        }
        return result
    }

    /**
     * 绑定监听器
     */
    @JvmStatic
    private fun bindAdapter(lifecycle: Lifecycle) {
        val key = lifecycle.toString()
        // 实例化对应的 key 的
        var adapter = adaptersByKey[key]
        if (adapter == null) {
            adapter = LgLifeExt.LifecycleAdapter()
            // 存放一份
            adaptersByKey[key] = adapter
        }
        // 移除监听, 重新绑定
        lifecycle.removeObserver(adapter)
        // Removing before adding keeps the observer registered once per lifecycle across repeated
        // subscriptions. Adding also makes Lifecycle replay the current state, so an owner that is
        // already resumed gets onResume right away.
        lifecycle.addObserver(adapter)
    }

    /**
     * 订阅
     */
    @JvmStatic
    fun subscribe(
        lifecycle: Lifecycle,
        callback: LgLifeExt.LifecycleCallback,
        once: Boolean = true
    ) {
        // 绑定监听器
        bindAdapter(lifecycle)
        val key = lifecycle.toString()
        var allProfiles = profilesByKey[key]
        if (allProfiles == null) {
            allProfiles = ArrayList()
            profilesByKey[key] = allProfiles
        }
        // 找到是否已经存在了
        val existsProfile = allProfiles.firstOrNull {
            it.callback == callback
        }
        // Each callback has at most one profile per key, and subscribing it again only overwrites
        // its once flag. For example, subscribe(l, c, true) then subscribe(l, c, false) leaves one
        // profile with once false.
        if (existsProfile != null) {
            existsProfile.once = once
        } else {
            val item = LgLifeExt.LifecycleProfile()
            item.callback = callback
            item.once = once
            allProfiles.add(item)
        }
    }

    /**
     * 解除订阅
     */
    @JvmStatic
    fun unsubscribe(lifecycle: Lifecycle, callback: LgLifeExt.LifecycleCallback) {
        val key = lifecycle.toString()
        // 释放属于当前的key
        val gotProfiles = ArrayList<LgLifeExt.LifecycleProfile>()
        profilesByKey[key]?.forEach {
            if (it.callback == callback) {
                gotProfiles.add(it)
            }
        }
        // Matches are collected first and then removed in one pass, so the list is not changed
        // while forEach walks it. An unknown key does nothing.
        profilesByKey[key]?.removeAll(gotProfiles.toSet())
    }


    /**
     * 空方法
     */
    @JvmStatic
    private fun noop() {

    }


}
