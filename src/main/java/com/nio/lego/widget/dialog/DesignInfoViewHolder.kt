/*
 * Holds one row's LgOrderListItemView, found once at creation, and writes a pair into it, the
 * first value as title and the second as content.
 */
package com.nio.lego.widget.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.LgOrderListItemView

internal class DesignInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var infoView: LgOrderListItemView

    init {
        infoView = itemView.findViewById(R.id.item_info)
        // Drops whatever padding the row layout declares.
        itemView.setPadding(0, 0, 0, 0)
    }

    fun bindInfo(info: Pair<String, String>) {
        infoView.titleText = info.first
        infoView.contentText = info.second
    }

}
