package com.nio.pe.lib.charging.ui

import com.nio.lego.lib.core.ext.isNotNull

/**
 * All fields are private and nullable and are read only through the getters below;
 * recommendSocList defaults to null.
 */
data class RecommendSocInfo(
    private val recommendText: String?,
    private val title: String?,
    private val subtitle: String?,
    private val recommendSocList: List<RecommendSocItem> ?= null,
    private val recommendSocTitle: String?,
    private val recommendSocTimeTitle: String?,
    private val notice: String?,
    private val buttonText: String?,
    private val recommendSoc: Float?
) {
    fun getButtonTextValue(): String? {
        return buttonText
    }
    fun getNoticeValue(): String? {
        return notice
    }

    fun getRecommendSocValue(): Float? {
        return recommendSoc
    }
    /**
     * Null when the list was omitted, which differs from an empty list.
     */
    fun getRecommendSocListValue(): List<RecommendSocItem>? {
        return recommendSocList
    }
    fun getRecommendSocTimeTitleValue(): String? {
        return recommendSocTimeTitle
    }
    fun getRecommendSocTitleValue(): String? {
        return recommendSocTitle
    }
    fun getRecommendTextValue(): String? {
        return recommendText
    }
    /**
     * Blank counts as absent, so "  " returns false.
     */
    fun hasRecommendText(): Boolean {
        return !recommendText.isNullOrBlank()
    }
    fun getSubtitleValue(): String? {
        return subtitle
    }
    fun getTitleValue(): String? {
        return title
    }
    fun hasRecommendSoc(): Boolean {
        return recommendSoc.isNotNull()
    }
}
