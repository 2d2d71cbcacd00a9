/*
 * Gson wrapper mapping the JSON "staffs" array to a Staff list.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.staff.Staff

data class AroundStaffResponse(
    @SerializedName("staffs")
    var staffList: List<Staff>
)
