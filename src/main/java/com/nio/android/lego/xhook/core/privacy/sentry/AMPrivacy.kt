/*
 * Replaces three ActivityManager queries, declared through ReplaceMethodHook: recent tasks,
 * running app processes and running tasks. Each replacement builds a key from the manager's
 * runtime class, the method and its arguments, and holds a per-key lock while it works. If
 * isLocked is false it records NOT_SIGNED_PRIVACY_AGREEMENT and never queries the system.
 * Otherwise it forwards the call and records NOT_SUPPORT_CACHE, because nothing is cached here.
 * Callers always get a list, which is empty when the call was blocked or threw.
 */
package com.nio.android.lego.xhook.core.privacy.sentry

import android.app.ActivityManager
import android.util.Log
import androidx.annotation.Keep
import com.nio.android.lego.xhook.annotation.MethodInvokeOpcodes
import com.nio.android.lego.xhook.annotation.ReplaceClassHook
import com.nio.android.lego.xhook.annotation.ReplaceMethodHook
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig

@Keep
@ReplaceClassHook(desc = "AM隐私守卫")
object AMPrivacy : AbsPrivacySentry() {

    private const val METHOD_GET_RECENT_TASKS = "getRecentTasks"
    private const val METHOD_GET_RUNNING_APP_PROCESSES = "getRunningAppProcesses"
    private const val METHOD_GET_RUNNING_TASKS = "getRunningTasks"

    @ReplaceMethodHook(originalClass = ActivityManager::class, originalMethodName = METHOD_GET_RECENT_TASKS, originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @JvmStatic
    fun getRecentTasks(manager: ActivityManager, maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo> {
        // Arguments are part of the key. For a manager of class android.app.ActivityManager with
        // maxNum 5 and flags 0, the key is android.app.ActivityManager#getRecentTasks(maxNum = 5,
        // flags = 0), and a call with maxNum 10 gets its own lock and tracking key.
        val key: String = manager.javaClass.name + "#" + "${METHOD_GET_RECENT_TASKS}(maxNum = $maxNum, flags = $flags)"
        val stackTrace = Thread.currentThread().stackTrace
        var result: List<ActivityManager.RecentTaskInfo>? = null
        // The first lookup runs without a lock. Only when no lock object exists yet does the code
        // lock the whole object and look again, so two threads arriving together for a new key
        // share one empty array as their lock, and different keys do not block each other.
        synchronized(lockMap[key] ?: synchronized(this) { lockMap[key] ?: ByteArray(0).also { lockMap[key] = it } }) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, key, result = null, stackTrace = stackTrace)
            } else {
                try {
                    result = manager.getRecentTasks(maxNum, flags)
                } catch (e: Exception) {
                    // A failure is only logged: result stays null, is still tracked, and becomes
                    // an empty list on return.
                    Log.w(tag, "$key 隐私调用异常", e)
                }
                track(PrivacyType.NOT_SUPPORT_CACHE, key, result = result, stackTrace = stackTrace)
            }
        }
        return result ?: emptyList()
    }

    @ReplaceMethodHook(originalClass = ActivityManager::class, originalMethodName = METHOD_GET_RUNNING_APP_PROCESSES, originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @JvmStatic
    fun getRunningAppProcesses(manager: ActivityManager): List<ActivityManager.RunningAppProcessInfo> {
        // This method takes no arguments, so every call on one manager class shares one key and
        // one lock.
        val key: String = manager.javaClass.name + "#$METHOD_GET_RUNNING_APP_PROCESSES()"
        val stackTrace = Thread.currentThread().stackTrace
        var result: List<ActivityManager.RunningAppProcessInfo>? = null
        synchronized(lockMap[key] ?: synchronized(this) { lockMap[key] ?: ByteArray(0).also { lockMap[key] = it } }) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, key, result = null, stackTrace = stackTrace)
            } else {
                try {
                    result = manager.runningAppProcesses
                } catch (e: Exception) {
                    Log.w(tag, "$key 隐私调用异常", e)
                }
                track(PrivacyType.NOT_SUPPORT_CACHE, key, result = result, stackTrace = stackTrace)
            }
        }
        return result ?: emptyList()
    }

    @ReplaceMethodHook(originalClass = ActivityManager::class, originalMethodName = METHOD_GET_RUNNING_TASKS, originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @JvmStatic
    fun getRunningTasks(manager: ActivityManager, maxNum: Int): List<ActivityManager.RunningTaskInfo> {
        // Only maxNum enters this key.
        val key: String = manager.javaClass.name + "#" + "${METHOD_GET_RUNNING_TASKS}(maxNum = $maxNum)"
        val stackTrace = Thread.currentThread().stackTrace
        var result: List<ActivityManager.RunningTaskInfo>? = null
        synchronized(lockMap[key] ?: synchronized(this) { lockMap[key] ?: ByteArray(0).also { lockMap[key] = it } }) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, key, result = null, stackTrace = stackTrace)
            } else {
                try {
                    @Suppress("DEPRECATION")
                    result = manager.getRunningTasks(maxNum)
                } catch (e: Exception) {
                    Log.w(tag, "$key 隐私调用异常", e)
                }
                track(PrivacyType.NOT_SUPPORT_CACHE, key, result = result, stackTrace = stackTrace)
            }
        }
        // An empty list also covers a call that was blocked before the agreement.
        return result ?: emptyList()
    }

}
