/*
 * Holds a recommendation for a resource and sub-resource, with reason, text and toast strings, all
 * nullable.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging

data class RecommendChargerInfo(
    var resorceId: String? = null,
    var resorceSubId: String? = null,
    var recommendReason: String? = null,
    var recommendText: String? = null,
    var recommendToast: String? = null)
