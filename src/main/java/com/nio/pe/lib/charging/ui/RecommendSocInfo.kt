/*
 * Holds the text, optional SOC list and recommended SOC for a charging recommendation view, and
 * exposes each private constructor field through a read-only getter property. Two derived flags,
 * hasRecommendText and hasRecommendSoc, let callers decide which parts to show.
 */
package com.nio.pe.lib.charging.ui

import com.nio.lego.lib.core.ext.isNotNull

/**
 * All fields are private and nullable and are read only through the properties below;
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
    val buttonTextValue: String?
        get() = buttonText
    val noticeValue: String?
        get() = notice

    val recommendSocValue: Float?
        get() = recommendSoc
    val recommendSocListValue: List<RecommendSocItem>?
        get() = recommendSocList
    val recommendSocTimeTitleValue: String?
        get() = recommendSocTimeTitle
    val recommendSocTitleValue: String?
        get() = recommendSocTitle
    val recommendTextValue: String?
        get() = recommendText
    /**
     * Blank text counts as absent, so null, an empty string or "   " all give false.
     */
    val hasRecommendText: Boolean
        get() = !recommendText.isNullOrBlank()
    val subtitleValue: String?
        get() = subtitle
    val titleValue: String?
        get() = title
    /**
     * Delegates to the isNotNull extension on recommendSoc.
     */
    val hasRecommendSoc: Boolean
        get() = recommendSoc.isNotNull()
}
