/*
 * Holds a private copy of an IListAdapter's items, plus an optional header and footer view.
 * getItemType maps positions to header, footer or normal types using the adapter's hasHeader,
 * hasFooter and itemCount. Header and footer rows use FrameLayout holders from
 * createHeaderOrFooterViewHolder. bindHeaderOrFooter moves the current view into that container.
 * setHeaderView and setFooterView swap the stored view and send the matching notify call: a
 * fine-grained one for RecyclerView adapters, otherwise notifyDataSetChanged.
 */
package com.nio.pe.niopower.kts.adapter.helper

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.kts.adapter.holder.PowerSimpleViewHolder
import com.nio.pe.niopower.kts.adapter.interfaces.IListAdapter
import com.nio.pe.niopower.kts.exts.view.getDefaultLayoutParams

/**
 * 列表适配器的数据与头尾布局辅助类
 */
class ListAdapterHelper<BEAN : Any> constructor(val adapter: IListAdapter<BEAN>, list: List<BEAN>?) {

    companion object {
        /**
         * item类型偏移量
         */
        const val HEADER_TYPE_OFFSET = 100000
        const val FOOTER_TYPE_OFFSET = -100000
        const val EXTRA_TYPE_OFFSET = 200000

        const val TYPE_HEADER = -100001
        const val TYPE_FOOTER = -100002
        const val TYPE_NORMAL = 0

    }

    /* 列表类型 */
    @IntDef(
        TYPE_HEADER,
        TYPE_FOOTER,
        TYPE_NORMAL
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdapterListType

    /**
     * 最新数据
     */
    val dataList: MutableList<BEAN> = if (list == null) ArrayList() else ArrayList(list)


    //region 头部

    var footerView: View? = null
        private set

    var headerView: View? = null
        private set

    //endregion


    /**
     * 复制布局参数
     * 通过提供的参考对象来补充填充布局参数
     *
     * @param holder 维持的ViewGroup
     * @param group  增加Holder的参考对象，一般是view
     */
    private fun copyLayoutParams(holder: FrameLayout, group: View) {
        // Copies only width and height, and only when both the container and the view already have
        // layout params; the view's other params fields are ignored.
        val holderLp = holder.layoutParams
        val viewLp = group.layoutParams
        if (holderLp != null && viewLp != null) {
            holderLp.width = viewLp.width
            holderLp.height = viewLp.height
        }
    }


    /**
     * 根据位置计算item类型：头部、尾部或普通类型
     */
    @AdapterListType
    fun getItemType(position: Int): Int {
        // Example with a header, a footer and itemCount 5: position 0 is TYPE_HEADER, position 4
        // is TYPE_FOOTER and positions 1 to 3 are TYPE_NORMAL. With itemCount 1 and both present,
        // position 0 matches the header first.
        return when {
            //adapter是否有头部
            adapter.hasHeader() && position == 0 -> TYPE_HEADER

            //footer 是倒数第一个元素
            adapter.hasFooter() && adapter.itemCount == position + 1 -> TYPE_FOOTER

            else -> TYPE_NORMAL
        }
    }


    /**
     * 初始化数据。添加HeaderView/FooterView
     *
     * @param holder  ViewHolder
     * @param headerOrFooterView HeaderView/FooterView
     */
    fun bindHeaderOrFooter(holder: RecyclerView.ViewHolder, headerOrFooterView: View) {
        // The cast requires a holder made by createHeaderOrFooterViewHolder, whose itemView is a
        // FrameLayout.
        val mHeaderLayout = holder.itemView as FrameLayout
        val oldParent = headerOrFooterView.parent as? ViewGroup?

        //已挂载在当前容器中时不需要重新添加
        if (oldParent != mHeaderLayout) {
            // A view can have only one parent, so it is detached from any previous container
            // first; otherwise addView would throw.
            oldParent?.removeView(headerOrFooterView)
            // Clears any view a recycled holder still contains before the new one is added.
            mHeaderLayout.removeAllViews()
            copyLayoutParams(mHeaderLayout, headerOrFooterView)
            mHeaderLayout.addView(headerOrFooterView)
        }
    }

    /**
     * 通过指定的View创建一个HeadView/FooterView的ViewHolder.（FrameLayout实现的View结构）
     *
     * @param parent Root ViewGroup
     * @return HeadView/FooterView's ViewHolder
     */
    fun createHeaderOrFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = FrameLayout(parent.context)
        // 设置高度占满
        val lp = parent.getDefaultLayoutParams()
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT
        layout.layoutParams = lp
        return PowerSimpleViewHolder(layout)
    }


    fun setHeaderView(view: View?) {
        val oldHeadView = headerView
        headerView = view
        //如果为空则赋予默认参数
        if (headerView?.layoutParams == null) {
            // Default params are applied only when the new view has none, so params set by the
            // caller are kept.
            headerView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        // Four cases are handled. A cleared header removes position 0 and a new header inserts at
        // 0. A different header changes position 0. Setting the same view again, or null when
        // there was none, sends no notification.
        if (headerView == null && oldHeadView != null) {

            // 删除HeaderView
            if (this.adapter is RecyclerView.Adapter<*>) {
                (this.adapter as IListAdapter<*>).notifyItemRemoved(0)
            } else {
                // Adapters that are not RecyclerView.Adapter have no per-item notify here, so the
                // whole data set is refreshed.
                this.adapter.notifyDataSetChanged()
            }
        } else if (headerView != null && oldHeadView == null) {

            // 添加HeaderView，无历史记录
            if (this.adapter is RecyclerView.Adapter<*>) {
                (this.adapter as IListAdapter<*>).notifyItemInserted(0)
            } else {
                this.adapter.notifyDataSetChanged()
            }
        } else if (headerView != oldHeadView) {

            //更新头布局
            if (this.adapter is RecyclerView.Adapter<*>) {
                (this.adapter as IListAdapter<*>).notifyItemChanged(0)
            } else {
                this.adapter.notifyDataSetChanged()
            }
        }
    }


    fun setFooterView(view: View?) {
        val oldFootView = footerView
        footerView = view
        //如果为空则赋予默认参数
        if (footerView?.layoutParams == null) {
            footerView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        // The footer position is read from itemCount at the time of the call. A removal notifies
        // position itemCount, while an insert or change notifies itemCount - 1. For example, with
        // itemCount 6 an insert notifies 5.
        if (footerView == null && oldFootView != null) {

            // 删除FooterView
            if (this.adapter is RecyclerView.Adapter<*>) {
                (this.adapter as IListAdapter<*>).notifyItemRemoved((this.adapter as IListAdapter<*>).itemCount)
            } else {
                this.adapter.notifyDataSetChanged()
            }
        } else if (footerView != null && oldFootView == null) {

            // 添加FooterView，无历史记录
            if (this.adapter is RecyclerView.Adapter<*>) {
                (this.adapter as IListAdapter<*>).notifyItemInserted((this.adapter as IListAdapter<*>).itemCount - 1)
            } else {
                this.adapter.notifyDataSetChanged()
            }
        } else if (footerView != oldFootView) {

            //更新尾布局
            if (this.adapter is RecyclerView.Adapter<*>) {
                (this.adapter as IListAdapter<*>).notifyItemChanged((this.adapter as IListAdapter<*>).itemCount - 1)
            } else {
                // Same fallback as the header: a full refresh for non-RecyclerView adapters.
                this.adapter.notifyDataSetChanged()
            }
        }

    }
}
