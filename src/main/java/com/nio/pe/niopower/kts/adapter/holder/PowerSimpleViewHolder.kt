/*
 * A plain RecyclerView holder around an item view the caller has already built.
 */
package com.nio.pe.niopower.kts.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PowerSimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
