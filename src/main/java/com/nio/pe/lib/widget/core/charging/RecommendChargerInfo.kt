/*
 * Holds a charger recommendation; every field is a nullable string defaulting to null, so it can
 * be built with no arguments.
 */
package com.nio.pe.lib.widget.core.charging

data class RecommendChargerInfo(var resorceId:String? = null,
                                var resorceSubId:String?= null,
                                var recommendReson:String?= null,
                                var recommendText:String?= null,
                                var recommendToast:String?= null,
)
