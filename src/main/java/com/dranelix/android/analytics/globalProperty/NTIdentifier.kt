/*
 * Keeps the user's identity: a lazily derived anonymous ID and an optional login ID persisted
 * under "login_id". All reads and writes of the two fields go through one lock. getDistinctId
 * prefers the login ID and falls back to the anonymous ID. getIdentityProperties bundles both with
 * the device ID.
 */
package com.dranelix.android.analytics.globalProperty

import android.text.TextUtils
import com.dranelix.android.analytics.NTContextMediator
import com.dranelix.android.analytics.database.NTStoreService
import com.dranelix.android.analytics.util.NTDataHelper
import com.dranelix.android.analytics.util.NTDeviceUtils
import com.dranelix.android.analytics.util.NTLog

object NTIdentifier {

    private val TAG = "NTIdentifier"
    //同步锁
    private val LOCK = Any()

    private var loginId: String? = null
    private var anonymousId: String? = null

    private fun clearLoginId() {
        NTStoreService.getInstance().remove(
            "login_id"
        )
    }

    private fun getDeviceId(): String {
        return NTDeviceUtils.getDeviceId(NTContextMediator.getApplication())
    }

    /**
     * A login ID is rejected when NTDataHelper deems it invalid, when it equals the anonymous ID,
     * or when it equals the stored login ID. Repeating a login with the same ID therefore returns
     * false.
     */
    private fun isValidLoginId(distinctId: String): Boolean {
        if (!NTDataHelper.isValidId(distinctId)) {
            return false
        }
        if (distinctId == getAnonymousId()) {
            NTLog.e(TAG, "loginId cannot be anonymousId!")
            return false
        }
        if (distinctId == NTStoreService.getInstance().getString("login_id")) {
            NTLog.e(TAG, "loginId already exists!")
            return false
        }
        return true
    }

    private fun storeLoginId(loginId: String) {
        NTStoreService.getInstance().putString("login_id", loginId)
    }

    /**
     * On first use, the anonymous ID defaults to the device ID and is then kept in memory only.
     */
    fun getAnonymousId(): String? {
        synchronized(LOCK) {
            if (anonymousId == null) {
                anonymousId = getDeviceId()
            }
            return anonymousId
        }
    }

    /**
     * Any exception yields an empty string rather than null.
     */
    fun getDistinctId(): String? {
        return try {
            val loginId = getLoginId()
            if (!loginId.isNullOrEmpty()) {
                loginId
            } else {
                getAnonymousId()
            }
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            ""
        }
    }

    /**
     * 获取全部 ID，包括 loginId 和 anonymousId
     */
    fun getIdentityProperties(): Map<String, Any> {
        val identityInfo = mutableMapOf<String, Any>()
        getAnonymousId()?.let {
            identityInfo["\$identity_anonymous_id"] = it
        }
        getLoginId()?.let {
            identityInfo["\$identity_login_id"] = it
        }
        identityInfo["\$identity_android_id"] = getDeviceId()
        return identityInfo
    }

    /**
     * The in-memory value wins. Otherwise the stored value is returned without being cached, so
     * after a restart each call reads the store again.
     */
    fun getLoginId(): String? {
        synchronized(LOCK) {
            if (!loginId.isNullOrEmpty()) {
                return loginId
            }
            val loginId = NTStoreService.getInstance().getString("login_id")
            if (!TextUtils.isEmpty(loginId)) {
                return loginId
            }
            return null
        }
    }

    /**
     * Accepts 1 to 1024 characters. Returns true only when the value actually changes, so setting
     * the current ID again returns false.
     */
    fun setAnonymousId(distinctId: String): Boolean {
        synchronized(LOCK) {
            if (distinctId.isEmpty() || distinctId.length > 1024) {
                return false
            }
            if (distinctId != getAnonymousId()) {
                anonymousId = distinctId
                return true
            }
        }
        return false
    }

    /**
     * On success the ID is set in memory and persisted, so getLoginId also finds it after a
     * restart.
     */
    fun login(loginId: String): Boolean {
        synchronized(LOCK) {
            if (isValidLoginId(loginId)) {
                this.loginId = loginId
                storeLoginId(loginId)
                return true
            }
        }
        return false
    }

    /**
     * Clears both the in-memory and the stored login ID.
     */
    fun logout() {
        synchronized(LOCK) {
            this.loginId = null
            clearLoginId()
        }
    }
}
