/*
 * Lets native code pass a value to an H5 page. The value is serialized to JSON and saved, with an
 * absolute expiry timestamp, under a caller-chosen key in SPNioWebSetting.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.H5StoreData
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting

/**
 * @Description: Native向h5 传递数据
 */
class ShareDataToH5Contract {
    companion object {

        private const val EXPIRE: Long = 30 * 1000 // 30秒过期

        @JvmStatic
        fun shareDataToH5(key: String, data: Any, expireAfterMillis: Long = EXPIRE) {
            try {
                val storeData = H5StoreData()
                val string = Gson().toJson(data)
                storeData.value = string
                // A call at time t with the default lifetime stores t + 30000 ms, so the expiry is
                // a point in time, not a duration.
                storeData.expire = System.currentTimeMillis() + expireAfterMillis
                SPNioWebSetting.get().setValue(key, storeData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
