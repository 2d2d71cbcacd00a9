/*
 * A city node that adds a list of district AddressInfo entries. It is built either from a JSON
 * object with a "districts" array or from a bare name. Its Parcel form is the base fields followed
 * by the districts list.
 */
package com.nio.fd.uikit.bean;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityInfo extends AddressInfo {

	public static CityInfo fromJSONObject(JSONObject jsonObject) {
		return jsonObject != null ? new CityInfo(jsonObject) : null;
	}

	/**
	 * A null or empty name gives null, so callers such as ProvinceInfo can skip the entry.
	 */
	public static CityInfo createCityInfo(String cityName){
		return !TextUtils.isEmpty(cityName) ? new CityInfo(cityName) : null;
	}

	private CityInfo(JSONObject jsonObject) {
		super(jsonObject);
		// Districts are parsed only when "number" is at least 1 and the array is non-empty.
		// Otherwise districts stays null, not an empty list.
		if (childCount >= 1) {
			JSONArray array = jsonObject.optJSONArray("districts");
			if (array != null && array.length() >= 1) {
				districts = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					// Entries that are not objects give null from optJSONObject and are dropped,
					// so the list can be shorter than the array.
					AddressInfo addressInfo = AddressInfo.fromJSONObject(array.optJSONObject(i));
					if (addressInfo != null) {
						districts.add(addressInfo);
					}
				}
			}
		}
	}

	private CityInfo(String cityName){
		name = cityName;
	}

	private List<AddressInfo> districts;

	public List<AddressInfo> getDistricts() {
		return districts;
	}

	public CityInfo setDistricts(List<AddressInfo> districts) {
		this.districts = districts;
		return this;
	}


	/**
	 * Must mirror writeToParcel: base fields first, then the typed list. A null list written with
	 * writeTypedList is read back as null.
	 */
	public CityInfo(Parcel in) {
		super(in);
		this.districts = in.createTypedArrayList(AddressInfo.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(districts);
	}

	public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
		@Override
		public CityInfo createFromParcel(Parcel in) {
			return new CityInfo(in);
		}

		@Override
		public CityInfo[] newArray(int size) {
			return new CityInfo[size];
		}
	};
}
