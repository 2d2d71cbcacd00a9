/*
 * One rating tag, mapped by Gson from the id, name and amount keys, where amount is an integer.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：电桩评价item项
 */
public class ChargingPileEvalutionItemModel implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("amount")
    public int amount;
}
