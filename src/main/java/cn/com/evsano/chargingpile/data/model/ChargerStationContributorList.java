/*
 * Holds one page of station contributors; has_next is set when another page can be requested.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargerStationContributorList {
    @SerializedName("has_next")
    public boolean hasNext;
    @SerializedName("contributors")
    public List<Contributor> contributorList;
}
