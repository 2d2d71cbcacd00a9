/*
 * Serializable brand entry mapped from JSON, with helpers that read only the first model series in
 * its list.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChargingCardModelBrands(
    @SerializedName(value = "brand")
    var brand: String?,
    @SerializedName(value = "brand_pinyin")
    var brandP: String?,
    @SerializedName(value = "model_series")
    var modelSeries: ArrayList<SeriesModelsResponse.SeriesVehicle.Series> = arrayListOf()
) : Serializable {
    /**
     * Falls back to the fixed label 车辆 when no series exists; otherwise returns the first series
     * name.
     */
    fun getModelSeriesName(): String {
        return if (modelSeries.isNotEmpty()) {
            modelSeries[0].modelSeries
        } else "车辆"
    }

    /**
     * Copies the first series' models into a new list; no series or null models gives an empty
     * list.
     */
    fun getModles(): ArrayList<SeriesModelsResponse.SeriesVehicle.Series.Model> {
        val modelList = arrayListOf<SeriesModelsResponse.SeriesVehicle.Series.Model>()
        if (modelSeries.isNotEmpty()) {
            modelSeries[0].models?.forEach {
                modelList.add(it)
            }
        }
        return modelList
    }
}
