/*
 * A BaseQuickAdapter for data-bound items that can show only the first pageSize items behind a
 * toggle footer, and can add a separate load-more footer. dataList keeps the full list, while the
 * base adapter holds only the visible part. Every change goes through setNewData, which recomputes
 * footer visibility and the trimming. Each item's layout id is also its view type and is inflated
 * directly as the item layout.
 */
package base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.pe.niopower.niopowerlibrary.databinding.DatabindpartrecycleviewadapterFooterLayoutBinding

class DataBindPartRecycleViewAdapter(
    public val context: Context,
    public val pageSize: Int
) : BaseQuickAdapter<BindViewDataHolder<Any, ViewDataBinding>, DataBindViewHolder>(
    ArrayList()
) {

    /**
     * The full, untrimmed list last passed to setNewData; the base adapter's data may be shorter.
     */
    var dataList: List<BindViewDataHolder<Any, ViewDataBinding>>? = null
        get() = field


    private var loadMoreFooter: DatabindpartrecycleviewadapterFooterLayoutBinding? = null

    var footerBinding: DatabindpartrecycleviewadapterFooterLayoutBinding? = null


    /**
     * While true and a toggle footer exists, only indices below pageSize are shown.
     */
    private var expanded: Boolean = true

    private fun invokeLoadMoreClick(loadmoreclick: ((view: View) -> Unit), it: View?) {
        // The footer stays unclickable until something sets it back, so repeated taps don't fire
        // the callback again.
        it?.isClickable = false
        loadmoreclick.invoke(it!!)
    }

    private fun onFooterClick(
        expandMore: String?,
        colseText: String?,
        view: View?
    ) {
        // Flips the trimming state and re-filters the full list.
        updateFooter(!expanded, expandMore, colseText)
    }

    private fun updateFooter(
        expand: Boolean,
        expandMore: String?,
        colseText: String?
    ) {
        // Both the checked state and the label follow expand, so the footer reads colseText (or
        // its default) while trimmed.
        footerBinding?.moreOrClose?.isChecked = expand
        footerBinding?.moreOrClose?.text =
            if (expand) colseText ?: "显示更多" else expandMore ?: "收起"
        expanded = expand
        // The load-more footer is shown only while the full list is visible.
        loadMoreFooter?.root?.visibility = if (expand) View.GONE else View.VISIBLE
        // Re-applies the filter to the full list so the new expanded value takes effect.
        setNewData(dataList)
    }

    fun addLoadMoreFooter(
        title: String?,
        loadmoreclick: ((view: View) -> Unit)
    ) {
        loadMoreFooter = DatabindpartrecycleviewadapterFooterLayoutBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        loadMoreFooter?.moreOrClose?.text = title ?: "加载更多更多"
        loadMoreFooter?.root?.setOnClickListener {
            invokeLoadMoreClick(loadmoreclick, it)
        }
        loadMoreFooter?.root?.let { addFooterView(it) }

    }

    fun addFooter(
        expand: Boolean,
        expandMore: String? = null,
        colseText: String? = null
    ) {
        footerBinding =
            DatabindpartrecycleviewadapterFooterLayoutBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
        // The footer binding must be assigned before updateFooter, because the trimming in
        // setNewData checks footerBinding.
        addFooterView(footerBinding?.root)

        updateFooter(expand, expandMore, colseText)

        footerBinding?.root?.setOnClickListener {
            onFooterClick(expandMore, colseText, it)
        }
    }

    fun appendData(groupItems: List<BindViewDataHolder<Any, ViewDataBinding>>?) {
        // The list is rebuilt from the full dataList, not the visible items, so trimming still
        // counts from index 0.
        this.setNewData(arrayListOf<BindViewDataHolder<Any, ViewDataBinding>>().apply {
            addAll(this@DataBindPartRecycleViewAdapter.dataList ?: arrayListOf())
            addAll(groupItems ?: arrayListOf())
        })
    }

    public override fun convert(holder: DataBindViewHolder?, item: BindViewDataHolder<Any, ViewDataBinding>?) {
       holder?.let {
           item?.onBindViewHolder(holder.dataBinding, holder.adapterPosition)
          holder.dataBinding.executePendingBindings()

       }
    }

    fun clear() {
        // An empty list also hides the toggle footer, since 0 is not above pageSize.
        this.setNewData(arrayListOf())
        this.notifyDataSetChanged()
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): DataBindViewHolder {

        return DataBindViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                viewType, parent, false
            )
        )
    }

    fun removeLoadMoreFooter() {
        loadMoreFooter?.root?.let { removeFooterView(it) }
        // Once null, updateFooter's visibility step has no effect until a new one is added.
        loadMoreFooter = null
    }

    public override fun getDefItemViewType(postion: Int): Int {
        // Positions past the item list fall back to the base adapter's own view type.
        if (postion < data.size) {
            return data[postion].layoutid
        } else {
            return super.getDefItemViewType(postion)
        }

    }


    override fun setNewData(data: List<BindViewDataHolder<Any, ViewDataBinding>>?) {
        this.dataList = data
        // The toggle footer appears only when there are more than pageSize items. With pageSize 3
        // and 5 items, it shows and 3 rows appear; after a tap sets expanded false, all 5 rows
        // appear.
        footerBinding?.root?.visibility =
            if ((data?.size ?: 0) > pageSize) View.VISIBLE else View.GONE
        if (dataList != null) {
            // 收起状态且有底部栏时只保留前 pageSize 项
            (dataList?.filterIndexed { index, _ ->
                !(expanded && footerBinding != null && index >= pageSize)
            } as? MutableList<BindViewDataHolder<Any, ViewDataBinding>>).let {
                super.setNewData(it)

            }
        } else {
            super.setNewData(data)
        }

    }
}
