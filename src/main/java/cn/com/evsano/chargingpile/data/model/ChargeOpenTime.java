/*
 * Lists the opening periods for a day as start and end strings; Gson matches the public fields by
 * their own names.
 */
package cn.com.evsano.chargingpile.data.model;

import java.util.List;

public class ChargeOpenTime {
    public String day_of_week;
    public List<OpenTimeItem> time;
    public String timeDesc;

    public  static class OpenTimeItem {
        public String start;
        public String end;
    }
}
