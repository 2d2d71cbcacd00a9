/*
 * Holds the road book id returned when a route plan is collected, read from the road_book_id key.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

public class CollectedRoutePlanData {
    @SerializedName("road_book_id")
    private String roadBookId;


    public String getRoadBookId() {
        return roadBookId;
    }

    public void setRoadBookId(String roadBookId) {
        this.roadBookId = roadBookId;
    }
}
