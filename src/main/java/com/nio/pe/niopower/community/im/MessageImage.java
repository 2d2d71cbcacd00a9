/*
 * Carries one gallery image: its display address, whether that address is a local sending path,
 * and its message id. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.nio.pe.niopower.community.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息图片的封装
 */

public class MessageImage implements Parcelable {
    public boolean isSend;
    public String url;
    public String messageId;

    public MessageImage(Parcel in) {
        // isSend travels as one byte, with 1 meaning true.
        isSend = in.readByte() != 0;
        url = in.readString();
        messageId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSend ? 1 : 0));
        dest.writeString(url);
        dest.writeString(messageId);
    }

    public static final Creator<MessageImage> CREATOR = new Creator<MessageImage>() {
        @Override
        public MessageImage createFromParcel(Parcel in) {
            return new MessageImage(in);
        }

        @Override
        public MessageImage[] newArray(int size) {
            return new MessageImage[size];
        }
    };

    public MessageImage() {
    }
}
