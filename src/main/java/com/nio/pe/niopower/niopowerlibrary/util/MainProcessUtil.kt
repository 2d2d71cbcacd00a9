/*
 * Finds the name of the running process and tells whether it is the app's main process, whose name
 * matches the package name. On API 28 and above it calls Application.getProcessName(). Below that
 * it reflects into android.app.ActivityThread, trying a static field, then a static method, then
 * the Application's loaded APK, and asks the first object found for currentProcessName. Each
 * reflective step catches its exceptions and yields null or an empty string rather than throwing,
 * and isMainProcess caches the name in a companion field.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.lang.reflect.Method

class MainProcessUtil {
    companion object{
        private var sProcessName: String = ""

        /**
         * The Elvis chain stops at the first lookup that returns non-null, so the later ones run
         * only when the earlier ones fail.
         */
        private fun resolveActivityThread(context: Context) = getActivityThreadFromField()
            ?: getActivityThreadFromMethod() ?: getActivityThreadFromLoadedApk(context)

        private fun getActivityThreadFromField() = try {
            val aClass = Class.forName("android.app.ActivityThread")
            val field = aClass.getDeclaredField("sCurrentActivityThread")
            field.isAccessible = true
            field[null]
        } catch (e: Exception) {
            null
        }

        private fun getActivityThreadFromMethod() = try {
            val aClass = Class.forName("android.app.ActivityThread")
            val field = aClass.getMethod("currentActivityThread")
            field.invoke(null)
        } catch (e: Exception) {
            null
        }

        private fun getActivityThreadFromLoadedApk(context: Context) = try {
            val field = Application::class.java.getDeclaredField("mLoadedApk")
            field.isAccessible = true
            // Reads Application's field from the given context; if the context is not an
            // Application, get throws and the catch returns null.
            val mLoadedApk = field[context]
            val mActivityThreadField = mLoadedApk.javaClass.getDeclaredField("mActivityThread")
            mActivityThreadField.isAccessible = true
            mActivityThreadField[mLoadedApk]
        } catch (e: Exception) {
            null
        }

        private fun getCurrentProcessName(context: Context): String {
            val currentActivityThread: Any = resolveActivityThread(context) ?: return ""
            return try {
                val method: Method = currentActivityThread.javaClass.getMethod("currentProcessName")
                method.isAccessible = true
                method.invoke(currentActivityThread) as String
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun getProcessName(context: Context): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 9.0 及以上直接获取进程名
                Application.getProcessName()
            } else {
                getCurrentProcessName(context)
            }
        }

        fun isMainProcess(context: Context?): Boolean {
            if (null == context) {
                return false
            }
            // The cache is filled only with a non-empty name, so a failed lookup is tried again on
            // the next call.
            if (TextUtils.isEmpty(sProcessName)) {
                sProcessName = getProcessName(context)
            }
            return context.packageName == sProcessName
        }
    }
}
