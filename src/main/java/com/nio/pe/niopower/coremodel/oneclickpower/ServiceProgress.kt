/*
 * Holds a Gson-parsed service progress response: a status, location and address strings, distance
 * and time as strings, and an optional list of steps with nullable timestamps.
 */
package com.nio.pe.niopower.coremodel.oneclickpower

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to properties by their SerializedName values, so Kotlin names such as
 * chargerLocatio do not affect parsing.
 */
data class ServiceProgress(
    @SerializedName("status")
    var status:String,
    @SerializedName("charger_location")
    var chargerLocatio:String,
    @SerializedName("charger_address")
    var chargerAddress:String,
    @SerializedName("vehicle_location")
    var vehicleLocation:String,
    @SerializedName("vehicle_address")
    var vehicleAddress:String,
    @SerializedName("fellow_location")
    var fellowLocation:String,
    @SerializedName("distance")
    var distance:String,
    @SerializedName("time")
    var time:String,
    @SerializedName("steps")
    var serviceSteps: MutableList<ServiceStep>? = null
){

    /**
     * A step missing end_time or either estimate parses with that Long left null.
     */
    data class ServiceStep(
        @SerializedName("end_time")
        var time:Long?,
        @SerializedName("desc")
        var description:String,
        @SerializedName("code")
        var code:String,
        @SerializedName("index")
        var index:Int,
        @SerializedName("estimate_start_time")
        var estimateStartTime:Long?,
        @SerializedName("estimate_end_time")
        var estimateEndTime:Long?

    ){
        /**
         * Status strings shared by every step.
         */
        companion object{
            var STATUS_FINISHED = "FINISHED"
            var STATUS_TERMINATED = "TERMINATED"
            var STATUS_CANCELED = "CANCELED"
        }
    }
}
