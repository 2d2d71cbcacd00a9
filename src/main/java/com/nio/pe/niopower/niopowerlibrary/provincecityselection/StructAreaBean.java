/*
 * Serializable area tree that Gson fills from JSON: a root list of provinces, each with cities,
 * and each city with districts. @SerializedName maps the JSON keys onto the fields, and @Keep
 * stops the shrinker from removing or renaming these classes. All three node types extend
 * BaseAdapterData, so the same list adapter can show them. Each node reports view type 1.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class StructAreaBean implements Serializable {

    public static final String PROVINCE = "province";
    public static final String SPECIAL_PROVINCE = "municipality";
    public static final String CTIY = "city";
    public static final String COUNTY = "county";

    public List<ProvinceBean> provinces;//provinces!=null && provinces.size()>0 the provinces are available.

    @Keep
    public static class ProvinceBean extends BaseAdapterData implements Serializable {
        /**
         * A field keeps its default when the JSON has no matching key, because Gson builds the
         * object through the no-argument constructor.
         */
        @SerializedName("name") public String title = "";
        @SerializedName("city_number") public int cityNumber = 0;
        @SerializedName("area_code") public String zone_code = "";
        public String zone_type;
        @SerializedName("cities") public List<CityBean> cities;

        @Override
        public int getViewType(){
            // Provinces, cities and districts all return view type 1, so the adapter cannot tell
            // them apart by type alone.
            return 1;
        }
    }


    @Keep
    public static class CityBean extends BaseAdapterData implements Serializable{
        @SerializedName("name") public String title;
        @SerializedName("area_code") public String zone_code;
        /**
         * The district list is private and reached through the getter and setter. It stays null
         * when the JSON has no "districts" key.
         */
        @SerializedName("districts")
        private List<District> mDistrictList;

        public List<District> getDistrictList() {
            return mDistrictList;
        }

        public void setDistrictList(List<District> mDistrictList) {
            this.mDistrictList = mDistrictList;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    @Keep
    public static class District extends BaseAdapterData implements Serializable{
        /**
         * Read from the "provinceCity" key. It holds the text for the province and city that this
         * district belongs to.
         */
        @SerializedName("provinceCity") public String provinceCityStr = "";
        @SerializedName("name") public String title = "";
        @SerializedName("area_code") public String zone_code;


        public String getTitle() {
            return title;
        }

        public String getZone_code() {
            return zone_code;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZone_code(String zone_code) {
            this.zone_code = zone_code;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }
}
