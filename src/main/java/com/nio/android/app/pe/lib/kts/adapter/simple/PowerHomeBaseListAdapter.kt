/*
 * Abstract adapter that shows a list of beans with one ViewBinding layout plus optional header and
 * footer views, and hands list storage, view types and header/footer handling to
 * ListAdapterHelper. Subclasses pass an inflate function and implement bindItem.
 * onCreateViewHolder uses a helper-built holder for the header and footer types and inflates the
 * binding for every other type. onBindViewHolder maps the adapter position back to a list index
 * before calling bindItem.
 */
package com.nio.android.app.pe.lib.kts.adapter.simple

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.kts.adapter.helper.ListAdapterHelper
import com.nio.android.app.pe.lib.kts.adapter.holder.PowerHomeBaseViewHolder
import com.nio.android.app.pe.lib.kts.adapter.interfaces.IHeaderFooterListAdapter

abstract class PowerHomeBaseListAdapter<VB: ViewBinding, BEAN>(
    private val inflateCall: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB,
    list: List<BEAN>? = null
) : PowerHomeBaseAdapter(),
    IHeaderFooterListAdapter<BEAN> {

    private val helper = ListAdapterHelper<BEAN>(this, list)

    override val list: MutableList<BEAN>
        get() = helper.dataList

    override fun getHeaderView(): View? = helper.getHeaderView()

    override fun setHeaderView(view: View?) = helper.setHeaderView(view)

    override fun getFooterView(): View? = helper.getFooterView()

    override fun setFooterView(view: View?) = helper.setFooterView(view)

    override fun onBindViewHolder(holder: PowerHomeBaseViewHolder<out ViewBinding>, position: Int) {
        // -100001 and -100002 are the header and footer view types, and they must match the ones
        // checked in onCreateViewHolder.
        when (getItemViewType(position)) {
            // header view
            -100001 -> {
                helper.attachHeaderFooterView(holder, getHeaderView()!!)
            }

            // footer view
            -100002 -> {
                helper.attachHeaderFooterView(holder, getFooterView()!!)
            }
            else -> {
                // The index comes from the position argument, which is local to this adapter. It is
                // used unless layoutPosition is negative, then bindingAdapterPosition. When the bound adapter
                // has headers, the header count is subtracted to get a list index.
                val itemList = list
                // Example: with one header and position 3, the list index is 3 - 1 = 2.
                bindItem(holder as PowerHomeBaseViewHolder<VB>,
                    itemList[
                        when (val bindingAdapter = holder.bindingAdapter) {
                            is IHeaderFooterListAdapter<*> -> {
                                (if (holder.layoutPosition < 0) {
                                    holder.bindingAdapterPosition
                                } else position)
                                    .minus(bindingAdapter.getHeaderCount())
                            }
                            else -> if (holder.layoutPosition < 0) {
                                holder.bindingAdapterPosition
                            } else position
                        }
                    ]
                )
            }
        }
    }

    /**
     * Headers and footers are counted as rows around the list, e.g. one header, no footer and 4
     * items give 5.
     */
    override fun getItemCount(): Int = getHeaderCount() + getFooterCount() + getListSize()

    override fun getItemViewType(position: Int): Int = helper.getItemViewType(position)

    open fun inflateViewHolder(parent: ViewGroup): PowerHomeBaseViewHolder<VB> {
        // The parent is passed only for layout parameters; the list container attaches the view
        // itself.
        return PowerHomeBaseViewHolder(inflateCall.invoke(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PowerHomeBaseViewHolder<out ViewBinding> = when(viewType) {
        -100001, -100002 -> helper.createHolder(parent)
        else -> inflateViewHolder(parent)
    }

    /**
     * Called from onBindViewHolder only for item rows, with the bean at the computed list index.
     */
    abstract fun bindItem(holder: PowerHomeBaseViewHolder<VB>, bean: BEAN)

}
