/*
 * List adapter that puts an optional header row before the data items and an optional footer row
 * after them. List storage, header and footer views, and view-type lookup are delegated to
 * ListAdapterHelper. View type -100001 is the header and -100002 is the footer; both get their
 * holder and binding from the helper. Any other type goes to the subclass through
 * createViewHolder2 and bindItem.
 */
package com.nio.pe.niopower.kts.adapter.simple

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.kts.adapter.helper.ListAdapterHelper
import com.nio.pe.niopower.kts.adapter.interfaces.IHeaderFooterListAdapter

/**
 * Description: 通用列表适配器
 */
abstract class PowerSimpleListAdapter<BEAN : Any>(
    list: List<BEAN>? = null
) : PowerBaseAdapter(), IHeaderFooterListAdapter<BEAN> {
    private val listHelper = ListAdapterHelper<BEAN>(this, list)

    override var headerView: View?
        get() = listHelper.headerView
        set(view) = listHelper.setHeaderView(view)

    override var footerView: View?
        get() = listHelper.footerView
        set(view) = listHelper.setFooterView(view)

    /**
     * Sums the three counts, so headerCount 1, footerCount 1 and itemCount2 3 report 5 rows.
     */
    override fun getItemCount() = headerCount + footerCount + itemCount2

    override fun getItemViewType(position: Int) = listHelper.getItemType(position)

    override val list: MutableList<BEAN>
        get() = listHelper.dataList

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // header
            -100001 -> listHelper.bindHeaderOrFooter(holder, headerView!!)

            // footer
            -100002 -> listHelper.bindHeaderOrFooter(holder, footerView!!)

            else -> {
                // The header offset is subtracted only when the holder's bindingAdapter implements
                // IHeaderFooterListAdapter. Otherwise the position indexes the list directly. For
                // example, with headerCount 1, position 3 binds list[2].
                val bindingAdapter = holder.bindingAdapter
                // The position passed to this call is the one to bind.
                val curPos = position
                // position inside the data list, skipping the header rows
                bindItem(
                    holder,
                    list[if (bindingAdapter is IHeaderFooterListAdapter<*>) curPos - bindingAdapter.headerCount else curPos]
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            -100001 -> listHelper.createHeaderOrFooterViewHolder(parent)

            -100002 -> listHelper.createHeaderOrFooterViewHolder(parent)

            else -> createViewHolder2(parent)
        }
    }

    // --------------------------- 需要 子类 实现的方法 ---------------------------

    /**
     * 创建 ViewHolder
     */
    abstract fun createViewHolder2(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * 绑定数据
     * @param holder holder
     * @param bean 数据
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, bean: BEAN)
}
