/*
 * Holds a Gson-mapped group link and its description, and implements Serializable.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Customize: Serializable {
    @SerializedName("group_url")
    var groupUrl: String = ""
    @SerializedName("group_desc")
    var groupDesc: String = ""
}
