/*
 * Carries a guidance entry's title, description, optional media Uri or URL and Lottie flag through
 * a Parcel. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.nio.lego.widget.dialog.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class LgGuidanceItem @JvmOverloads constructor(
    val title: String,
    val description: String,
    val content: Uri? = null,
    val contentUrl: String? = null,
    val isLottie: Boolean = false
) : Parcelable {
    var isVideoContinuePlay: Boolean = false

    /**
     * Reads in write order; isVideoContinuePlay is not a constructor parameter, so it is read last
     * in the body. Booleans travel as one byte, any non-zero byte meaning true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
        isVideoContinuePlay = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeParcelable(content, flags)
        parcel.writeString(contentUrl)
        parcel.writeByte(if (isLottie) 1 else 0)
        parcel.writeByte(if (isVideoContinuePlay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LgGuidanceItem> {
        override fun createFromParcel(parcel: Parcel): LgGuidanceItem {
            return LgGuidanceItem(parcel)
        }

        override fun newArray(size: Int): Array<LgGuidanceItem?> {
            return arrayOfNulls(size)
        }
    }
}
