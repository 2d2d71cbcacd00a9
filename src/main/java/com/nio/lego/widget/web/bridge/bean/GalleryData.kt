/*
 * Bundles gallery input as three optional lists (image URLs, base64 strings and LocalMediaData
 * items) so that it can pass through a Parcel. writeToParcel writes the lists in a fixed order.
 * The CREATOR companion rebuilds an instance through the Parcel constructor, which reads the lists
 * back in that same order.
 */
package com.nio.lego.widget.web.bridge.bean

import android.os.Parcel
import android.os.Parcelable

data class GalleryData(
    var imageUrls: ArrayList<String>? = null,
    var base64Images: ArrayList<String>? = null,
    var localMedias: ArrayList<LocalMediaData>? = null,
) : Parcelable {
    /**
     * Reads must follow the order writeToParcel uses: imageUrls first, then base64Images, then
     * localMedias.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readArrayList(LocalMediaData::class.java.classLoader) as ArrayList<LocalMediaData>?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker and comes back as null rather than as an empty list.
        parcel.writeStringList(imageUrls)
        parcel.writeStringList(base64Images)
        // writeList records each element's type with its value, so reading it back needs
        // LocalMediaData's class loader.
        parcel.writeList(localMedias)
    }

    companion object CREATOR : Parcelable.Creator<GalleryData> {
        override fun createFromParcel(parcel: Parcel): GalleryData {
            return GalleryData(parcel)
        }

        override fun newArray(size: Int): Array<GalleryData?> {
            return arrayOfNulls(size)
        }
    }
}
