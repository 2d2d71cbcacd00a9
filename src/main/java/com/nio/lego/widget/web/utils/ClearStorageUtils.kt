/*
 * Records an expiry time per key in a dedicated preferences file, and later deletes expired keys
 * from it and from the web settings store. Both entry points do nothing while the A/B switch is
 * off; the switch is read once and then cached.
 */
package com.nio.lego.widget.web.utils

import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.SpUtils
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ClearStorageUtils {
    private const val spName = "lg_web_record_expire"
    /**
     * Twenty days in milliseconds: 3600 × 1000 × 24 × 20 = 1,728,000,000.
     */
    private const val defaultExpireMillis = 3600L * 1000 * 24 * 20

    private val spLazy = lazy { SpUtils(AppContext.getApp(), spName) }
    private val clearSwitchLazy =
        lazy {
            LgABTestHelper.getBoolean(
                "nio-app-device",
                "clear_storage_task_switch",
                true
            )
        }

    private fun isClearSwitchOn(): Boolean {
        return clearSwitchLazy.value
    }

    private val sp: SpUtils get() = spLazy.value

    fun saveExpireTime(key: String, expireMillis: Long = defaultExpireMillis) {
        if (!isClearSwitchOn()) return
        // Stores an absolute deadline, the current time plus the given duration, rather than the
        // duration itself.
        sp.putLong(key, expireMillis + System.currentTimeMillis())
    }

    fun startClearTask() {
        if (!isClearSwitchOn()) return
        GlobalScope.launch(Dispatchers.IO) {
            val expireKeys = mutableListOf<String>()
            // Runs on the IO dispatcher. Only Long values earlier than now count as expired, and
            // other entries are left alone. Each expired key is then removed from both stores.
            sp.all().forEach { (key: String, value: Any?) ->
                if (value is Long && value < System.currentTimeMillis()) {
                    expireKeys.add(key)
                }
            }
            expireKeys.forEach {
                sp.remove(it)
                SPNioWebSetting.get().removeValue(it)
            }
        }
    }
}
