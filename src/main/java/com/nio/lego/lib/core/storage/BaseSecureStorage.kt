/*
 * Owns one lazily opened BaseSsp per storage subclass. For user-bound storages its file name is
 * built from getBaseName and the current user id. The ssp getter compares the cached fileName with
 * a freshly generated one on every access. When the user changes, the old store is detached and
 * cleared, and a new one is opened and registered with SecureStorageManager. While no user is
 * known, a "DUMMY_SSP" store is used instead.
 */
package com.nio.lego.lib.core.storage

import android.text.TextUtils
import com.nio.lego.lib.core.AppContext

abstract class BaseSecureStorage {
    /**
     * Name the current baseSsp was opened with; a mismatch with generateFileName signals a user
     * change.
     */
    private var fileName: String? = null
    abstract fun getSspType(): String
    abstract fun getBaseName(): String
    abstract fun shouldClearWhenLogOut(): Boolean
    abstract fun getVersion(): Int
    abstract fun onUpdated(sspName: String?, oldVersion: Int, newVersion: Int): Boolean
    abstract fun onUpdateSuccess()
    abstract fun onUpdateFail()

    /**
     * 当前SP是否是用户绑定的SP
     *
     * @return true 用户绑定的SP
     */
    open fun isBindUser(): Boolean {
        // By default a storage is user-bound exactly when it must be cleared on logout.
        return shouldClearWhenLogOut()
    }

    /**
     * 生成 fileName
     *
     * @return file
     */
    private fun generateFileName(): String {
        val typeName = getBaseName()
        if (typeName.isBlank()) {
            throw IllegalStateException("Invalid ssp baseName")
        }
        // For example, base "prefs" with user "42" gives "prefs#42", and with no user gives
        // "prefs#DEFAULT_USER"; a blank base name throws IllegalStateException.
        return if (isBindUser()) {
            getBaseName() + "#" + getUserId()
        } else getBaseName()
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    private fun getUserId(): String {
        // A null user id falls back to the placeholder, which isValidUser treats as no user.
        return AppContext.getUserId() ?: "DEFAULT_USER"
    }

    /**
     * 判断是否为有效用户
     *
     * @return true用户
     */
    private fun isValidUser(): Boolean {
        val uid = getUserId()
        return uid != "DEFAULT_USER"
    }

    // 防止多个类同时调用，加了锁
    @Volatile
    private var baseSsp: BaseSsp? = null

    /**
     * 获取FileName
     *
     * @return fileName
     */
    val fullName: String? get() {
        // Generated once when unset; afterwards it reflects whatever name the ssp getter last
        // assigned.
        if (fileName == null) {
            fileName = generateFileName()
        }
        return fileName
    }

    /**
     * 获取BaseSsp
     *
     * @return BaseSsp
     */
    val ssp: BaseSsp get() {
        val ssp = baseSsp
        // Lock-free fast path: the cached store is reused only while its name still matches the
        // current user.
        if (ssp != null && fileName == generateFileName()) {
            return ssp
        }
        synchronized(this) {
            // Rechecked under the lock because another thread may already have switched the store.
            if (baseSsp == null || fileName != generateFileName()) {
                if (isBindUser()) { //BindUser的sp
                    if (baseSsp == null) {
                        if (isValidUser()) {
                            fileName = generateFileName()
                            baseSsp = SecureSp.getSsp(getSspType(), fileName)
                            SecureStorageManager.getInstance().register(this)
                        } else {
                            fileName = generateFileName()
                            baseSsp = SecureSp.getSsp("DUMMY_SSP", null)
                        }
                    } else if (!TextUtils.equals(fileName, generateFileName())) {
                        SecureStorageManager.getInstance().detach(this)
                        baseSsp?.clear()
                        fileName = generateFileName()
                        if (isValidUser()) {
                            baseSsp = SecureSp.getSsp(getSspType(), fileName)
                            SecureStorageManager.getInstance().register(this)
                        } else {
                            baseSsp = SecureSp.getSsp("DUMMY_SSP", null)
                        }
                    }
                } else {
                    // Storages not bound to a user have a fixed name, so they are opened and
                    // registered once.
                    if (baseSsp == null) {
                        fileName = generateFileName()
                        baseSsp = SecureSp.getSsp(getSspType(), fileName)
                        SecureStorageManager.getInstance().register(this)
                    }
                }
            }
            return baseSsp!!
        }
    }

    /**
     * 清空当前ssp并释放
     */
    @Synchronized
    open fun clear() {
        // Goes through the ssp getter, which may first switch stores, then drops the reference so
        // the next access reopens one.
        ssp.clear()
        baseSsp = null
    }

    companion object {
        /**
         * 获取实例
         *
         * @param tClass
         * @return 实例
         */
        @Deprecated("可以直接在子类里使用by lazy加构造函数创建单例")
        fun <T : BaseSecureStorage> create(tClass: Class<T>): T {
            val t: T
            try {
                // Requires an accessible no-argument constructor; reflection failures are rethrown
                // as RuntimeException.
                t = tClass.newInstance()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                throw RuntimeException("Create instance error")
            } catch (e: InstantiationException) {
                e.printStackTrace()
                throw RuntimeException("Create instance error")
            }
            return t
        }
    }
}
