/*
 * A province node with an optional list of CityInfo children. Cities are parsed from a JSON
 * "cities" array whose entries are either full city objects or, in onlyName mode, plain name
 * strings. This is the data type AddressAdapter lists and drills into.
 */
package com.nio.fd.uikit.bean;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceInfo extends AddressInfo {

	public static ProvinceInfo fromJSONObject(JSONObject jsonObject, boolean onlyName) {
		return jsonObject != null ? new ProvinceInfo(jsonObject, onlyName) : null;
	}

	/**
	 * The cities list is filled only when "number" is at least 1 and the array is non-empty;
	 * otherwise it stays null. Entries that turn out null are skipped, such as empty names in
	 * onlyName mode or non-objects in object mode.
	 */
	private ProvinceInfo(JSONObject jsonObject, boolean onlyName) {
		super(jsonObject);
		if (childCount >= 1) {
			JSONArray array = jsonObject.optJSONArray("cities");
			if (array != null && array.length() >= 1) {
				cities = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					CityInfo cityInfo;
					if (onlyName) {
						cityInfo = CityInfo.createCityInfo(array.optString(i));
					}else{
						cityInfo = CityInfo.fromJSONObject(array.optJSONObject(i));
					}
					if (cityInfo != null) {
						cities.add(cityInfo);
					}
				}
			}
		}
	}

	/**
	 * Same as passing onlyName false, so array entries must be city objects.
	 */
	public static ProvinceInfo fromJSONObject(JSONObject jsonObject)
	{
		return jsonObject != null ? new ProvinceInfo(jsonObject, false) : null;
	}

	private List<CityInfo> cities;

	public List<CityInfo> getCities() {
		return cities;
	}

	public ProvinceInfo setCities(List<CityInfo> cities) {
		this.cities = cities;
		return this;
	}

	/**
	 * Writes the base fields and then the cities list. The Parcel constructor reads them back with
	 * CityInfo.CREATOR in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(cities);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ProvinceInfo(Parcel in) {
		super(in);
		this.cities = in.createTypedArrayList(CityInfo.CREATOR);
	}

	public static final Creator<ProvinceInfo> CREATOR = new Creator<ProvinceInfo>() {
		@Override
		public ProvinceInfo createFromParcel(Parcel source) {
			return new ProvinceInfo(source);
		}

		@Override
		public ProvinceInfo[] newArray(int size) {
			return new ProvinceInfo[size];
		}
	};

}
