/*
 * Describes a vehicle picker that is launched for a result, with onResult mapping the returned
 * Intent to the chosen vehicle; both default to doing nothing.
 */
package com.nio.android.app.pe.lib

import android.app.Activity
import android.content.Intent
import com.nio.android.app.pe.lib.model.PowerVehicleItem

interface IVehicleSelect {
    fun launch(activity: Activity, requestCode: Int, ){}
    fun onResult(requestCode: Int, data: Intent?): PowerVehicleItem? {
        return null
    }

    /**
     * Passed to createVehicleSelect; every field has a default, so callers set only what differs.
     */
    data class VehicleSelectOption(
        val isPersistSelectedVehicle: Boolean = false,
        val selectedVid: String? = null,
        val isAddActivatedVehicle: Boolean = true,
        val isAddInactiveVehicle: Boolean = true,
        val isAddOrder: Boolean = true,
        val otherIsMasterData: Boolean = false,
        val otherVehicleItems: MutableList<PowerVehicleItem> = mutableListOf()
    )
}
