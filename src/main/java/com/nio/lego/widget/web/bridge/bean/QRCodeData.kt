/*
 * Wraps one nullable qrcode string so it can travel in a Parcel. The parcel constructor reads it
 * in the same order that writeToParcel writes it.
 */
package com.nio.lego.widget.web.bridge.bean

import android.os.Parcel
import android.os.Parcelable

class QRCodeData() : Parcelable {
    var qrcode: String? = null

    constructor(parcel: Parcel) : this() {
        qrcode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild instances from a Parcel; newArray returns an all-null
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<QRCodeData> {
        override fun createFromParcel(parcel: Parcel): QRCodeData {
            return QRCodeData(parcel)
        }

        override fun newArray(size: Int): Array<QRCodeData?> {
            return arrayOfNulls(size)
        }
    }
}
