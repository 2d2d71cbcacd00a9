/*
 * One popup row's optional icon and title; extra, declared in the body, stays outside equals and
 * copy.
 */
package com.nio.lego.widget.core.view.adapter

import androidx.annotation.DrawableRes

data class PullPopupItem(
    @DrawableRes val icon: Int?,
    val title: String
) {
    var extra: String? = null
}
