/*
 * Keeps a copy of the item list plus at most one header view and one footer view for an
 * IListAdapter. It maps positions to header, footer or normal view types, and builds FrameLayout
 * holders that the stored views are moved into on bind. The header and footer setters store the
 * new view first and then notify the adapter. Adapters that are not RecyclerView.Adapter get a
 * full notifyDataSetChanged instead of a positional update.
 */
package com.nio.android.app.pe.lib.kts.adapter.helper

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.kts.adapter.holder.PowerHomeBaseViewHolder
import com.nio.android.app.pe.lib.kts.adapter.interfaces.IListAdapter
import com.nio.android.app.pe.lib.kts.exts.view.getDefaultLayoutParams

/**
 * 列表适配器的头部、尾部辅助类
 */
internal class ListAdapterHelper<BEAN>(
    /**
     * Recycler的适配器
     */
    val adapter: IListAdapter<BEAN>,
    list: List<BEAN>?
) {
    /**
     * 数据列表
     */
    val dataList: MutableList<BEAN> = if (list == null) ArrayList() else ArrayList(list)

    private var headerView: View? = null

    private var footerView: View? = null

    fun getHeaderView(): View? = headerView

    fun getFooterView(): View? = footerView

    /**
     * 根据序号，获得正常item的viewType
     *
     * @param position
     * @return
     */
    fun getItemViewType(position: Int): Int {
        // Position 0 is the header when one exists, and the last position is the footer. For
        // example, if getItemCount returns 5 with a footer, position 4 gives TYPE_FOOTER. With a
        // header and a count of 1, the header check wins.
        @AdapterListType var normalViewType = TYPE_NORMAL
        if (adapter.hasHeaderView() && position == 0) {
            normalViewType = TYPE_HEADER
        } else if (adapter.hasFooterView() && adapter.getItemCount() == position + 1) {
            normalViewType = TYPE_FOOTER
        }
        return normalViewType
    }

    /**
     * 创建头部或尾部的ViewHolder
     *
     * @param viewGroup
     * @return
     */
    fun createHolder(viewGroup: ViewGroup): PowerHomeBaseViewHolder<*> {
        // Header and footer holders carry no ViewBinding, since a fresh FrameLayout has no binding
        // tag. Use itemView rather than viewBinding for them.
        val frameLayout = FrameLayout(viewGroup.context)
        // 高度填满父布局
        val fullLayoutParams = viewGroup.getDefaultLayoutParams().apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        frameLayout.layoutParams = fullLayoutParams
        return PowerHomeBaseViewHolder<ViewBinding>(frameLayout)
    }

    /**
     * 设置尾部item
     *
     * @param footerView
     */
    fun setFooterView(footerView: View?) {
        // The old view is kept to choose between a remove, insert or change notification below.
        val oldFooterView: View? = this.footerView
        this.footerView = footerView
        // A footer without LayoutParams gets full width and wrap-content height. When null is
        // passed, the safe call below does nothing.
        if (footerView?.layoutParams == null) {
            this.footerView?.layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        when {
            // This runs after the field is cleared. If the adapter's count already excludes the
            // footer, getItemCount() equals the old footer index, e.g. 5 rows before, 4 after, so
            // the removal is at 4.
            footerView == null && oldFooterView != null -> {
                // 变为0，删除底部的
                if (adapter is RecyclerView.Adapter<*>) {
                    (adapter as RecyclerView.Adapter<*>).notifyItemRemoved(adapter.getItemCount())
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            // The count now includes the new footer, so it sits at getItemCount() - 1.
            footerView != null && oldFooterView == null -> {
                // 变为1，增加底部的
                if (adapter is RecyclerView.Adapter<*>) {
                    (adapter as RecyclerView.Adapter<*>).notifyItemInserted(adapter.getItemCount() - 1)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            // This only fires when one non-null footer replaces another. Passing null again, or
            // the same view, matches no branch and sends no notification.
            footerView != oldFooterView -> {
                // 更换了底部的
                if (adapter is RecyclerView.Adapter<*>) {
                    (adapter as RecyclerView.Adapter<*>).notifyItemChanged(adapter.getItemCount() - 1)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 将view赋予新的容器
     *
     * @param holder
     * @param headerOrFooterView
     */
    fun attachHeaderFooterView(
        holder: PowerHomeBaseViewHolder<*>,
        headerOrFooterView: View
    ) {
        // The cast requires a holder built by createHolder.
        val frameLayout = holder.itemView as FrameLayout
        // 从原父布局移除后放入holder的容器中
        val oldParent = headerOrFooterView.parent
        val parent = if (oldParent is ViewGroup) oldParent else null
        // This is skipped when the view is already in this container, which avoids a detach and
        // re-add on every rebind. A View can have only one parent, so it must leave its old parent
        // before addView.
        if (parent != frameLayout) {
            parent?.removeView(headerOrFooterView)
            frameLayout.removeAllViews()
            // The container takes the child's width and height, replacing the MATCH_PARENT height
            // set in createHolder.
            frameLayout.copyLayoutParams(headerOrFooterView)
            frameLayout.addView(headerOrFooterView)
        }
    }

    /**
     * 复制layoutParams
     */
    private fun FrameLayout.copyLayoutParams(childView: View) {
        val layoutParams = layoutParams
        val childLayoutParams = childView.layoutParams
        // Nothing is copied if either view lacks LayoutParams.
        if (layoutParams != null && childLayoutParams != null) {
            layoutParams.width = childLayoutParams.width
            layoutParams.height = childLayoutParams.height
        }
    }

    /**
     * Source retention only, so this serves lint checks of view type values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_HEADER_BASE, TYPE_FOOTER_BASE, TYPE_FOOTER_RANGE, TYPE_NORMAL, TYPE_HEADER, TYPE_FOOTER)
    annotation class AdapterListType

    /**
     * 设置头部item
     */
    fun setHeaderView(headerView: View?) {
        // Same flow as setFooterView, but the header is always at position 0, so no count lookup
        // is needed.
        val oldHeaderView: View? = this.headerView
        this.headerView = headerView

        if (headerView?.layoutParams == null) {
            this.headerView?.layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        when {
            // The header was removed from position 0.
            headerView == null && oldHeaderView != null -> {
                // 变为0，删除头部的
                if (adapter is RecyclerView.Adapter<*>) {
                    (adapter as RecyclerView.Adapter<*>).notifyItemRemoved(0)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            // A new header was inserted at position 0.
            headerView != null && oldHeaderView == null -> {
                // 变为1，增加头部的
                if (adapter is RecyclerView.Adapter<*>) {
                    (adapter as RecyclerView.Adapter<*>).notifyItemInserted(0)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            // One non-null header replaced another. Re-setting the same view sends nothing.
            headerView != oldHeaderView -> {
                // 更换了头部的
                if (adapter is RecyclerView.Adapter<*>) {
                    (adapter as RecyclerView.Adapter<*>).notifyItemChanged(0)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * getItemViewType returns only TYPE_HEADER, TYPE_FOOTER or TYPE_NORMAL. The two negative type
     * values keep header and footer apart from the normal type 0.
     */
    companion object {
        /**
         * 头部item的开始类型值
         */
        @AdapterListType
        const val TYPE_HEADER_BASE = 1 * 100000

        /**
         * 尾部item的开始类型值
         */
        @AdapterListType
        const val TYPE_FOOTER_BASE = -1 * 100000

        /**
         * 底部item的总范围大小
         */
        @AdapterListType
        const val TYPE_FOOTER_RANGE = 200000

        /**
         * 头部item的type
         */
        @AdapterListType
        const val TYPE_HEADER = -100001

        /**
         * 尾部item的type
         */
        @AdapterListType
        const val TYPE_FOOTER = -100002

        /**
         * 正常的item的type
         */
        @AdapterListType
        const val TYPE_NORMAL = 0
    }
}
