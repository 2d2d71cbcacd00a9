/*
 * Feeds a RecyclerView one row per title/content pair; each inflated row is wrapped in a
 * DesignInfoViewHolder, which fills it from the pair at its position.
 */
package com.nio.lego.widget.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.R

internal class DesignInfoAdapter(
    private val infoList: List<Pair<String, String>>
) : RecyclerView.Adapter<DesignInfoViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DesignInfoViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params, and
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lg_widget_core_layout_dialog_list_design_info_item, parent, false)
        return DesignInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: DesignInfoViewHolder, position: Int) {
        holder.bindInfo(infoList[position])
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

}
