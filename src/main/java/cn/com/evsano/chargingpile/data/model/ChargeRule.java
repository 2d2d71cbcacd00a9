/*
 * Describes one fee rule together with its per-period Fee entries; both classes are Serializable,
 * so a whole rule list can be serialized.
 */
package cn.com.evsano.chargingpile.data.model;

import java.io.Serializable;
import java.util.List;

public class ChargeRule implements Serializable {
    public List<Fee> feeDetail;
    public String type;
    public String desc;
    public String fee;

    public static class Fee implements Serializable{
       public String total_fee;
       /**
        * Starts as an empty string, so it stays non-null when the JSON omits it.
        */
       public String origin_total_fee = "";
       public String start;
       public String end;
    }
}
