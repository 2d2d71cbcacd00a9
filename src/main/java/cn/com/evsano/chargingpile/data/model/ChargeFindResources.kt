/*
 * Carries charge-finding resources: optional blind spots, an image, a poster id, and separate
 * in-scope and out-of-scope introduction texts.
 */
package cn.com.evsano.chargingpile.data.model

/**
 * All fields have defaults, and only the blind-spot list is nullable.
 */
data class ChargeFindResources(

        var charging_blind_spots: MutableList<ChargingBlindSpot>? = null,
        var image: String = "",

        /**
         * use @see #introduction_in_scope   and  @see#introduction_out_scope
         */
        @Deprecated(message = "use introduction_in_scope   and   introduction_out_scope")
        var introduction: String = "",

        var poster_id: String = "",
        var introduction_in_scope: String = "",  // 充电查找-范围内说明
        var introduction_out_scope: String = "" // 充电查找-范围外说明
)
