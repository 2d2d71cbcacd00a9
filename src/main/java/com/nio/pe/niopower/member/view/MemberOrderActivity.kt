/*
 * Shows one membership order as a list of sections (member info, payment, invoice, order info,
 * refund) and handles the invoice and refund actions those sections trigger. On creation the
 * activity sets up the title bar and list, then hands the view model an Action holding the refund
 * and invoice callbacks. It loads the order by a number read from the intent. It loads again on
 * each resume and when the refund screen returns RESULT_OK. A successful load rebuilds the whole
 * list from viewModel.viewData, hides the loading state and scrolls back to the top.
 */
package com.nio.pe.niopower.member.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.adapter.convenient.LgConvenientAdapter
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolderCreator
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.pe.lib.base.util.IntentUtils
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.coremodel.member.MemberOrderDetailResp
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberActivityOrderBinding
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderInvoiceBinding
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderMemberInfoBinding
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderOrderInfoBinding
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderPaymentBinding
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderRefundBinding
import com.nio.pe.niopower.member.view.vh.MemberOrderInvoiceVh
import com.nio.pe.niopower.member.view.vh.MemberOrderMemberInfoVh
import com.nio.pe.niopower.member.view.vh.MemberOrderOrderInfoVh
import com.nio.pe.niopower.member.view.vh.MemberOrderPaymentVh
import com.nio.pe.niopower.member.view.vh.MemberOrderRefundVh
import com.nio.pe.niopower.member.view.viewdata.MemberOrderViewData
import com.nio.pe.niopower.member.viewmodel.MemberOrderViewModel
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.SpacesItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/member/order_detail")
class MemberOrderActivity : BaseActivity2<MemberActivityOrderBinding>() {

    companion object {
        const val RC_INVOICE = 110
    }

    private val viewModel: MemberOrderViewModel by viewModels()

    // One view holder type per section of the order detail page
    private val adapter = LgConvenientAdapter().apply {
        // Each registration pairs a view holder class with a string key and a creator. The creator
        // inflates the item binding against the parent RecyclerView (it) with attachToParent
        // false, because RecyclerView attaches item views itself. The unchecked cast lets the
        // typed creator go into the pool's untyped slot.
        typePool().register(
            LgConvenientViewHolder.resolveViewHolderClass(MemberOrderMemberInfoVh::class.java),
            "member_info",
            1,
            LgConvenientViewHolderCreator {
                MemberOrderMemberInfoVh(MemberItemMemberOrderMemberInfoBinding.inflate(LayoutInflater.from(getContext()), it, false))
            } as LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>
        )
        typePool().register(
            LgConvenientViewHolder.resolveViewHolderClass(MemberOrderPaymentVh::class.java),
            "payment",
            1,
            LgConvenientViewHolderCreator {
                MemberOrderPaymentVh(MemberItemMemberOrderPaymentBinding.inflate(LayoutInflater.from(getContext()), it, false))
            } as LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>
        )
        typePool().register(
            LgConvenientViewHolder.resolveViewHolderClass(MemberOrderInvoiceVh::class.java),
            "invoice",
            1,
            LgConvenientViewHolderCreator {
                MemberOrderInvoiceVh(MemberItemMemberOrderInvoiceBinding.inflate(LayoutInflater.from(getContext()), it, false))
            } as LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>
        )
        typePool().register(
            LgConvenientViewHolder.resolveViewHolderClass(MemberOrderOrderInfoVh::class.java),
            "order",
            1,
            LgConvenientViewHolderCreator {
                MemberOrderOrderInfoVh(MemberItemMemberOrderOrderInfoBinding.inflate(LayoutInflater.from(getContext()), it, false))
            } as LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>
        )
        typePool().register(
            LgConvenientViewHolder.resolveViewHolderClass(MemberOrderRefundVh::class.java),
            "refund",
            1,
            LgConvenientViewHolderCreator {
                MemberOrderRefundVh(MemberItemMemberOrderRefundBinding.inflate(LayoutInflater.from(getContext()), it, false))
            } as LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>
        )
    }

    /**
     * The bound references are handed to the view model in initView, and refund and invoice clicks
     * come back into this activity through them.
     */
    private val action = MemberOrderViewData.Action(::onRefundClick, ::onInvoiceClick)

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. Every result is passed to onRefundResult.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.onRefundResult()
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onServiceClick(view: View) {
        WebimBridgeIntent.toWebim(this, this) { }
    }

    private fun initView() {
        // Giving the binding the view model and this lifecycle owner lets the layout's data
        // binding expressions observe its LiveData.
        v.viewModel = viewModel
        v.lifecycleOwner = this

        v.titleBar.addIconMenuItem(R.drawable.lg_widget_core_icon_service_medium_m, this::onServiceClick)
        v.titleBar.setNavigationOnClickListener(this::onBackClick)
        v.recyclerView.layoutManager = LinearLayoutManager(this)
        v.recyclerView.adapter = adapter
        // The only nonzero spacing is 40dp, converted to pixels for the current screen density.
        v.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                0,
                UiUtils.dip2px(getContext(), 40f),
                0
            )
        )

        // The view model needs the action before any data arrives so that the section items it
        // builds can call back.
        viewModel.dispatchAction(action)
    }

    override fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): MemberActivityOrderBinding {
        return MemberActivityOrderBinding.inflate(inflater)
    }

    /**
     * showLoading only picks the loading style: true shows page loading with a white color config,
     * false shows the default.
     */
    private fun initData(showLoading: Boolean = false) {
        // The order number comes from the "orderNo" parameter and falls back to "order_id". If
        // both are absent, null or blank, the page closes without loading.
        val orderNo = IntentUtils.getStringParam(intent, "orderNo")
            ?: IntentUtils.getStringParam(intent, "order_id")
        if (orderNo.isNullOrBlank()) {
            finish()
            return
        }
        // observeResponse routes the request's states to loading, then to success or fail.
        viewModel.getOrderInfo(orderNo).observeResponse(this, object : LiveDataListener<PEResponse<MemberOrderDetailResp>> {
            // On failure only the loading state is hidden; the list keeps whatever it showed
            // before.
            override fun fail(data: PEResponse<MemberOrderDetailResp>) {
                dismissLoading()
            }

            override fun loading() {
                if (showLoading) {
                    showPageLoading(LoadingConfig().withColor(getColor(R.color.white)))
                } else {
                    showPageLoading()
                }
            }

            override fun success(data: PEResponse<MemberOrderDetailResp>) {
                // The list is built from viewModel.viewData, not from the data argument. If
                // viewData is null, submitList receives null.
                val viewData = viewModel.viewData.value
                adapter.submitList(viewData?.buildDetailItems())
                dismissLoading()
                // The 300 ms wait runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed. It gives the new list time to be applied before scrolling to the
                // first item.
                lifecycleScope.launch {
                    delay(300)
                    v.recyclerView.smoothScrollToPosition(0)
                }
            }

        })
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    /**
     * Reloading here refreshes the order every time the user returns to this screen, for example
     * from an invoice page opened by URL.
     */
    override fun onResume() {
        super.onResume()
        initData(false)
    }

    private fun onInvoiceClick() {
        TrackerEvent.sendEvent(TrackerEventItem("invoiceapply_click", "ordermembershipdetailpage"))
        // If an invoice already exists, its link opens as is. Otherwise the user must pick an
        // invoice type, and nothing happens when there are no types.
        if (viewModel.viewData.value?.buildInvoiceData()?.hasInvoice == true) {
            val titleUrl = viewModel.viewData.value?.buildInvoiceData()?.invoiceLink ?: return
            Router.openUrl(titleUrl, this)
        } else {
            val items = viewModel.viewData.value?.getInvoiceTypeItems()
            if (items.isNullOrEmpty()) {
                return
            }
            // With one type the link opens directly. The code is appended with "&", so the link is
            // expected to carry a query string already. For example, code P gives link +
            // "&invoiceType=P".
            if (items.size == 1) {
                // 直接打开发票页面
                val invoiceType = items.firstOrNull()?.code ?: return
                val titleUrl = viewModel.viewData.value?.buildInvoiceData()?.invoiceLink ?: return
                Router.openUrl("${titleUrl}&invoiceType=${invoiceType}", this)
            } else {
                // With several types an option dialog is shown. The selected item's value is
                // appended to the link in the same way as the single-type case.
                val dialog = LgOptionDialog(this)
                dialog.setItems(items)
                dialog.setItemSelectListener { invoiceType, _, _ ->
                    val titleUrl = viewModel.viewData.value?.buildInvoiceData()?.invoiceLink ?: return@setItemSelectListener false
                    Router.openUrl("${titleUrl}&invoiceType=${invoiceType}", this@MemberOrderActivity)
                    return@setItemSelectListener false
                }
                dialog.showFromContext()
            }
        }
    }

    private fun onRefundClick() {
        TrackerEvent.sendEvent(TrackerEventItem("refundapply_click", "ordermembershipdetailpage"))
        // The refund screen needs the order number, read here from the invoice data; if it is
        // missing the click does nothing.
        val orderNo = viewModel.viewData.value?.buildInvoiceData()?.orderNo ?: return
        val intent = MemberOrderRefundActivity.createIntent(this, orderNo)
        launcher.launch(intent)
    }

    private fun ActivityResult.onRefundResult() {
        // Only RESULT_OK reloads the order, so cancelling the refund screen leaves the page as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

}
