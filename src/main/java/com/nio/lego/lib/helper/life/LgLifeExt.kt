/*
 * Holds the types behind lifecycle-aware callbacks: a callback interface, the observer that
 * dispatches resume and pause to it, and the profile pairing a callback with a once flag. The
 * observer looks up profiles through LgLifeHelper using the lifecycle's string form. On destroy it
 * drops that key's state and detaches itself.
 */
package com.nio.lego.lib.helper.life

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期感知
 */
class LgLifeExt {


    /**
     * 回调
     */
    interface LifecycleCallback {
        /**
         * 可见
         */
        fun onResume(owner: LifecycleOwner?)

        /**
         * 不可见
         */
        fun onPause(owner: LifecycleOwner?)
    }

    /**
     * 监听器，分发可见、不可见以及销毁
     */
    internal class LifecycleAdapter : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            val lifecycle = owner.lifecycle
            // getProfiles returns a fresh copy, so unsubscribing a once callback inside this loop
            // does not alter the list being iterated.
            val profiles = LgLifeHelper.getProfiles(lifecycle)
            for (profile in profiles) {
                val callback = profile.callback
                if (callback != null) {
                    callback.onResume(owner)
                    if (profile.once) {
                        LgLifeHelper.unsubscribe(lifecycle, callback)
                    }
                }
            }
        }

        /**
         * Pause never removes a profile; once-profiles are removed only after a resume.
         */
        override fun onPause(owner: LifecycleOwner) {
            val profiles = owner.lifecycle.let {
                LgLifeHelper.getProfiles(it)
            }
            for (profile in profiles) {
                val callback = profile.callback
                if (callback != null) {
                    callback.onPause(owner)
                }
            }
        }

        /**
         * 去除引用
         */
        override fun onDestroy(owner: LifecycleOwner) {
            val key = owner.lifecycle.toString()
            LgLifeHelper.clearKey(key)
            owner.lifecycle.removeObserver(this)
        }
    }

    /**
     * 提供配置
     */
    internal class LifecycleProfile {
        var callback: LifecycleCallback? = null
        var once = true
    }

}
