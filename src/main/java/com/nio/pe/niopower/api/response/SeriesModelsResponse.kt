/*
 * Models a Gson-deserialized catalog response: a result count plus brands, where each brand holds
 * series and each series holds individual models. SeriesVehicle also implements IndexableEntity,
 * so a brand list can be indexed by its pinyin field. The getType values let brand and series rows
 * be told apart.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.BaseData
import me.yokeyword.indexablerv.IndexableEntity
import java.io.Serializable

data class SeriesModelsResponse(
        @SerializedName("result_total")
        var totalResult:Int,
        @SerializedName("brands")
        var brandList:List<SeriesVehicle>
): Serializable {

    class SeriesVehicle: BaseData(), IndexableEntity {
        override fun getType(): Int {
            return TYPE_BRAND
        }


        @SerializedName("brand")
        var brand:String = ""
        @SerializedName("brand_pinyin")
        var pinyin:String = ""
        @SerializedName("model_series")
        var modelSeries: ArrayList<Series> = arrayListOf()


        /**
         * A non-null argument overwrites pinyin, which changes the key that getFieldIndexBy
         * returns later. A null argument leaves pinyin unchanged.
         */
        override fun setFieldIndexBy(s: String?) {
            if (s != null) {
                pinyin = s
            }
        }

        /**
         * The argument is ignored, so pinyin keeps the value from JSON or from setFieldIndexBy.
         */
        override fun setFieldPinyinIndexBy(pinyin: String?) {

        }

        /**
         * The indexing key is the pinyin value as stored. It starts as an empty string until JSON
         * or setFieldIndexBy sets it.
         */
        override fun getFieldIndexBy(): String {
            return pinyin
        }


        class Series: BaseData(), Serializable{
            override fun getType(): Int {
                return TYPE_SERIES
            }

            @SerializedName("model_series")
            var modelSeries:String = ""
            @SerializedName("models")
            var models:ArrayList<Model> = arrayListOf()

            class Model: Serializable{
                @SerializedName("ordinal")
                var ordinal:Int = 0
                @SerializedName("rated_capacity_in_ah")
                var ratedCapacityInAh:Int = 0
                @SerializedName("rated_capacity_in_kwh")
                var ratedCapacityInKwh:Int = 0
                @SerializedName("rated_range")
                var ratedRange:Int = 0
                @SerializedName("status")
                var status:Int = 0
                @SerializedName("brand")
                var brand:String = ""
                @SerializedName("model_series")
                var modelSeries:String = ""
                @SerializedName("model")
                var model:String = ""
                @SerializedName("model_id")
                var modelId:String = ""

                // Joins brand and series with one space, for example brand "X" and series "Y" give
                // "X Y". Two empty fields give a single space.
                fun getVehicleModelInfo(): String = "$brand $modelSeries"
            }
        }

        companion object {
            const val TYPE_BRAND = 1
            const val TYPE_FIRST_CHAR = 2
            const val TYPE_SERIES = 3
        }
    }
}
