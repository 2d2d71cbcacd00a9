/*
 * Base holder for grid cells: it keeps a typed content value and two flags, and subclasses bind it
 * through bindItem, which accepts a null item.
 */
package com.nio.lego.widget.gallery.ui.widget.gridview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseGridHolder<T, V>(
    var content: V,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    var visible: Boolean = true
    var enabled: Boolean = true

    abstract fun bindItem(position: Int, item: T?)
}
