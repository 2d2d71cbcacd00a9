/*
 * Gson fills the two fields from the JSON keys operator_id and operator_name; a key missing from
 * the response leaves its field, and so its getter, null.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A charging operator as listed by the search-by-name endpoint.
 */
public class Operator implements Serializable {
    @SerializedName("operator_id")
    private String operatorId;
    @SerializedName("operator_name")
    private String operatorName;

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
