/*
 * Carries one H5 package's descriptive strings and moves them through a Parcel by position.
 * writeToParcel and the Parcel constructor must keep the same id, version, index, desc, date
 * order, or values land in the wrong fields.
 */
package com.nio.lego.widget.web.bean

import android.os.Parcel
import android.os.Parcelable

class H5ConfigBean() : Parcelable {
    var id: String? = null
    var version: String? = null
    var index: String? = null
        get() {
            // A null or empty stored index reads back as "index.html". Because writeToParcel goes
            // through this getter, it writes "index.html" rather than null.
            return if (field.isNullOrEmpty()) {
                "index.html"
            } else field ?: ""
        }

    var desc: String? = null
    var date: String? = null
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        version = parcel.readString()
        index = parcel.readString()
        desc = parcel.readString()
        date = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(version)
        parcel.writeString(index)
        parcel.writeString(desc)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<H5ConfigBean> {
        override fun createFromParcel(parcel: Parcel): H5ConfigBean {
            return H5ConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<H5ConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
