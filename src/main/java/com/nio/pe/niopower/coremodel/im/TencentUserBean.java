/*
 * Holds an IM user's head image URL, IM id, nickname, status and index string. Only the first
 * three are parceled, so after unparceling status is 0 and im_index_str keeps its "" default.
 */
package com.nio.pe.niopower.coremodel.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TencentUserBean implements Parcelable {

    /**
     * These strings start as "" so their getters return non-null values on a fresh object. im_id
     * has no default and starts null, and a null read from a Parcel replaces any default.
     */
    public String head_image_url="";
    public String im_id;//im id
    public String nick="";
    public int status;
    public String im_index_str="";

    public String getHead_image_url() {
        return head_image_url;
    }

    public String getIm_id() {
        return im_id;
    }

    /**
     * Reads the nick field; setName writes that same field.
     */
    public String getName() {
        return nick;
    }

    public void setHeadImageUrl(String url){
        this.head_image_url = url;
    }

    public void setName(String name){
        this.nick = name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.head_image_url);
        dest.writeString(this.im_id);
        dest.writeString(this.nick);
    }


    public TencentUserBean() {
    }

    public TencentUserBean(Parcel in) {
        this.head_image_url = in.readString();
        this.im_id = in.readString();
        this.nick = in.readString();
    }

    public static final Parcelable.Creator<TencentUserBean> CREATOR = new Parcelable.Creator<TencentUserBean>() {
        @Override
        public TencentUserBean createFromParcel(Parcel source) {
            return new TencentUserBean(source);
        }

        @Override
        public TencentUserBean[] newArray(int size) {
            return new TencentUserBean[size];
        }
    };
}
