/*
 * Carries charging-station data as a plain Gson bean. Each private field has a @SerializedName
 * that gives its snake_case JSON key, and its getter and setter read or write it with no checks or
 * conversion. Counts and powers are boxed Integer and coordinates are boxed Double, so any of them
 * can be null when not set. Because it implements Serializable, the whole object can also go
 * through Java serialization.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit constructor, the implicit no-arg one is used, so every field starts null until
 * a setter or Gson fills it.
 */
public class VirtualChargerStationRequest implements Serializable {

    /**
     * 交流充电设备个数
     */
    @SerializedName("ac_equipment_number")
    private Integer acEquipmentNumber;
    /**
     * 交流功率
     */
    @SerializedName("ac_power")
    private Integer acPower;
    /**
     * 充电桩地址
     */
    @SerializedName("address")
    private String address;
    /**
     * 区域代码
     */
    @SerializedName("area_code")
    private String areaCode;
    /**
     * 充电站营业时间
     */
    @SerializedName("business_hours")
    private String businessHours;
    /**
     * Maps the charging_blind_spot_id JSON key. It is kept as a raw String and its format is never
     * checked here.
     */
    @SerializedName("charging_blind_spot_id")
    private String chargingBlindSpotId;
    /**
     * This pair of blind-spot coordinates is stored apart from latitude and longitude below. The
     * two are independent, so either one can be null on its own.
     */
    @SerializedName("charging_blind_spot_latitude")
    private Double chargingBlindSpotLatitude;
    @SerializedName("charging_blind_spot_longitude")
    private Double chargingBlindSpotLongitude;
    /**
     * 直流充电设备个数
     */
    @SerializedName("dc_equipment_number")
    private Integer dcEquipmentNumber;
    /**
     * 直流功率
     */
    @SerializedName("dc_power")
    private Integer dcPower;
    /**
     * 充电费用
     */
    @SerializedName("fee")
    private String fee;
    /**
     * 纬度
     */
    @SerializedName("latitude")
    private Double latitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    private Double longitude;
    /**
     * 运营商
     */
    @SerializedName("operator_name")
    private String operator;
    /**
     * 图片列表
     */
    @SerializedName("pictures")
    private List<String> pictures;
    /**
     * 备注
     */
    @SerializedName("remark")
    private String remark;
    /**
     * 场站指引
     */
    @SerializedName("site_guide")
    private String siteGuide;
    /**
     * 充电桩名称
     */
    @SerializedName("station_name")
    private String stationName;

    /**
     * Returns a boxed Integer that is null when unset. A caller that assigns it to an int will
     * throw NullPointerException on unboxing, and the same holds for the other Integer and Double
     * getters.
     */
    public Integer getAcEquipmentNumber() {
        return acEquipmentNumber;
    }

    public Integer getAcPower() {
        return acPower;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getChargingBlindSpotId() {
        return chargingBlindSpotId;
    }

    public Double getChargingBlindSpotLatitude() {
        return chargingBlindSpotLatitude;
    }

    public Double getChargingBlindSpotLongitude() {
        return chargingBlindSpotLongitude;
    }

    public Integer getDcEquipmentNumber() {
        return dcEquipmentNumber;
    }

    public Integer getDcPower() {
        return dcPower;
    }

    public String getFee() {
        return fee;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * The field is named operator but is bound to the operator_name JSON key. Renaming the field
     * leaves the wire name unchanged as long as the annotation stays.
     */
    public String getOperator() {
        return operator;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes to it shows up in
     * this object.
     */
    public List<String> getPictures() {
        return pictures;
    }

    public String getRemark() {
        return remark;
    }

    public String getSiteGuide() {
        return siteGuide;
    }

    public String getStationName() {
        return stationName;
    }

    public void setAcEquipmentNumber(Integer acEquipmentNumber) {
        this.acEquipmentNumber = acEquipmentNumber;
    }

    public void setAcPower(Integer acPower) {
        this.acPower = acPower;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setChargingBlindSpotId(String chargingBlindSpotId) {
        this.chargingBlindSpotId = chargingBlindSpotId;
    }

    public void setChargingBlindSpotLatitude(Double chargingBlindSpotLatitude) {
        this.chargingBlindSpotLatitude = chargingBlindSpotLatitude;
    }

    public void setChargingBlindSpotLongitude(Double chargingBlindSpotLongitude) {
        this.chargingBlindSpotLongitude = chargingBlindSpotLongitude;
    }

    public void setDcEquipmentNumber(Integer dcEquipmentNumber) {
        this.dcEquipmentNumber = dcEquipmentNumber;
    }

    public void setDcPower(Integer dcPower) {
        this.dcPower = dcPower;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Writes the field that Gson reads and writes under operator_name.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Keeps the caller's list reference. Changes made to that list later also change what this
     * object holds and serializes.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSiteGuide(String siteGuide) {
        this.siteGuide = siteGuide;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
