/*
 * Gson-mapped rating summary for a charging pile: review times, average score, scene name and a
 * list of tags. Each tag is a ChargingPileEvalutionItemModel, and the class is Serializable.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：电桩评价
 */
public class ChargingPileEvalutionDataModel implements Serializable {

    @SerializedName("times")
    public int times;
    @SerializedName("average_score")
    public float average_score;
    @SerializedName("scene_name")
    public String scene_name;

    @SerializedName("tags")
    public List<ChargingPileEvalutionItemModel> tags;
}
