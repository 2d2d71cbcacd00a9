/*
 * Holds a header's title item, colour string, left and right item columns, and a visibility flag
 * that defaults to true.
 */
package com.nio.lego.widget.web.bridge.bean

class HeaderBean {
    var title: NavigationItemBean? = null
    var color: String? = null
    /**
     * Both column getters return a new empty list while the field is null, so items added to that
     * list are not kept.
     */
    var leftColumn: ArrayList<NavigationItemBean>? = null
        get() = field ?: ArrayList()
    var rightColumn: ArrayList<NavigationItemBean>? = null
        get() = field ?: ArrayList()
    var isShow: Boolean = true

    companion object {
        const val DEFAULT_COLOR = "FFFFFFFF"
    }
}
