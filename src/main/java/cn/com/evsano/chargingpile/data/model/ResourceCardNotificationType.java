/*
 * Resource-card notification type, which Gson reads from the string V2G.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

public enum ResourceCardNotificationType {
    /**
     * 适用于V2G的资源卡
     */
    @SerializedName("V2G")
    V2G
}
