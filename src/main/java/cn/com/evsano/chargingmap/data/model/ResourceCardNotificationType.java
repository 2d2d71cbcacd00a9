/*
 * A one-value enum: Gson maps the JSON string V2G to the V2G constant.
 */
package cn.com.evsano.chargingmap.data.model;

import com.google.gson.annotations.SerializedName;

public enum ResourceCardNotificationType {
    @SerializedName("V2G")
    V2G
}
