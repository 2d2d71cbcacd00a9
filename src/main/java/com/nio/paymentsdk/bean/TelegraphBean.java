/*
 * Holds one wire-transfer account record. It travels between components as a Parcelable, where the
 * Parcel constructor and writeToParcel must mirror each other field for field. toJSONObject
 * renders it as JSON, tagged with an operation label mapped from a Constant code. A blank instance
 * from the no-argument constructor is filled through the setters.
 */
package com.nio.paymentsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.nio.paymentsdk.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import shellsuperv.vmppro;

/**
 * 电汇用户信息
 */
@Keep
public class TelegraphBean implements Parcelable {

    static {
        vmppro.init(718);
        vmppro.init(717);
        vmppro.init(716);
        vmppro.init(715);
        vmppro.init(714);
        vmppro.init(713);
        vmppro.init(712);
        vmppro.init(711);
        vmppro.init(710);
        vmppro.init(709);
        vmppro.init(708);
        vmppro.init(707);
        vmppro.init(706);
        vmppro.init(705);
        vmppro.init(704);
    }

    /**
     * Parcelable requires this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<TelegraphBean> CREATOR = new Creator<TelegraphBean>() {
        static {
            vmppro.init(1284);
            vmppro.init(1283);
            vmppro.init(1282);
            vmppro.init(1281);
        }

        @Override
        public TelegraphBean createFromParcel(Parcel in) {
            return new TelegraphBean(in);
        }

        @Override
        public TelegraphBean[] newArray(int size) {
            return new TelegraphBean[size];
        }
    };

    /**
     * id
     */
    private int id;
    /**
     * 是否默认
     */
    private boolean isDefault;
    /**
     * 开户名
     */
    private String userName;
    /**
     * 银行卡号
     */
    private String userBankNum;
    /**
     * 手机号
     */
    private String userTel;
    /**
     * 证件号
     */
    private String identityValue;
    /**
     * 地址
     */
    private String address;
    /**
     * 税号
     */
    private String npwp;
    /**
     * 账户状态，2为已确认不可编辑
     */
    private int status;

    /**
     * Leaves the ints at 0, isDefault false and every string null until the setters run.
     */
    public TelegraphBean() {
    }

    /**
     * Reads in a fixed order: id, isDefault as one byte, userName, userBankNum, userTel,
     * identityValue, address, npwp, status.
     * writeToParcel must write the same fields in the same order, or every later field reads the
     * wrong data.
     */
    public TelegraphBean(Parcel in) {
        id = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isDefault = in.readByte() != 0;
        userName = in.readString();
        userBankNum = in.readString();
        userTel = in.readString();
        identityValue = in.readString();
        address = in.readString();
        npwp = in.readString();
        status = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserBankNum() {
        return userBankNum;
    }

    public void setUserBankNum(String userBankNum) {
        this.userBankNum = userBankNum;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getIdentityValue() {
        return identityValue;
    }

    public void setIdentityValue(String identityValue) {
        this.identityValue = identityValue;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A value of 0 means the parcel carries no file descriptors; every field written is a plain
     * int, byte or string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, so a new field has to be added at
        // the same position in both places.
        dest.writeInt(id);
        // Booleans are written as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(userBankNum);
        dest.writeString(userTel);
        dest.writeString(identityValue);
        dest.writeString(address);
        dest.writeString(npwp);
        dest.writeInt(status);
    }

    /**
     * Maps an operation code from Constant to its label. Any other value, including codes this
     * switch does not list, yields an empty string.
     */
    private String typeToString(int type) {
        switch (type) {
            case Constant.TELEGRAPH_CODE_ADD:
                return "ADD";
            case Constant.TELEGRAPH_CODE_UPDATE:
                return "UPDATE";
            case Constant.TELEGRAPH_CODE_DELETE:
                return "DELETE";
            default:
                return "";
        }
    }

    /**
     * 组装返回的数据
     */
    public JSONObject toJSONObject(int type) {
        // Null string fields leave their keys out, because org.json removes a key when it is put
        // with a null value. The status field is not written.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("isDefault", isDefault);
            json.put("userName", userName);
            json.put("userBankNum", userBankNum);
            json.put("userTel", userTel);
            json.put("identityValue", identityValue);
            json.put("address", address);
            json.put("npwp", npwp);
            json.put("operateType", typeToString(type));
        } catch (JSONException e) {
            return json;
        }
        return json;
    }

    /**
     * Passes type 0, so operateType is the empty string unless one of the Constant codes equals 0.
     */
    @Override
    public String toString() {
        return toJSONObject(0).toString();
    }
}
