/*
 * Holds one group of charging fee rules as Gson reads them: the list of ChargeRule entries, the
 * group id and whether the group is scannable. Each value is exposed through a plain getter and
 * setter.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargeFeeRule implements Serializable {

    @SerializedName("charge_rule")
    private List<ChargeRule> chargeRule;

    @SerializedName("group_id")
    private String groupId;

    /**
     * A missing key leaves this primitive false.
     */
    @SerializedName("scannable")
    private boolean scannable;

    public List<ChargeRule> getChargeRule() {
        return chargeRule;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isScannable() {
        return scannable;
    }

    public void setChargeRule(List<ChargeRule> chargeRule) {
        this.chargeRule = chargeRule;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setScannable(boolean scannable) {
        this.scannable = scannable;
    }
}
