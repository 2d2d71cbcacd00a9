/*
 * Carries one vehicle's identity and model data as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.nio.android.app.pe.lib.model

import android.os.Parcel
import android.os.Parcelable

data class PowerVehicleItem(
    val id: String? = null,
    val vehicleId: String? = null,
    val vin: String? = null,
    val plateNumber: String? = null,
    val isActivated: Boolean? = null,
    val model: String? = null,
    val modelSeries: String? = null,
    val grantType: String? = null,
    val modelType: String? = null,
    val modelTypeYear: String? = null,
    val displayName: String? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one read shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * True only when vehicleId has a non-whitespace character, so " " gives false.
     */
    fun hasVehicleId() = vehicleId.isNullOrBlank().not()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(vehicleId)
        parcel.writeString(vin)
        parcel.writeString(plateNumber)
        // Null and false both become byte 0, so a null isActivated reads back as false.
        parcel.writeByte(if (isActivated ?: false) 1 else 0)
        parcel.writeString(model)
        parcel.writeString(modelSeries)
        parcel.writeString(grantType)
        parcel.writeString(modelType)
        parcel.writeString(modelTypeYear)
        parcel.writeString(displayName)
    }

    /**
     * Zero means no file descriptors are flattened.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PowerVehicleItem> {
        override fun createFromParcel(parcel: Parcel): PowerVehicleItem {
            return PowerVehicleItem(parcel)
        }

        /**
         * Used when a typed array is unparcelled; slots start null.
         */
        override fun newArray(size: Int): Array<PowerVehicleItem?> {
            return arrayOfNulls(size)
        }
    }
}
