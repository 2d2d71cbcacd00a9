/*
 * Defines a Gson model for a feedback response: a list of activity results, each holding an id, a
 * message, notes, a credit count and a result string. When a key is missing, activityNotes keeps
 * its empty-string default and credit stays 0.
 */
package cn.com.evsano.chargingpile.flux.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackResponseData implements Serializable {
    @SerializedName("activity_result")
    public List<ActivityResult> activity_result;

    public static class ActivityResult implements Serializable {
        @SerializedName("activity_id")
        public String activity_id;
        @SerializedName("activity_message")
        public String activity_message;
        @SerializedName("activity_notes")
        public String activityNotes = "";
        @SerializedName("credit")
        public int credit;
        @SerializedName("activity_result")
        public String activity_result;
    }
}
