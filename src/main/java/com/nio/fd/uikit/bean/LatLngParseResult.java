/*
 * A flat record of location details parsed from one JSON object: address parts, POI, distance and
 * POI coordinates. It can be passed as a Parcelable. Every value is kept as a string, and province
 * and city codes are derived from the six-character area code.
 */
package com.nio.fd.uikit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class LatLngParseResult implements Parcelable {

	/**
	 * Returns null for a null object. The JSON constructor is private, so this is the only way to
	 * build one from JSON.
	 */
	public static final LatLngParseResult fromJSONObject(JSONObject jsonObject) {
		return jsonObject != null ? new LatLngParseResult(jsonObject) : null;
	}

	private String address;
	private String country;
	private String province;
	private String city;
	private String district;
	private String areaCode;
	private String poi;
	private String pid;
	private String distance;
	private String area;
	private String town;
	private String road_name;
	private String poiLatitude;
	private String poiLongitude;

	/**
	 * A missing key becomes "", never null. Distance and the coordinates stay as unparsed text.
	 */
	private LatLngParseResult(JSONObject jsonObject) {
		this.address = jsonObject.optString("address");
		this.country = jsonObject.optString("country");
		this.province = jsonObject.optString("province");
		this.city = jsonObject.optString("city");
		this.district = jsonObject.optString("district");
		this.areaCode = jsonObject.optString("area_code");
		this.poi = jsonObject.optString("poi");
		this.pid = jsonObject.optString("pid");
		this.distance = jsonObject.optString("distance");
		this.area = jsonObject.optString("area");
		this.town = jsonObject.optString("town");
		this.road_name = jsonObject.optString("road_name");
		this.poiLatitude = jsonObject.optString("poi_latitude");
		this.poiLongitude = jsonObject.optString("poi_longitude");
	}

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Keeps the first four characters: "123456" gives "123400". AddressInfo.getCityCode builds a
	 * different string ("003400") from the same input. Any length other than six gives null.
	 */
	public String getCityCode() {
		if(!TextUtils.isEmpty(areaCode) && areaCode.length() == 6){
			return String.format("%s00",areaCode.substring(0,4));
		}
		return null;
	}

	public String getCountry() {
		return country;
	}

	public String getDistance() {
		return distance;
	}

	public String getDistrict() {
		return district;
	}

	public String getPid() {
		return pid;
	}

	public String getPoi() {
		return poi;
	}

	public String getPoiLatitude() {
		return poiLatitude;
	}

	public String getPoiLongitude() {
		return poiLongitude;
	}

	public String getProvince() {
		return province;
	}

	/**
	 * Example: "123456" gives "120000". An empty code or one of any other length gives null.
	 */
	public String getProvinceCode() {
		if(!TextUtils.isEmpty(areaCode) && areaCode.length() == 6){
			return String.format("%s0000",areaCode.substring(0,2));
		}
		return null;
	}

	public String getRoadName() {
		return road_name;
	}

	public String getTown() {
		return town;
	}

	/**
	 * The setters return this for chaining. Values set here are not checked.
	 */
	public LatLngParseResult setAddress(String address) {
		this.address = address;
		return this;
	}

	public LatLngParseResult setArea(String area) {
		this.area = area;
		return this;
	}

	public LatLngParseResult setAreaCode(String areaCode) {
		this.areaCode = areaCode;
		return this;
	}

	public LatLngParseResult setCity(String city) {
		this.city = city;
		return this;
	}

	public LatLngParseResult setCountry(String country) {
		this.country = country;
		return this;
	}

	public LatLngParseResult setDistance(String distance) {
		this.distance = distance;
		return this;
	}

	public LatLngParseResult setDistrict(String district) {
		this.district = district;
		return this;
	}

	public LatLngParseResult setPid(String pid) {
		this.pid = pid;
		return this;
	}

	public LatLngParseResult setPoi(String poi) {
		this.poi = poi;
		return this;
	}

	public LatLngParseResult setPoiLatitude(String poiLatitude) {
		this.poiLatitude = poiLatitude;
		return this;
	}

	public LatLngParseResult setPoiLongitude(String poiLongitude) {
		this.poiLongitude = poiLongitude;
		return this;
	}

	public LatLngParseResult setProvince(String province) {
		this.province = province;
		return this;
	}

	public LatLngParseResult setRoadName(String road_name) {
		this.road_name = road_name;
		return this;
	}

	public LatLngParseResult setTown(String town) {
		this.town = town;
		return this;
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes all fourteen fields in a fixed order. The Parcel constructor reads them in the same
	 * order, so any field added or moved must change both places.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.address);
		dest.writeString(this.country);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.district);
		dest.writeString(this.areaCode);
		dest.writeString(this.poi);
		dest.writeString(this.pid);
		dest.writeString(this.distance);
		dest.writeString(this.area);
		dest.writeString(this.town);
		dest.writeString(this.road_name);
		dest.writeString(this.poiLatitude);
		dest.writeString(this.poiLongitude);
	}

	public LatLngParseResult(Parcel in) {
		this.address = in.readString();
		this.country = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.district = in.readString();
		this.areaCode = in.readString();
		this.poi = in.readString();
		this.pid = in.readString();
		this.distance = in.readString();
		this.area = in.readString();
		this.town = in.readString();
		this.road_name = in.readString();
		this.poiLatitude = in.readString();
		this.poiLongitude = in.readString();
	}

	public static final Parcelable.Creator<LatLngParseResult> CREATOR =
			new Parcelable.Creator<LatLngParseResult>() {
				@Override public LatLngParseResult createFromParcel(Parcel source) {
					return new LatLngParseResult(source);
				}

				@Override public LatLngParseResult[] newArray(int size) {
					return new LatLngParseResult[size];
				}
			};
}
