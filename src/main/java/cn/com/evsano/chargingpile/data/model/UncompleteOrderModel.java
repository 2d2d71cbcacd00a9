/*
 * Gson model that splits unfinished orders into charging orders under charge_station and
 * PowerSwapOrderDetail entries under power_swap. Either list is null when its key is absent, and
 * the public fields and the accessors reach the same lists.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UncompleteOrderModel {

    @SerializedName("charge_station")
    public List<ChargingOrder> chargeStation;
    @SerializedName("power_swap")
    public List<PowerSwapOrderDetail> powerSwap;

    public List<ChargingOrder> getChargeStation() {
        return chargeStation;
    }

    public List<PowerSwapOrderDetail> getPowerSwap() {
        return powerSwap;
    }

    public void setChargeStation(List<ChargingOrder> chargeStation) {
        this.chargeStation = chargeStation;
    }

    public void setPowerSwap(List<PowerSwapOrderDetail> powerSwap) {
        this.powerSwap = powerSwap;
    }
}
