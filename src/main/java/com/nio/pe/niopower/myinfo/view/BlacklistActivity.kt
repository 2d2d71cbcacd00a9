/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more and a remove button
 * on each row. onCreated attaches the adapter and starts a refresh. loadData asks
 * BlacklistViewModel for a page, and its callback either shows an empty page, appends rows or
 * updates the load-more engine. Removing a row first asks for confirmation and then calls the view
 * model. It then drops the item from the adapter's list and rebinds the row before it, so the
 * divider under the new last row is hidden.
 */
package com.nio.pe.niopower.myinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.nio.lego.widget.core.loadmore.LgLoadMoreEngine
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.BlackListResp
import com.nio.pe.niopower.kts.adapter.holder.PowerBaseViewHolder
import com.nio.pe.niopower.kts.adapter.interfaces.IHeaderFooterListAdapter
import com.nio.pe.niopower.kts.adapter.simple.PowerBaseListAdapter
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityBlacklistAdapterBinding
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityBlacklistBinding
import com.nio.pe.niopower.myinfo.viewmodel.BlacklistViewModel
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2

class BlacklistActivity : BaseActivity2<MyinfoActivityBlacklistBinding>() {
    private val viewModel by viewModels<BlacklistViewModel>()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        object : PowerBaseListAdapter<MyinfoActivityBlacklistAdapterBinding, BlackListResp.BlackListItemResp>(null) {
            override fun createItemViewHolder(parent: ViewGroup):PowerBaseViewHolder<MyinfoActivityBlacklistAdapterBinding> {
                return PowerBaseViewHolder(
                    MyinfoActivityBlacklistAdapterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            override fun onBindItem(
                holder: PowerBaseViewHolder<MyinfoActivityBlacklistAdapterBinding>,
                item: BlackListResp.BlackListItemResp
            ) {
                val binding = holder.binding
                Glide.with(this@BlacklistActivity).load(item.avatar).into(binding.avatarImage)
                binding.nicknameText.text = item.nickName
                binding.deleteButton.setOnClickListener {
                    val dialog = LgCommonDialog(this@BlacklistActivity)
                    dialog.showStringTwoButtonDefaults(
                        "确定移出黑名单？",
                        "",
                        "取消",
                        "确定",
                        cancelCallback = null,
                        confirmCallback = {
                            viewModel.removeBlacklistUser(item.userId) {
                                val adapter = this
                                // The item is looked up again because earlier removals may have
                                // moved it since binding; an index of -1 means it is already gone,
                                // so only the toast is shown.
                                val index = adapter.list.indexOf(item)
                                if (index >= 0) {
                                    // 移除的是最后一条，并且非唯一一条
                                    val changeEndItem = index == adapter.list.lastIndex && index > 0
                                    adapter.list.removeAt(index)
                                    adapter.notifyListItemRemoved(index)
                                    if (changeEndItem) {
                                        adapter.notifyItemChanged2(index - 1)
                                    }
                                }
                                ToastUtil.showToast("已移出黑名单")
                            }
                        }
                    )
                    dialog.setCanceledOnTouchOutside(true)
                }

                // 分割线
                val position = if (holder.layoutPosition < 0) holder.bindingAdapterPosition else holder.layoutPosition
                val relatedAdapter = holder.bindingAdapter
                // Header rows are subtracted so the offset counts data rows only: with one header,
                // layout position 3 gives offset 2, which for 3 items equals lastIndex and hides
                // the line.
                val itemOffset = if (relatedAdapter is IHeaderFooterListAdapter<*>) {
                    position - relatedAdapter.headerCount
                } else {
                    position
                }
                binding.viewLine.visibility = if (itemOffset == list.lastIndex) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
    /**
     * Built on first access, which happens only inside the loadData callback, so it is attached to
     * rvList after the first response arrives.
     */
    private val loadMoreEngine by lazy(LazyThreadSafetyMode.NONE) {
        LgLoadMoreEngine.from(adapter)
            .setOnLoadMore {
                loadData(false)
            }
            .into(v.rvList)
    }

    /**
     * A refresh clears the rows and shows the full-page loader before asking the view model;
     * otherwise the next page is requested and shown rows are kept.
     */
    fun loadData(isRefresh: Boolean) {
        if(isRefresh) {
            adapter.setItems(null)
            showPageLoading()
        }
        viewModel.loadNextBlacklist(isRefresh) {
            dismissPageLoading()
            // Set before the branches; only an empty load-more response sets it again, to false.
            loadMoreEngine.setNoMoreData(true)
            v.refreshLayout.isRefreshing = false
            val dataResult = it.data?.resultList
            // A failed or empty refresh shows an empty view with the server message, or fallback
            // text if that is empty, and a button that refreshes again.
            if(isRefresh && (!it.success || dataResult.isNullOrEmpty())) {
                loadMoreEngine.startLoadMore()
                showEmpty(
                    getPageLoadView(),
                    pageTitle = "",
                    text = it.message.orEmpty().ifEmpty { "暂无数据" },
                    buttonListener = { loadData(true) }
                )
            } else if(it.success && !dataResult.isNullOrEmpty()){
                adapter.notifyListItemRangeInserted(dataResult)
            } else if(dataResult.isNullOrEmpty()) {
                // Reached only for a load-more response without rows, successful or not.
                loadMoreEngine.setNoMoreData(false)
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRefresh() {
        loadData(true)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        v.titleBar.setNavigationOnClickListener(this::onBackClick)
        v.rvList.adapter = adapter
        loadData(true)
        v.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): MyinfoActivityBlacklistBinding {
        return MyinfoActivityBlacklistBinding.inflate(layoutInflater)
    }

    override fun getPageLoadView(): ViewGroup = v.flLoadingParent
}
