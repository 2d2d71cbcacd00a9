/*
 * A place node such as a province, city or district, read from JSON ("name", "area_code",
 * "number") and passed between components as a Parcelable. It derives province-level and
 * city-level codes from a six-character area code, and the subclasses add their child lists after
 * these base fields.
 */
package com.nio.fd.uikit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class AddressInfo implements Parcelable {

	/**
	 * A null object gives null instead of an empty node.
	 */
	public static AddressInfo fromJSONObject(JSONObject jsonObject) {
		return jsonObject != null ? new AddressInfo(jsonObject) : null;
	}

	public String name;
	public int childCount;
	public String areaCode;

	public AddressInfo() {
	}

	/**
	 * optString gives "" and optInt gives 0 for missing keys. A node without "number" therefore
	 * has childCount 0, and the subclasses then parse no children.
	 */
	public AddressInfo(JSONObject jsonObject) {
		this.name = jsonObject.optString("name");
		this.areaCode = jsonObject.optString("area_code");
		this.childCount = jsonObject.optInt("number");
	}

	public AddressInfo(String name) {
		this.name = name;
	}
	
	public String getAreaCode() {
		return areaCode;
	}



	public int getChildCount() {
		return childCount;
	}

	/**
	 * Example: "123456" gives "003400". An empty code or one of any other length gives null.
	 */
	public String getCityCode() {
		if(!TextUtils.isEmpty(areaCode) && areaCode.length() == 6){
			return String.format("00%s00",areaCode.substring(2,4));
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Example: "123456" gives "120000". Otherwise it returns null, as getCityCode does.
	 */
	public String getProvinceCode() {
		if(!TextUtils.isEmpty(areaCode) && areaCode.length() == 6){
			return String.format("%s0000",areaCode.substring(0,2));
		}
		return null;
	}

	/**
	 * The setters return this so calls can be chained.
	 */
	public AddressInfo setAreaCode(String areaCode) {
		this.areaCode = areaCode;
		return this;
	}

	public AddressInfo setChildCount(int childCount) {
		this.childCount = childCount;
		return this;
	}

	public AddressInfo setName(String name) {
		this.name = name;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields must be read in the same order writeToParcel writes them: name, areaCode, childCount.
	 * Subclasses read their own data after these.
	 */
	public AddressInfo(Parcel in) {
		this.name = in.readString();
		this.areaCode = in.readString();
		this.childCount = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.areaCode);
		dest.writeInt(this.childCount);
	}


	public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
		@Override
		public AddressInfo createFromParcel(Parcel source) {
			return new AddressInfo(source);
		}

		@Override
		public AddressInfo[] newArray(int size) {
			return new AddressInfo[size];
		}
	};
}
