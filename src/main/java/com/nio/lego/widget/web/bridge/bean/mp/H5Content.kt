/*
 * Carries text content with user and topic ids and names so it can travel in a Parcel. The only
 * constructor reads from a Parcel, and CREATOR calls it. The constructor and writeToParcel must
 * handle the fields in the same order.
 */
package com.nio.lego.widget.web.bridge.bean.mp

import android.os.Parcel
import android.os.Parcelable

class H5Content : Parcelable {
    var type: String? = null
    var content: String? = null
    var userId: Long = 0
    var topicId: Long = 0
    var userName: String? = null

    // Falls back to the user name when no topic name is set
    var topicName: String? = null
        get() = if (field.isNullOrBlank()) userName else field

    /**
     * Reads the two strings, then the two longs, then the two names, in the order writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) {
        type = parcel.readString()
        content = parcel.readString()
        userId = parcel.readLong()
        topicId = parcel.readLong()
        userName = parcel.readString()
        topicName = parcel.readString()
    }

    fun getString(): String? {
        return ""
    }

    /**
     * Write order is type, content, userId, topicId, userName, topicName, matching the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
        dest.writeLong(userId)
        dest.writeLong(topicId)
        dest.writeString(userName)
        // Writes the getter's value. With topicName "" and userName "Ann", the parcel carries
        // "Ann", so a round trip leaves topicName set to "Ann".
        dest.writeString(topicName)
    }

    /**
     * Zero flags that no file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<H5Content> = object : Parcelable.Creator<H5Content> {
            override fun createFromParcel(source: Parcel): H5Content? =
                H5Content(source)

            // Creates an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<H5Content?> =
                arrayOfNulls(size)

        }
    }

}
