/*
 * A Gson-read reply holding a list of activity results, each with an id, result, integer credit,
 * notes and message. Every part is Serializable.
 */
package cn.com.evsano.chargingmap.flux.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class FeedbackResponseData implements Serializable {

    @SerializedName("activity_result")
    public List<ActivityResult> activity_result;

    public static class ActivityResult implements Serializable {
        @SerializedName("activity_id")
        public String activity_id;
        @SerializedName("activity_result")
        public String activity_result;
        @SerializedName("credit")
        public int credit;
        /**
         * The default text remains when the JSON lacks this key, because Gson creates the object
         * with the no-arg constructor and sets only the keys it reads.
         */
        @SerializedName("activity_notes")
        public String activity_notes = "感谢你对此桩群的反馈";//默认取客户端文案
        @SerializedName("activity_message")
        public String activity_message;
    }
}
