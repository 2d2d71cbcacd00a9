/*
 * Gson-mapped module version record: moduleId and moduleVer must be present in JSON, isActive
 * defaults to false.
 */
package com.nio.lego.lib.web.offline.bean

import com.google.gson.annotations.SerializedName

data class VersionBean(@SerializedName("moduleId") val moduleId:String,
                       @SerializedName("moduleVer") val moduleVer:String,
                       @SerializedName("isActive") val isActive: Boolean = false)
