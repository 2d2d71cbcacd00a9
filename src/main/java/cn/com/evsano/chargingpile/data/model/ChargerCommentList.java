/*
 * Holds one page of station comments with the total count as a string, a rating summary, and
 * has_next to tell whether more pages follow.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargerCommentList {
    @SerializedName("comment_total")
    public String commentTotal;
    @SerializedName("comment_list")
    public List<ChargerComment> comment_list;
    @SerializedName("comment_summary")
    public ChargingPileEvalutionDataModel commentSummary;
    @SerializedName("has_next")
    public boolean hasNext;
}
