/*
 * Hosts the banner carousel and decides which pages it shows. submitItems wraps each page's close
 * callback, so closing a banner flips fetchAll to false, resubmits only the order pages and then
 * runs the page's own action. From then on, every submission drops banner pages. closeWrappers
 * remembers the installed wrappers so that pages passed in again are not wrapped twice.
 */
package com.nio.pe.lib.widget.core.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nio.lego.widget.core.base.BaseFragment
import com.nio.pe.lib.widget.core.databinding.PeBannerHomepageBannerfragmentBinding

class PeHomePageBannerFragment :
    BaseFragment<PeBannerHomepageBannerfragmentBinding>() {
    private val orderAdapter: PeHomePageBannerAdapter by lazy {
        PeHomePageBannerAdapter()
    }
    private var fetchAll: Boolean = true
    private val closeWrappers = mutableSetOf<Any?>()

    /**
     * 只保留订单类型的Item并重新展示
     */
    private fun refreshOrders() {
        fetchAll=false
        // filter builds a new list before submitItems clears the adapter, so the order pages
        // survive the clear.
        val ordersOnly = orderAdapter.items.filter { it.isOrder }
        submitItems(ordersOnly)
        // 重置banner页面的定时器
        binding.bannerView.resetTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bannerView.scheduleTime = 5000L
        binding.bannerView.setAdapter(orderAdapter)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): PeBannerHomepageBannerfragmentBinding {
        return PeBannerHomepageBannerfragmentBinding.inflate(inflater, container, false)
    }


    /**
     * 提交轮播Banner，不再展示全部时只保留订单类型的Item
     */
    fun submitItems(items: List<PeHomePageBannerAdapter.Data>?) {
        orderAdapter.clear()
        var itemsToShow = items ?: emptyList()
        if (!fetchAll) {
            itemsToShow = itemsToShow.filter { it.isOrder }
        }
        binding.root.visibility = if (itemsToShow.isEmpty()) View.GONE else View.VISIBLE
        itemsToShow.onEach {
            // Items already carrying this fragment's close wrapper keep it as is.
            if (it.itemCloseClick in closeWrappers) return@onEach
            val itemCloseAction = it.itemCloseClick
            // The carousel already shows only order pages when the original close action runs.
            it.itemCloseClick = {
                refreshOrders()
                itemCloseAction?.invoke()
            }
            closeWrappers.add(it.itemCloseClick)
        }
        // Drops wrappers of pages no longer shown, so the set does not grow across submissions.
        closeWrappers.retainAll(itemsToShow.map { it.itemCloseClick }.toSet())
        orderAdapter.setItems(itemsToShow)

        when {
            // An empty list falls to banner mode.
            itemsToShow.any { it.isOrder } -> {
                binding.bannerView.switchToOrderMode()
            }
            else -> {
                binding.bannerView.switchToBannerMode()
            }
        }
    }
}
