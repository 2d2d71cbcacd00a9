/*
 * Resolves a dotted key by fetching the group named by its first segment from LgConfig under a
 * fixed app name. The remaining segments are then walked as nested JSON object fields. A missing
 * group value or a missing field yields the default. A value that is not itself a JSON object ends
 * the walk, and that value is returned.
 */
package com.nio.pe.lib.base.context

import com.nio.lego.lib.polaris.LgConfig
import org.json.JSONObject

class PeConfigManager {
    companion object {
        private val appName = "alps-app-cn"

        /**
         * 获取配置：key的格式 pe.config.group1.group2....
         */
        fun getConfigValue(key:String,defaultValue:String):String{
            //通过点号整理
            val keyList = key.split('.')
            var length= keyList.size
            if (length <=0){return defaultValue}
            else
            {
                var groupName = keyList[0]
                var value = LgConfig.getValueByGroupName(appName, groupName, "")
                // A null or empty group value means there is no JSON to walk, so the caller's
                // default is used.
                if(value.isNullOrEmpty()){
                    //如果为空 直接返回默认值
                    return defaultValue
                }
                try{
                    //先转成json
                    var jsonObject = JSONObject(value)
                    // Example: for key "pe.config.x" with group "pe" holding {"config":{"x":3}},
                    // the walk reads config as an object, then x gives "3".
                    for(i in 1 until length){
                        if(jsonObject.has(keyList[i]))
                        {
                            value = jsonObject[keyList[i]].toString()
                            // Re-parses each field's string form. For a non-object such as "3"
                            // this throws, the catch below keeps that value, and any remaining
                            // segments are skipped.
                            jsonObject=JSONObject(value)
                        }
                        else
                        {
                            return defaultValue
                        }
                    }
                }
                catch (e:Exception){
                    // not a JSON object: keep the last value read
                }
                //返回
                return value
            }
        }
    }
}
