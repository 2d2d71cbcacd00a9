/*
 * Shows a list of option items in a RecyclerView dialog and reports taps. replaceItems swaps the
 * backing list, onCreateViewHolder picks a row layout from layoutType and type and attaches one
 * shared click handler, and onBindViewHolder copies each item into its holder and tags the row
 * with its position. The handler reads that tag back, ignores disabled items, and for type 2
 * toggles selection unless the listener intercepts.
 */
package com.nio.lego.widget.dialog.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.R
import com.nio.lego.widget.dialog.data.LgOptionExpandItem
import com.nio.lego.widget.dialog.data.LgOptionItem

class OptionListAdapter(private val type: Int = 0, private val gravity: Int = Gravity.CENTER) :
    RecyclerView.Adapter<OptionItemHolder>() {
    private val items = ArrayList<LgOptionItem>()
    private var layoutType = 0
    private var style = "round"
    var itemClickListener: OnItemClickListener? = null
        internal set

    override fun onBindViewHolder(holder: OptionItemHolder, position: Int) {
        val item = items[position]
        // The click handler finds the item through this tag, so it is reset on every bind to stay
        // right after a row is recycled.
        holder.itemView.setTag(R.id.position, position)
        if (item is LgOptionExpandItem) {
            // Set before setItemSelected, which reads the stored colour when the row is
            // unselected.
            holder.setTextColor(item.textColor)
        }
        holder.setContent(item.desc)
            .setContentEnabled(item.enable)
            .setItemSelected(item.selected)
            .setDesc(item.subTitle)
        // Zero means no image; clearing the drawable keeps a recycled row from showing the
        // previous item's icon.
        if (item.imageRes != 0) {
            holder.iconView.setImageResource(item.imageRes)
        } else {
            holder.iconView?.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemHolder {
        // layoutType 1 wins, then type 5, else the default row; only the default row gets the
        // constructor gravity.
        if (layoutType == 1) {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.lg_widget_core_layout_dialog_list_multi_item, parent, false)
            return OptionItemHolder(itemView).also {
                it.itemView.setOnClickListener { v ->
                    clickListener.handleItemClick(
                        v,
                        it
                    )
                }
            }
        }
        // menu type
        if (type == 5) {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.lg_widget_core_layout_dialog_menu_item, parent, false)
            return OptionItemHolder(itemView).also {
                it.itemView.setOnClickListener { v ->
                    clickListener.handleItemClick(
                        v,
                        it
                    )
                }
            }
        }
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.lg_widget_core_layout_dialog_list_item, parent, false)
        val holder = OptionItemHolder(itemView)
        holder.itemView.setOnClickListener { v -> clickListener.handleItemClick(v, holder) }
        holder.setGravity(gravity)
        return holder
    }

    fun setLayoutType(layoutType: Int) {
        this.layoutType = layoutType
    }

    fun getGravity(): Int {
        return gravity
    }

    fun setStyle(style: String) {
        this.style = style
    }

    fun getType(): Int {
        return type
    }

    fun replaceItems(optionList: List<LgOptionItem>) {
        items.clear()
        items.addAll(optionList)
        // Redraws every row because no per-item change is computed.
        notifyDataSetChanged()
    }

    private val clickListener = object {
        fun handleItemClick(v: View, holder: OptionItemHolder) {
            val position = v.getTag(R.id.position) as Int
            val item = items[position]
            if (!item.enable) {
                return
            }
            // multi-select type: toggle the selection unless the listener intercepts it
            if (type == 2) {
                val selected = holder.isContentSelected
                val intercept = itemClickListener?.onItemClick(item.code, position, !selected)
                    ?: false
                if (intercept.not()) {
                    item.selected = selected.not()
                    holder.setItemSelected(selected.not())
                }
            } else {
                // Other types never change selection here, always pass check as true, and ignore
                // the listener's result.
                itemClickListener?.onItemClick(item.code, position, true)
            }
        }
    }

    companion object {
        fun interface OnItemClickListener {
            /**
             * @param item [LgOptionItem.code].
             * @return false, 刷新选中状态，true，不刷新
             */
            fun onItemClick(item: String, position: Int, check: Boolean): Boolean
        }
    }
}
