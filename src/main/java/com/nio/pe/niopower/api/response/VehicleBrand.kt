/*
 * Describes one car brand as parsed from JSON with Gson, with brands holding series and each
 * series holding its models. The brand can go in an indexable list, where its pinyin field is the
 * index key. getType returns TYPE_BRAND for a brand and TYPE_SERIES for a series, so code that
 * handles both can tell them apart.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.BaseData
import me.yokeyword.indexablerv.IndexableEntity
import java.io.Serializable

/**
 * @description：车系回参
 */
class VehicleBrand : BaseData(), IndexableEntity {
    /**
     * 品牌
     */
    @SerializedName("brand")
    var brand: String = ""

    /**
     * 拼音
     */
    @SerializedName("brand_pinyin")
    var pinyin: String = ""

    /**
     * Starts as an empty list, so a response without this key leaves an empty list instead of
     * null.
     */
    @SerializedName("model_series")
    var modelSeries: ArrayList<Series> = arrayListOf()

    /**
     * 车系
     */
    class Series : BaseData(), Serializable {
        @SerializedName("model_series")
        var modelSeries: String = ""

        @SerializedName("models")
        var models: ArrayList<Model> = arrayListOf()
        // Series entries report TYPE_SERIES (3), while the outer brand reports TYPE_BRAND (1).
        override fun getType() = TYPE_SERIES

        class Model : Serializable {
            @SerializedName("ordinal")
            var ordinal: Int = 0

            @SerializedName("rated_capacity_in_ah")
            var ratedCapacityInAh: Int = 0

            @SerializedName("rated_capacity_in_kwh")
            var ratedCapacityInKwh: Int = 0

            @SerializedName("rated_range")
            var ratedRange: Int = 0

            @SerializedName("status")
            var status: Int = 0

            @SerializedName("brand")
            var brand: String = ""

            @SerializedName("model_series")
            var modelSeries: String = ""

            @SerializedName("model")
            var model: String = ""

            @SerializedName("model_id")
            var modelId: String = ""

            /**
             * Joins the brand and the series with one space, so brand "A" and series "B" give "A
             * B". The model name is not part of the result.
             */
            fun getVehicleModelInfo(): String {
                return "$brand $modelSeries"
            }
        }
    }

    /**
     * The list is indexed by the pinyin, not by the brand text.
     */
    override fun getFieldIndexBy(): String = pinyin

    /**
     * A null index is ignored, so pinyin keeps its current value.
     */
    override fun setFieldIndexBy(indexField: String?) {
        indexField?.let {
            pinyin = it
        }
    }

    /**
     * Does nothing, so pinyin changes only through setFieldIndexBy or the JSON value.
     */
    override fun setFieldPinyinIndexBy(indexField: String?) {}

    override fun getType() = TYPE_BRAND

    companion object {
        const val TYPE_BRAND = 0x00000001
        const val TYPE_FIRST_CHAR = 0x00000002
        const val TYPE_SERIES = 0x00000003
    }
}
