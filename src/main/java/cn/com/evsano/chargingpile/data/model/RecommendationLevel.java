/*
 * Recommendation levels that Gson maps from the strings high, general and low.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

public enum RecommendationLevel {

    // 最优推荐
    @SerializedName("high")
    HIGH("high"),

    // 一般推荐
    @SerializedName("general")
    GENERAL("general"),

    // 不推荐
    @SerializedName("low")
    LOW("low");

    RecommendationLevel(String value) {
    }
}
