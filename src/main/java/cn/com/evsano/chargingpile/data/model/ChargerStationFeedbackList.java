/*
 * Holds one page of station feedback as ChargerComment entries plus a summary; unlike comment
 * lists, the paging flag is read from feedback_has_next.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargerStationFeedbackList {

    @SerializedName("comment_summary")
    public ChargingPileEvalutionDataModel commentSummary;
    @SerializedName("feedback_total")
    public String feedbackTotal;
    @SerializedName("feedback_list")
    public List<ChargerComment> comment_list;
    @SerializedName("feedback_has_next")
    public boolean hasNext;
}
