/*
 * Gson-mapped tree of areas: a list of provinces, each holding its own list of cities. Both levels
 * can serve as adapter items of view type 1. The four string constants hold area-level keywords.
 */
package com.nio.pe.niopower.myinfo.viewmodel;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.myinfo.adapter.BaseAdapterData;

import java.io.Serializable;
import java.util.List;

public class StructAreaBean implements Serializable{

    public static final String PROVINCE = "province";
    public static final String SPECIAL_PROVINCE = "municipality";
    public static final String CTIY = "city";
    public static final String COUNTY = "county";

    public List<ProvinceBean> provinces;

    public static class ProvinceBean extends BaseAdapterData implements Serializable {

        @SerializedName("city_number")
        public int cityNumber = 0;

        @SerializedName("cities")
        public List<CityBean> cities;

        /**
         * This field has no SerializedName, so Gson reads it from a JSON key spelled exactly
         * zone_type.
         */
        public String zone_type;

        @SerializedName("area_code")
        public String zone_code = "";
        @SerializedName("name")
        public String title = "";

        @Override
        public int getViewType() {
            // Returns the same view type 1 as CityBean, so an adapter keyed on view type lays out
            // provinces and cities alike.
            return 1;
        }
    }

    public static class CityBean extends BaseAdapterData implements Serializable {

        @SerializedName("name")
        public String title;
        @SerializedName("area_code")
        public String zone_code;

        @Override
        public int getViewType() {
            return 1;
        }
    }
}
