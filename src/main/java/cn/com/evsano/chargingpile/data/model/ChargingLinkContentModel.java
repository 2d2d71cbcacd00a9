/*
 * Maps the detail content for a charging station link: role, activity text, title, opening hours,
 * fee rules and per-type power ratings. The hours and fee lists reuse ChargeOpenTime and
 * ChargeRule.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargingLinkContentModel {

    @SerializedName("role")
    public String role = "";

    /**
     * The activity_desc key is stored in a field named activity_fee, which defaults to an empty
     * string.
     */
    @SerializedName("activity_desc")
    public String   activity_fee = "";
    @SerializedName("title")
    public String title;

    @SerializedName("hours")
    public List<ChargeOpenTime> hours;

    @SerializedName("fees")
    public List<ChargeRule> fees;

    @SerializedName("power_detail")
    public List<RatingPower> power_detail;

    public static class RatingPower implements Serializable{
        @SerializedName("type")
        public String type;
        @SerializedName("charger_total_number")
        public String charger_total_number;
        @SerializedName("charger_total_number_desc")
        public String charger_total_number_desc;
        @SerializedName("output_power")
        public String output_power;
        @SerializedName("output_power_desc")
        public String output_power_desc;

    }
}
