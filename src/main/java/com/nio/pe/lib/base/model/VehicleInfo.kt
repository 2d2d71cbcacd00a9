/*
 * Holds a vehicle's identifiers, plate, activation flag and model details as a Parcelable with
 * nullable fields; @Keep protects it from shrinking and renaming.
 */
package com.nio.pe.lib.base.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class VehicleInfo(
    val id: String?,
    val vehicleId: String?,
    val vin: String?,
    val plateNumber: String?,
    val isActivated: Boolean?,
    val model: String?,
    val modelSeries: String?,
    val grantType: String?,
    val modelType: String?,
    val modelTypeYear: String?,
    val displayName: String?
) : Parcelable
