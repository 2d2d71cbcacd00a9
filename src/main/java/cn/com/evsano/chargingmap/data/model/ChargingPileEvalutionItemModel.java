/*
 * A Serializable record of an amount, id and name, each filled by Gson from the JSON key of the
 * same name. @Keep keeps the class through code shrinking.
 */
package cn.com.evsano.chargingmap.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ChargingPileEvalutionItemModel implements Serializable {
    @SerializedName("amount")
    public int amount;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
