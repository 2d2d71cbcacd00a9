/*
 * Gson model for one notice alert with detail text, link, button label and coloured detail values.
 */
package com.nio.pe.niopower.coremodel.notice

import com.google.gson.annotations.SerializedName
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.R

data class NoticeItem(
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("link_address") val linkAddress: String? = null,
    @SerializedName("button_desc") val buttonDesc: String? = null,
    @SerializedName("detail_values") val detailValueList: List<DetailValue>? = null
) {
    /**
     * One highlighted value in the detail text, with the server's color keyword kept private.
     */
    data class DetailValue(
        @SerializedName("value") val value: String? = null,
        @SerializedName("color") private val _color: String? = null
    ) {
        /**
         * Resolved from the app context on every read. "success", "error" and "warning" map to
         * their own text colors. "default", null and any other keyword fall back to the primary
         * text color.
         */
        val color: Int
            get() = when (_color) {
                "success" ->{ AppContext.getApp().getColor(R.color.lg_widget_core_color_text_success_default)}
                "error" ->{ AppContext.getApp().getColor(R.color.lg_widget_core_color_text_error_default) }
                "warning" ->{ AppContext.getApp().getColor(R.color.lg_widget_core_color_text_warning_default) }
                "default" -> { AppContext.getApp().getColor(R.color.lg_widget_core_color_text_primary) }
                else -> { AppContext.getApp().getColor(R.color.lg_widget_core_color_text_primary) }
            }
    }
}
