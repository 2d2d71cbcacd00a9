package com.nio.paymentsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.json.JSONObject;

import shellsuperv.vmppro;

/**
 * 电汇用户信息
 */
@Keep
public class TelegraphBean implements Parcelable {

    static {
        // Runs once, when the class is first initialized, before any native method or constructor
        // runs.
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
     * Android looks this field up by name to rebuild the object from a Parcel. It must stay
     * public, static and final with this name.
     */
    public static final Creator<TelegraphBean> CREATOR = new Creator<TelegraphBean>() {
        static {
            // This block belongs to the anonymous Creator class and runs when that class is first
            // initialized, independently of the outer block.
            vmppro.init(1284);
            vmppro.init(1283);
            vmppro.init(1282);
            vmppro.init(1281);
        }

        @Override
        public native TelegraphBean createFromParcel(Parcel in);

        @Override
        public native TelegraphBean[] newArray(int size) ;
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
     * Leaves id at 0, isDefault false and all three strings null.
     */
    public TelegraphBean() {
    }

    /**
     * Reads in a fixed order: id, isDefault as one byte, userName, userBankNum, userTel.
     * writeToParcel must write the same fields in the same order, or every later field reads the
     * wrong data.
     */
    public TelegraphBean(Parcel in) {
        id = in.readInt();
        // Any non-zero byte reads as true, so only 0 gives false.
        isDefault = in.readByte() != 0;
        userName = in.readString();
        userBankNum = in.readString();
        userTel = in.readString();
    }

    public native int getId() ;

    public native void setId(int id);

    public native boolean getDefault() ;

    public native void setDefault(boolean aDefault);

    public native String getUserName();

    public native void setUserName(String userName);

    public native String getUserBankNum();

    public native void setUserBankNum(String userBankNum);

    public native String getUserTel();

    public native void setUserTel(String userTel) ;

    @Override
    public native int describeContents() ;

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    private native String typeToString(int type);

    /**
     * 组装返回的数据
     */
    public native JSONObject toJSONObject(int type);

    @Override
    public native String toString();
}
