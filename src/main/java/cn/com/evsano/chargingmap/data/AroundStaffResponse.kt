/*
 * Wraps the staff list parsed from the JSON key staffs.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.staff.Staff

data class AroundStaffResponse(
    @SerializedName("staffs")
    var staffList: List<Staff>
)
