/*
 * Holds one boolean read by Gson from the JSON key paid. It is exposed through a getter and a
 * setter and is false until set.
 */
package cn.com.evsano.chargingmap.data;

import com.google.gson.annotations.SerializedName;

public final class PrepaymentResultData {
    @SerializedName("paid")
    private boolean paid;

    public final boolean getPaid() {
        return this.paid;
    }

    public final void setPaid(boolean paid) {
        this.paid = paid;
    }
}
